/*
 * Shows a distributor's orders and, for the order the user taps, its lines, fetched from a SOAP
 * web service. onCreateView picks the service URL from saved IP settings and runs
 * LongOperation_getorders, which turns the XML reply into JSON and fills the order list. A tap
 * arrives through onclickpay, which saves the order number and date in shared preferences and runs
 * LongOperation_order_detail. That task fills the order header, replaces the local line cache in
 * Stock_dbhandler_order and shows the first three lines. getrows and getprevrows then page through
 * the cache three lines at a time, keeping the page offset in the "sns_order" preference.
 */
package in.obtania.stockandsales;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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

/**
 * This instance is handed to every Order_adapter it builds as the onclickpay listener, which is
 * how a tap on an order row reaches the detail request.
 */
public class ThreeFragment extends Fragment implements Order_adapter.onclickpay {

    /**
     * URL is set once in onCreateView and read by both background tasks. It must be set before
     * either task runs.
     */
    String URL = "",distri_id,rep_id;
    /**
     * A single dialog reference shared by both tasks; each onPostExecute dismisses whichever
     * dialog the field holds when it finishes.
     */
    private ProgressDialog progress;
    /**
     * Both onPostExecute methods parse this field rather than the string passed to them, so the
     * field is what decides what is shown.
     */
    SoapPrimitive resultsoap;
    String[] statementlistarray;
    private boolean IPSetting = false;

    private RecyclerView recyclerorder;

    private RecyclerView.Adapter order_adapter;
    private Order_adapter mMyAdapter;
    private List<Order_model> orderlist;

    private RecyclerView recycleorder_detail;
    private RecyclerView recyclerView_right;
    private RecyclerView.Adapter order_detail_adapter;
    private RecyclerView.Adapter order_adapter_right;
    /**
     * Left-hand rows carry only the product name; the right-hand list carries the other columns
     * for the same index. Both are recreated on each detail load and refilled in place by the
     * paging methods.
     */
    private List<Order_detail_model> orderlist_detail;
    private List<Order_detail_model> orderlist_right;
    TextView tofromdate,supname,sup_place,sup_order,sup_order_date,comp_name_text,distri_name_order,billnums_details;

    List<Company_model> getcompanylist;
    TableLayout info_table,summary_table,heading_table,heading_order,heading_order_distri,heading_detail,heading_table_right,heading_order_card;
    private RecyclerView.LayoutManager layoutManager,layoutManager1,layoutManager2,layoutManager3;
    /**
     * Holds the last JSON array parsed from a reply, either the order summaries or the detail
     * lines. getrows and getprevrows index it at the same positions as the cached lines.
     */
    JSONArray arr,summ_arr;
    String final_ipaddress = "";
    HashMap<Integer, String> compcode;

    Company_adapter comp_adapter;
    String[]  complistarray;
    ListView complist;
    TextView bill_nums;
    Button nextrows,prevrows,download; ArrayAdapter comp_spinner_adapter,state_adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance, and so its fields, survives configuration changes, but
        // onCreateView still inflates new views and fetches the orders again.
        setRetainInstance(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.fragment_three, container, false);

        recyclerorder = (RecyclerView) rootView.findViewById(R.id.recycler_order);

        //for detail
        recyclerView_right = (RecyclerView) rootView.findViewById(R.id.recycler_order_detail_right);
        recycleorder_detail = (RecyclerView) rootView.findViewById(R.id.recycler_order_detail);
        // The detail area stays hidden until LongOperation_order_detail.onPostExecute has a reply
        // for a tapped order.
        recycleorder_detail.setVisibility(View.INVISIBLE);
        recyclerView_right.setVisibility(View.INVISIBLE);

        info_table = (TableLayout) rootView.findViewById(R.id.info_table);
        summary_table = (TableLayout) rootView.findViewById(R.id.summary_table);
        heading_table = (TableLayout) rootView.findViewById(R.id.heading);

        heading_table_right = (TableLayout) rootView.findViewById(R.id.heading_detail_right);
        heading_table_right.setVisibility(View.INVISIBLE);
        heading_order = (TableLayout) rootView.findViewById(R.id.heading_order);
        heading_order_card = (TableLayout) rootView.findViewById(R.id.heading_order_card);
        heading_order_card.setVisibility(View.INVISIBLE);
        heading_order_distri = (TableLayout) rootView.findViewById(R.id.heading_order_distri);
        heading_detail = (TableLayout) rootView.findViewById(R.id.heading_detail);
        heading_detail.setVisibility(View.INVISIBLE);
        //for detail
        billnums_details = (TextView) rootView.findViewById(R.id.bill_nos_detail);
        comp_name_text = (TextView) rootView.findViewById(R.id.comp_name_text);
        //for main
        bill_nums = (TextView) rootView.findViewById(R.id.bill_nos);
        distri_name_order = (TextView) rootView.findViewById(R.id.distri_name_order);
        // Casting getActivity() here and in the tasks means the fragment works only inside
        // MainActivity; another host throws ClassCastException.
        distri_name_order.setText(((MainActivity) getActivity()).distri_name);
        //for main
        tofromdate = (TextView) rootView.findViewById(R.id.tofromdate);
        supname = (TextView) rootView.findViewById(R.id.supname);
        sup_place = (TextView) rootView.findViewById(R.id.sup_place);
        sup_order = (TextView) rootView.findViewById(R.id.sup_order_num);
        sup_order_date = (TextView) rootView.findViewById(R.id.sup_order_date);
        nextrows = (Button) rootView.findViewById(R.id.nextrows);
        prevrows = (Button) rootView.findViewById(R.id.prevrows);
        // The paging and download buttons are hidden until an order's detail is loaded.
        nextrows.setVisibility(View.INVISIBLE);
        download = (Button) rootView.findViewById(R.id.download);
        download.setVisibility(View.INVISIBLE);
        prevrows.setVisibility(View.INVISIBLE);
        recyclerorder.setHasFixedSize(true);

        layoutManager1 = new LinearLayoutManager(getActivity());
        recyclerorder.setLayoutManager(layoutManager1);

        recycleorder_detail.setHasFixedSize(true);

        layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager3 = new LinearLayoutManager(getActivity());

        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        recycleorder_detail.setLayoutManager(layoutManager2);  prevrows.setBackgroundColor(Color.parseColor("#ffffff"));
        nextrows.setBackgroundColor(Color.parseColor("#ffffff"));

        recyclerView_right.setHasFixedSize(true);
        recyclerView_right.setLayoutManager(layoutManager3);

        // Both paging buttons read and rewrite the "sns_order" offset, so they depend on
        // getrows1st having reset it for the current order.
        nextrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getrows();
            }
        });

        prevrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getprevrows();
            }
        });

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //for storing the order no
                SharedPreferences preferences = getActivity().getSharedPreferences("reliable_sns_ord_num", Context.MODE_PRIVATE);
                // These values are written by onclickpay. The button only becomes visible after a
                // detail load, so a press normally follows a tap that stored them.
                String order_no = preferences.getString("ord_num",null);
                String order_date = preferences.getString("ord_date",null);
                // defining the uri to download the file
                String url = "https://reports.example/MainPgAppOrder.aspx?";

                // Building the parameters to the web service
                Uri uri = Uri.parse(url).buildUpon()
                        .appendQueryParameter("OrderNo", order_no)
                        .appendQueryParameter("OrderDate", order_date)
                        .appendQueryParameter("distributorName", ((MainActivity) getActivity()).distri_name)
                        .appendQueryParameter("Wclient_webPara", ((MainActivity) getActivity()).distri_id)
                        .build();


                // Converting the above parameters into an URL
                String url2 = uri.toString();

                Log.d("downloadval", String.valueOf(url2));

                // Initializing the uri for the download link
                Uri u = Uri.parse(url2);

                // Initializing an intent with action view
                Intent intent = new Intent(Intent.ACTION_VIEW, u);

                // Starting the activity
                startActivity(intent);
            }
        });

        SharedPreferences ipaddressSettings = getActivity().getSharedPreferences("reliable_ipaddress_sns", Context.MODE_PRIVATE);
        // When the flag is false the saved host and port are ignored and the fixed HTTPS endpoint
        // is used.
        IPSetting = ipaddressSettings.getBoolean("ipaddressbool_sns", false);
        if (IPSetting) {
            final_ipaddress = ipaddressSettings.getString("ipaddres_ip_sns", null) + ":" + ipaddressSettings.getString("ipaddres_portnumber_sns", null);
        }
        Log.d("final",final_ipaddress);
        URL = IPSetting ? "http://" + final_ipaddress + "/webservice.asmx" : "https://service.example/webservice.asmx";

        // The dialog is dismissed in onPostExecute. Because it is shown on each view creation, the
        // order list is fetched again every time the view is rebuilt.
        progress = ProgressDialog.show(getActivity(), "Loading..", "Please Wait........", true);
        new LongOperation_getorders().execute("");

                return rootView;
    }

    @Override
    public void onclickpay(String orderdate,String orderno) {
        progress = ProgressDialog.show(getActivity(), "Loading", "Please Wait........", true);
        SharedPreferences preferences = getActivity().getSharedPreferences("reliable_sns_ord_num", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ord_num", orderno);

        // Expects the date to begin with yyyy-MM-dd; a value shorter than 10 characters makes
        // substring throw before anything runs.
        String s = orderdate.substring(0, 10);
        //yyyy-MM-dd into dd/MM/yyyy
        String dt = s.substring(8,10) + "/" +s.substring(5,7) + "/" + s.substring(0,4);
        editor.putString("ord_date", dt);

        // commit writes synchronously, so both values are in place before the task starts and
        // before the download button can be pressed.
        editor.commit();
        // The untrimmed date is passed; the task cuts it to its first 10 characters itself.
        new LongOperation_order_detail().execute(orderdate,orderno);

    }
    /**
     * Calls getOrder for the current distributor and company on a background thread, then builds
     * the order list on the UI thread.
     */
    private class LongOperation_getorders extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
        }
        protected String doInBackground(String... params) {
            try {
                //***** Settings for Soap Connection
                SoapObject request = new SoapObject("http://tempuri.org/", "getOrder"); // Method name
                Log.d("login valuse are",((MainActivity) getActivity()).distri_id+((MainActivity) getActivity()).rep_id);
                Log.d("client is", distri_id+rep_id);
                // wclient is MainActivity.distri_id and CompanyCode is MainActivity.comp_code,
                // both read from the activity when the call runs.
                request.addProperty("wclient", ((MainActivity) getActivity()).distri_id);

                //send parameter for stock

                Log.d("comp_cde is", ((MainActivity) getActivity()).comp_code);
                request.addProperty("CompanyCode", ((MainActivity) getActivity()).comp_code);

                //*****
                //Creating SOAP envelope
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); // put all required data into a soap envelope
                //You can comment that line if your web service is not .NET one.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);  /* Set output SOAP object*/


                try {
                    // The second argument is the timeout in milliseconds, two minutes here.
                    HttpTransportSE aht = new HttpTransportSE(URL,120000); /* Create HTTP call object */
                    aht.call("http://tempuri.org/getOrder", envelope);

                    // The service returns one primitive holding XML text. It is stored in a field
                    // shared with the detail task, which clears it before each call.
                    resultsoap = (SoapPrimitive)envelope.getResponse();
                    Log.e("val of grid is", String.valueOf(resultsoap));
                } catch (IOException e) {
                    e.printStackTrace();

                    Log.e("Error Soap Connection",e.getMessage());
                    // Network and XML errors are only logged and recorded in Login.error_message;
                    // the task still returns normally.
                    Login.error_message = "Error " + e.getLocalizedMessage();
                } catch (XmlPullParserException e) {
                    Log.e("Error Http Connection",e.getMessage());
                    Login.error_message = "Error " + e.getLocalizedMessage();
                    e.printStackTrace();
                }

            } catch (Exception e) {
            }

            // String.valueOf gives "null" when no reply was stored.
            return String.valueOf(resultsoap);
        }

        protected void onPostExecute(String result) {
            progress.dismiss();
            if (!isAdded()) return; // the screen was left while the call ran
            // A new list each load, so the adapter never shows rows from an earlier reply.
            orderlist = new ArrayList<>();

            Log.d("resukt in view order", result);
            JSONObject jsonObj = null;
            try {
                // org.json's XML conversion turns repeated sibling elements into a JSON array and
                // a lone element into an object, which is why the code branches on '[' below.
                jsonObj = XML.toJSONObject(String.valueOf(resultsoap));
                Log.d("json", String.valueOf(jsonObj));

                // strip the NewDataSet wrapper

                String s = String.valueOf(jsonObj).replace("{\"NewDataSet\":", "");

                StringBuilder stringBuilder = new StringBuilder(s);
                stringBuilder.insert(stringBuilder.length() - 1, "");
                String s2 = stringBuilder.toString();
                Log.d("array of json invo", String.valueOf(s2));

                // A '[' anywhere in the JSON text selects the several-rows path.
                if (String.valueOf(jsonObj).indexOf('[') >= 0) {
                    Log.d("haan mein multiple hun", "multiple");
                    //if there are multiple items
                    String s3 = s2.replace("}]}}", "}]}");
                    JSONObject json3 = new JSONObject(s3);

                    arr = json3.getJSONArray("OrderSummarry");

                    //store the order summery data in the arraylist
                    for (int j = 0; j < arr.length(); j++) {
                        Order_model order_list = new Order_model();
                        // A row missing a key is still added, with whatever fields were set before
                        // the exception.
                        try {
                            JSONObject json_data = arr.getJSONObject(j);
                            Log.d("order date val is",json_data.getString("orderno"));
                            order_list.setOrder_date(json_data.getString("OrderDt"));
                            order_list.setOrder_no(json_data.getString("orderno"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        orderlist.add(order_list);
                    }

                    Log.d("order adapter size is", String.valueOf(orderlist.size()));

                    order_adapter = new Order_adapter(getActivity(),orderlist,ThreeFragment.this);
                    recyclerorder.setAdapter(order_adapter);

                } else {
                    Log.d("m in else re", "single");
                    //if there is a single item

                    String s3 = s2.replace("}}}", "}}]");
                    JSONObject json3 = new JSONObject(s3);
                    JSONObject json_data = json3.getJSONObject("OrderSummarry");
                    Order_model order_list = new Order_model();
                    order_list.setOrder_date(json_data.getString("OrderDt"));
                    order_list.setOrder_no(json_data.getString("orderno"));
                    orderlist.add(order_list);
                    order_adapter = new Order_adapter(getActivity(),orderlist,ThreeFragment.this);
                    recyclerorder.setAdapter(order_adapter);

                }
            } catch (JSONException e) {
                Log.e("JSON exception", e.getMessage());
                e.printStackTrace();
            }


        }



        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Calls getOrderDetails for one order, then fills the header, rewrites the line cache and
     * shows the first page.
     */
    private class LongOperation_order_detail extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
        }
        protected String doInBackground(String... params) {
            // a failed call leaves it null, so no earlier reply is shown for this order
            resultsoap = null;
            try {
                //***** Settings for Soap Connection
                SoapObject request = new SoapObject("http://tempuri.org/", "getOrderDetails"); // Method name

                //send parameter for products to get data for product
                request.addProperty("wclient", ((MainActivity) getActivity()).distri_id);

                SharedPreferences preferences = getActivity().getSharedPreferences("reliable_sns_comp_code", Context.MODE_PRIVATE);
                // The company code comes from the "reliable_sns_comp_code" preference, not from
                // MainActivity.comp_code as in the order list request.
                request.addProperty("drpSelected", preferences.getString("sns_comp_code",null));


                // params[0] holds a date with time, only the yyyy-MM-dd part is sent
                String s1 = params[0].substring(0, 10);
                Log.d("value of oreder_detail", ((MainActivity) getActivity()).distri_id+"->"+preferences.getString("sns_comp_code",null)
                +"->"+s1+"->"+params[1]);

                request.addProperty("orderDate", s1);
                // orderNo is passed through exactly as the adapter supplied it.
                request.addProperty("orderNo", params[1]);

                //*****
                //Creating SOAP envelope
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); // put all required data into a soap envelope
                //You can comment that line if your web service is not .NET one.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);  /* Set output SOAP object*/


                try {
                    HttpTransportSE aht = new HttpTransportSE(URL,120000); /* Create HTTP call object */
                    aht.call("http://tempuri.org/getOrderDetails", envelope);

                    resultsoap = (SoapPrimitive)envelope.getResponse();
                    Log.e("val of grid is", String.valueOf(resultsoap));
                } catch (IOException e) {
                    e.printStackTrace();

                    Log.e("Error Soap Connection",e.getMessage());
                    Login.error_message = "Error " + e.getLocalizedMessage();
                } catch (XmlPullParserException e) {
                    Log.e("Error Http Connection",e.getMessage());
                    Login.error_message = "Error " + e.getLocalizedMessage();
                    e.printStackTrace();
                }

            } catch (Exception e) {
            }

            return String.valueOf(resultsoap);
        }

        protected void onPostExecute(String result) {
            progress.dismiss();
            if (!isAdded()) return; // the screen was left while the call ran
            // The detail area and buttons are shown even when the reply is empty or fails to
            // parse.
            recycleorder_detail.setVisibility(View.VISIBLE);
            recyclerView_right.setVisibility(View.VISIBLE);
            heading_table_right.setVisibility(View.VISIBLE);
            heading_detail.setVisibility(View.VISIBLE);
            heading_order_card.setVisibility(View.VISIBLE);
            orderlist_detail = new ArrayList<>();
            orderlist_right = new ArrayList<>();

            nextrows.setVisibility(View.VISIBLE);
            prevrows.setVisibility(View.VISIBLE);
            download.setVisibility(View.VISIBLE);
            Log.d("resukt in view order", result);
            JSONObject jsonObj = null;
            try {
                jsonObj = XML.toJSONObject(String.valueOf(resultsoap));
                Log.d("json", String.valueOf(jsonObj));

                // strip the NewDataSet wrapper

                String s = String.valueOf(jsonObj).replace("{\"NewDataSet\":", "");

                StringBuilder stringBuilder = new StringBuilder(s);
                stringBuilder.insert(stringBuilder.length() - 1, "");
                String s2 = stringBuilder.toString();
                Log.d("array of json invo", String.valueOf(s2));


                //local store for the order details, cleared before each load
                final  Stock_dbhandler_order db_order = new Stock_dbhandler_order(getActivity());
                // The cache is emptied before the new lines are added, so lines from the
                // previously viewed order never mix in.
                db_order.delete();

                SharedPreferences preferences = getActivity().getSharedPreferences("reliable_sns_order", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                //initially 3 rows are shown, then 3 per page
                editor.putInt("sns_order", 3);
                editor.commit();

                // The same array-or-object split as the order list, this time on LongOrderDetails.
                if (String.valueOf(jsonObj).indexOf('[') >= 0) {
                    Log.d("haan mein multiple hun", "multiple");
                    //if there are multiple items
                    String s3 = s2.replace("}]}}", "}]}");
                    JSONObject json3 = new JSONObject(s3);

                    Log.d("ordercarddetails", String.valueOf(json3.getJSONObject("OrderCardDetails")));
                    // If the header is missing a key, showOrderCard throws and the JSONException
                    // handler below skips storing any lines.
                    showOrderCard(json3.getJSONObject("OrderCardDetails"));

                    arr = json3.getJSONArray("LongOrderDetails");

                    for(int j=0;j<arr.length();j++){
                        //store the data of the order locally
                        try {
                            JSONObject json_data = arr.getJSONObject(j);

                            // The Order_sqlite constructor receives product name, qty1, free1,
                            // pack, rmk and dispdt1 in that order; the paging methods read them
                            // back through its getters.
                            db_order.addContact(new Order_sqlite(json_data.getString("prodname"),json_data.getString("qty1"),json_data.getString("free1"),json_data.getString("pack"),json_data.getString("rmk"),json_data.getString("dispdt1")));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    Log.d("order adapter size is", String.valueOf(orderlist.size()));

                } else {
                    Log.d("m in else re", "single");
                    //if there is a single item

                    String s3 = s2.replace("}}}", "}}]");
                    JSONObject json3 = new JSONObject(s3);
                    showOrderCard(json3.getJSONObject("OrderCardDetails"));
                    // A single line comes back as an object rather than an array and is stored on
                    // its own.
                    JSONObject json_data = json3.getJSONObject("LongOrderDetails");

                    db_order.addContact(new Order_sqlite(json_data.getString("prodname"),json_data.getString("qty1"),json_data.getString("free1"),json_data.getString("pack"),json_data.getString("rmk"),json_data.getString("dispdt1")));

                }

            } catch (JSONException e) {
                Log.e("JSON exception", e.getMessage());
                e.printStackTrace();
            }

            // A second handler reads the cache back only to log it; nothing on screen depends on
            // this loop.
            final  Stock_dbhandler_order db_order = new Stock_dbhandler_order(getActivity());
            List<Order_sqlite> contacts = db_order.getAllContacts();
            for (Order_sqlite cn : contacts) {
                String log = "Id: "+cn.get_id()+" ,Name: " + cn.getPrdname() + " ,Phone: " + cn.getPacking();
                // Writing Contacts to log
                Log.d("Name: ", log);
            }

            //screen shows first 3
            getrows1st();

        }



        protected void onProgressUpdate(Void... values) {
        }
    }
    /**
     * Fills the order header (supplier, place, order number and date) from OrderCardDetails.
     */
    private void showOrderCard(JSONObject card) throws JSONException {
        // Each getString throws JSONException if its key is absent, which stops the whole detail
        // parse.
        supname.setText(card.getString("SupName"));
        sup_place.setText(card.getString("SupPlace"));

        // "orderdt":"2015-08-31 11:41:45 AM"
        String date = card.getString("orderdt");

        sup_order.setText(card.getString("orderno")+ " - "+date);


        sup_order_date.setText(card.getString("orderdt").substring(0,10));
    }
    /**
     * Shows rows 0 to 2 of the cached lines and disables prev. Next is enabled only when there are
     * more than 3 rows. Rows are added to the lists created in onPostExecute.
     */
    public void getrows1st(){

        // The first page has nothing before it, so prev is always disabled here.
        prevrows.setEnabled(false);
        prevrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);

        final Stock_dbhandler_order db_order = new Stock_dbhandler_order(getActivity());
        List<Order_sqlite> contacts = db_order.getAllContacts();
        for (Order_sqlite cn : contacts) {
            String log = "Id: "+cn.get_id()+" ,Name: " + cn.getPrdname() + " ,Phone: " + cn.getPacking();
            // Writing Contacts to log
            Log.d("Name123: ", log);
        }
        // next only when there is a second page, whatever the order shown before left it as
        nextrows.setEnabled(contacts.size() > 3);
        nextrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(),
                contacts.size() > 3 ? R.color.textColorPrimary : R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                // Fills up to three rows. With 5 cached lines rows 0-2 are shown and next stays
                // enabled; with 2 lines, i=2 reaches the else branch.
                for (int i=0;i<3;i++){
                    if (i<contacts.size()){
                        Order_detail_model order_detail = new Order_detail_model();
                        Order_detail_model order_detail_r = new Order_detail_model();

                        // The right-hand model is filled from the cached getters in this exact
                        // mapping; getrows and getprevrows repeat it, so a change must be made in
                        // all three places.
                        order_detail_r.setPrd_dispatch(contacts.get(i).getDispatch());
                        order_detail.setPrd_name(contacts.get(i).getPrdname());
                        order_detail_r.setPrd_pack(contacts.get(i).getFree());
                        order_detail_r.setPrd_remark(contacts.get(i).getRemark());
                        order_detail_r.setPrd_qty(contacts.get(i).getPacking());
                        order_detail_r.setPrd_free(contacts.get(i).getQty());

                        orderlist_detail.add(order_detail);

                        orderlist_right.add(order_detail_r);
                    }
                    else {
                        // Fewer than three lines means there is only one page, so both buttons are
                        // disabled.
                        nextrows.setEnabled(false);
                        nextrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                        prevrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                        prevrows.setEnabled(false);
                    }

                }

        Log.d("order adapter size is", String.valueOf(orderlist.size()));
        order_detail_adapter = new Order_detail_adapter(getActivity(),orderlist_detail);
        recycleorder_detail.setAdapter(order_detail_adapter);

        order_adapter_right = new Order_detail_adapter_right(getActivity(),orderlist_right);
        recyclerView_right.setAdapter(order_adapter_right);

        SharedPreferences preferences = getActivity().getSharedPreferences("reliable_sns_order", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        //initially 3 rows are shown, then 3 per page
        editor.putInt("sns_order", 3);
        editor.commit();



    }

    /**
     * Shows the page that starts at the stored offset and stores that page's end. Rows past the
     * last cached line are filled with empty placeholders so a page always has three rows.
     */
    public void getrows(){

        prevrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.textColorPrimary), PorterDuff.Mode.MULTIPLY);
        prevrows.setEnabled(true);
        SharedPreferences preferences = getActivity().getSharedPreferences("reliable_sns_order", Context.MODE_PRIVATE);
        int j = preferences.getInt("sns_order",0);
        SharedPreferences.Editor editor = preferences.edit();
        //move the page forward by 3 rows
        editor.putInt("sns_order", j+3);
        Log.d("month ka stock s",String.valueOf(j+3));
        editor.commit();
        final Stock_dbhandler_order db_order = new Stock_dbhandler_order(getActivity());
        List<Order_sqlite> contacts = db_order.getAllContacts();


        // The lists are cleared in place, and new adapters are built around them below.
        if (orderlist_detail.size()>0) {
            orderlist_detail.clear();
        }
        if (orderlist_right.size() > 0){
            orderlist_right.clear();
        }


        for (int i = j; i < j + 3; i++) {
            if (i < contacts.size()) {
                Log.d("m in if re baba" + i, String.valueOf(contacts.size()));
                Order_detail_model order_detail = new Order_detail_model();
                Order_detail_model order_detail_r = new Order_detail_model();

                try {
                    // arr must have an entry at i for the cached values to be copied; otherwise
                    // the exception skips the setters and an empty pair is still added.
                    JSONObject json_data = arr.getJSONObject(i);

                    order_detail_r.setPrd_dispatch(contacts.get(i).getDispatch());
                    order_detail.setPrd_name(contacts.get(i).getPrdname());
                    order_detail_r.setPrd_pack(contacts.get(i).getFree());
                    order_detail_r.setPrd_remark(contacts.get(i).getRemark());
                    order_detail_r.setPrd_qty(contacts.get(i).getPacking());
                    order_detail_r.setPrd_free(contacts.get(i).getQty());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                orderlist_detail.add(order_detail);

                orderlist_right.add(order_detail_r);
                // Reaching the last cached line disables next. With 6 lines the page 3-5 stops at
                // i=5 because 5+1 equals 6.
                if (i + 1 == contacts.size()) {
                    Log.d("m in if re baba 12", String.valueOf(contacts.size()));
                    nextrows.setEnabled(false);
                    nextrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                }
            } else {
                Log.d("m in else re baba", "baba");
                nextrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                nextrows.setEnabled(false);
                Order_detail_model order_detail = new Order_detail_model();
                Order_detail_model order_detail_r = new Order_detail_model();
                try {
                    JSONObject json_data = arr.getJSONObject(i);

                    order_detail_r.setPrd_dispatch("");
                    order_detail.setPrd_name("");
                    order_detail_r.setPrd_pack("");
                    order_detail_r.setPrd_remark("");
                    order_detail_r.setPrd_qty("");
                    order_detail_r.setPrd_free("");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                orderlist_detail.add(order_detail);

                orderlist_right.add(order_detail_r);
            }

        }

        Log.d("order adapter size is", String.valueOf(orderlist.size()));
        order_detail_adapter = new Order_detail_adapter(getActivity(),orderlist_detail);
        recycleorder_detail.setAdapter(order_detail_adapter);

        order_adapter_right = new Order_detail_adapter_right(getActivity(),orderlist_right);
        recyclerView_right.setAdapter(order_adapter_right);

    }

    /**
     * Steps back one page. The stored value is the end of the page on screen, so it is lowered by
     * 3 and the page ending at the new value is shown.
     */
    public void getprevrows(){

        nextrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.textColorPrimary), PorterDuff.Mode.MULTIPLY);
        nextrows.setEnabled(true);
        SharedPreferences preferences = getActivity().getSharedPreferences("reliable_sns_order", Context.MODE_PRIVATE);
        int j = preferences.getInt("sns_order", 0);

        SharedPreferences.Editor editor = preferences.edit();
        //move the page back by 3 rows
        editor.putInt("sns_order", j-3);
        Log.d("month ka stock hai",String.valueOf(j-3));
        editor.commit();

        // Reread so j is the value just committed.
        j =  preferences.getInt("sns_order", 0);

        final  Stock_dbhandler_order db_order = new Stock_dbhandler_order(getActivity());
        List<Order_sqlite> contacts = db_order.getAllContacts();


         orderlist_detail.clear();
        orderlist_right.clear();

        for (int i = j-3; i < j; i++) {
            // When the new end is 0 or less no rows are added, and either branch below only
            // disables prev.
            if (j > 0) {
                Order_detail_model order_detail = new Order_detail_model();
                Order_detail_model order_detail_r = new Order_detail_model();

                try {
                    JSONObject json_data = arr.getJSONObject(i);

                    order_detail_r.setPrd_dispatch(contacts.get(i).getDispatch());
                    order_detail.setPrd_name(contacts.get(i).getPrdname());
                    order_detail_r.setPrd_pack(contacts.get(i).getFree());
                    order_detail_r.setPrd_remark(contacts.get(i).getRemark());
                    order_detail_r.setPrd_qty(contacts.get(i).getPacking());
                    order_detail_r.setPrd_free(contacts.get(i).getQty());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                orderlist_detail.add(order_detail);

                orderlist_right.add(order_detail_r);
                // Showing index 0 means there is no earlier page, so prev is disabled.
                if (i <= 0) {
                    Log.d("m in i<0 prt1", "hello");
                    prevrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                    prevrows.setEnabled(false);
                }
            } else {
                if (i <= 0) {
                    Log.d("m in i<0", "hello");
                    prevrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                    prevrows.setEnabled(false);
                } else {
                    Log.d("m in else", "hello");
                    prevrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                    prevrows.setEnabled(false);
                }
            }
        }

        Log.d("order adapter size is", String.valueOf(orderlist.size()));
        // New adapters are built over the refilled lists after every page change, as in the other
        // two paging methods.
        order_detail_adapter = new Order_detail_adapter(getActivity(),orderlist_detail);
        recycleorder_detail.setAdapter(order_detail_adapter);

        order_adapter_right = new Order_detail_adapter_right(getActivity(),orderlist_right);
        recyclerView_right.setAdapter(order_adapter_right);

    }
}
