/*
 * Adapts a list of ProductWasteMarket items to RecyclerView rows built from the
 * product_list_wastmaket layout. onCreateViewHolder inflates each row and opens the local RECYCLE
 * database once per adapter. onBindViewHolder loads the image, sets the name and raw price, and
 * makes a tap on the row open ProductDetails with the item's fields as extras. The nested holder
 * caches the four views that binding touches.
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

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class ProductsAdapterWasteMarket extends RecyclerView.Adapter<ProductsAdapterWasteMarket.ProductViewHolder>{

    private Context mCtx;
    /**
     * The caller's list is kept by reference; each binding position indexes into it directly.
     */
    private List<ProductWasteMarket> productList;
    private MyDBHandler myhelper;
    private SQLiteDatabase MysqlItDb;
    HashMap<String,String> queryValues;

    String price,phone,image,Description;

    private RewardedAd rewardedAd;



    public ProductsAdapterWasteMarket(Context mCtx, List<ProductWasteMarket> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // Inflating with a null parent means the RecyclerView's layout params are not applied to
        // the row's root view.
        View view = inflater.inflate(R.layout.product_list_wastmaket, null);

        // This method runs for each new holder, but the helper and writable database are only
        // created the first time.
        if (myhelper == null) {
            myhelper = new MyDBHandler(mCtx,"RECYCLE",null,1);

            //CREATING A LOCAL DATABASE IF NOT ALREADY CREATED
            MysqlItDb = myhelper.getWritableDatabase();
        }




        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // Final so the row's click listener can capture it. Rebinding a recycled row replaces the
        // listener with one for the new item.
        final ProductWasteMarket product = productList.get(position);

        //loading the image
        Picasso.with(mCtx)
                .load(product.getImage())
                .into(holder.imageView);

        holder.textViewTitle.setText(product.getWastename());
        // The price string is set exactly as stored, with no label or formatting.
        holder.textViewPrice.setText(product.getPrice());
            holder.myItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same extras under the same keys as the main product adapter: ten
                // strings plus the int ID. Both "currency" and "city" are taken from getCity.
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


    }

    @Override
    public int getItemCount() {
        // The row count tracks the list's current size, so changes to the list need an adapter
        // notify call before they appear.
        return productList.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {


        TextView textViewTitle,textViewPrice,phone_no,price,textViewShortDesc;
        ImageView imageView;
        public RelativeLayout myItems;

        /**
         * Looks up the title, price, image and clickable container once per holder, so binding
         * does no view lookups.
         */
        public ProductViewHolder(View itemView) {
            super(itemView);

            //getting the views

            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewPrice = itemView.findViewById(R.id.product_price);
            imageView = itemView.findViewById(R.id.imageView);
            myItems = itemView.findViewById(R.id.myItems);
        }
    }

}
