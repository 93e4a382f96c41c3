/*
 * Registration screen: at start it picks the web service address, either a saved "host:port" or a
 * fixed default, and jumps to Login when a saved flag says the user is logged in. Pressing the
 * button copies the three fields, shows a progress dialog and runs the SOAP Registration call on a
 * background task. A reply of exactly "error" shows a toast. Any other reply has its name, place
 * and repname tags cut out; the contact is stored in the local database if the distributor and rep
 * pair is new, and Company_activity is opened with those values. The dialog is dismissed when the
 * task ends, whatever the outcome.
 */
package in.obtania.stockandsales;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Registration extends AppCompatActivity {

    /**
     * These fields are static, so they are shared by all instances and are reassigned on each
     * onCreate.
     */
    public static EditText et_distri_id, et_rep_id, et_password;
    String s_distri_id, s_password, s_rep_id;
    private ProgressDialog progress;
    Toolbar toolbar;

    private Button btnSignUp;
    ListView Registrationlist;
    /**
     * Set once in onCreate; verify_user always uses this value.
     */
    String URL="";
    private boolean Register_bool =false;
    String final_ipaddress="";
    private boolean loggedIn = false;
    private Boolean Registration_verified=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        MobileAds.initialize(getApplicationContext(), "ADMOB_APP_ID_PLACEHOLDER");
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("StockandSales");
        //get value of preferences
        SharedPreferences prefs_register = getSharedPreferences("reliable_sns_register", Context.MODE_PRIVATE);
        this.Register_bool = prefs_register.getBoolean("registerbool_sns", false);
        // The saved host and port are joined as "host:port" only when the register flag is true.
        if(Register_bool) {
            this.final_ipaddress = prefs_register.getString("ipaddres_ip_sns",null);
            final_ipaddress+=":"+prefs_register.getString("ipaddres_portnumber_sns",null);
        }
        //get final ip address
        Log.d("final", final_ipaddress);
        URL = Register_bool ? "http://" + final_ipaddress + "/webservice.asmx" : "http://webservice.example/webservice.asmx";
        SharedPreferences pref = getSharedPreferences("reliable_counter_sns", Context.MODE_PRIVATE);
        this.loggedIn = pref.getBoolean("loggedin_sns", false); //get whether or not user is logged in
        // finish() does not return early, so the rest of onCreate still runs after Login is
        // started.
        if (this.loggedIn) {
            Intent i1 = new Intent(Registration.this, Login.class);
            i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i1);
            finish();
        }
        et_distri_id = (EditText) findViewById(R.id.distri_id);
        et_rep_id = (EditText) findViewById(R.id.rep_id);
        et_password = (EditText) findViewById(R.id.input_password);
        et_distri_id.setSingleLine(true);
        et_password.setSingleLine(true);
        et_rep_id.setSingleLine(true);
        btnSignUp = (Button) findViewById(R.id.btn_register);

        btnSignUp
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        btnSignUp.setBackgroundColor(Color.CYAN);
                        submitForm();
                    }
                });
    }

    public void submitForm() {
        // The text is copied on the UI thread so that the background task uses these fields and
        // never touches the views.
        this.s_distri_id=et_distri_id.getText().toString();
        this.s_password=et_password.getText().toString();
        this.s_rep_id=et_rep_id.getText().toString();
        // The dialog cannot be cancelled and stays up until onPostExecute dismisses it.
        progress = ProgressDialog.show(this, "Logging in",
                "Please Wait........", true);
        new LongOperation().execute("");

    }

    //register user
    public void verify_user(String distri_id,String rep_id,String rep_pass) {
        final String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "Registration";
        // The SOAP action is the namespace followed by the method name.
        String SOAP_ACTION = "http://tempuri.org/Registration";
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        Log.d("Registration valuse are",distri_id+rep_id);
        request.addProperty("DId",distri_id);
        request.addProperty("RId",rep_id);
        request.addProperty("RPass",rep_pass);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        // dotNet makes ksoap2 serialise the request in the form an ASP.NET asmx service expects.
        envelope.dotNet = true;
        // 120000 ms is a two-minute limit for the HTTP call.
        int timeOutInMilliSeconds = 120000;
        HttpTransportSE aht = new HttpTransportSE(URL,timeOutInMilliSeconds);
        try {
            aht.call(SOAP_ACTION, envelope);
            // A reply that is not a primitive makes this cast throw; doInBackground catches that
            // and the dialog is still dismissed.
            SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope
                    .getResponse();
            Log.e("RetrnVal9090", String.valueOf(resultsRequestSOAP));
            if (String.valueOf(resultsRequestSOAP).contains("</repname>")) {
                // The +9 skips the nine characters of "<repname>", so "<repname>AB</repname>"
                // yields "AB".
                Log.d("rep ka naam hai",String.valueOf(resultsRequestSOAP).substring(String.valueOf(resultsRequestSOAP).indexOf("<repname>")+9,String.valueOf(resultsRequestSOAP).indexOf("</repname>")));
            }
            if (resultsRequestSOAP != null) {
                Log.e("RetrnVal", String.valueOf(resultsRequestSOAP));
                // matches() needs the whole reply to equal "error"; a reply that only contains
                // that word goes down the success path.
                if (String.valueOf(resultsRequestSOAP).matches("error")) {//Display error
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(Registration.this, "Invalid credentials", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {//store through sql lite

                    DatabaseHandler db = new DatabaseHandler(Registration.this);
                    // Only a distributor and rep pair not already stored is added, so repeated
                    // registrations add no duplicate rows.
                    if(db.hasObject(distri_id,rep_id)){
                        Log.d("db val exists","it exists");
                    }else {
                        Log.d("db val not exists","it not exists");
                        // The +6 and +7 skip the tags "<name>" and "<place>". If a tag is absent,
                        // indexOf gives -1 and substring throws, so nothing is stored and no
                        // screen opens.
                        String distri_name=String.valueOf(resultsRequestSOAP).substring(String.valueOf(resultsRequestSOAP).indexOf("<name>")+6,String.valueOf(resultsRequestSOAP).indexOf("</name>"));
                        String distri_place=String.valueOf(resultsRequestSOAP).substring(String.valueOf(resultsRequestSOAP).indexOf("<place>")+7,String.valueOf(resultsRequestSOAP).indexOf("</place>"));
                        String final_distri_name_place=distri_name+","+distri_place;
                        // The name and place are stored together as "name,place", the same text
                        // passed later as distri_name.
                        db.addContact(new Contact(final_distri_name_place, distri_id,rep_id, rep_pass));
                    }
                    //get repname to pass through intent
                    Intent distri = new Intent(Registration.this,Company_activity.class);
                    distri.putExtra("distri",distri_id);
                    distri.putExtra("repid",rep_id);
                    //get distriname
                    String distri_name=String.valueOf(resultsRequestSOAP).substring(String.valueOf(resultsRequestSOAP).indexOf("<name>")+6,String.valueOf(resultsRequestSOAP).indexOf("</name>"));
                    String distri_place=String.valueOf(resultsRequestSOAP).substring(String.valueOf(resultsRequestSOAP).indexOf("<place>")+7,String.valueOf(resultsRequestSOAP).indexOf("</place>"));
                    distri.putExtra("repname",String.valueOf(resultsRequestSOAP).substring(String.valueOf(resultsRequestSOAP).indexOf("<repname>")+9,String.valueOf(resultsRequestSOAP).indexOf("</repname>")));
                    distri.putExtra("distri_name",distri_name+","+distri_place);
                    // This runs on the background thread after a reply that is not "error"; the
                    // new screen gets the ids, rep name and "name,place".
                    startActivity(distri);
                    finish();
                }
            } else {
                Log.e("Error !", "Returned value is NULL");
            }
        } catch (IOException e) {

            // Network and parse failures are only logged, so the user sees the dialog close and
            // stays on this screen.
            e.printStackTrace();
            Log.e("Error Soap Connection", e.getMessage());

        } catch (XmlPullParserException e) {

            Log.e("Error Http Connection", e.getMessage());
            e.printStackTrace();
        }
    }
    //progress bar class
    private class LongOperation extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                    // Any exception from verify_user is discarded here, so the task returns
                    // "Executed" and onPostExecute runs in every case.
                    verify_user(s_distri_id, s_rep_id, s_password);

            } catch (Exception e) {}

            return "Executed";
        }
        @Override
        protected void onPostExecute(String result) {
            Log.d("resukt post exec", result);
            // onPostExecute runs on the UI thread, so the dialog can be dismissed here.
            progress.dismiss();
        }
        @Override
        protected void onPreExecute() {

        }
        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
}
