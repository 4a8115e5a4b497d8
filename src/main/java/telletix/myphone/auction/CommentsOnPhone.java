/*
 * Shows the phone a comment was started from. onCreate reads the starting intent's extras, fills
 * the id, price and phone-number views, and has Picasso load the Image URL into the image view.
 */
package telletix.myphone.auction;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

/** The phone that the comments are on, as the list hands it on. */
public class CommentsOnPhone extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments_on_phone);

        // getExtras gives null when the intent carried none, so this screen must be started with
        // these keys set; a missing PhoneIdComment int reads as 0 and shows as Phone 0.
        Bundle data = getIntent().getExtras();
        ((TextView) findViewById(R.id.phoneId)).setText("Phone " + data.getInt("PhoneIdComment"));
        ((TextView) findViewById(R.id.price)).setText(data.getString("Price"));
        ((TextView) findViewById(R.id.phone)).setText(data.getString("Phone"));
        Picasso.with(this).load(data.getString("Image")).into((ImageView) findViewById(R.id.image));
    }
}
