/*
 * Shows the companies a sales rep may pick for a distributor, fetched from a SOAP web service, and
 * opens MainActivity for the chosen company. onCreate reads the distributor and rep from the
 * launching intent, builds the service URL from saved IP settings and starts
 * LongOperation_compname, and onResume starts it again. The task's background step calls
 * fill_spinner, which leaves the raw reply in resultsoap. Its onPostExecute turns that XML into
 * JSON, fills getcompanylist, complistarray and compcode, and binds the list and both spinners.
 * comp_code and comp_name are shared by the list click, the company spinner and stock_click, which
 * forward them with the rep and distributor details to MainActivity.
 */
package in.obtania.stockandsales;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Company_activity extends AppCompatActivity {
/**
 * Copied from the launching intent's extras in onCreate and passed on unchanged to MainActivity.
 */
String distri_name,rep_name,rep_id,distri_id;
    private boolean IPSetting=false;
    String final_ipaddress="";
/**
 * Last company picked through the list or the company spinner; stock_click sends whatever these
 * hold, so they stay null until one of those has fired.
 */
String comp_code,comp_name;

    /**
     * Written by fill_spinner on the background thread and read by onPostExecute on the UI thread;
     * a failed call leaves the previous reply in place.
     */
    SoapPrimitive resultsoap;
    String URL="";
    Spinner comp_spinner,state_spinner;
    ListView companylist,complist;
    Company_adapter comp_adapter;
    List<Company_model> getcompanylist;
    JSONArray arr;
    private ProgressDialog progress;
    JSONArray summ_arr;
    /**
     * Maps a spinner position to the company code at the same index of complistarray.
     */
    HashMap<Integer,String> compcode;
    Toolbar toolbar;
    ArrayAdapter comp_spinner_adapter,state_adapter;
    String[] complistarray;
    String[] statementlistarray;
    String state_name,newa;
    private List<Order_model> orderlist;
    private List<Order_detail_model> orderlist_detail;
    private List<Grid_model> gridlist ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        MobileAds.initialize(getApplicationContext(),
                "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        AdView mAdView3 = (AdView) findViewById(R.id.adView3);
        AdRequest adRequest3 = new AdRequest.Builder().build();
        mAdView3.loadAd(adRequest3);
        AdView mAdView4 = (AdView) findViewById(R.id.adView4);
        AdRequest adRequest4 = new AdRequest.Builder().build();
        mAdView4.loadAd(adRequest4);
        getSupportActionBar().setTitle("Acme StockandSales");
        companylist=(ListView)findViewById(R.id.complist);
        companylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {
                // Reads from the activity's own list by position, because Company_adapter.getItem
                // returns null.
                Company_model company_model=getcompanylist.get(position);
                // The chosen code is committed to the "reliable_sns_comp_code" preferences, so it
                // outlives this intent.
                SharedPreferences comp=getSharedPreferences("reliable_sns_comp_code", Context.MODE_PRIVATE);
                SharedPreferences.Editor compEdit=comp.edit();
                compEdit.putString("sns_comp_code",company_model.getCode());
                compEdit.commit();
                Log.d("selected val is",company_model.getCode());
                comp_code=company_model.getCode();

                comp_name=company_model.getName();

                         // The dialog stays up while MainActivity opens; when the user comes back,
                         // onResume reruns the fetch and its onPostExecute dismisses it.
                         progress = ProgressDialog.show(Company_activity.this, "Loading..", "Please Wait........", true);


                Intent intent=new Intent(Company_activity.this,MainActivity.class);
                intent.putExtra("distri",distri_id);
                Log.d("distri val in is",distri_name);
                intent.putExtra("distri_name",distri_name);
                intent.putExtra("repid",rep_id);
                // Picks one of "1" to "6" at random and passes it as "counter"; stock_click draws
                // from the same range.
                String[] str = {"1", "2", "3", "4", "5","6"};
                Random r = new Random();
                String randomStr = str[r.nextInt(str.length)];
                Log.d("randomStr", randomStr);
                intent.putExtra("counter", randomStr);

                intent.putExtra("comp_code",comp_code);
                intent.putExtra("comp_name",comp_name);
                intent.putExtra("rep_name",rep_name);
                // Resets "adcounter" to "0" in the same preferences file, which needs a second
                // commit because the first one already wrote the company code.
                compEdit.putString("adcounter","0");
                compEdit.commit();
                startActivity(intent);


            }
        });
        comp_spinner=(Spinner)findViewById(R.id.company_spinner);
        state_spinner=(Spinner)findViewById(R.id.statement_spinner);
        // getExtras returns null when the intent carries no extras, so the caller must pass
        // distri_name, distri, repid and repname.
        Bundle b = getIntent().getExtras();
        distri_name=b.getString("distri_name");
        distri_id=b.getString("distri");
        rep_id=b.getString("repid");
        rep_name=b.getString("repname");
        getSupportActionBar().setSubtitle(distri_name);
        SharedPreferences ipaddressSettings=getSharedPreferences("reliable_ipaddress_sns", Context.MODE_PRIVATE);
        IPSetting=ipaddressSettings.getBoolean("ipaddressbool_sns",false);
        if(IPSetting){
            String ip=ipaddressSettings.getString("ipaddres_ip_sns",null);
            String portnumber=ipaddressSettings.getString("ipaddres_portnumber_sns",null);
            final_ipaddress=ip+":"+portnumber;
        }

        Log.d("final",final_ipaddress);
        URL=IPSetting ? "http://"+final_ipaddress+"/webservice.asmx" : "http://service-host.example/webservice.asmx";


        // Android calls onResume right after onCreate, so on first start the fetch runs twice, and
        // each run dismisses whatever dialog progress holds.
        progress = ProgressDialog.show(this, "Loading..", "Please Wait........", true);

        new LongOperation_compname().execute("");



    }

    /**
     * Calls the fillCompanyName operation with the distributor as wclient and the rep as UId, and
     * stores the reply in resultsoap. It blocks on network I/O, so it runs from doInBackground,
     * since Android rejects network calls on the main thread.
     */
    public void fill_spinner(String distri_id,String rep_id){

        final String METHOD_NAME = "fillCompanyName";

        final String SOAP_ACTION="http://tempuri.org/" + METHOD_NAME;
        final String NAMESPACE = "http://tempuri.org/";

        SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
        Log.d("login valuse are" ,distri_id+rep_id);
        request.addProperty("wclient",distri_id);
        request.addProperty("UId",rep_id);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        // Makes ksoap2 encode the request in the .NET style that an .asmx service expects.
        envelope.dotNet=true;

        try {
            // The second argument is the timeout in milliseconds, so 120000 allows two minutes.
            HttpTransportSE transport = new HttpTransportSE(URL,120000);

            // this is the actual part that will call the webservice
            transport.call(SOAP_ACTION, envelope);

            // The service returns the company list as one XML string, so the reply is read as a
            // primitive value rather than a SoapObject.
            resultsoap= (SoapPrimitive) envelope.getResponse();
            Log.e("RetrnVal", String.valueOf(resultsoap));
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("Error Soap Connection", e.getMessage());
            // Errors are not rethrown; the message goes to the static Login.error_message and the
            // task still reaches onPostExecute.
            Login.error_message = "Error " + e.getLocalizedMessage();
        } catch (XmlPullParserException e) {
            Log.e("Error Http Connection", e.getMessage());
            Login.error_message = "Error " + e.getLocalizedMessage();
            e.printStackTrace();

        }

    }
    /**
     * Opens MainActivity for the company last picked, with a fresh random counter; unlike the list
     * click it does not write the preferences.
     */
    public void stock_click(View view){
        progress = ProgressDialog.show(this, "Loading..", "Please Wait........", true);
        Intent intent=new Intent(Company_activity.this,MainActivity.class);
        intent.putExtra("distri",distri_id);
        Log.d("distri val in is",distri_name);
        intent.putExtra("distri_name",distri_name);
        intent.putExtra("repid",rep_id);
        // nextInt(6) returns 0 to 5, so adding 1 gives 1 to 6.
        intent.putExtra("counter", String.valueOf(new Random().nextInt(6) + 1));
        intent.putExtra("comp_code",comp_code);
        intent.putExtra("comp_name",comp_name);
        intent.putExtra("rep_name",rep_name);
        startActivity(intent);

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("m resumes","m resumed");
        // Refetches the list each time the activity returns to the foreground.
        new LongOperation_compname().execute("");
    }

    private class LongOperation_compname extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                // Any exception is swallowed and "Executed" is returned anyway, so onPostExecute
                // always runs and parses whatever resultsoap holds.
                fill_spinner(distri_id, rep_id);


            } catch (Exception e) {

            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("resukt post exec" ,result);
            try {
                // org.json turns a repeated XML element into a JSONArray and a single one into a
                // plain JSONObject, which is why two branches follow.
                JSONObject xmlJSONObj = XML.toJSONObject(String.valueOf(resultsoap));
                Log.d("json",String.valueOf(xmlJSONObj));
                // Strips the NewDataSet wrapper key so that CompanyNames can be read from the top
                // level.
                String a=String.valueOf(xmlJSONObj).replace("{\"NewDataSet\":","");
                StringBuilder b = new StringBuilder(a);
                b.insert(a.length() - 1, "");
                JSONObject dep = new JSONObject(b.toString());

                // more than one "code" key means the service returned an array of companies
                int counter=(String.valueOf(dep).split("code").length)-1;
                Log.d("counter si",String.valueOf(counter));
                if(counter>1){
                    arr = dep.getJSONArray("CompanyNames");
                    Log.d("array of json invo",String.valueOf(arr));
                    getcompanylist = new ArrayList<>();
                    complistarray=new String[arr.length()];
                    compcode=new HashMap<Integer,String>();
                    // The statement spinner offers the same two choices in both branches.
                    statementlistarray=new String[2];
                    statementlistarray[0]="Monthly";
                    statementlistarray[1]="Running";
                    for (int i = 0; i < arr.length(); i++) {
                        Company_model company_model = new Company_model();
                        JSONObject json_data=null;
                        try {
                            json_data = arr.getJSONObject(i);
                            company_model.setName(json_data.getString("name"));
                            company_model.setCode(json_data.getString("code"));
                            Log.d("i am parsesd",json_data.getString("name"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Index i in compcode and complistarray matches index i of getcompanylist,
                        // which the company spinner's listener relies on.
                        compcode.put(i,json_data.getString("code"));
                        complistarray[i]=json_data.getString("name");
                        Log.d("complist is",complistarray[i]);
                        getcompanylist.add(company_model);
                    }
                }
                else{
                    // A single company arrives as an object, so only slot 0 is filled.
                    JSONObject dep2 = dep.getJSONObject("CompanyNames");
                    Log.d("array of json invo",String.valueOf(dep2));
                    getcompanylist = new ArrayList<>();
                    complistarray=new String[dep2.length()];
                    compcode=new HashMap<Integer,String>();
                    statementlistarray=new String[2];
                    statementlistarray[0]="Monthly";
                    statementlistarray[1]="Running";
                        Company_model company_model = new Company_model();
                        try {
                            company_model.setName(dep2.getString("name"));
                            company_model.setCode(dep2.getString("code"));
                            Log.d("i am parsesd",dep2.getString("name"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        compcode.put(0,dep2.getString("code"));
                        complistarray[0]=dep2.getString("name");
                        Log.d("complist is",complistarray[0]);
                        getcompanylist.add(company_model);

                }

                // The company spinner shows names only; codes are looked up in compcode by
                // position.
                comp_spinner_adapter = new ArrayAdapter<String>(Company_activity.this,android.R.layout.simple_spinner_dropdown_item , complistarray);

                comp_spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                comp_spinner.setAdapter(comp_spinner_adapter);
                comp_adapter=new Company_adapter(Company_activity.this,
                        getcompanylist);
                companylist.setAdapter(comp_adapter);
                // A Spinner fires onItemSelected for position 0 once its adapter is laid out, so
                // comp_code and comp_name start as the first company with no user action.
                comp_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        comp_name=comp_spinner.getSelectedItem().toString();
                        comp_code=compcode.get(comp_spinner.getSelectedItemPosition());
                        SharedPreferences comp=getSharedPreferences("reliable_sns_comp_code", Context.MODE_PRIVATE);
                        SharedPreferences.Editor compEdit=comp.edit();
                        // Same preference key as the list click, so both ways of choosing
                        // overwrite one stored code.
                        compEdit.putString("sns_comp_code",comp_code);
                        compEdit.commit();
                        Log.d("selected val is",comp_code);

                    }

                    @Override
                    public void onNothingSelected (AdapterView < ? > parent){

                    }
                });

                state_adapter = new ArrayAdapter<String>(Company_activity.this,android.R.layout.simple_spinner_dropdown_item , statementlistarray);
                state_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                state_spinner.setAdapter(state_adapter);
                state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        Log.d("selected val is",state_spinner.getSelectedItem().toString());
                        state_name=state_spinner.getSelectedItem().toString();
                    }

                    @Override
                    public void onNothingSelected (AdapterView < ? > parent){

                    }
                });

            } catch (JSONException e) {
                Log.e("JSON exception", e.getMessage());
                e.printStackTrace();
            }


            // Sits outside the try, so the dialog closes even when parsing fails.
            progress.dismiss();
        }


        @Override
        protected void onPreExecute() {}


        @Override
        protected void onProgressUpdate(Void... values) {}
    }
}
