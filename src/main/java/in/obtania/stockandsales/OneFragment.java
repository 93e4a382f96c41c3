/*
 * Shows a paged stock-and-sales grid for the distributor and company held by MainActivity.
 * onCreateView picks the web service address from saved IP settings, shows a progress dialog and
 * starts LongOperation_getstocknsale. That task's background step calls the fillGridWeb SOAP
 * method. Its UI step turns the XML reply into JSON, sets the location column headers and their
 * visibility, and replaces the rows in the local Stock_dbhandler store. getrows1st then draws the
 * first page, and the next and previous buttons call getrows and getprevrows, which reload all
 * stored rows and rebuild both lists seven rows at a time. The current page's end index is kept in
 * the "sns_stock_month" preference, which every paging method reads or writes, so getrows1st must
 * run before the others.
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class OneFragment extends Fragment {
   /**
    * Row data for the two grids: leftgridlist carries only the product name for the fixed left
    * column and gridlist carries every other field, with entries at the same index forming one
    * row. Both are created anew in onPostExecute, so the paging methods can only run after that.
    */
   private List<Grid_model> gridlist,leftgridlist;
    List<Company_model> getcompanylist;
    String comp_name,comp_code,distri_id,state_name,rep_id;
    /**
     * Reply from the fillGridWeb call; it is not set when the call throws, so on a first failed
     * call the task returns the text "null".
     */
    SoapPrimitive resultsoap;
    /**
     * Service endpoint chosen in onCreateView and read by the background task.
     */
    String URL = "";
    private boolean IPSetting = false;
    /**
     * Saved host and port joined as "host:port"; stays empty when the saved IP setting is off.
     */
    String final_ipaddress = "";
    private ProgressDialog progress;
    private RecyclerView recyclerView,leftrecyclerview;
    private RecyclerView.Adapter adapter,leftadapter;
    private RecyclerView.LayoutManager layoutManager,layoutManager2,layoutManagerleft;

    TableLayout heading_table,info_table,summary_table,heading_detail,heading_order,heading_order_distri,heading_order_card;
    JSONArray arr,summ_arr;
    TextView comp_name_text,totalclosing,one_closingval,one_margao,one_margao1,one_mapusa,one_opening,one_prevsale,one_receipts,sq1_text,sq2_text,sq3_text,sq4_text,distri_detail,bill_detail,
            s_sq3_total,s_sq4_total,second_loca1_text,second_loca2_text,second_loca3_text,second_loca4_text,tot_second_loc3,tot_second_loc4,tofromdate,one_totsale,totalsale,prevsale,open,receipts,sv1,sv2,sale,closing,inst;
    TextView bill_nums,billnums_details,one_saleval;
    Button nextrows,download;
    Button prevrows;
    // decremented once for each extra location column that is shown
    int counter=4;
    TextView distri_name_order;
    String[] complistarray,statementlistarray;
    ArrayAdapter state_adapter,comp_spinner_adapter;
    ListView complist;
    HashMap<Integer,String> compcode;
    Company_adapter comp_adapter;
    WebView myWebView;
    private RecyclerView.Adapter order_adapter,order_detail_adapter;
    private List<Order_model> orderlist;
    private List<Order_detail_model> orderlist_detail;
    /**
     * Keeps link navigation inside the same WebView: each requested URL is loaded into it, and
     * returning true tells the WebView the click is handled.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment; any
     * setup belongs in the lifecycle methods.
     */
    public OneFragment() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its fields across configuration changes; the views are still
        // rebuilt through onCreateView, which also starts a new fetch each time it runs.
        setRetainInstance(true);
    }
    /**
     * Binds the views, fills the company and distributor names from the host activity, wires the
     * three buttons, then starts the fetch. Casting getActivity() to MainActivity means this
     * fragment only works inside that activity.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_one, container, false);
        Log.d("m in frag1","frag1");
        recyclerView = rootView.findViewById(R.id.recycler);
        leftrecyclerview = rootView.findViewById(R.id.leftrecycler);
        myWebView = (WebView) rootView.findViewById(R.id.webview);
        myWebView.setVisibility(View.INVISIBLE);
        info_table = (TableLayout) rootView.findViewById(R.id.info_table);
        summary_table = (TableLayout) rootView.findViewById(R.id.summary_table);
        heading_table = (TableLayout) rootView.findViewById(R.id.heading);
        comp_name_text = rootView.findViewById(R.id.comp_name_text);
        sq1_text = rootView.findViewById(R.id.sq1_text);
        one_margao1=rootView.findViewById(R.id.one_margao1);
        sq2_text = rootView.findViewById(R.id.sq2_text);
        sq3_text = rootView.findViewById(R.id.sq3_text);
        sq4_text = rootView.findViewById(R.id.sq4_text);
        comp_name_text.setText(((MainActivity)getActivity()).comp_name);
        bill_nums=(TextView) rootView.findViewById(R.id.bill_nos);
        tofromdate=rootView.findViewById(R.id.tofromdate);
        one_totsale= (TextView) rootView.findViewById(R.id.one_totsale);
        totalclosing= (TextView) rootView.findViewById(R.id.totalclosing);
        totalsale=(TextView) rootView.findViewById(R.id.totalsale);
        prevsale = rootView.findViewById(R.id.sum_p_sale);
        nextrows = (Button) rootView.findViewById(R.id.nextrows);
        prevrows = (Button) rootView.findViewById(R.id.prevrows);
        download = (Button) rootView.findViewById(R.id.download);
        open = rootView.findViewById(R.id.summ_open);
        receipts = rootView.findViewById(R.id.sum_receipts);
        sv1 = rootView.findViewById(R.id.sum_loc_1);
        sv2 = rootView.findViewById(R.id.sum_loc_2);
        sale = rootView.findViewById(R.id.sum_sale);
        closing = rootView.findViewById(R.id.sum_close);
        inst = rootView.findViewById(R.id.sum_inst);
        distri_detail = (TextView) rootView.findViewById(R.id.distri_name);
        distri_detail.setText(((MainActivity)getActivity()).distri_name);
        bill_detail = (TextView) rootView.findViewById(R.id.bill_nos_detail);
        one_closingval= rootView.findViewById(R.id.one_closingval);
        one_mapusa=rootView.findViewById(R.id.one_mapusa);
        one_margao=rootView.findViewById(R.id.one_margao);
        one_opening=rootView.findViewById(R.id.one_opening);
        one_receipts=rootView.findViewById(R.id.one_receipts);
        one_saleval=rootView.findViewById(R.id.one_saleval);
        one_prevsale=rootView.findViewById(R.id.one_prevsale);
        s_sq3_total=rootView.findViewById(R.id.s_sq3_total);

        second_loca1_text=rootView.findViewById(R.id.second_loca1_text);
        second_loca2_text=rootView.findViewById(R.id.second_loca2_text);
        second_loca3_text=rootView.findViewById(R.id.second_loca3_text);
        second_loca4_text=rootView.findViewById(R.id.second_loca4_text);
        s_sq4_total=rootView.findViewById(R.id.s_sq4_total);
        tot_second_loc3=rootView.findViewById(R.id.tot_second_loc3);
        tot_second_loc4=rootView.findViewById(R.id.tot_second_loc4);
        // The buttons start with a white background, so the later MULTIPLY colour filters show the
        // filter colour itself: grey when disabled, the primary text colour when enabled.
        prevrows.setBackgroundColor(Color.parseColor("#ffffff"));
        nextrows.setBackgroundColor(Color.parseColor("#ffffff"));
        nextrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getrows();
            }
        });
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // appendQueryParameter encodes each value, so names with spaces or symbols reach
                // the report page intact; drpStatement "1" matches the Statement value sent in the
                // SOAP request.
                String url="";
                // Build URI.
                url = Uri.parse("http://reports.example/MainPgAppStock.aspx?")
                        .buildUpon()
                        .appendQueryParameter("Wclient_webPara", ((MainActivity)getActivity()).distri_id)
                        .appendQueryParameter("drpCompanyName", ((MainActivity)getActivity()).comp_code)
                        .appendQueryParameter("drpStatement", "1")
                        .appendQueryParameter("distributorName", ((MainActivity)getActivity()).distri_name)
                        .appendQueryParameter("CompanyName", ((MainActivity)getActivity()).comp_name)
                        .build()
                        .toString();
                Log.d("download val", String.valueOf(url));
                Uri webpage = Uri.parse(url);

                // ACTION_VIEW hands the report address to whichever installed app handles web
                // links.
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(intent);
            }
        });
        prevrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getprevrows();
            }
        });
        // Each RecyclerView gets its own LinearLayoutManager because a layout manager can serve
        // only one RecyclerView; setHasFixedSize lets them skip resizing when the adapter contents
        // change.
        recyclerView.setHasFixedSize(true);
        layoutManager=new LinearLayoutManager(getActivity());
        leftrecyclerview.setHasFixedSize(true);
        layoutManagerleft= new LinearLayoutManager(getActivity());
        leftrecyclerview.setLayoutManager(layoutManagerleft);
        recyclerView.setLayoutManager(layoutManager);
        SharedPreferences ipaddressSettings = getActivity().getSharedPreferences("reliable_ipaddress_sns", Context.MODE_PRIVATE);
        IPSetting = ipaddressSettings.getBoolean("ipaddressbool_sns", false);
        if (IPSetting) {
            final_ipaddress = ipaddressSettings.getString("ipaddres_ip_sns", null) + ":" + ipaddressSettings.getString("ipaddres_portnumber_sns", null);
        }
        Log.d("final", final_ipaddress);
        URL = IPSetting ? "http://" + final_ipaddress + "/webservice.asmx" : "http://service.example/webservice.asmx";
        // The dialog is modal and not cancelable, and it is dismissed at the start of
        // onPostExecute, so the paging buttons can't be pressed until the grid lists exist.
        progress = ProgressDialog.show(getActivity(), "Loading..", "Please Wait........", true);
        // The empty string argument is not read by doInBackground.
        new LongOperation_getstocknsale().execute("");
        return rootView;
    }
    /**
     * Draws the first page from the local store after a fresh download. It adds indices 0 to 6 to
     * the lists created by onPostExecute without clearing them, and for each index past the stored
     * row count it greys and disables both paging buttons. With 5 stored rows, indices 5 and 6
     * disable them; with 7 or more rows nothing is disabled and next stays usable. Unlike getrows,
     * it adds no blank filler rows, so a short first page shows only the real rows.
     */
    public void getrows1st(){
        Stock_dbhandler db=new Stock_dbhandler(getActivity());
        List<Stock_sqlite> contacts = db.getAllContacts();
        for (Stock_sqlite cn : contacts) {
            String log = "Id: "+cn.get_id()+" ,Name: " + cn.getPrdname() + " ,Phone: " + cn.getPrevsale();
            // Writing Contacts to log
            Log.d("Name123: ", log);
        }
        for(int i=0;i<7;i++){
            if(i<contacts.size()){
                // data takes every column shown on the right and ldata only the product name; the
                // pair is appended together, so both lists keep the same length and order.
                Grid_model data=new Grid_model();
                Grid_model ldata=new Grid_model();
                Stock_sqlite contact = db.getContact(i);
                data.setFlg("");
                ldata.setPrd_name(contacts.get(i).getPrdname());
                data.setPacking(contacts.get(i).getPacking());
                data.setRate(contacts.get(i).getRate());
                data.setPrev_sale(contacts.get(i).getPrevsale());
                data.setOpening(contacts.get(i).getOpening());
                data.setSq1(contacts.get(i).getSq1());
                data.setSq2(contacts.get(i).getSq2());
                //clq1-sq3 and clq2-sq4
                data.setSq3(contacts.get(i).getClq1());
                data.setSq4(contacts.get(i).getClq2());
                data.setInst(contacts.get(i).getInst());
                data.setTrans(contacts.get(i).getTrans());
                data.setAdjqty(contacts.get(i).getAdjqty());
                data.setClos_val(contacts.get(i).getClosval());
                data.setOrd2(contacts.get(i).getOrd2());
                data.setOrd1(contacts.get(i).getOrd1());
                data.setOrd3(contacts.get(i).getOrd3());
                data.setTot_close(contacts.get(i).getTotclose());
                data.setTot_sale(contacts.get(i).getTotsale());
                data.setReceipt(contacts.get(i).getReciept());
                data.setSale_val(contacts.get(i).getSaleval());
                data.setS_sq3(contacts.get(i).getS_sq3());
                data.setS_sq4(contacts.get(i).getS_sq4());
                data.setSecond_loc3(contacts.get(i).getSecond_loc3());
                data.setSecond_loc4(contacts.get(i).getSecond_loc4());
                gridlist.add(data);
                leftgridlist.add(ldata);}
            else{
                nextrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                prevrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                nextrows.setEnabled(false);
                prevrows.setEnabled(false);
            }
        }
        // New adapters are set on every page change instead of notifying the existing ones, so
        // each adapter wraps the current list contents.
        adapter = new Grid_adapter(getActivity(), gridlist);
        leftadapter=new Grid_adpter_left(getActivity(),leftgridlist);
        recyclerView.setAdapter(adapter);
        leftrecyclerview.setAdapter(leftadapter);
        SharedPreferences settings=getActivity().getSharedPreferences("reliable_sns_monthly_stock",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=settings.edit();
        // end index of the page currently shown
        editor.putInt("sns_stock_month", 7);
        editor.commit();
    }
    /**
     * Moves forward one page of seven. The stored end index becomes the new start, and the new end
     * (start plus 7) is saved before any row is read. Indices past the stored row count become
     * blank rows, so the page always has seven entries. Example: with 10 stored rows and end 7
     * saved, this shows rows 7 to 9 plus four blanks, disables next, and saves 14.
     */
    public void getrows(){
        // Moving forward always leaves a page behind, so previous is re-enabled and re-tinted.
        prevrows.setEnabled(true);
        prevrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.textColorPrimary), PorterDuff.Mode.MULTIPLY);
        SharedPreferences appSharedPrefs = getActivity().getSharedPreferences("reliable_sns_monthly_stock", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        // The default 0 only applies if getrows1st never saved a value.
        int i= appSharedPrefs.getInt("sns_stock_month",0);
        int month=i+7;
        prefsEditor.putInt("sns_stock_month",month);
        Log.d("month ka stock hai", String.valueOf(month));
        prefsEditor.commit();
        Stock_dbhandler db=new Stock_dbhandler(getActivity());
        List<Stock_sqlite> contacts = db.getAllContacts();

        Log.d("contacts ka size hai", String.valueOf(contacts.size()));
        // Both lists are emptied first so the page holds only the new seven entries.
        gridlist.clear();
        leftgridlist.clear();
        for(;i<month;i++){
            if(i<contacts.size()){
                Grid_model data=new Grid_model();
                Grid_model ldata=new Grid_model();
                Stock_sqlite contact = db.getContact(i);
                data.setFlg("");
                Log.d("list ka val from db hai",contacts.get(i).getPrdname());
                ldata.setPrd_name(contacts.get(i).getPrdname());
                data.setPacking(contacts.get(i).getPacking());
                data.setRate(contacts.get(i).getRate());
                data.setPrev_sale(contacts.get(i).getPrevsale());
                data.setOpening(contacts.get(i).getOpening());
                data.setSq1(contacts.get(i).getSq1());
                data.setSq2(contacts.get(i).getSq2());
                //clq1-sq3 and clq2-sq4
                data.setSq3(contacts.get(i).getClq1());
                data.setSq4(contacts.get(i).getClq2());
                data.setInst(contacts.get(i).getInst());
                data.setTrans(contacts.get(i).getTrans());
                data.setAdjqty(contacts.get(i).getAdjqty());
                data.setClos_val(contacts.get(i).getClosval());
                data.setOrd2(contacts.get(i).getOrd2());
                data.setOrd1(contacts.get(i).getOrd1());
                data.setOrd3(contacts.get(i).getOrd3());
                data.setTot_close(contacts.get(i).getTotclose());
                data.setTot_sale(contacts.get(i).getTotsale());
                data.setReceipt(contacts.get(i).getReciept());
                data.setSale_val(contacts.get(i).getSaleval());
                data.setS_sq3(contacts.get(i).getS_sq3());
                data.setS_sq4(contacts.get(i).getS_sq4());
                data.setSecond_loc3(contacts.get(i).getSecond_loc3());
                data.setSecond_loc4(contacts.get(i).getSecond_loc4());
                gridlist.add(data);
                leftgridlist.add(ldata);
            }
            else if(i>=contacts.size()) {
                // Blank filler rows keep the page at seven entries; reaching one means the stored
                // rows are exhausted, so next is greyed and disabled.
                nextrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                nextrows.setEnabled(false);
                Grid_model data = new Grid_model();
                Grid_model ldata=new Grid_model();
                data.setFlg("");
                ldata.setPrd_name("");
                data.setPacking("");
                data.setRate("");
                data.setPrev_sale("");
                data.setOpening("");
                data.setSq1("");
                data.setSq2("");
                data.setS_sq3("");
                data.setS_sq4("");
                data.setSecond_loc3("");
                data.setSecond_loc4("");
                //clq1-sq3 and clq2-sq4
                data.setSq3("");
                data.setSq4("");
                data.setInst("");
                data.setTrans("");
                data.setAdjqty("");
                data.setClos_val("");
                data.setOrd2("");
                data.setOrd1("");
                data.setOrd3("");
                data.setTot_close("");
                data.setTot_sale("");
                data.setReceipt("");
                data.setSale_val("");
                gridlist.add(data);
                leftgridlist.add(ldata);
                Log.d("m in else part blank","blank");
            }
        }
        adapter = new Grid_adapter(getActivity(), gridlist);
        leftadapter=new Grid_adpter_left(getActivity(),leftgridlist);
        recyclerView.setAdapter(adapter);
        leftrecyclerview.setAdapter(leftadapter);
    }
    /**
     * Moves back one page of seven. The saved end index drops by 7 and is saved, then the rows
     * from seven below that new end up to it are drawn. Rows are read without a size check, which
     * holds because next is disabled once a page runs past the stored rows, so every earlier page
     * lies fully within them. Example: with end 14 saved, the new end is 7, indices 0 to 6 are
     * shown, and drawing index 0 greys and disables previous.
     */
    public void getprevrows(){
        nextrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.textColorPrimary), PorterDuff.Mode.MULTIPLY);
        nextrows.setEnabled(true);
        SharedPreferences appSharedPrefs = getActivity().getSharedPreferences("reliable_sns_monthly_stock", Context.MODE_PRIVATE);
        int month = appSharedPrefs.getInt("sns_stock_month",0);
        SharedPreferences.Editor  prefsEditor = appSharedPrefs.edit();
        month=month-7;
        prefsEditor.putInt("sns_stock_month", month);
        Log.d("month ka stock hai", String.valueOf(month));
        prefsEditor.commit();
        // Read back straight after the commit, so it equals month.
        int curmonth = appSharedPrefs.getInt("sns_stock_month",0);
        Stock_dbhandler db=new Stock_dbhandler(getActivity());
        List<Stock_sqlite> contacts = db.getAllContacts();
        gridlist.clear();
        leftgridlist.clear();
            // i starts at the new end, and mon is seven below it, the first index of the page to
            // show.
            int i=month;
            int mon=i-7;
        for(i=mon;i<curmonth;i++){
            Log.d("cont size and i val",String.valueOf(i)+"--"+String.valueOf(contacts.size()));
            // A new end of 0 or less means there is no earlier page: no rows are read and every
            // pass only greys and disables previous.
            if(curmonth>0){
            Grid_model data=new Grid_model();
                Grid_model ldata=new Grid_model();
            Stock_sqlite contact = db.getContact(i);
            data.setFlg("");
            Log.d("list ka val from db hai",contacts.get(i).getPrdname());
                ldata.setPrd_name(contacts.get(i).getPrdname());
            data.setPacking(contacts.get(i).getPacking());
            data.setRate(contacts.get(i).getRate());
            data.setPrev_sale(contacts.get(i).getPrevsale());
            data.setOpening(contacts.get(i).getOpening());
            data.setSq1(contacts.get(i).getSq1());
            data.setSq2(contacts.get(i).getSq2());
                data.setSq3(contacts.get(i).getClq1());
                data.setSq4(contacts.get(i).getClq2());
                data.setInst(contacts.get(i).getInst());
                data.setTrans(contacts.get(i).getTrans());
                data.setAdjqty(contacts.get(i).getAdjqty());
                data.setClos_val(contacts.get(i).getClosval());
                data.setOrd2(contacts.get(i).getOrd2());
                data.setOrd1(contacts.get(i).getOrd1());
                data.setOrd3(contacts.get(i).getOrd3());
                data.setTot_close(contacts.get(i).getTotclose());
                data.setTot_sale(contacts.get(i).getTotsale());
                data.setReceipt(contacts.get(i).getReciept());
                data.setSale_val(contacts.get(i).getSaleval());
                data.setS_sq3(contacts.get(i).getS_sq3());
                data.setS_sq4(contacts.get(i).getS_sq4());
                data.setSecond_loc3(contacts.get(i).getSecond_loc3());
                data.setSecond_loc4(contacts.get(i).getSecond_loc4());
            gridlist.add(data);
                leftgridlist.add(ldata);
            // Index 0 is the first stored row, so once it is drawn there is nothing further back.
            if(i<=0){
                Log.d("m in i<0 prt1","hello");
                prevrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                prevrows.setEnabled(false);
            }
        }
            else{
                if(i<=0){
                    Log.d("m in i<0","hello");
                    prevrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                    prevrows.setEnabled(false);
                }
                else{
                    Log.d("m in else","hello");
                    prevrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                    prevrows.setEnabled(false);
                }
        }
        }
        adapter = new Grid_adapter(getActivity(), gridlist);
        leftadapter=new Grid_adpter_left(getActivity(),leftgridlist);
        recyclerView.setAdapter(adapter);
        leftrecyclerview.setAdapter(leftadapter);
    }
    /**
     * Runs the fillGridWeb call off the main thread and applies the reply on it: doInBackground
     * returns the reply as text, and onPostExecute parses it, refreshes the local store and draws
     * the first page.
     */
    private class LongOperation_getstocknsale extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            SoapObject request;
            try {
                final String METHOD_NAME = "fillGridWeb";
                String NAMESPACE = "http://tempuri.org/";
                String SOAP_ACTION = "http://tempuri.org/fillGridWeb";
                final String SOAP_URL = URL;
                request = new SoapObject(NAMESPACE, METHOD_NAME);
                Log.d("login valuse onefrag",((MainActivity)getActivity()).distri_id+((MainActivity)getActivity()).distri_name);
                Log.d("client is",distri_id+rep_id);
                // The request sends wclient and CompanyCode from the host activity and a fixed
                // Statement of "1".
                request.addProperty("wclient", ((MainActivity)getActivity()).distri_id);
                Log.d("comp_cde is",((MainActivity)getActivity()).comp_code);
                request.addProperty("CompanyCode", ((MainActivity)getActivity()).comp_code);
                request.addProperty("Statement", "1");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.setOutputSoapObject(request);
                // dotNet makes ksoap2 format the request the way .NET web services expect.
                envelope.dotNet = true;
                try {
                    // The 120000 ms timeout gives the service up to two minutes before the call
                    // fails with an IOException.
                    HttpTransportSE transport = new HttpTransportSE(SOAP_URL, 120000);
                    transport.call(SOAP_ACTION, envelope);
                    // The reply is expected as a single primitive holding the XML document as
                    // text; any other response type throws ClassCastException, which the outer
                    // catch swallows, leaving resultsoap unchanged.
                    resultsoap = (SoapPrimitive) envelope.getResponse();
                    Log.e("val of grid is", String.valueOf(resultsoap));
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("Error Soap Connection", e.getMessage());
                    // Connection and parse failures are recorded in the static
                    // Login.error_message, and resultsoap is left unset.
                    Login.error_message = "Error " + e.getLocalizedMessage();
                } catch (XmlPullParserException e) {
                    Log.e("Error Http Connection",
                            e.getMessage());
                    Login.error_message = "Error " + e.getLocalizedMessage();
                    e.printStackTrace();
                }
            } catch (Exception e) {
            }
            // String concatenation turns a null reply into the text "null", which onPostExecute
            // uses to tell a failed call from an empty one.
            return resultsoap + "";
        }

        /**
         * Parses the reply and updates the screen on the main thread. The first half reads the
         * column headers, bill note and sales rows from the JSON. The second half replaces the
         * local store with those rows, fills the summary totals and draws the first page.
         */
        @Override
        protected void onPostExecute(final String result) {
            // The dialog is dismissed before the isAdded check, so it is closed even when the
            // screen has been left.
            progress.dismiss();
            if (!isAdded()) return; // the screen was left while the call ran
            Log.d("result is omg",result);
            // Fresh lists for the pages that getrows1st and the paging methods fill.
            gridlist = new ArrayList<>();
            leftgridlist =new ArrayList<>();
                try {
                    // XML.toJSONObject turns the XML dataset into nested objects with one key per
                    // table; repeated elements, such as several sales rows, become a JSON array.
                    JSONObject xmlJSONObj = XML.toJSONObject(result);
                    Log.d("json123", String.valueOf(xmlJSONObj));
                    String jsonPrettyPrintString = String.valueOf(xmlJSONObj);
                    // "{}" means the service returned no data; "null" that the call failed, which keeps the cached stock
                    if (jsonPrettyPrintString.length() == 2) {
                        Log.d("m an empty sale","sale");
                        Stock_dbhandler db=new Stock_dbhandler(getActivity());
                        if (!result.equals("null")) {
                            db.delete();
                        }
                        // With no rows there is nothing to page through, so both buttons are
                        // greyed and disabled.
                        prevrows.setEnabled(false);
                        prevrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                        nextrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                        nextrows.setEnabled(false);
                    } else {
                        String substring = String.valueOf(xmlJSONObj);
                        // Dropping the NewDataSet wrapper key leaves the tables rptcap, sales,
                        // NamePlace and billNo as top-level keys of the text parsed below.
                        String newStr1 = substring.replace("{\"NewDataSet\":", "");
                        String newStr2 = new StringBuilder(newStr1).insert(newStr1.length() - 1, "").toString();
                        // salesPart is only logged; indexOf returns -1 when "sales" is missing,
                        // and Math.max keeps substring from failing.
                        String salesPart= newStr2.substring(Math.max(0, newStr2.indexOf("sales")));
                        Log.d("rptcapvalueis007", newStr2.substring(Math.max(0, newStr2.indexOf("rptcap"))));
                        JSONObject resjson = new JSONObject(newStr2);
                        // rptcap holds the header texts for the location columns, sq1 to sq4 and
                        // clq1 to clq4, which are set on the header views below.
                        resjson = resjson.getJSONObject("rptcap");
                        String q1_sq = resjson.getString("sq1");
                        Log.d("sq1valueis", q1_sq);
                        // The first location column is always shown; only columns 2 to 4 have
                        // visibility rules.
                        sq1_text.setText(q1_sq);
                        second_loca1_text.setText(resjson.getString("clq1"));
                        String q2_sq = resjson.getString("sq2");
                        second_loca2_text.setText(resjson.getString("clq2"));
                        sq2_text.setText(q2_sq);
                        // matches takes a regular expression: "" only matches an empty header, and
                        // "Inst." matches "Inst" plus any one character. A column is shown,
                        // counted and recorded as "yes" in its own preferences file only when its
                        // header is neither. Otherwise its header, closing and total views are
                        // hidden and "no" is recorded.
                        if(!q2_sq.matches("") && !q2_sq.matches("Inst.")) {
                            Log.d("iamemptybro","sq4");
                            SharedPreferences settings=getActivity().getSharedPreferences("reliable_sns_showsq22",Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor=settings.edit();
                            editor.putString("showsq2val", "yes");
                            editor.commit();
                            sq2_text.setVisibility(View.VISIBLE);
                            one_margao.setVisibility(View.VISIBLE);
                            second_loca2_text.setVisibility(View.VISIBLE);
                            counter--;
                        }else {
                            Log.d("iamemptybro", "bro");
                            SharedPreferences settings = getActivity().getSharedPreferences("reliable_sns_showsq22", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putString("showsq2val", "no");
                            editor.commit();
                            sq2_text.setVisibility(View.GONE);
                            one_margao.setVisibility(View.GONE);
                            second_loca2_text.setVisibility(View.GONE);
                            one_margao1.setVisibility(View.GONE);
                        }
                        String q3_sq = resjson.getString("sq3");
                        Log.d("sq3valueis", q3_sq);
                        sq3_text.setText(q3_sq);
                        second_loca3_text.setText(resjson.getString("clq3"));
                        String q4_sq = resjson.getString("sq4");
                        // Columns 4 and 3 are decided in this order, but each decision only
                        // touches its own views and preferences, so the order does not change the
                        // outcome.
                        if(!q4_sq.matches("") && !q4_sq.matches("Inst.")) {
                            Log.d("iamemptybro","sq4");
                            SharedPreferences settings=getActivity().getSharedPreferences("reliable_sns_showsq4",Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor=settings.edit();
                            editor.putString("showsq4", "yes");
                            editor.commit();
                            sq4_text.setVisibility(View.VISIBLE);
                            s_sq4_total.setVisibility(View.VISIBLE);
                            second_loca4_text.setVisibility(View.VISIBLE);
                            tot_second_loc4.setVisibility(View.VISIBLE);
                            counter--;
                        }else {
                            Log.d("iamemptybro", "sq4");
                            SharedPreferences settings = getActivity().getSharedPreferences("reliable_sns_showsq4", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putString("showsq4", "no");
                            editor.commit();
                            sq4_text.setVisibility(View.GONE);
                            s_sq4_total.setVisibility(View.GONE);
                            second_loca4_text.setVisibility(View.GONE);
                            tot_second_loc4.setVisibility(View.GONE);
                        }
                        if(!q3_sq.matches("") && !q3_sq.matches("Inst.")) {
                            Log.d("iamemptybro","bro");
                            SharedPreferences settings=getActivity().getSharedPreferences("reliable_sns_showsq3",Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor=settings.edit();
                            editor.putString("showsq3", "yes");
                            editor.commit();
                            sq3_text.setVisibility(View.VISIBLE);
                            tot_second_loc3.setVisibility(View.VISIBLE);
                            s_sq3_total.setVisibility(View.VISIBLE);
                            second_loca3_text.setVisibility(View.VISIBLE);
                            counter--;
                        }else {
                            Log.d("iamemptybro", "bro");
                            SharedPreferences settings = getActivity().getSharedPreferences("reliable_sns_showsq3", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putString("showsq3", "no");
                            editor.commit();
                            sq3_text.setVisibility(View.GONE);
                            s_sq3_total.setVisibility(View.GONE);
                            second_loca3_text.setVisibility(View.GONE);
                            tot_second_loc3.setVisibility(View.GONE);
                        }
                        Log.d("sq4valueis", q4_sq);
                        sq4_text.setText(q4_sq);
                        second_loca4_text.setText(resjson.getString("clq4"));
                        // Passes the four headers to the summary screen through a static method.
                        Summary_fragment.set_loca1_month(q1_sq,q2_sq,q3_sq,q4_sq);
                        // counter still at 4 means none of columns 2 to 4 passed its test, so the
                        // total closing and total sale views are hidden and "no" is saved under
                        // showtotclose. Any shown column saves "yes"; for example, columns 2 and 3
                        // shown with 4 hidden leaves counter at 2.
                        if(counter==4){
                            totalclosing.setVisibility(View.GONE);
                            totalsale.setVisibility(View.GONE);
                            one_closingval.setVisibility(View.GONE);
                            one_totsale.setVisibility(View.GONE);
                            SharedPreferences settings=getActivity().getSharedPreferences("newsnssharedpref",Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor=settings.edit();
                            editor.putString("showtotclose", "no");
                            editor.commit();
                        }
                        else{
                            SharedPreferences settings=getActivity().getSharedPreferences("newsnssharedpref",Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor=settings.edit();
                            editor.putString("showtotclose", "yes");
                            editor.commit();
                        }
                        Log.d("substring value is", salesPart);
                        JSONObject obj  = new JSONObject(newStr2);
                        // a single row comes as an object, not an array
                        JSONArray mArr = obj.optJSONArray("sales");
                        if (mArr == null) {
                            // Wrapping the lone object gives the store loop below one shape to
                            // handle.
                            mArr = new JSONArray().put(obj.getJSONObject("sales"));
                        }
                        // arr is set before the NamePlace and billNo lookups, so the rows are
                        // still stored if either of those keys is missing and throws.
                        arr = mArr;
                        JSONObject reply=new JSONObject(newStr2);
                        JSONObject namePlace = reply.getJSONObject("NamePlace");
                        Log.d("distri onefrag",((MainActivity)getActivity()).distri_name);
                        // getJSONObject and getString throw JSONException on a missing key, which
                        // ends this branch early and leaves the bill label unchanged.
                        JSONObject bill_nos = new JSONObject(newStr2).getJSONObject("billNo");
                        String bill_num = bill_nos.getString("note");
                        bill_detail.setText(bill_num);
                    }
                } catch (JSONException e) {
                    // A parse failure before arr is set leaves arr as it was, so the store is only
                    // rewritten when a sales array was read.
                    Log.e("JSON exception", e.getMessage());
                    e.printStackTrace();
                }
            // String.valueOf gives "null" only when arr is null; in that case the store is left
            // untouched and no page is drawn.
            if(String.valueOf(arr).equals("null")){
                Log.d("error json val","inside if");
            }else {
                // The store is emptied first so it holds only the rows of this reply, which the
                // paging methods index by position.
                Stock_dbhandler db = new Stock_dbhandler(getActivity());
                db.delete();
                for( int i=0;i<arr.length();i++){
                    try {
                        JSONObject c = arr.getJSONObject(i);
                        // The constructor takes 24 fields in this fixed order; a missing key
                        // throws before addContact, so that row is skipped and the loop moves on.
                        db.addContact(new Stock_sqlite(c.getString("pn"),c.getString("pack"),c.getString("rate"),c.getString("prvq"),
                                c.getString("opq"),c.getString("sq1"),c.getString("sq2"),c.getString("clq1"),c.getString("clq2"),
                                c.getString("instv"),c.getString("transit"),c.getString("AdjQty"),c.getString("clv"),c.getString("ord1"),
                                c.getString("ord2"),c.getString("ord3"),c.getString("clqty"),c.getString("sqty"),c.getString("rctq"),
                                c.getString("svalue"),c.getString("sq3"),c.getString("sq4"),c.getString("clq3"),c.getString("clq4")));
                        // These parses keep no value; they only check that the numeric fields are
                        // numbers. A NumberFormatException here comes after the row is stored, so
                        // it only skips the date update for that row.
                        Float.parseFloat(c.getString("prvq"));
                        Float.parseFloat(c.getString("opq"));
                        Float.parseFloat(c.getString("sq1"));
                        Float.parseFloat(c.getString("sq2"));
                        Float.parseFloat(c.getString("clv"));
                        Float.parseFloat(c.getString("rctq"));
                        Float.parseFloat(c.getString("svalue"));
                        // dtf and dtt start with a year-month-day date; the first 10 characters
                        // are reordered so "YYYY-MM-DD..." becomes "DD-MM-YYYY". The label is
                        // rewritten for every row, so it ends with the dates of the last row that
                        // got this far.
                        String fromdate=c.getString("dtf").substring(0,10);
                        String todate=c.getString("dtt").substring(0,10);
                        String tt1=fromdate.substring(8,10)+"-"+fromdate.substring(5,7)+"-"+fromdate.substring(0,4);
                        String tt2=todate.substring(8,10)+"-"+todate.substring(5,7)+"-"+todate.substring(0,4);
                        tofromdate.setText(tt1+" to "+tt2);
                        Log.d("date to from ka value",c.getString("dtt"));
                    }
                    catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // Summary totals come from the reliable_sns_monthly_summary preferences, not from
                // this reply; a missing key yields null, which TextView shows as empty text.
                SharedPreferences prev=getActivity().getSharedPreferences("reliable_sns_monthly_summary",Context.MODE_PRIVATE);
                one_prevsale.setText( prev.getString("sns_r_summarry_prevsale",null));
                one_opening.setText( prev.getString("sns_r_summarry_open",null));
                one_receipts.setText( prev.getString("sns_r_summarry_receipts",null));
                one_mapusa.setText( prev.getString("sns_r_summarry_sv1",null));
                one_margao.setText( prev.getString("sns_r_summarry_sv2",null));
                one_saleval.setText( prev.getString("sns_r_summarry_sale",null));
                one_closingval.setText( prev.getString("sns_r_summarry_closing",null));
                s_sq3_total.setText( prev.getString("sns_r_summarry_sv3",null));
                s_sq4_total.setText( prev.getString("sns_r_summarry_sv4",null));
                // The first page has nothing before it, so previous starts disabled before
                // getrows1st draws indices 0 to 6.
                prevrows.setEnabled(false);
                prevrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                getrows1st();
            }
        }

        /**
         * Nothing to prepare here, since onCreateView shows the progress dialog before execute.
         */
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
}
