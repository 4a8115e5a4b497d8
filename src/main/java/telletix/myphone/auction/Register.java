/*
 * Runs the sign-up screen. It collects names, phone, email, address, state, city, a country from a
 * spinner and a password typed twice, then posts them to the registration script. The register
 * button stays disabled until the check box is ticked. A click validates the required fields in
 * order and sends only when both password fields match after trimming. A trimmed reply of exactly
 * "Registered" stores phone, email and first name locally and shows a dialog leading to Home. Any
 * other reply is shown as a toast, and a network error opens NoNetwork.
 */
package telletix.myphone.auction;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;

import info.hoang8f.widget.FButton;

import java.util.HashMap;
import java.util.Map;

public class Register extends AppCompatActivity {

    /**
     * Shown just before the upload starts; both the success and error listeners dismiss it.
     */
    ProgressDialog prgs;
    /**
     * Filled only after a successful registration and then passed to insertUsers.
     */
    HashMap<String,String> queryValues;
    private SQLiteDatabase MysqlItDb;
    private MyDBHandler myhelper;
    /**
     * Created on the first upload and reused for later attempts while this activity lives.
     */
    private RequestQueue requestQueue;


    //DECLARING THE REQUIED VARIBLES
    FButton registerNow;
    TextView fname,lname,femail,fphone,faddress,fcharges,fstate,fcity;
    Spinner country,methodsofpickingwaste;
    CheckBox check;

    String email_id;

    //creating variables for password edittext and retype textviews
    EditText password,cpassword;




    private String apiurl = Api.BASE + "register_usedphones.php";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);


        //genetate location db for data entry

        myhelper = new MyDBHandler(this,"RECYCLE",null,1);

        // The writable database is opened when the screen is created, before any registration is
        // sent.
        MysqlItDb = myhelper.getWritableDatabase();



        registerNow = findViewById(R.id.RegisterNowBTN);
        country = findViewById(R.id.Country);

        fname = findViewById(R.id.edt_first_name);
        lname = findViewById(R.id.edt_last_name);
        fphone = findViewById(R.id.edit_phone_number);
        femail = findViewById(R.id.edit_email);
        faddress = findViewById(R.id.edit_address);
        fstate = findViewById(R.id.edit_state);
        fcity = findViewById(R.id.edit_city);


        //getting password fields by id
        password = findViewById(R.id.edit_password);
        cpassword = findViewById(R.id.edit_cpassword);

        //INITIALISING PROGRESS DIALOG AND SETTING MESSAGES
        prgs = new ProgressDialog(this);
        prgs.setMessage("Processing ....");

        check =findViewById(R.id.check);

        // Starts disabled; the check box listener below then keeps the button's enabled state
        // equal to the box's checked state.
        registerNow.setEnabled(false);

        // Spinner entries come from the countryy array resource. The validation below treats the
        // entry "Country" as no choice made.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.countryy,

                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        country.setAdapter(adapter);

        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){

                    registerNow.setEnabled(true);
                }else {

                    registerNow.setEnabled(false);

                }

            }
        });




        registerNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run top to bottom and return at the first failure, which gets the error
                // text and focus. For example, with the first name filled and the last name blank,
                // only the last name is flagged. Input made only of whitespace counts as empty.
                if (fname.getText().toString().trim().isEmpty()){
                    fname.setError("Enter Your First Name");
                    fname.requestFocus();
                    return;
                }

                if (lname.getText().toString().trim().isEmpty()){
                    lname.setError("Enter Your Last Name");
                    lname.requestFocus();
                    return;
                }



                if (fphone.getText().toString().trim().isEmpty()){
                    fphone.setError("Enter Your Phone No");
                    fphone.requestFocus();
                    return;
                }

                if (femail.getText().toString().trim().isEmpty()){
                    femail.setError("Enter Your Email Address");
                    femail.requestFocus();
                    return;
                }


                if (password.getText().toString().trim().isEmpty()){
                    password.setError("Enter Your password");
                    password.requestFocus();
                    return;
                }

                if (cpassword.getText().toString().trim().isEmpty()){
                    cpassword.setError("Confirm password");
                    cpassword.requestFocus();
                    return;
                }

                // A spinner choice of "Country" stops the send with a toast rather than a field
                // error.
                if ((country.getSelectedItem().equals("Country"))){
                    Toast.makeText(Register.this, "Select your country", Toast.LENGTH_SHORT).show();
                    return;
                }


                if (fstate.getText().toString().trim().isEmpty()){
                    fstate.setError("Enter Your State");
                    fstate.requestFocus();
                    return;
                }
                if (fcity.getText().toString().trim().isEmpty()){
                    fcity.setError("Enter Your City");
                    fcity.requestFocus();
                    return;
                }




               // Both password fields are compared after trimming, so "abc " and "abc" match. Only
               // a match shows the progress dialog and starts the upload.
               if (password.getText().toString().trim().equals(cpassword.getText().toString().trim())){

                    prgs.show();
                    uploadtoserver();

                } else if (!password.getText().toString().trim().equals(cpassword.getText().toString().trim())) {
                   // On a mismatch, no request is sent and the progress dialog is never shown.
                   Toast.makeText(Register.this, "Failed! Password did not match. Try again", Toast.LENGTH_SHORT).show();

               }





            }
        });
    }


    /**
     * Builds the POST request and queues it. Field values are read in getParams, which Volley
     * calls when it builds the body, so they reflect the fields at that moment.
     */
    private void uploadtoserver(){


        StringRequest stringRequest = new StringRequest(Request.Method.POST, apiurl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                          prgs.dismiss();
                        // The reply, after trimming, must equal "Registered" exactly. Any other
                        // text, such as a message from the server, is shown in a toast and nothing
                        // is stored locally.
                        if (!response.trim().equals("Registered")) {
                            Toast.makeText(Register.this, response, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Stores the phone, the email under the key "contact" and the untrimmed
                        // first name, with login_status set to "1".
                        queryValues = new HashMap<String, String>();
                        queryValues.put("phone", fphone.getText().toString().trim());
                        queryValues.put("contact", femail.getText().toString().trim());
                        queryValues.put("name", fname.getText().toString());
                        queryValues.put("login_status", "1");

                        // INSERT FOR LOGIN SEASON
                        myhelper.insertUsers(queryValues);


                        new MaterialStyledDialog.Builder(Register.this)
                                .setTitle("Done !!")
                                .setIcon(R.drawable.ic_baseline_mood_24)
                                .setDescription("Registered successfully. You can now have access to the full function of the app.")
                                .setPositiveText("Got it")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                        materialDialog.dismiss();
                                        // Home opens only once the user taps the dialog's positive
                                        // button, not straight after registering.
                                        Intent go = new Intent(Register.this,Home.class);
                                        startActivity(go);
                                    }

                                })
                                .show();


                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley error, whatever its cause, dismisses the progress dialog and
                        // sends the user to NoNetwork.
                        prgs.dismiss();
                        Intent noInternet = new Intent(Register.this,NoNetwork.class);
                        startActivity(noInternet);

                    }

                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Names, phone, address, state and city are sent as typed. Email and password are
                // trimmed, and the country is the selected spinner entry's text.
                Map<String, String> Params = new HashMap<String, String>();
                Params.put("fname",fname.getText().toString());
                Params.put("lname",lname.getText().toString());
                Params.put("fphone",fphone.getText().toString());
                Params.put("femail",femail.getText().toString().trim());
                Params.put("faddress",faddress.getText().toString());
                Params.put("fcountry",country.getSelectedItem().toString());
                Params.put("fstate",fstate.getText().toString());
                Params.put("fcity",fcity.getText().toString());
                Params.put("password",password.getText().toString().trim());

                return Params;
            }

        };

        // The queue uses the application context, so it is not tied to this activity, and it is
        // built only once.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(stringRequest);

    }


}
