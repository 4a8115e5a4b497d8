/*
 * Binds a list of Product items to RecyclerView rows and wires up each row's buttons.
 * onCreateViewHolder inflates the row, opens the local RECYCLE database on first use and starts
 * loading a rewarded ad. onBindViewHolder fills in the image, title, price and like/dislike
 * counts, then sets click handlers. Share sends a plain-text chooser intent, and tapping the row
 * opens ProductDetails with the product's fields in a Bundle. Comment opens CommentsOnPhone, while
 * like and dislike post the stored count plus one to a server script through Volley.
 * RewardedAdClosed replaces the shared rewardedAd field with a freshly loading ad.
 */
package telletix.myphone.auction;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductViewHolder>{

    /**
     * Used for inflating rows, loading images with Picasso, opening the database, building Volley
     * queues and starting every activity launched from the click handlers.
     */
    private Context mCtx;
    /**
     * The caller's list is kept by reference, not copied; positions from RecyclerView index
     * straight into it.
     */
    private List<Product> productList;
    /**
     * Created lazily in onCreateViewHolder and kept for the adapter's lifetime, together with the
     * writable database below.
     */
    private MyDBHandler myhelper;
    private SQLiteDatabase MysqlItDb;
    HashMap<String,String> queryValues;

    String price,phone,image,Description;

    /**
     * Overwritten by each onCreateViewHolder call and by RewardedAdClosed, so it only ever refers
     * to the most recently created ad.
     */
    private RewardedAd rewardedAd;

    /**
     * Receives the new like total. apiurl_dislike below receives the new dislike total with the
     * same form field names.
     */
    private static final String apiurl = Api.BASE + "phoneLikes.php";

    private static final String apiurl_dislike = Api.BASE + "phoneDisLikes.php";



    /**
     * Ad unit id passed to every RewardedAd built in this adapter.
     */
    String rewardUnitads="YOUR_REWARDED_AD_UNIT_ID";

    public ProductsAdapter(Context mCtx, List<Product> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // Inflating with a null parent means the RecyclerView's layout params are not applied to
        // the row's root view.
        View view = inflater.inflate(R.layout.product_list, null);

        // This method runs once per new holder, so the null check keeps the helper and database to
        // a single instance.
        if (myhelper == null) {
            myhelper = new MyDBHandler(mCtx,"RECYCLE",null,1);

            //CREATING A LOCAL DATABASE IF NOT ALREADY CREATED
            MysqlItDb = myhelper.getWritableDatabase();
        }


        // A new rewarded ad is created and starts loading for every holder made. Both callbacks
        // are empty, so whether the load succeeds or fails changes nothing here.
        rewardedAd = new RewardedAd(mCtx,
                rewardUnitads );

        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                // Ad failed to load.
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);

        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // The product is final so the click listeners can capture it. Rebinding a recycled holder
        // replaces every listener with ones bound to the new position's product.
        final Product product = productList.get(position);

        //loading the image
        Picasso.with(mCtx)
                .load(product.getImage())
                .into(holder.imageView);

        holder.textViewTitle.setText(product.getWastename());
        // For example, a price of "250" is shown as "PRICE:   250".
        holder.textViewShortDesc.setText("PRICE:   "+product.getPrice());
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                // The share text is a fixed phrase, then the product name, " @ ", the price and
                // finally the store link.
                i.putExtra(android.content.Intent.EXTRA_TEXT, "Sell and Buy used smart phone in affordable price " +product.getWastename()+" @ "+product.getPrice()+":   https://play.google.com/store/apps/details?id=telletix.myphone.auction");
                // Wrapping the intent in a chooser makes the app picker appear on each share
                // instead of reusing a default app.
                mCtx.startActivity(Intent.createChooser(i, "Share Via"));
            }
        });
        holder.myItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes ten string extras and the int ID to ProductDetails. The "currency" and
                // "city" keys are both filled from getCity.
                Intent sendData= new Intent(mCtx,ProductDetails.class);
                Bundle data = new Bundle();
                String desc = product.getDescription();
                String wprice = product.getPrice();
                String PhoneNo = product.getContact();
                String Image = product.getImage();
                String title = product.getWastename();
                String Currency = product.getCity();
                String address = product.getAddress();
                String country = product.getCountry();
                String userState = product.getState();
                String userlocation = product.getCity();
                int ID =product.getId();



                data.putString("DESCRIPT",desc);
                data.putString("Price",wprice);
                data.putString("Phone",PhoneNo);
                data.putString("Image",Image);
                data.putString("Title",title);
                data.putString("currency",Currency);
                data.putString("address",address);
                data.putString("country",country);
                data.putString("state",userState);
                data.putString("city",userlocation);
                data.putInt("ID",ID);

                sendData.putExtras(data);

                mCtx.startActivity(sendData);
            }
        });

        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value sent is the bound product's like count plus one; for example, 4 likes
                // posts likes=5. The Product object and the count shown in the row are not updated
                // here.
                int thecurrentLikes = product.getLike();
                thecurrentLikes++;


                final String MyID = String.valueOf(product.getId());
                final String MyLikes = String.valueOf(thecurrentLikes);


                // A successful reply only shows a toast, whatever the response body says. The
                // error listener does nothing, so a failed request gives no feedback.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, apiurl,
                        new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {

                                Toast.makeText(mCtx,"You Like it",Toast.LENGTH_SHORT).show();

                            }

                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }

                        }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> Params = new HashMap<String, String>();
                        Params.put("ID",MyID.trim());
                        Params.put("likes",MyLikes);

                        return Params;
                    }

                };

                // Each tap builds a new Volley queue from the context and adds the single request
                // to it.
                RequestQueue requestQueue = Volley.newRequestQueue(mCtx);
                requestQueue.add(stringRequest);

            }
        });


       // The counts come from the Product as it was at bind time. They change only when the list
       // data changes and the row is rebound.
       String countLikes= String.valueOf(product.getLike());
        String countdisLikes= String.valueOf(product.getDislike());

        holder.countlikes.setText(countLikes);
        holder.countdislikes.setText(countdisLikes);


        holder.dislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the like handler using the dislike count; for example, 2 dislikes posts
                // 3 to apiurl_dislike.
                int thecurrentdisLikes = product.getDislike();
                thecurrentdisLikes++;


                final String MyID = String.valueOf(product.getId());
                final String MyDislikes = String.valueOf(thecurrentdisLikes);


                StringRequest stringRequest = new StringRequest(Request.Method.POST, apiurl_dislike,
                        new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {

                                Toast.makeText(mCtx,"You Dislike it",Toast.LENGTH_SHORT).show();

                            }

                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }

                        }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> Params = new HashMap<String, String>();
                        Params.put("ID",MyID.trim());
                        // The dislike total goes under the same field name, likes, that the like
                        // request uses; only the URL tells the two apart.
                        Params.put("likes",MyDislikes);

                        return Params;
                    }

                };

                RequestQueue requestQueue = Volley.newRequestQueue(mCtx);
                requestQueue.add(stringRequest);


            }
        });


        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens CommentsOnPhone with the product id under PhoneIdComment, plus the price,
                // contact and image.
                int phoneId = product.getId();

                Bundle data = new Bundle();

                Intent sendData= new Intent(mCtx,CommentsOnPhone.class);

                data.putInt("PhoneIdComment",phoneId);
                data.putString("Price",product.getPrice());
                data.putString("Phone",product.getContact());
                data.putString("Image",product.getImage());

                sendData.putExtras(data);

                mCtx.startActivity(sendData);


            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size. Changes to the list must be followed by
        // an adapter notify call before the RecyclerView shows them.
        return productList.size();
    }

    /**
     * Looks up the row's child views once per holder, so onBindViewHolder can set them without
     * repeated findViewById calls.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {


        TextView textViewTitle,textViewPrice,phone_no,price,textViewShortDesc,countlikes,countdislikes;
        ImageView imageView,share,like,dislike,comment;
        public RelativeLayout myItems;

        public ProductViewHolder(View itemView) {
            super(itemView);

            //getting the views

            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            countlikes = itemView.findViewById(R.id.countLikes);
            countdislikes = itemView.findViewById(R.id.coundistLikes);

            textViewShortDesc =itemView.findViewById(R.id.swapdetails);
            price = itemView.findViewById(R.id.product_price);

            imageView = itemView.findViewById(R.id.imageView);
            share = itemView.findViewById(R.id.shareme);
            like = itemView.findViewById(R.id.likeme);
            dislike = itemView.findViewById(R.id.dislike);
            comment = itemView.findViewById(R.id.comment);


            myItems = itemView.findViewById(R.id.myItems);
        }
    }

    /**
     * Builds a new RewardedAd with the same unit id, starts its load with empty callbacks and
     * returns it straight away, before loading finishes.
     */
    public RewardedAd createAndLoadRewardedAd() {
        RewardedAd rewardedAd = new RewardedAd(mCtx,
                rewardUnitads );
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                // Ad failed to load.
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);

        return rewardedAd;
    }

    public void displayde(){



    }
    /**
     * Replaces the shared ad with a newly loading one, so that a fresh ad is in progress after the
     * previous one closes.
     */
    public void RewardedAdClosed(){

        rewardedAd = createAndLoadRewardedAd();
    }
}
