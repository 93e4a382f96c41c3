/*
 * Shows a paged stock-and-sales grid for the distributor and company held by the hosting
 * MainActivity. onCreateView binds the views, picks the SOAP endpoint from saved IP settings and
 * starts LongOperation_getstocknsale. That task calls fillGridWeb off the main thread; in
 * onPostExecute it turns the returned XML into JSON, sets column headings and visibility flags,
 * replaces the Stock_dbhandler_running table with the sales rows and shows the first page. getrows
 * and getprevrows then page through that table seven rows at a time. They keep the current page's
 * end index in the sns_stock_running preference and rebuild both grid adapters from gridlist and
 * leftgridlist each time.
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
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The instance is retained across activity recreation (see onCreate), so field values such as
 * counter, arr and resultsoap outlive the views. onCreateView rebinds fresh views and starts a new
 * fetch every time it runs.
 */
public class TwoFragment extends Fragment {

    TableLayout info_table,summary_table,heading_table,heading_detail,heading_order,heading_order_card,heading_order_distri;
    private RecyclerView.Adapter adapter,leftadapter,order_adapter,order_detail_adapter;
    TextView sq1_text,sq2_text,sq3_text,sq4_text,second_loca1_text,second_loca2_text,second_loca3_text,second_loca4_text;
    private RecyclerView recyclerView,leftrecyclerview;
    private RecyclerView.LayoutManager layoutManager; private RecyclerView.LayoutManager layoutManagerleft,layoutManager2;
    ArrayAdapter comp_spinner_adapter; private ProgressDialog progress;
    Button nextrows,prevrows;
    /**
     * Right-hand grid rows for the page on screen. They are created in onPostExecute, so
     * getrows1st, getrows and getprevrows need the first response to have been handled before they
     * run.
     */
    private List<Grid_model> gridlist;
    private InterstitialAd interstitialAd; private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private List<Order_detail_model> orderlist_detail;
    private List<Order_model> orderlist;
    /**
     * Parallel to gridlist: entry i holds only the product name shown in the left column for the
     * same row i, so both lists must always be cleared and filled together.
     */
    private List<Grid_model> leftgridlist;
    /**
     * Sales rows from the last parsed response. It stays null until a response containing a sales
     * entry has been parsed, and onPostExecute uses that null to leave the local table alone.
     */
    JSONArray arr;
    String distri_id,rep_id;
    JSONArray summ_arr;
    /**
     * Raw result of the fillGridWeb call; it stays null until a call returns a response.
     */
    SoapPrimitive resultsoap;
    TextView comp_name_text,prevsale,sale,open,receipts,inst,sv1,sv2,closing,bill_nums,tofromdate,bill_detail,distri_detail;
    TextView totalsale,totalclosing,one_prevsale,one_opening,one_receipts,one_mapusa,one_margao,s_sq3_total,s_sq4_total
            ,one_saleval,one_closingval,tot_second_loc3,tot_second_loc4,one_totsale,one_margao1;
    String comp_code,comp_name,state_name;
    ArrayAdapter state_adapter;
    String [] statementlistarray,complistarray;
    Company_adapter comp_adapter;
    /**
     * SOAP endpoint read by doInBackground; onCreateView sets it before it starts the task.
     */
    String URL = "";
    Button download;
    /**
     * Starts at 4 and is lowered by one for each of the sq2, sq4 and sq3 columns that is shown.
     * Only the value 4, meaning none of them is shown, hides the total closing and total sale
     * columns.
     */
    int counter=4;
    HashMap<Integer,String> compcode;
    List<Company_model> getcompanylist;
    ListView complist;
    /**
     * Loaded from the reliable_ipaddress_sns preferences. When true, final_ipaddress holds ip:port
     * and the SOAP URL points at that host instead of the default service.
     */
    private boolean IPSetting = false;
    String final_ipaddress = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment object, and so its fields, when the activity is recreated. The views
        // are still rebuilt, so onCreateView fetches again.
        setRetainInstance(true);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view=inflater.inflate(R.layout.fragment_two,container,false);

        interstitialAd = new InterstitialAd(getActivity());
        // Defining the Interstitial Ad and attaching a unit id
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        Log.d("startingnow","start");
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler);
        leftrecyclerview = (RecyclerView)view.findViewById(R.id.leftrecycler);
        totalclosing = (TextView) view.findViewById(R.id.totalclosing);
        one_totsale = (TextView) view.findViewById(R.id.one_totsale);
        totalsale = (TextView) view.findViewById(R.id.totalsale);
        info_table = (TableLayout) view.findViewById(R.id.info_table);
        summary_table = (TableLayout) view.findViewById(R.id.summary_table);
        heading_table = (TableLayout) view.findViewById(R.id.heading);
        one_margao1 = (TextView) view.findViewById(R.id.one_margao1);
        comp_name_text = (TextView) view.findViewById(R.id.comp_name_text);
        // The company and distributor names are read from public fields of MainActivity, so this
        // fragment has to be hosted by a MainActivity or the cast throws.
        comp_name_text.setText(((MainActivity)getActivity()).comp_name);
        bill_nums = (TextView) view.findViewById(R.id.bill_nos);
        tofromdate = (TextView) view.findViewById(R.id.tofromdate);
        prevsale=(TextView)view.findViewById(R.id.sum_p_sale);
        nextrows=(Button)view.findViewById(R.id.nextrows);
        prevrows=(Button)view.findViewById(R.id.prevrows);
        sq1_text = (TextView)view.findViewById(R.id.sq1_text);
        sq2_text = (TextView)view.findViewById(R.id.sq2_text);
        sq3_text = (TextView)view.findViewById(R.id.sq3_text);
        second_loca1_text = (TextView)view.findViewById(R.id.second_loca1_text);
        second_loca2_text = (TextView)view.findViewById(R.id.second_loca2_text);
        second_loca3_text = (TextView)view.findViewById(R.id.second_loca3_text);
        second_loca4_text = (TextView)view.findViewById(R.id.second_loca4_text);
        sq4_text = (TextView)view.findViewById(R.id.sq4_text);
        download = (Button)view.findViewById(R.id.download);
        open=(TextView)view.findViewById(R.id.summ_open);
        receipts=(TextView)view.findViewById(R.id.sum_receipts);
        sv1=(TextView)view.findViewById(R.id.sum_loc_1);
        sv2=(TextView)view.findViewById(R.id.sum_loc_2);
        sale=(TextView)view.findViewById(R.id.sum_sale);
        closing=(TextView)view.findViewById(R.id.sum_close);
        inst=(TextView)view.findViewById(R.id.sum_inst);
        distri_detail=(TextView)view.findViewById(R.id.distri_name);
        distri_detail.setText(((MainActivity)getActivity()).distri_name);
        bill_detail=(TextView)view.findViewById(R.id.bill_nos_detail);
        one_closingval=(TextView)view.findViewById(R.id.one_closingval);
        one_mapusa=(TextView)view.findViewById(R.id.one_mapusa);
        one_margao=(TextView)view.findViewById(R.id.one_margao);
        one_opening=(TextView)view.findViewById(R.id.one_opening);
        one_receipts=(TextView)view.findViewById(R.id.one_receipts);
        one_saleval=(TextView)view.findViewById(R.id.one_saleval);
        one_prevsale=(TextView)view.findViewById(R.id.one_prevsale);
        s_sq3_total=(TextView)view.findViewById(R.id.s_sq3_total);
        s_sq4_total=(TextView)view.findViewById(R.id.s_sq4_total);
        tot_second_loc3=(TextView)view.findViewById(R.id.tot_second_loc3);
        tot_second_loc4=(TextView)view.findViewById(R.id.tot_second_loc4);
        // Both paging buttons start white. Later code greys a disabled button with a LightGrey
        // multiply filter and restores textColorPrimary when it is enabled again.
        prevrows.setBackgroundColor(Color.parseColor("#ffffff"));
        nextrows.setBackgroundColor(Color.parseColor("#ffffff"));
        // Next page: advances the stored page end by seven and rebuilds the grid from the local
        // table.
        nextrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                getrows();
            }


        });
        // Previous page: moves the stored page end back by seven and rebuilds the grid from the
        // local table.
        prevrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                getprevrows();
            }
        });
        // Each grid gets its own vertical LinearLayoutManager. The left list shows product names
        // and the right list shows the figures for the same rows.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        leftrecyclerview.setHasFixedSize(true);
        layoutManagerleft = new LinearLayoutManager(getActivity());
        leftrecyclerview.setLayoutManager(layoutManagerleft);
        recyclerView.setLayoutManager(layoutManager);

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url_df = "";
                url_df = Uri.parse("http://stockportal.example/MainPgAppStock.aspx?")
                        .buildUpon()
                        .appendQueryParameter("Wclient_webPara",((MainActivity) getActivity()).distri_id)
                        .appendQueryParameter("drpCompanyName",((MainActivity) getActivity()).comp_code)
                        .appendQueryParameter("drpStatement","0")
                        .appendQueryParameter("distributorName",((MainActivity) getActivity()).distri_name)
                        .appendQueryParameter("CompanyName",((MainActivity) getActivity()).comp_name)
                        .build()
                        .toString();
                Log.d("download val",String.valueOf(url_df));
                Uri uri = Uri.parse(url_df);
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Custom server settings live in their own private preference file. A missing ip or port
        // string is concatenated as the text null in the host part.
        SharedPreferences ipaddressSettings = getActivity().getSharedPreferences("reliable_ipaddress_sns", Context.MODE_PRIVATE);
        IPSetting = ipaddressSettings.getBoolean("ipaddressbool_sns", false);
        if (IPSetting) {
            final_ipaddress = ipaddressSettings.getString("ipaddres_ip_sns", null) + ":" + ipaddressSettings.getString("ipaddres_portnumber_sns", null);
        }
        Log.d("final",final_ipaddress);
        // Without custom settings final_ipaddress stays empty and the default webservice.asmx
        // endpoint is used.
        URL=IPSetting ? "http://" + final_ipaddress + "/webservice.asmx" : "http://soapservice.example/webservice.asmx";
        // The indeterminate dialog is dismissed as the first step of onPostExecute, whether or not
        // the call succeeded.
        progress = ProgressDialog.show(getActivity(), "Loading..", "Please Wait........", true);
        // doInBackground ignores its argument; the request values come from MainActivity instead.
        new LongOperation_getstocknsale().execute("");

        return view;
    }


    /**
     * Builds the first page from the local table using rows 0 to 6 when they exist. It then stores
     * 7 as the page end, which getrows and getprevrows step from.
     */
    public  void getrows1st()
    {


        Stock_dbhandler_running db = new Stock_dbhandler_running(getActivity());
        // getAllContacts is read fresh on every page build. List index i is the row index the
        // paging methods count in.
        List<Stock_sqlite> contacts = db.getAllContacts();
        for (Stock_sqlite cn : contacts) {
            String log = "Id: " + cn.get_id() + " ,Name: " + cn.getPrdname() + " ,Phone: " +
                    cn.getS_sq3();
            // Writing Contacts to log
            Log.d("Name456: ", log);
        }
        // Unlike getrows, this loop does not pad absent rows with blanks, so a table with fewer
        // than seven rows gives a shorter first page.
        for(int i=0;i<7;i++)
        {
            if(i<contacts.size())
            {Grid_model grid_model = new Grid_model();
                    Grid_model left_model = new Grid_model();
            db.getContact(i);
            grid_model.setFlg("");
            left_model.setPrd_name(contacts.get(i).getPrdname());
            grid_model.setPacking(contacts.get(i).getPacking());
            grid_model.setRate(contacts.get(i).getRate());
            grid_model.setPrev_sale(contacts.get(i).getPrevsale());
            grid_model.setOpening(contacts.get(i).getOpening());
            grid_model.setSq1(contacts.get(i).getSq1());
            grid_model.setSq2(contacts.get(i).getSq2());
            // The grid's sq3 and sq4 columns take the row's Clq1 and Clq2 values, while the row's
            // S_sq3/S_sq4 and Second_loc3/4 values fill their own separate fields.
            grid_model.setSq3(contacts.get(i).getClq1());
            grid_model.setSq4(contacts.get(i).getClq2());
            grid_model.setInst(contacts.get(i).getInst());
            grid_model.setTrans(contacts.get(i).getTrans());
            grid_model.setAdjqty(contacts.get(i).getAdjqty());
            grid_model.setClos_val(contacts.get(i).getClosval());
            grid_model.setOrd2(contacts.get(i).getOrd2());
            grid_model.setOrd1(contacts.get(i).getOrd1());
            grid_model.setOrd3(contacts.get(i).getOrd3());
            grid_model.setTot_close(contacts.get(i).getTotclose());
            grid_model.setTot_sale(contacts.get(i).getTotsale());
            grid_model.setReceipt(contacts.get(i).getReciept());
            grid_model.setSale_val(contacts.get(i).getSaleval());
            grid_model.setS_sq3(contacts.get(i).getS_sq3());
            grid_model.setS_sq4(contacts.get(i).getS_sq4());
            grid_model.setSecond_loc3(contacts.get(i).getSecond_loc3());
            grid_model.setSecond_loc4(contacts.get(i).getSecond_loc4());
                // gridlist and leftgridlist grow in step, so both RecyclerViews show the same row
                // at the same position.
                gridlist.add(grid_model);
                    leftgridlist.add(left_model);

            }
            else
            {
                // This runs once for each index past the table end. For example, 4 stored rows
                // fill indexes 0 to 3 and reach here at i = 4, so a table under seven rows turns
                // paging off in both directions.
                nextrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                prevrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                nextrows.setEnabled(false);
                prevrows.setEnabled(false);
            }
        }
        // New adapters are built over the lists on each page change rather than notifying the old
        // ones.
        adapter = new Grid_adapter(getActivity(), gridlist);
        leftadapter = new Grid_adpter_left(getActivity(), leftgridlist);
        recyclerView.setAdapter(adapter);
        leftrecyclerview.setAdapter(leftadapter);
        // sns_stock_running holds the exclusive end index of the page on screen; 7 means rows 0 to
        // 6.
        SharedPreferences sharedPreferences =  getActivity().getSharedPreferences("reliable_sns_monthly_stock", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("sns_stock_running", 7);
        editor.commit();

    }
    /**
     * Moves one page forward: the stored end index grows by seven and the page shows indexes end-7
     * to end-1. For example, with 10 stored rows, going from end 7 to 14 shows rows 7, 8 and 9,
     * then four blank rows, and disables the next button.
     */
    public void getrows()
    {
        // Any forward move leaves a page behind, so previous is re-enabled and given back its
        // normal tint.
        prevrows.setEnabled(true);
        prevrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.textColorPrimary), PorterDuff.Mode.MULTIPLY);
        SharedPreferences sharedPreferences =  getActivity().getSharedPreferences("reliable_sns_monthly_stock", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int rows_val = sharedPreferences.getInt("sns_stock_running",0);
        rows_val  =rows_val +7;
        editor.putInt("sns_stock_running", rows_val);
        Log.d("month ka stock hai",String.valueOf(rows_val));
        // The new end index is committed before the rows are read, so a later getprevrows steps
        // back from this value.
        editor.commit();

        Stock_dbhandler_running db = new Stock_dbhandler_running(getActivity());
        List<Stock_sqlite> contacts = db.getAllContacts();
        Log.d("contacts ka size hai",String.valueOf(contacts.size()));
        // Clearing the shared lists first is what replaces the old page instead of appending to
        // it.
        gridlist.clear();
        leftgridlist.clear();
        // rows past the end of the stored list are filled with blanks
        for(int i=rows_val-7;i<rows_val;i++)
        {

            if(i<contacts.size())
            {
                Grid_model grid_model = new Grid_model();
                Grid_model left_model = new Grid_model();
                db.getContact(i);
                grid_model.setFlg("");
                Log.d("list ka val from db hai",contacts.get(i).getPrdname());
                left_model.setPrd_name(contacts.get(i).getPrdname());
                grid_model.setPacking(contacts.get(i).getPacking());
                grid_model.setRate(contacts.get(i).getRate());
                grid_model.setPrev_sale(contacts.get(i).getPrevsale());
                grid_model.setOpening(contacts.get(i).getOpening());
                grid_model.setSq1(contacts.get(i).getSq1());
                grid_model.setSq2(contacts.get(i).getSq2());
                grid_model.setSq3(contacts.get(i).getClq1());
                grid_model.setSq4(contacts.get(i).getClq2());
                grid_model.setInst(contacts.get(i).getInst());
                grid_model.setTrans(contacts.get(i).getTrans());
                grid_model.setAdjqty(contacts.get(i).getAdjqty());
                grid_model.setClos_val(contacts.get(i).getClosval());
                grid_model.setOrd2(contacts.get(i).getOrd2());
                grid_model.setOrd1(contacts.get(i).getOrd1());
                grid_model.setOrd3(contacts.get(i).getOrd3());
                grid_model.setTot_close(contacts.get(i).getTotclose());
                grid_model.setTot_sale(contacts.get(i).getTotsale());
                grid_model.setReceipt(contacts.get(i).getReciept());
                grid_model.setSale_val(contacts.get(i).getSaleval());
                grid_model.setS_sq3(contacts.get(i).getS_sq3());
                grid_model.setS_sq4(contacts.get(i).getS_sq4());
                grid_model.setSecond_loc3(contacts.get(i).getSecond_loc3());
                grid_model.setSecond_loc4(contacts.get(i).getSecond_loc4());
                gridlist.add(grid_model);
                leftgridlist.add(left_model);

            }
        else
            {
                // Any index past the table end means there is no further page, so next is
                // disabled.
                nextrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                nextrows.setEnabled(false);
                // Padding keeps every forward page at seven entries in both lists.
                Grid_model grid_model = new Grid_model();
                Grid_model left_model = new Grid_model();
                grid_model.setFlg("");
                left_model.setPrd_name("");
                grid_model.setPacking("");
                grid_model.setRate("");
                grid_model.setPrev_sale("");
                grid_model.setOpening("");
                grid_model.setSq1("");
                grid_model.setSq2("");
                grid_model.setSq3("");
                grid_model.setSq4("");
                grid_model.setInst("");
                grid_model.setTrans("");
                grid_model.setAdjqty("");
                grid_model.setClos_val("");
                grid_model.setOrd2("");
                grid_model.setOrd1("");
                grid_model.setOrd3("");
                grid_model.setTot_close("");
                grid_model.setTot_sale("");
                grid_model.setReceipt("");
                grid_model.setSale_val("");
                grid_model.setS_sq3("");
                grid_model.setS_sq4("");
                grid_model.setSecond_loc3("");
                grid_model.setSecond_loc4("");
                gridlist.add(grid_model);
                leftgridlist.add(left_model);
Log.d("m in else part blank","blank");
            }
        }

        adapter = new Grid_adapter(getActivity(), gridlist);
        leftadapter = new Grid_adpter_left(getActivity(), leftgridlist);
        recyclerView.setAdapter(adapter);
        leftrecyclerview.setAdapter(leftadapter);


    }
    /**
     * Moves one page back: the stored end index drops by seven and, when it is not 0, indexes
     * end-7 to end-1 are read from the table. Those rows are expected to exist because only a full
     * page leaves next enabled. For example, end 14 becomes 7, the loop runs i = 0 to 6, and i = 0
     * greys the previous button.
     */
    public void getprevrows()
    {
        nextrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.textColorPrimary), PorterDuff.Mode.MULTIPLY);
        nextrows.setEnabled(true);
        SharedPreferences sharedPreferences =  getActivity().getSharedPreferences("reliable_sns_monthly_stock", Context.MODE_PRIVATE);

        int rows_val = sharedPreferences.getInt("sns_stock_running",0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        rows_val=rows_val-7;
        editor.putInt("sns_stock_running", rows_val);
        Log.d("month ka stock hai",String.valueOf(rows_val));
        editor.commit();
        rows_val = sharedPreferences.getInt("sns_stock_running",0);
        Stock_dbhandler_running db = new Stock_dbhandler_running(getActivity());
        List<Stock_sqlite> contacts = db.getAllContacts();
        gridlist.clear();
        leftgridlist.clear();
        for(int i=rows_val-7;i<rows_val;i++)
        {
            Log.d("cont size and i val",i+"--"+contacts.size());
            // A rows_val of 0 means the step went back past the first page. No rows are added, so
            // both lists stay empty, and previous is disabled.
            if(rows_val!=0)
            {
                Grid_model grid_model = new Grid_model();
                Grid_model left_model = new Grid_model();
                db.getContact(i);
                grid_model.setFlg("");
                Log.d("list ka val from db hai",contacts.get(i).getPrdname());
                left_model.setPrd_name(contacts.get(i).getPrdname());
                grid_model.setPacking(contacts.get(i).getPacking());
                grid_model.setRate(contacts.get(i).getRate());
                grid_model.setPrev_sale(contacts.get(i).getPrevsale());
                grid_model.setOpening(contacts.get(i).getOpening());
                grid_model.setSq1(contacts.get(i).getSq1());
                grid_model.setSq2(contacts.get(i).getSq2());
                grid_model.setSq3(contacts.get(i).getClq1());
                grid_model.setSq4(contacts.get(i).getClq2());
                grid_model.setInst(contacts.get(i).getInst());
                grid_model.setTrans(contacts.get(i).getTrans());
                grid_model.setAdjqty(contacts.get(i).getAdjqty());
                grid_model.setClos_val(contacts.get(i).getClosval());
                grid_model.setOrd2(contacts.get(i).getOrd2());
                grid_model.setOrd1(contacts.get(i).getOrd1());
                grid_model.setOrd3(contacts.get(i).getOrd3());
                grid_model.setTot_close(contacts.get(i).getTotclose());
                grid_model.setTot_sale(contacts.get(i).getTotsale());
                grid_model.setReceipt(contacts.get(i).getReciept());
                grid_model.setSale_val(contacts.get(i).getSaleval());
                grid_model.setS_sq3(contacts.get(i).getS_sq3());
                grid_model.setS_sq4(contacts.get(i).getS_sq4());
                grid_model.setSecond_loc3(contacts.get(i).getSecond_loc3());
                grid_model.setSecond_loc4(contacts.get(i).getSecond_loc4());
                gridlist.add(grid_model);
                leftgridlist.add(left_model);
                // Index 0 is only visited when the first page is being built, and that page has no
                // page before it.
                if(i<=0)
                {
                    Log.d("m in i<0 prt1","hello");
                    prevrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                    prevrows.setEnabled(false);

                }

            }
            else
            {
               if(i<=0)
               {
                   Log.d("m in i<0","hello");
                   prevrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                   prevrows.setEnabled(false);
               }
               else
               {
                   Log.d("m in else","hello");
                   prevrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                   prevrows.setEnabled(false);
               }
            }
        }
        adapter = new Grid_adapter(getActivity(), gridlist);
        leftadapter = new Grid_adpter_left(getActivity(), leftgridlist);
        recyclerView.setAdapter(adapter);
        leftrecyclerview.setAdapter(leftadapter);

    }
    private void loadInterstitialAd(){
        // loads an interstitial ad unless one is already loading or loaded
        Log.d("startgame","startgame");
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            Log.d("startgame1","startgame1");
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }
    /**
     * Runs the request in doInBackground and applies the result on the main thread in
     * onPostExecute. The string passed between them is the raw response text, or the text null
     * when no response has been read.
     */
    private class LongOperation_getstocknsale extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            //Create request
            try

            {

                // Calls the fillGridWeb operation in the tempuri.org namespace with the
                // distributor id, company code and statement 0. The same namespace prefixes the
                // SOAP action used in the call below.
                SoapObject request = new SoapObject("http://tempuri.org/", "fillGridWeb");

                Log.d("login valuse onefrag",((MainActivity)getActivity()).distri_id+((MainActivity)getActivity()).distri_name);
                Log.d("client is",distri_id+rep_id);
                request.addProperty("wclient", ((MainActivity)getActivity()).distri_id);
                Log.d("comp_cde is",((MainActivity)getActivity()).comp_code);
                request.addProperty("CompanyCode", ((MainActivity)getActivity()).comp_code);
                request.addProperty("Statement", "0");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
                envelope.setOutputSoapObject(request);
                // dotNet makes ksoap2 encode the request in the form ASP.NET .asmx services
                // expect.
                envelope.dotNet = true;
                try {
                    // 120000 ms gives the call a two-minute timeout.
                    HttpTransportSE transportSE = new HttpTransportSE(URL, 120000);
                    transportSE.call("http://tempuri.org/fillGridWeb", envelope);
                    // The cast expects the operation to return a single primitive value, the
                    // dataset as XML text, which onPostExecute converts to JSON.
                    resultsoap = (SoapPrimitive) envelope.getResponse();
                    Log.e("val of grid is", String.valueOf(resultsoap));
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("Error Soap Connection", e.getMessage());
                    // Only I/O and XML parse failures record a message on Login's static
                    // error_message. Any other exception is swallowed by the outer catch.
                    Login.error_message = "Error "+e.getLocalizedMessage();

                } catch (XmlPullParserException e) {
                    Log.e("Error Http Connection", e.getMessage());
                    Login.error_message = "Error "+e.getLocalizedMessage();
                    e.printStackTrace();
                }

            } catch (Exception ex) {

            }
            // String.valueOf turns a null resultsoap into the text null, which onPostExecute
            // treats as a failed call.
            return String.valueOf(resultsoap);

        }


        @Override
        protected void onPostExecute(String result) {
            // Dismissing before the isAdded check closes the dialog even when the fragment has
            // already left its activity.
            progress.dismiss();
            if (!isAdded()) return; // the screen was left while the call ran

            Log.d("result is omg",result);
            JSONObject json=null;
            // These are fresh lists for each response; the paging methods later clear and refill
            // these same instances.
            gridlist = new ArrayList<>();
            leftgridlist = new ArrayList<>();
            // A JSONException at any step skips the rest of the headings and the bill note. The
            // table rewrite below still runs whenever arr has been set.
            try {
                json = XML.toJSONObject(result);
                Log.d("json",String.valueOf(json));
                String jsonText= String.valueOf(json);
                // A two-character result, {}, is treated as no data. The local table is cleared
                // only when the server actually answered, and paging is turned off in either case.
                if(jsonText.length()==2)
                {
                    Log.d("m an empty sale","sale");
                    Stock_dbhandler_running db= new Stock_dbhandler_running(getActivity());
                    // "null" means the call failed, which keeps the cached stock
                    if (!result.equals("null")) {
                        db.delete();
                    }
                    prevrows.setEnabled(false);
                    prevrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                    nextrows.setEnabled(false);
                    nextrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                }
                else
                {
                    // Removing the NewDataSet wrapper turns its children, such as sales, rptcap
                    // and billNo, into top-level keys of the object parsed next.
                    jsonText = jsonText.replace("{\"NewDataSet\":", "");
                    StringBuilder sb = new StringBuilder(jsonText);
                    sb.insert(jsonText.length() - 1, "");
                    jsonText = sb.toString();
                    Log.d("substring value is",jsonText.substring(Math.max(0, jsonText.indexOf("sales"))));

                    JSONObject item = new JSONObject(jsonText);
                    // a single row comes as an object, not an array
                    arr = item.optJSONArray("sales");
                    if (arr == null) {
                        arr = new JSONArray().put(item.getJSONObject("sales"));
                    }
                    Log.d("rptcapvalueis222",jsonText.substring(Math.max(0, jsonText.indexOf("rptcap"))));
                    item = new JSONObject(jsonText);
                    // rptcap holds the column headings. second_loca3_text and second_loca4_text
                    // reuse the sq3 and sq4 headings, while the first two second-location headings
                    // come from clq1 and clq2.
                    JSONObject section=item.getJSONObject("rptcap");
                    String sq1=section.getString("sq1");
                    Log.d("sq1valueis",sq1);
                    sq1_text.setText(sq1);
                    second_loca1_text.setText(section.getString("clq1"));
                    String sq2=section.getString("sq2");
                    Log.d("sq2valueis",sq2);
                    second_loca2_text.setText(section.getString("clq2"));
                    sq2_text.setText(sq2);
                    String sq3=section.getString("sq3");
                    Log.d("sq3valueis",sq3);
                    sq3_text.setText(sq3);
                    second_loca3_text.setText(sq3);
                    //set the visibilty of the sq2

                    if(sq2.matches("")||sq2.matches("Inst."))
                    {

                        Log.d("iamemptybro","bro");
                        // A heading that is empty or matches Inst. hides the column. matches
                        // treats its argument as a regular expression, so the dot there accepts
                        // any single character. Each yes/no choice is saved in its own preference
                        // file, so it outlives this fragment.
                        SharedPreferences pref22 = getActivity().getSharedPreferences("reliable_sns_showsq22", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor4 = pref22.edit();
                        editor4.putString("showsq2val", "no");
                        editor4.commit();
                        sq2_text.setVisibility(View.GONE);
                        one_margao.setVisibility(View.GONE);
                        one_margao1.setVisibility(View.GONE);
                        second_loca2_text.setVisibility(View.GONE);
                    }
                    else
                    {
                        Log.d("iamemptybro","sq4");
                        SharedPreferences pref22 = getActivity().getSharedPreferences("reliable_sns_showsq22", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor4 = pref22.edit();
                        editor4.putString("showsq2val", "yes");
                        editor4.commit();
                        sq2_text.setVisibility(View.VISIBLE);
                        one_margao.setVisibility(View.VISIBLE);
                        second_loca2_text.setVisibility(View.VISIBLE);

                        counter--;
                    }
                    String sq4=section.getString("sq4");
                    if(sq4.matches("")||sq4.matches("Inst."))
                    {

                        Log.d("iamemptybro","sq4");
                        SharedPreferences pref = getActivity().getSharedPreferences("reliable_sns_showsq4", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor2 = pref.edit();
                        editor2.putString("showsq4", "no");
                        editor2.commit();
                        sq4_text.setVisibility(View.GONE);
                        second_loca4_text.setVisibility(View.GONE);
                        s_sq4_total.setVisibility(View.GONE);
                        tot_second_loc4.setVisibility(View.GONE);
                    }
                    else
                    {
                        Log.d("iamemptybro","sq4");
                        SharedPreferences pref = getActivity().getSharedPreferences("reliable_sns_showsq4", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor2 = pref.edit();
                        editor2.putString("showsq4", "yes");
                        editor2.commit();
                        sq4_text.setVisibility(View.VISIBLE);
                        second_loca4_text.setVisibility(View.VISIBLE);
                        s_sq4_total.setVisibility(View.VISIBLE);
                        tot_second_loc4.setVisibility(View.VISIBLE);
                        counter--;
                    }
                    //set the visibilty of the sq3
                    if(sq3.matches("")||sq3.matches("Inst."))
                    {

                        Log.d("iamemptybro","bro");
                        SharedPreferences pref3 = getActivity().getSharedPreferences("reliable_sns_showsq3", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor3 = pref3.edit();
                        editor3.putString("showsq3", "no");
                        editor3.commit();
                        sq3_text.setVisibility(View.GONE);
                        second_loca3_text.setVisibility(View.GONE);
                        s_sq3_total.setVisibility(View.GONE);
                        tot_second_loc3.setVisibility(View.GONE);
                    }
                    else
                    {
                        Log.d("iamemptybro","bro");
                        SharedPreferences pref3 = getActivity().getSharedPreferences("reliable_sns_showsq3", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor3 = pref3.edit();
                        editor3.putString("showsq3", "yes");
                        editor3.commit();
                        sq3_text.setVisibility(View.VISIBLE);
                        second_loca3_text.setVisibility(View.VISIBLE);
                        s_sq3_total.setVisibility(View.VISIBLE);
                        tot_second_loc3.setVisibility(View.VISIBLE);
                        counter--;

                    }

                    Log.d("sq4valueis",sq4);
                    sq4_text.setText(sq4);
                    second_loca4_text.setText(sq4);

                    // Example: sq2 shown, sq4 Inst. and sq3 empty leave counter at 3, so the
                    // totals stay visible. All three hidden leave it at 4, and the total columns
                    // are hidden and showtotclose is saved as no.
                    if(counter==4)
                    {
                        totalclosing.setVisibility(View.GONE);
                        totalsale.setVisibility(View.GONE);
                        one_closingval.setVisibility(View.GONE);
                        one_totsale.setVisibility(View.GONE);
                        SharedPreferences preferences5 = getActivity().getSharedPreferences("newsnssharedpref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor5 = preferences5.edit();
                        editor5.putString("showtotclose", "no");
                        editor5.commit();
                    }
                    else
                    {
                        SharedPreferences preferences5 = getActivity().getSharedPreferences("newsnssharedpref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor5 = preferences5.edit();
                        editor5.putString("showtotclose", "yes");
                        editor5.commit();
                    }
                    // Hands the four headings to Summary_fragment through its static
                    // set_loca1_running.
                    Summary_fragment.set_loca1_running(sq1,sq2,sq3,sq4);
                    item = new JSONObject(jsonText);
                    section = item.getJSONObject("NamePlace");
                    Log.d("distri onefrag",((MainActivity)getActivity()).distri_name);
                    item = new JSONObject(jsonText);
                    // The billNo section's note text becomes the bill detail line; this is the
                    // last step inside the try block.
                    section = item.getJSONObject("billNo");
                    String bill_notes = section.getString("note");
                    bill_detail.setText(bill_notes);

                }


            } catch (JSONException e) {
                Log.e("JSON exception", e.getMessage());
                e.printStackTrace();
            }
            // arr is tested through String.valueOf, so only a null arr, meaning no sales entry has
            // ever been parsed, skips the table rewrite.
            if(String.valueOf(arr).equals("null"))
            {
                Log.d("error json val","inside if");
            }
            else
            {
                Stock_dbhandler_running db = new Stock_dbhandler_running(getActivity());
                // The table is emptied before inserting, so it holds only rows taken from this
                // response.
                db.delete();
                for(int i=0; i<arr.length();i++)
                {
                    JSONObject row = null;
                    try {
                        row = arr.getJSONObject(i);

                        Log.d("running mein prname",row.getString("pn")+row.getString("sq3"));

                        // Each sales row is stored by its server keys in the constructor's
                        // argument order. A row that lacks any of these keys throws JSONException
                        // and is not stored, while the loop goes on to the next row.
                        db.addContact(new Stock_sqlite(row.getString("pn"),row.getString("pack"),row.getString("rate")
                                ,row.getString("prvq"),row.getString("opq"),row.getString("sq1")
                                ,row.getString("sq2"),row.getString("clq1"),row.getString("clq2"),row.getString("instv"),
                                row.getString("transit"),row.getString("AdjQty"),row.getString("clv"),row.getString("ord1"),row.getString("ord2"),row.getString("ord3"),
                                row.getString("clqty"),row.getString("sqty"),row.getString("rctq"),row.getString("svalue"),row.getString("sq3"),row.getString("sq4")
                                ,row.getString("clq3"),row.getString("clq4")));
                        // These parses keep no result. A non-numeric value in any of these fields
                        // throws NumberFormatException, which skips the date step for that row
                        // after the row has already been stored.
                        Float.parseFloat(row.getString("prvq"));
                        Float.parseFloat(row.getString("opq"));
                        Float.parseFloat(row.getString("sq1"));
                        Float.parseFloat(row.getString("sq2"));
                        Float.parseFloat(row.getString("clv"));
                        Float.parseFloat(row.getString("rctq"));
                        Float.parseFloat(row.getString("svalue"));
                        // Every row that gets this far rewrites the date range label, so it ends
                        // up showing dtf/dtt from the last such row. Each value must start with a
                        // ten-character yyyy-MM-dd date.
                        String fromdate = (row.getString("dtf")).substring(0,10);
                        String todate = (row.getString("dtt")).substring(0,10);
                        // reorder yyyy-MM-dd into dd-MM-yyyy
                        String date_a="",date_b="";
                        date_a = fromdate.substring(8,10);
                        date_a = date_a+"-"+fromdate.substring(5,7);
                        date_a = date_a+"-"+fromdate.substring(0,4);

                        date_b= todate.substring(8,10);
                        date_b = date_b+"-"+todate.substring(5,7);
                        date_b = date_b+"-"+todate.substring(0,4);

                        tofromdate.setText(date_a+" to "+date_b);
                        Log.d("date to from ka value",row.getString("dtt"));
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }





                }
                // The first page is on screen after this, so previous starts disabled.
                prevrows.setEnabled(false);
                prevrows.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.LightGrey), PorterDuff.Mode.MULTIPLY);
                // The summary totals come from the reliable_sns_monthly_summary preferences, not
                // from this response. A key that was never saved yields null, which setText shows
                // as empty text.
                SharedPreferences sharedpref_monthly_summary = getActivity().getSharedPreferences("reliable_sns_monthly_summary", Context.MODE_PRIVATE);
                one_prevsale.setText(sharedpref_monthly_summary.getString("sns_m_summarry_prevsale",null));
                one_opening.setText(sharedpref_monthly_summary.getString("sns_m_summarry_open",null));
                one_receipts.setText(sharedpref_monthly_summary.getString("sns_m_summarry_receipts",null));
                one_mapusa.setText(sharedpref_monthly_summary.getString("sns_m_summarry_sv1",null));
                one_margao.setText(sharedpref_monthly_summary.getString("sns_m_summarry_sv2",null));
                s_sq3_total.setText(sharedpref_monthly_summary.getString("sns_m_summarry_sv3",null));
                s_sq4_total.setText(sharedpref_monthly_summary.getString("sns_m_summarry_sv4",null));
                one_saleval.setText(sharedpref_monthly_summary.getString("sns_m_summarry_sale",null));
                one_closingval.setText(sharedpref_monthly_summary.getString("sns_m_summarry_closing",null));

                // getrows1st reads back the rows just stored, so the first page reflects this
                // response.
                getrows1st();



            }






        }


        @Override
        protected void onPreExecute() {
        }


        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }
}
