/*
 * Lists two kinds of listing fetched from the server. onCreate gives both recycler views a
 * vertical linear layout, then queues two GET requests for JSON arrays: one for used phones and
 * one for the waste market. Volley delivers each answer on the main thread, where it is turned
 * item by item into model objects and set as a fresh adapter on its list. Either request failing
 * opens NoNetwork, so if both fail it is started twice.
 */
package telletix.myphone.auction;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** The phones for sale and the waste market, as the server lists them. */
public class Home extends AppCompatActivity {

    /**
     * HomeTest reads both fields directly to wait for and inspect the laid-out rows.
     */
    RecyclerView phones, wasteMarket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        phones = findViewById(R.id.recyclerViewPhones);
        wasteMarket = findViewById(R.id.recyclerViewWasteMarket);
        phones.setLayoutManager(new LinearLayoutManager(this));
        wasteMarket.setLayoutManager(new LinearLayoutManager(this));

        // One listener is shared by both requests; any Volley error, not only a missing
        // connection, leads to NoNetwork.
        Response.ErrorListener noInternet = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(Home.this, NoNetwork.class));
            }
        };

        // The queue is built on the application context, so it does not hold on to this activity.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(new JsonArrayRequest(Api.BASE + "usedphones.php",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        List<Product> productList = new ArrayList<>();
                        // Rows keep the server's order; an empty array gives an empty list and so
                        // an empty screen.
                        for (int i = 0; i < response.length(); i++) {
                            productList.add(new Product(response.optJSONObject(i)));
                        }
                        // A new adapter replaces whatever the list showed, so a repeated response
                        // replaces the rows rather than appending to them.
                        phones.setAdapter(new ProductsAdapter(Home.this, productList));
                    }
                }, noInternet));
        // The waste market uses the base item type, which has no like counts, and its own adapter.
        requestQueue.add(new JsonArrayRequest(Api.BASE + "wastemarket.php",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        List<ProductWasteMarket> productList = new ArrayList<>();
                        for (int i = 0; i < response.length(); i++) {
                            productList.add(new ProductWasteMarket(response.optJSONObject(i)));
                        }
                        wasteMarket.setAdapter(new ProductsAdapterWasteMarket(Home.this, productList));
                    }
                }, noInternet));
    }
}
