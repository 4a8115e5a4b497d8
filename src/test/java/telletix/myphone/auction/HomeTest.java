/*
 * Drives Home in Robolectric against the in-memory server that AppTest starts, checking the rows
 * each list shows and what tapping a row or one of its buttons starts. The home helper builds the
 * activity and blocks until both lists hold two laid-out rows, so every test relies on two rows in
 * each list. A started screen is taken with next and, where its content matters, built from that
 * intent, as with the details and comments screens.
 */
package telletix.myphone.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    /** Home once both lists have come from the server and been laid out. */
    static Home home() throws InterruptedException {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // getChildCount counts laid-out rows, so this waits both for the two responses and for the
        // adapters to lay out; waitFor fails the test after 200 rounds of 50 ms of looper time
        // plus a 20 ms sleep.
        waitFor(() -> home.phones.getChildCount() == 2 && home.wasteMarket.getChildCount() == 2);
        return home;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Picasso sets the drawable only once the image has been fetched, so a non-null drawable means
     * the served image arrived.
     */
    static void imageShows(ImageView image) throws InterruptedException {
        waitFor(() -> image.getDrawable() != null);
    }

    /**
     * Returns the next intent the activity started and removes it from Robolectric's queue, or
     * returns null if there is none.
     */
    static Intent next(Home home) {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void listsThePhonesAndTheWasteMarket() throws Exception {
        Home home = home();
        View phone = home.phones.getChildAt(0);
        assertEquals("iPhone 7, 32 GB", text(phone, R.id.textViewTitle));
        // Phone rows show a label and spaces before the seed's price of 250, while waste-market
        // rows show the bare price, as with 15 below.
        assertEquals("PRICE:   250", text(phone, R.id.swapdetails));
        assertEquals("Samsung Galaxy S9", text(home.phones.getChildAt(1), R.id.textViewTitle));
        View waste = home.wasteMarket.getChildAt(1);
        assertEquals("Old phone batteries, 5 kg", text(waste, R.id.textViewTitle));
        assertEquals("15", text(waste, R.id.product_price));
        imageShows(phone.findViewById(R.id.imageView));
        imageShows(waste.findViewById(R.id.imageView));
    }

    @Test
    public void likeAndDislikeAreCountedOnTheServer() throws Exception {
        View phone = home().phones.getChildAt(1);
        // The counts are read from the row rather than fixed, because the server is shared for the
        // whole run and an earlier test may already have raised them.
        int likes = Integer.parseInt(text(phone, R.id.countLikes));
        int dislikes = Integer.parseInt(text(phone, R.id.coundistLikes));
        phone.findViewById(R.id.likeme).performClick();
        waitFor(() -> "You Like it".equals(ShadowToast.getTextOfLatestToast()));
        phone.findViewById(R.id.dislike).performClick();
        waitFor(() -> "You Dislike it".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh Home fetches the lists again, so the higher counts show the server stored them
        // and that the row did not just change locally.
        phone = home().phones.getChildAt(1);
        assertEquals(String.valueOf(likes + 1), text(phone, R.id.countLikes));
        assertEquals(String.valueOf(dislikes + 1), text(phone, R.id.coundistLikes));
    }

    @Test
    public void aPhoneOpensItsDetails() throws Exception {
        Home home = home();
        home.phones.getChildAt(0).performClick();
        Intent sent = next(home);
        assertEquals("iPhone 7, 32 GB", sent.getStringExtra("Title"));
        // ID travels as an int; getIntExtra returns the default 0 when it is missing, which the
        // first phone's id of 1 tells apart.
        assertEquals(1, sent.getIntExtra("ID", 0));

        ProductDetails details = Robolectric.buildActivity(ProductDetails.class, sent).setup().get();
        String[] shown = {"iPhone 7, 32 GB", "250", "Screen like new, battery 85%.", "08031234567",
                "12 Allen Avenue, Ikeja", "Lagos", "Lagos", "Nigeria"};
        int[] views = {R.id.title, R.id.price, R.id.description, R.id.phone, R.id.address, R.id.city, R.id.state, R.id.country};
        for (int i = 0; i < views.length; i++) {
            assertEquals(shown[i], ((TextView) details.findViewById(views[i])).getText().toString());
        }
        imageShows(details.findViewById(R.id.image));
    }

    @Test
    public void aWasteItemOpensItsDetails() throws Exception {
        Home home = home();
        home.wasteMarket.getChildAt(0).performClick();
        Intent sent = next(home);
        // Waste items open the same ProductDetails screen as phones do.
        assertEquals(ProductDetails.class.getName(), sent.getComponent().getClassName());
        assertEquals("Broken phone screens, 20 pieces", sent.getStringExtra("Title"));
        assertEquals("0712345678", sent.getStringExtra("Phone"));
    }

    @Test
    public void commentOpensCommentsOnThatPhone() throws Exception {
        Home home = home();
        home.phones.getChildAt(1).findViewById(R.id.comment).performClick();
        CommentsOnPhone comments = Robolectric.buildActivity(CommentsOnPhone.class, next(home)).setup().get();
        // The comments screen names the phone by its id, here 2 for the second phone in the list.
        assertEquals("Phone 2", ((TextView) comments.findViewById(R.id.phoneId)).getText().toString());
        assertEquals("0244123456", ((TextView) comments.findViewById(R.id.phone)).getText().toString());
        imageShows(comments.findViewById(R.id.image));
    }

    @Test
    public void shareOffersThePhoneViaAChooser() throws Exception {
        Home home = home();
        home.phones.getChildAt(0).findViewById(R.id.shareme).performClick();
        Intent chooser = next(home);
        // Sharing goes through a chooser titled Share Via that wraps the send intent in
        // EXTRA_INTENT; that intent's text must hold the title, an at sign and the price.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("iPhone 7, 32 GB @ 250"));
    }
}
