package telletix.myphone.auction;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Opened when the server could not be reached. */
public class NoNetwork extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_network);
    }
}
