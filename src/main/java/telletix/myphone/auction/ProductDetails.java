/*
 * Shows one listing's details from the starting intent's extras. Eight text views are filled by
 * pairing each view id with the extra key at the same index, and Picasso loads the Image URL into
 * the image view.
 */
package telletix.myphone.auction;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

/** One item's details, as the list hands them on. */
public class ProductDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);

        Bundle data = getIntent().getExtras();
        // views and keys are parallel arrays that must keep the same length and order; for
        // example, index 2 puts the DESCRIPT extra into R.id.description.
        int[] views = {R.id.title, R.id.price, R.id.description, R.id.phone, R.id.address, R.id.city, R.id.state, R.id.country};
        String[] keys = {"Title", "Price", "DESCRIPT", "Phone", "address", "city", "state", "country"};
        for (int i = 0; i < views.length; i++) {
            ((TextView) findViewById(views[i])).setText(data.getString(keys[i]));
        }
        Picasso.with(this).load(data.getString("Image")).into((ImageView) findViewById(R.id.image));
    }
}
