/*
 * Drives the Register screen in Robolectric against the shared in-memory server. It checks what a
 * sign-up sends, what it stores locally and what it opens next, and which inputs are refused
 * before anything is sent. filledIn builds a screen that passes every check, and each test then
 * breaks one thing. Stored users are read both from the server's users list and from the local
 * RECYCLE database, and the last test stops the server to reach NoNetwork.
 */
package telletix.myphone.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import phpserver.PhpServer;

public class RegisterTest extends AppTest {

    /**
     * These fields must not be blank; filledIn fills them in this order, so its values array has
     * to line up, e.g. index 3 is the email.
     */
    static final int[] REQUIRED = {R.id.edt_first_name, R.id.edt_last_name, R.id.edit_phone_number, R.id.edit_email,
            R.id.edit_password, R.id.edit_cpassword, R.id.edit_state, R.id.edit_city};

    /** Register with every field filled in and the terms accepted. */
    static Register filledIn() {
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        // Parallel to REQUIRED. The country spinner is then set to position 3, which the sign-up
        // test expects to arrive on the server as Nigeria.
        String[] values = {"Ada", "Obi", "08030000001", "ada@example.com", "secret", "secret", "Lagos", "Ikeja"};
        for (int i = 0; i < REQUIRED.length; i++) {
            ((TextView) register.findViewById(REQUIRED[i])).setText(values[i]);
        }
        ((TextView) register.findViewById(R.id.edit_address)).setText("1 Marina");
        ((Spinner) register.findViewById(R.id.Country)).setSelection(3);
        ((CheckBox) register.findViewById(R.id.check)).setChecked(true);
        return register;
    }

    @Test
    public void signUpStoresTheUserThereAndHereThenOpensHomeAndATakenEmailIsRefused() throws Exception {
        Register register = filledIn();
        CheckBox terms = register.findViewById(R.id.check);
        // Unchecking the terms must disable the register button; checking them again must let the
        // click through.
        terms.setChecked(false);
        assertFalse(register.findViewById(R.id.RegisterNowBTN).isEnabled());
        terms.setChecked(true);
        register.findViewById(R.id.RegisterNowBTN).performClick();
        // The test treats the MaterialDialog as the sign of a finished sign-up before it reads
        // what was stored.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);

        // The newest server entry is the one just sent; its keys are the posted form names, such
        // as femail and fcountry.
        Map<String, String> user = server.users.get(server.users.size() - 1);
        assertEquals("ada@example.com", user.get("femail"));
        assertEquals("Nigeria", user.get("fcountry"));
        // Opening with the same name and version as the app reads the rows Register wrote; the row
        // must hold the phone, email, first name and login_status 1.
        try (MyDBHandler db = new MyDBHandler(register, "RECYCLE", null, 1);
             Cursor row = db.getReadableDatabase().rawQuery("SELECT phone, contact, name, login_status FROM users", null)) {
            assertTrue(row.moveToLast());
            assertEquals("08030000001 ada@example.com Ada 1",
                    row.getString(0) + " " + row.getString(1) + " " + row.getString(2) + " " + row.getString(3));
        }

        MaterialDialog done = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Done !!", done.getTitleView().getText().toString());
        done.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Home.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());

        // A second, identical sign-up reuses the email, which the server refuses; the local table
        // must then still hold a single row.
        Register again = filledIn();
        again.findViewById(R.id.RegisterNowBTN).performClick();
        waitFor(() -> "Email already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        try (MyDBHandler db = new MyDBHandler(again, "RECYCLE", null, 1)) {
            assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "users"));
        }
    }

    @Test
    public void anEmptyFieldIsMarkedAndNothingIsSent() {
        // Each required field is blanked in turn on a fresh screen, so one run covers all eight.
        for (int field : REQUIRED) {
            Register register = filledIn();
            TextView empty = register.findViewById(field);
            // A single space rather than empty text, so the check must trim before it tests for
            // blankness.
            empty.setText(" ");
            register.findViewById(R.id.RegisterNowBTN).performClick();
            assertNotNull(empty.getError());
            // No dialog at all means the sign-up stopped before anything was sent.
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void noCountryOrDifferingPasswordsToastAndSendNothing() {
        Register register = filledIn();
        ((Spinner) register.findViewById(R.id.Country)).setSelection(0);
        // Spinner position 0 counts as no country chosen.
        register.findViewById(R.id.RegisterNowBTN).performClick();
        assertEquals("Select your country", ShadowToast.getTextOfLatestToast());

        register = filledIn();
        ((TextView) register.findViewById(R.id.edit_cpassword)).setText("secret2");
        // The two passwords differ only in the confirm field, and this must still be caught before
        // sending.
        register.findViewById(R.id.RegisterNowBTN).performClick();
        assertEquals("Failed! Password did not match. Try again", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anUnreachableServerOpensNoNetwork() throws Exception {
        // The port is kept so the server can restart on the same address, which the telletix.api
        // property already names for the tests that follow.
        int port = server.http.getAddress().getPort();
        // stop(0) closes at once, so the following requests fail to connect.
        server.http.stop(0);
        try {
            Register register = filledIn();
            register.findViewById(R.id.RegisterNowBTN).performClick();
            waitFor(() -> opened(register, NoNetwork.class));
            // Home is checked too, because its list requests share the same route to NoNetwork.
            Home home = Robolectric.buildActivity(Home.class).setup().get();
            waitFor(() -> opened(home, NoNetwork.class));
        } finally {
            // The new server is seeded afresh, so likes and users added earlier are gone for later
            // tests.
            server = new PhpServer(port);
        }
    }

    /**
     * Takes the next started intent off the queue, so polling this inside waitFor discards any
     * other screen started along the way.
     */
    static boolean opened(android.app.Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(screen.getName());
    }
}
