/*
 * Runs the sign-in screen. It builds the web service address from saved IP preferences, checks the
 * published app version in the background, and jumps straight to Company_activity when a saved
 * logged-in flag is set. Otherwise it lists accounts stored through DatabaseHandler. Tapping one,
 * or submitting the form, copies credentials into fields on the UI thread and starts an AsyncTask
 * whose doInBackground calls verify_user. verify_user performs the SOAP login, reads tagged values
 * out of the reply string, saves a new account and opens Company_activity, while the task's
 * onPostExecute closes the shared progress dialog.
 */
package in.obtania.stockandsales;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Login extends AppCompatActivity {
    private Button btnSignUp;
    String distr_id ,rep_id ,password;
    String distr_id_db ,rep_id_db ,password_db;
    Toolbar toolbar;
    ListView loginlist;
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String SOAP_ACTION = "http://tempuri.org/SendLoginDetails";
    private static final String METHOD_NAME = "SendLoginDetails";
    /**
     * These are public static, so they point at the views from the most recent onCreate of any
     * Login instance.
     */
    public static EditText et_distri_id,et_rep_id;
    public static EditText et_password;
    /**
     * Written by verify_user and KsoapEngine when a call fails. Success paths leave it unchanged,
     * so it can still hold an earlier error.
     */
    public static String error_message;
    private ProgressDialog progress;
    SoapPrimitive resultString;
    TextView distri_header,rep_header;
    /**
     * IPSetting, final_ipaddress and URL are filled in onCreate before any background task starts,
     * and the tasks read them.
     */
    private boolean IPSetting = false;
    String URL = "";
    String latest_version;
    private boolean loggedIn = false;
    private Boolean Login_verified = false;
    String final_ipaddress = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        mAdView.loadAd(adRequest);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("StockandSales");




        SharedPreferences prefs = getSharedPreferences("reliable_ipaddress_sns", MODE_PRIVATE);
        IPSetting = prefs.getBoolean("ipaddressbool_sns", false);

        // The saved IP and port are joined only when the flag is true; otherwise final_ipaddress
        // stays empty.
        if(IPSetting){
            final_ipaddress = prefs.getString("ipaddres_ip_sns", null)+":"+prefs.getString("ipaddres_portnumber_sns", null);
        }
        Log.d("final",final_ipaddress);
        URL = IPSetting ? "http://" + final_ipaddress + "/webservice.asmx" : "http://api-main.example/webservice.asmx";
        // The version check runs on a worker thread, and the comparison happens afterwards in
        // onPostExecute on the UI thread.
        new LongOperation_appversion().execute("");
        SharedPreferences sharedPreferences = getSharedPreferences("reliable_counter_sns", MODE_PRIVATE);
        loggedIn = sharedPreferences.getBoolean("loggedin_sns", false);
        // finish() does not end onCreate, so the view wiring below still runs before this activity
        // closes.
        if(loggedIn == true){
            //already logged in
            Intent i = new Intent(this,
                    Company_activity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
        et_distri_id = (EditText) findViewById(R.id.distri_id);
        et_rep_id = (EditText) findViewById(R.id.rep_id);
        loginlist = (ListView) findViewById(R.id.login_list);
        et_password = (EditText) findViewById(R.id.input_password);
        et_distri_id.setSingleLine(true);
        et_rep_id.setSingleLine(true);

        btnSignUp = (Button) findViewById(R.id.btn_signup);
        // Login_list fills loginlist with the saved accounts from its onPostExecute, on the UI
        // thread.
        new Login_list().execute("");

        loginlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                DatabaseHandler db = new DatabaseHandler(Login.this);
                // Row positions start at 0 and stored ids at 1, so row 0 maps to id 1. This relies
                // on ids staying contiguous, which the delete handler keeps by renumbering.
                Contact contact = db.getContact(position+1);
                Log.d("contact val is: ", contact.getDistri_id());

                distr_id_db = contact.getDistri_id();
                rep_id_db = contact.getRep_id();
                password_db = contact.getRep_pwd();
                // The dialog is stored in the shared progress field and closed by
                // LongOperation_db.onPostExecute once verify_user returns or throws.
                progress = ProgressDialog.show(Login.this, "Logging in", "Please Wait........",
                        true);
                new LongOperation_db().execute("");
            }
        });

        loginlist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {

                AlertDialog.Builder builder = new AlertDialog.Builder(Login.this);
                builder.setTitle("Confirm");
                builder.setMessage("Are you sure you want to delete?");

                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        DatabaseHandler db = new DatabaseHandler(Login.this);
                        // Uses the same position+1 mapping as the tap handler to pick the account
                        // to delete.
                        Contact contact = db.getContact(position+1);
                        db.deleteContact(contact);
                        // Renumber the remaining contacts
                        List<Contact> contacts = db.getAllContacts();
                        // Renumbers the remaining accounts to 1..n in the order getAllContacts
                        // returns them. For example, ids 1, 2, 3 with 2 deleted become 1, 2, so
                        // row positions keep matching ids.
                        int countval = 1;
                        for (Contact cn : contacts) {
                            db.updateId(cn.get_id(),countval);
                            countval++;
                        }
                        for (Contact cn : contacts) {
                            String log = "Id: "+cn.get_id()+" ,Name: " + cn.getDistri_id() +
                                    " ,Phone: " + cn.getRep_id();
                            // Writing Contacts to log
                            Log.d("Name: ", log);
                        }
                        // Rebuilds the adapter so the list shows the deletion and the new
                        // numbering.
                        new Login_list().execute("");

                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();

                return true;
            }
        });

        DatabaseHandler db = new DatabaseHandler(this);
        db.getAllContacts();
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSignUp.setBackgroundColor(Color.CYAN);
                submitForm();
            }
        });

    }
    public void submitForm() {
        // These fields are set on the UI thread before the task starts, so doInBackground reads
        // the values that were typed at tap time.
        distr_id = et_distri_id.getText().toString();
        rep_id = et_rep_id.getText().toString();
        password = et_password.getText().toString();
        progress = ProgressDialog.show(Login.this, "Logging in", "Please Wait........",
                true);
        new LongOperation().execute("");
    }
    /**
     * Runs on a worker thread, called from doInBackground of LongOperation or LongOperation_db, so
     * the Toast below goes through runOnUiThread. Exceptions other than the two caught here, such
     * as a failed cast or substring, escape to the calling task's catch.
     */
    public void verify_user(String distr_id,String rep_id,String password){
        String LOGIN_METHOD_NAME = "login";
        SoapObject request = new SoapObject(NAMESPACE, LOGIN_METHOD_NAME);
        Log.d("login valuse are",distr_id+rep_id);
        request.addProperty("DId", distr_id);
        request.addProperty("RId", rep_id);
        request.addProperty("RPass", password);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;

        try {
            // The timeout of 120000 ms gives the server up to 120 seconds. The SOAPAction is the
            // namespace joined with the method name.
            HttpTransportSE transport = new HttpTransportSE(URL,120000);
            transport.call(NAMESPACE+LOGIN_METHOD_NAME, envelope);
            // The reply is expected to be a primitive string with tagged values. A non-primitive
            // reply makes the cast throw, which the calling task's catch absorbs.
            SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();

            Log.e("RetrnVal9090", String.valueOf(resultString));
            // The +9 skips the nine characters of <repname>. For <repname>AB</repname> at index 0,
            // the substring runs from 9 to 11 and yields AB.
            if (String.valueOf(resultString).contains("<repname>") && String.valueOf(resultString).contains("</repname>")) {
                Log.d("rep ka naam hai",String.valueOf(resultString).
                        substring(String.valueOf(resultString).indexOf("<repname>") + 9,String.valueOf(resultString).indexOf("</repname>")));
            }
            if (resultString != null) {
                Log.e("RetrnVal", String.valueOf(resultString));
                // matches is a whole-string regex test, so only a reply exactly equal to error
                // counts as rejected credentials; anything else goes down the success path.
                if(String.valueOf(resultString).matches("error")){
                    // A Toast has to be shown from the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Login.this, "Invalid credentials", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                else {
                    DatabaseHandler db = new DatabaseHandler(Login.this);
                    // hasObject on the distributor and rep ids keeps the same account from being
                    // saved twice.
                    if(db.hasObject(distr_id,rep_id)){
                        //If id found  - It has return true
                        Log.d("db val exists", "it exists");
                    }
                    else {
                        Log.d("db val not exists", "it not exists");
                        // <name> is 6 characters and <place> is 7, hence the offsets. If a closing
                        // tag is absent, indexOf gives -1 and substring throws, so neither the
                        // save nor the navigation happens.
                        String distribute_name = String.valueOf(resultString).
                                substring(String.valueOf(resultString).indexOf("<name>") + 6,String.valueOf(resultString).indexOf("</name>"));
                        String distribute_place = String.valueOf(resultString).
                                substring(String.valueOf(resultString).indexOf("<place>") + 7,String.valueOf(resultString).indexOf("</place>"));
                        // The stored display name joins name and place with a comma, the same text
                        // that is passed as distri_name below.
                        db.addContact(new Contact(distribute_name+","+distribute_place, distr_id, rep_id, password));
                    }

                    // The extras keys distri, repid, repname and distri_name carry the login to
                    // Company_activity. Name and place are parsed again here because the
                    // saved-contact branch may not have run.
                    Intent intent = new Intent(Login.this,Company_activity.class);
                    intent.putExtra("distri",distr_id);
                    intent.putExtra("repid",rep_id);
                    String distribute_name = String.valueOf(resultString).
                            substring(String.valueOf(resultString).indexOf("<name>") + 6,String.valueOf(resultString).indexOf("</name>"));
                    String distribute_place = String.valueOf(resultString).
                            substring(String.valueOf(resultString).indexOf("<place>") + 7,String.valueOf(resultString).indexOf("</place>"));
                    intent.putExtra("repname", String.valueOf(resultString).
                            substring(String.valueOf(resultString).indexOf("<repname>") + 9,String.valueOf(resultString).indexOf("</repname>")));
                    intent.putExtra("distri_name",distribute_name+","+distribute_place);
                    startActivity(intent);
                    // finish removes Login, so Back from the next screen does not return to this
                    // instance.
                    finish();
                }

            } else {
                Log.e("Error !", "Returned value is NULL");
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("Error Soap Connection", e.getMessage());
            // The progress dialog is still closed by the task's onPostExecute; only the log and
            // error_message record the failure.
            error_message = "Error " + e.getLocalizedMessage();
        } catch (XmlPullParserException e) {
            Log.e("Error Http Connection", e.getMessage());
            error_message = "Error " + e.getLocalizedMessage();
            e.printStackTrace();
        }
    }
    private class LongOperation_db extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            try {

                // Uses the *_db fields set by the list tap handler. Every exception, including a
                // failed parse, is swallowed, and the task still returns Executed.
                verify_user(distr_id_db,rep_id_db,password_db);
            } catch (Exception e) {

            }
            return "Executed";
        }


        @Override
        protected void onPostExecute(String result) {
            Log.d("resukt post exec", result);
            // Runs on the UI thread after verify_user, whether it succeeded or not, so the dialog
            // shown by the tap handler is closed here.
            progress.dismiss();
        }

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

    }
    private class LongOperation_appversion extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {

            try {

                // Sets latest_version as a side effect; if the call fails, the field stays null.
                KsoapConnection_app();

            } catch (Exception e) {

            }
            return "Executed";
        }


        @Override
        protected void onPostExecute(String result) {
            String version = "";
            try {
                // version is the installed versionName; it stays empty if the lookup fails.
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

                version = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            Log.d("versiondetails",latest_version+"--1.8");

            // A null latest_version means KsoapConnection_app received no result, so no dialog is
            // shown.
            if(latest_version == null){
                Log.d("thisbad", "bad");
            }
            else if(Float.parseFloat(latest_version) > Float.parseFloat(version)) {
            new MaterialDialog.Builder(Login.this)
                    .title("New Version Found")
                    .customView(R.layout.oldupdate, true)
                    .positiveText("Ok")
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=in.obtania.stockandsales&hl=en"));
                            startActivity(i);
                        }
                    })
                    .build()
                    .show();
        }

        }

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

    }
    public void KsoapConnection_app() {

        SoapObject request = new SoapObject(NAMESPACE, "GetAppVersion");
        request.addProperty("Appname", "stockandsales");

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        try {
            // Uses the configured server when IP settings are on; otherwise it uses a separate
            // fixed version host instead of the default login host.
            HttpTransportSE transport = new HttpTransportSE(IPSetting ? URL : "http://api-version.example/webservice.asmx");
            Log.e("int", "1");
            transport.call(NAMESPACE+"GetAppVersion", envelope);
            Log.e("int", "290");
            // A fault body is not a SoapObject, so the cast would throw. The catch below logs that
            // and leaves latest_version null.
            SoapObject result = (SoapObject) envelope.bodyIn;
            Log.e("int", "3");
            Log.d("resultis", String.valueOf(result));
            if (result != null) {
                Log.e("int", "4");
                // getProperty(0) takes the first child of the reply as the version text.
                latest_version = result.getProperty(0).toString();
                Log.e("Returned Value", "latest_version=" + latest_version);
                Log.e("Returned Value+LOG", "latest_version=" + latest_version+"--1.8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class Login_list extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... params) {
            // No background work happens here; the database read runs in onPostExecute on the UI
            // thread.
            return "Executed";
        }


        @Override
        protected void onPostExecute(String result) {
            Log.d("resukt post exec",result);

                DatabaseHandler db = new DatabaseHandler(Login.this);
                List<Contact> contacts = db.getAllContacts();
                // Adapter rows follow the getAllContacts order, which the click handlers map to
                // ids through position+1.
                Login_adapter profileAdapter = new Login_adapter(Login.this, contacts);
                loginlist.setAdapter(profileAdapter);

        }

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

    }
    private class LongOperation extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... params) {

            try {

                // Reads the form values captured in submitForm. Exceptions are swallowed, so
                // onPostExecute always runs and closes the dialog.
                verify_user(distr_id,rep_id,password);
            } catch (Exception e) {

            }
            return "Executed";
        }


        @Override
        protected void onPostExecute(String result) {
            Log.d("resukt post exec",result);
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
