/*
 * Builds a stock-and-sales summary screen for the distributor and company held by the host
 * MainActivity, with a monthly column and a running column. onCreateView picks the web service
 * address from saved preferences, shows one progress dialog and starts four background SOAP calls:
 * two "summary" requests and two "fillGridWeb" requests, each sent with Statement "1" for the
 * monthly figures or "0" for the running ones. Each task's onPostExecute cuts values out of the
 * XML reply by tag name and fills its own text views; the two summary tasks also round every
 * figure and save it in shared preferences. The static set_loca1_running and set_loca1_month
 * methods hide unused location columns through static view fields, so they need onCreateView to
 * have run first.
 */
package in.obtania.stockandsales;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;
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
 * Fragment whose fields are written once in onCreateView and then read by the inner AsyncTasks on
 * completion; every task reads the host activity as MainActivity, so it must be hosted by one.
 */
public class Summary_fragment extends Fragment {
	
	
	/**
	 * Service endpoint set in onCreateView before any task starts; every HttpTransportSE below is
	 * built from it.
	 */
	String URL="";
	/**
	 * Read from the "ipaddressbool_sns" preference; when true the saved host and port replace the
	 * built-in endpoint.
	 */
	private boolean IPSetting=false;
	String final_ipaddress = "";
	private List<Order_model> orderlist;
	private List<Order_detail_model> orderlist_detail;
	private List<Grid_model> gridlist;
	/**
	 * Written by whichever doInBackground runs last; each task returns its text form, which
	 * becomes the text "null" when no reply was stored.
	 */
	SoapPrimitive resultsoap;
	/**
	 * One dialog for all four tasks; each onPostExecute dismisses it, so it closes as soon as the
	 * first reply is handled.
	 */
	private ProgressDialog progress;
	String rep_id;
	String distri_id;
	TableLayout info_table;
	TableLayout summary_table;
	TableLayout summary_table_running;
	/**
	 * Static so the static set_loca1 methods can reach the total-sale column headers; they point
	 * at the views of the most recently created screen.
	 */
	static TextView totalsalecol,totalsalecolrunning;
	String state_name,comp_name,comp_code;
	TextView distri_detail,bill_detail,comp_name_text;
	TextView bill_nums,bill_nums_running,tofromdate,monthlylabel,runninglable;
	TextView prevsale,open,receipts,sv1,sv2,sv3,sv4,inst,closing,prevsale_running,open_running,receipts_running,sv1_running,sv2_running,sv3_running,sv4_running,inst_running,closing_running;
	/**
	 * Static for the same reason as the fields above; sale and sale_running are also filled by the
	 * summary tasks.
	 */
	static TextView sale,sale_running,summary_loc1_running,summary_loc2_running,summary_loc3_running,summary_loc4_running;
	static TextView summary_loc1_month,summary_loc2_month,summary_loc3_month,summary_loc4_month;
	JSONArray arr,summ_arr;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		
	}
	/**
	 * Inflates the layout, loads the banner ad, binds every view, resolves the endpoint, then
	 * starts the four requests; the binding must finish before the tasks start, because their
	 * onPostExecute writes into these fields.
	 */
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
	
		View view=inflater.inflate(R.layout.summary_frag, container,false);
		
		// Initialises the Mobile Ads SDK with the app id before the banner below requests an ad.
		MobileAds.initialize(
				getActivity(),
	            "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
		
		AdView mAdView = (AdView) view.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		info_table=(TableLayout)view.findViewById(R.id.info_table);
		summary_table=(TableLayout)view.findViewById(R.id.summary_table);
		comp_name_text=(TextView)view.findViewById(R.id.comp_name_text);
		
		totalsalecolrunning=(TextView)view.findViewById(R.id.totalsalecolrunning);
		totalsalecol=(TextView)view.findViewById(R.id.totalsalecol);
		// Log.d needs a non-null message, so comp_name on MainActivity must be set before this
		// screen is created.
		Log.d("value is of compname",((MainActivity) getActivity()).comp_name);
		comp_name_text.setText(((MainActivity) getActivity()).comp_name);
		bill_nums=(TextView)view.findViewById(R.id.bill_nos_detail);
		bill_nums_running=(TextView)view.findViewById(R.id.bill_nos_detail_running);
		tofromdate=(TextView)view.findViewById(R.id.tofromdate);
		prevsale=(TextView)view.findViewById(R.id.sum_p_sale);
		open=(TextView)view.findViewById(R.id.summ_open);
		receipts=(TextView)view.findViewById(R.id.sum_receipts);
		sv1=(TextView)view.findViewById(R.id.sum_loc_1);
		summary_loc1_running=(TextView)view.findViewById(R.id.summary_loc1_running);
		summary_loc2_running=(TextView)view.findViewById(R.id.summary_loc2_running);
		summary_loc3_running=(TextView)view.findViewById(R.id.summary_loc3_running);
		summary_loc4_running=(TextView)view.findViewById(R.id.summary_loc4_running);
		summary_loc1_month=(TextView)view.findViewById(R.id.summary_loc1_month);
		summary_loc2_month=(TextView)view.findViewById(R.id.summary_loc2_month);
		summary_loc3_month=(TextView)view.findViewById(R.id.summary_loc3_month);
		summary_loc4_month=(TextView)view.findViewById(R.id.summary_loc4_month);
		
		sv2=(TextView)view.findViewById(R.id.sum_loc_2);
		sv3=(TextView)view.findViewById(R.id.sum_loc_3);
		sv4=(TextView)view.findViewById(R.id.sum_loc_4);
		sale=(TextView)view.findViewById(R.id.sum_sale);
		closing=(TextView)view.findViewById(R.id.sum_close);
		inst=(TextView)view.findViewById(R.id.sum_inst);
		monthlylabel=(TextView)view.findViewById(R.id.monthlylable);
		runninglable=(TextView)view.findViewById(R.id.runniglable);
		prevsale_running=(TextView)view.findViewById(R.id.sum_p_sale_running);
		open_running=(TextView)view.findViewById(R.id.summ_open_running);
		receipts_running=(TextView)view.findViewById(R.id.sum_receipts_running);
		sv1_running=(TextView)view.findViewById(R.id.sum_loc_1_running);
		sv2_running=(TextView)view.findViewById(R.id.sum_loc_2_running);
		sv3_running=(TextView)view.findViewById(R.id.sum_loc_3_running);
		sv4_running=(TextView)view.findViewById(R.id.sum_loc_4_running);
		sale_running=(TextView)view.findViewById(R.id.sum_sale_running);
		closing_running=(TextView)view.findViewById(R.id.sum_close_running);
		inst_running=(TextView)view.findViewById(R.id.sum_inst_running);
		distri_detail=(TextView)view.findViewById(R.id.distri_name);
		distri_detail.setText(((MainActivity) getActivity()).distri_name);
		// Uses the same view id as bill_nums, so both fields refer to one TextView.
		bill_detail=(TextView)view.findViewById(R.id.bill_nos_detail);
		// Endpoint settings are kept in a private preferences file; the flag, host and port are
		// stored under three separate keys.
		SharedPreferences ipaddressSettings = getActivity().getSharedPreferences("reliable_ipaddress_sns", Context.MODE_PRIVATE);
		IPSetting = ipaddressSettings.getBoolean("ipaddressbool_sns", false);
		if (IPSetting) {
			// Host and port are joined as host:port; with IPSetting true, a missing host or port
			// reads as null and is concatenated as the text "null".
			final_ipaddress = ipaddressSettings.getString("ipaddres_ip_sns", null) + ":" + ipaddressSettings.getString("ipaddres_portnumber_sns", null);
		}
		Log.d("final",final_ipaddress);
		URL=IPSetting ? "http://" + final_ipaddress + "/webservice.asmx" : "http://inventory-api.example/webservice.asmx";
		// Indeterminate progress dialog shown before the tasks start, so the first finishing task
		// has something to dismiss.
		progress = ProgressDialog.show(getActivity(), "Loading..", "Please Wait........",
				true);
		// execute() uses AsyncTask's default serial executor, so the four requests run one after
		// another in this order, and each onPostExecute then runs on the main thread with its own
		// returned string.
		new LongOperation_getstocknsale_running().execute("");
		new LongOperation_getstocknsale_monthly().execute("");
		new getbill_monthly().execute("");
		new getbill_running().execute("");
		return view;
	}
	
	/**
	 * Fetches the monthly summary figures (Statement "1") and fills the monthly column, then
	 * stores the rounded values in preferences.
	 */
	private class LongOperation_getstocknsale_monthly extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			resultsoap = null; // the four calls share it, so a failed one shows no earlier reply
			try{
				SoapObject request;
				// Request element "summary" in the tempuri.org namespace; the SOAP action on the
				// call below must match it.
				request = new SoapObject("http://tempuri.org/", "summary");
				Log.d("login valuse onefrag", ((MainActivity) getActivity()).distri_id + ((MainActivity) getActivity()).distri_name);
				Log.d("client is", distri_id + rep_id);
			// The distributor id and company code come from MainActivity each time, so they
			// reflect its state when the request is built.
			request.addProperty("wclient", ((MainActivity) getActivity()).distri_id);
			Log.d("comp_cde is", ((MainActivity) getActivity()).comp_code);
			request.addProperty("CompanyCode", ((MainActivity) getActivity()).comp_code);
			request.addProperty("Statement", "1");

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.setOutputSoapObject(request);
			// Makes ksoap2 serialise the request the way an ASP.NET web service expects.
			soapEnvelope.dotNet = true;
			
			//try to get response
			try {

				// Timeout is 120000 ms, so a silent server holds this task, and the queued ones
				// behind it, for up to two minutes.
				HttpTransportSE aht = new HttpTransportSE(URL, 120000);
				aht.call("http://tempuri.org/summary", soapEnvelope);
				// The reply is expected as a single primitive holding the XML text; any other
				// shape throws ClassCastException, which the outer catch swallows, leaving
				// resultsoap null.
				resultsoap = (SoapPrimitive) soapEnvelope.getResponse();
				Log.e("val of grid is",String.valueOf(resultsoap));

			} catch (IOException e) {
				// Write exception to LogCat
				e.printStackTrace();
				Log.e("Error Soap Connection", e.getMessage());
				// Stores the error text in a static field on Login; this task does not show it
				// itself.
				Login.error_message = 	 "Error " + e.getLocalizedMessage();
			}
			catch (XmlPullParserException e) {

				Log.e("Error Http Connection", e.getMessage());
				Login.error_message = 	 "Error " + e.getLocalizedMessage();
				e.printStackTrace();
			}
			
			}catch(Exception ex){
				
			}
				// Returns "null" when the call failed, which onPostExecute then tries to parse.
				return String.valueOf(resultsoap);
			
		}
		protected void onProgressUpdate(Void... values) {
		}

		@Override
		protected void onPostExecute(String result){
			
			// Dismissed before the isAdded check so the dialog never outlives a screen that was
			// left.
			progress.dismiss();
			if (!isAdded()) return; // the screen was left while the call ran
			Log.d("result is omg", result);
			
			gridlist = new ArrayList<Grid_model>();
			try {
				
				// Converts the XML reply to JSON only to test for the "prvv" key; malformed XML
				// throws JSONException, caught at the end, and then no view is filled.
				JSONObject json=XML.toJSONObject(result);
				Log.d("json",String.valueOf(json));
				
				// Reshapes the JSON text for the log; for {"NewDataSet":{"summary":{"prvv":1}}}
				// the steps give {"summary":{"prvv":1}}}, then summary":{"prvv":1}}} from the
				// "summary" index, then summary":[{"prvv":1}}} and finally summary":[{"prvv":1}].
				// The empty insert leaves the string unchanged.
				String str1=String.valueOf(json);
				String str3=(str1.replace("{\"NewDataSet\":",""));
				String str4=new StringBuilder(str3).insert(str3.length()-1,"").toString();
				String str5=str4.substring(Math.max(0, str4.indexOf("summary")));
				String str6=str5.replace("summary\":{","summary\":[{");
				String str7=str6.replace("}}}","}]");
				Log.d("substring value is",str7);
				
				// Figures are read only when the reply holds a prvv element; otherwise the monthly
				// column keeps its layout defaults.
				if(str7.indexOf("prvv")>=0){
	
							// Each value is the text between an opening and closing tag; the added
							// offset is the opening tag's length, so "<prvv>1520.4</prvv>" gives
							// "1520.4". A missing tag makes indexOf return -1 and substring throw.
							String prv=(String.valueOf(result).substring(String.valueOf(result).indexOf("<prvv>")+6,String.valueOf(result).indexOf("</prvv>")));	
							String clv=(String.valueOf(result).substring(String.valueOf(result).indexOf("<clv>")+5,String.valueOf(result).indexOf("</clv>")));
			
							String salen=(String.valueOf(result).substring(String.valueOf(result).indexOf("<svalue>")+8,String.valueOf(result).indexOf("</svalue>")));
							
		
							String sv1n=(String.valueOf(result).substring(String.valueOf(result).indexOf("<sv1>")+5,String.valueOf(result).indexOf("</sv1>")));
							String sv2n=(String.valueOf(result).substring(String.valueOf(result).indexOf("<sv2>")+5,String.valueOf(result).indexOf("</sv2>")));
							String sv3n=(String.valueOf(result).substring(String.valueOf(result).indexOf("<sv3>")+5,String.valueOf(result).indexOf("</sv3>")));
							String sv4n=(String.valueOf(result).substring(String.valueOf(result).indexOf("<sv4>")+5,String.valueOf(result).indexOf("</sv4>")));
		
							String rctv=(String.valueOf(result).substring(String.valueOf(result).indexOf("<rctv>")+6,String.valueOf(result).indexOf("</rctv>")));
							String opnv=(String.valueOf(result).substring(String.valueOf(result).indexOf("<opv>")+5,String.valueOf(result).indexOf("</opv>")));
		
		
						// Math.round on a float returns an int, so "1520.4" shows as 1520 and
						// "2.5" as 3; a non-numeric value throws NumberFormatException.
						prevsale.setText(String.valueOf(Math.round(Float.parseFloat(prv))));
						open.setText(String.valueOf(Math.round(Float.parseFloat(opnv))));
						receipts.setText(String.valueOf(Math.round(Float.parseFloat(rctv))));
						sv1.setText(String.valueOf(Math.round(Float.parseFloat(sv1n))));
						sv2.setText(String.valueOf(Math.round(Float.parseFloat(sv2n))));
						sv3.setText(String.valueOf(Math.round(Float.parseFloat(sv3n))));
						sv4.setText(String.valueOf(Math.round(Float.parseFloat(sv4n))));

						Log.d("newchanges", sv1n+"-"+sv2n+"-"+sv3n+"-"+sv4n);

						// matches("0") is true only when the rounded text is exactly "0", so any
						// value from -0.5 up to just under 0.5 hides that location column.
						if(String.valueOf(Math.round(Float.parseFloat(sv4n))).matches("0")){
							Log.d("sv4isempty", "empty");
							sv4.setVisibility(View.GONE);


						}
						if(String.valueOf(Math.round(Float.parseFloat(sv3n))).matches("0")){
							Log.d("sv3isempty", "empty");
							sv3.setVisibility(View.GONE);


						}
						if(String.valueOf(Math.round(Float.parseFloat(sv2n))).matches("0")){
							Log.d("sv1isempty", "empty");
							sv2.setVisibility(View.GONE);


						}
						if(String.valueOf(Math.round(Float.parseFloat(sv1n))).matches("0")){
							Log.d("sv1isempty", "empty");
							sv1.setVisibility(View.GONE);


						}

						sale.setText(String.valueOf(Math.round(Float.parseFloat(salen))));
						closing.setText(String.valueOf(Math.round(Float.parseFloat(clv))));

						// The instalment cell is always cleared; no value from the reply goes
						// there.
						inst.setText("");


							// The monthly task saves the nine rounded figures under the sns_r_
							// keys; the running task uses the same preferences file with sns_m_
							// keys, so neither overwrites the other.
							SharedPreferences summaryftdetail = getActivity().getSharedPreferences("reliable_sns_monthly_summary", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor_ftdetail = summaryftdetail.edit();
							editor_ftdetail.putString("sns_r_summarry_prevsale",String.valueOf(Math.round(Float.parseFloat(prv))));
							editor_ftdetail.putString("sns_r_summarry_open",String.valueOf(Math.round(Float.parseFloat(opnv))));
							editor_ftdetail.putString("sns_r_summarry_receipts",String.valueOf(Math.round(Float.parseFloat(rctv))));
							editor_ftdetail.putString("sns_r_summarry_sv1",String.valueOf(Math.round(Float.parseFloat(sv1n))));
							editor_ftdetail.putString("sns_r_summarry_sv2",String.valueOf(Math.round(Float.parseFloat(sv2n))));
							editor_ftdetail.putString("sns_r_summarry_sv3",String.valueOf(Math.round(Float.parseFloat(sv3n))));
							editor_ftdetail.putString("sns_r_summarry_sv4",String.valueOf(Math.round(Float.parseFloat(sv4n))));
							editor_ftdetail.putString("sns_r_summarry_sale",String.valueOf(Math.round(Float.parseFloat(salen))));
							editor_ftdetail.putString("sns_r_summarry_closing",String.valueOf(Math.round(Float.parseFloat(clv))));

							// commit() writes synchronously on the main thread before
							// onPostExecute returns.
							editor_ftdetail.commit();
		
				
				}
				
			}
			catch (JSONException e) {
			Log.e("JSON exception", e.getMessage());
			e.printStackTrace();
			
		}
			
		}

		@Override
		protected void onPreExecute() {
			
		}
	}
	
	/**
	 * Same request as the monthly summary but with Statement "0", filling the running column and
	 * its own preference keys.
	 */
	private class LongOperation_getstocknsale_running extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			resultsoap = null; // the four calls share it, so a failed one shows no earlier reply
			try{

				SoapObject request;
				request = new SoapObject("http://tempuri.org/", "summary");
				Log.d("login valuse onefrag", ((MainActivity) getActivity()).distri_id + ((MainActivity) getActivity()).distri_name);
				Log.d("client is", distri_id + rep_id);
			request.addProperty("wclient", ((MainActivity) getActivity()).distri_id);
			Log.d("comp_cde is", ((MainActivity) getActivity()).comp_code);
			request.addProperty("CompanyCode", ((MainActivity) getActivity()).comp_code);
			request.addProperty("Statement", "0");

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.setOutputSoapObject(request);
			soapEnvelope.dotNet = true;
			
			//try to get response
			try {

				HttpTransportSE aht = new HttpTransportSE(URL, 120000);
				aht.call("http://tempuri.org/summary", soapEnvelope);
				resultsoap = (SoapPrimitive) soapEnvelope.getResponse();
				Log.e("val of grid is",String.valueOf(resultsoap));

			} catch (IOException e) {
				// Write exception to LogCat
				e.printStackTrace();
				Log.e("Error Soap Connection", e.getMessage());
				Login.error_message = 	 "Error " + e.getLocalizedMessage();
			}
			catch (XmlPullParserException e) {

				Log.e("Error Http Connection", e.getMessage());
				Login.error_message = 	 "Error " + e.getLocalizedMessage();
				e.printStackTrace();
			}
			
			}catch(Exception ex){
				
			}
				return String.valueOf(resultsoap);
			
		}
		protected void onProgressUpdate(Void... values) {
		}

		@Override
		protected void onPostExecute(String result){
			
			progress.dismiss();
			if (!isAdded()) return; // the screen was left while the call ran
			Log.d("result is omg", result);

			// String.valueOf never returns an empty string for a null reply (it gives "null"), so
			// this only skips a reply whose text is empty.
			if(result.length()>0){
				gridlist = new ArrayList<Grid_model>();
				try {

					JSONObject json=XML.toJSONObject(result);
					Log.d("jsonnrew",String.valueOf(json));

					String str1=String.valueOf(json);
					String str3=(str1.replace("{\"NewDataSet\":",""));
					String str4=new StringBuilder(str3).insert(str3.length()-1,"").toString();
					String str5=str4.substring(Math.max(0, str4.indexOf("summary")));
					String str6=str5.replace("summary\":{","summary\":[{");
					String str7=str6.replace("}}}","}]");
					Log.d("substring value is",str7);

					if(str7.indexOf("prvv")>=0){

						String prv=(String.valueOf(result).substring(String.valueOf(result).indexOf("<prvv>")+6,String.valueOf(result).indexOf("</prvv>")));
						String clv=(String.valueOf(result).substring(String.valueOf(result).indexOf("<clv>")+5,String.valueOf(result).indexOf("</clv>")));

						String salen=(String.valueOf(result).substring(String.valueOf(result).indexOf("<svalue>")+8,String.valueOf(result).indexOf("</svalue>")));

						String sv1n=(String.valueOf(result).substring(String.valueOf(result).indexOf("<sv1>")+5,String.valueOf(result).indexOf("</sv1>")));
						String sv2n=(String.valueOf(result).substring(String.valueOf(result).indexOf("<sv2>")+5,String.valueOf(result).indexOf("</sv2>")));
						String sv3n=(String.valueOf(result).substring(String.valueOf(result).indexOf("<sv3>")+5,String.valueOf(result).indexOf("</sv3>")));
						String sv4n=(String.valueOf(result).substring(String.valueOf(result).indexOf("<sv4>")+5,String.valueOf(result).indexOf("</sv4>")));

						String rctv=(String.valueOf(result).substring(String.valueOf(result).indexOf("<rctv>")+6,String.valueOf(result).indexOf("</rctv>")));
						String opnv=(String.valueOf(result).substring(String.valueOf(result).indexOf("<opv>")+5,String.valueOf(result).indexOf("</opv>")));


							prevsale_running.setText(String.valueOf(Math.round(Float.parseFloat(prv))));
							open_running.setText(String.valueOf(Math.round(Float.parseFloat(opnv))));
							receipts_running.setText(String.valueOf(Math.round(Float.parseFloat(rctv))));
							// sv4_running gets its text further down, after the hide checks; the
							// order does not change what is shown.
							sv1_running.setText(String.valueOf(Math.round(Float.parseFloat(sv1n))));
								sv2_running.setText(String.valueOf(Math.round(Float.parseFloat(sv2n))));
								sv3_running.setText(String.valueOf(Math.round(Float.parseFloat(sv3n))));
						Log.d("sv4valis", String.valueOf(Math.round(Float.parseFloat(sv4n))));
						// Each running location column is hidden when its rounded value is exactly
						// "0"; once hidden, nothing in this class shows it again.
						if(String.valueOf(Math.round(Float.parseFloat(sv4n))).matches("0")){
							Log.d("sv4isempty", "empty");
							sv4_running.setVisibility(View.GONE);


						}
						if(String.valueOf(Math.round(Float.parseFloat(sv3n))).matches("0")){
							Log.d("sv4isempty", "empty");
							sv3_running.setVisibility(View.GONE);


						}
						if(String.valueOf(Math.round(Float.parseFloat(sv2n))).matches("0")){
							Log.d("sv4isempty", "empty");
							sv2_running.setVisibility(View.GONE);


						}
						if(String.valueOf(Math.round(Float.parseFloat(sv1n))).matches("0")){
							Log.d("sv4isempty", "empty");
							sv1_running.setVisibility(View.GONE);


						}
						sv4_running.setText(String.valueOf(Math.round(Float.parseFloat(sv4n))));
						sale_running.setText(String.valueOf(Math.round(Float.parseFloat(salen))));
						closing_running.setText(String.valueOf(Math.round(Float.parseFloat(clv))));
		
							inst_running.setText("");


						// Same preferences file as the monthly task, written here under the sns_m_
						// prefix.
						SharedPreferences summaryftdetail = getActivity().getSharedPreferences("reliable_sns_monthly_summary", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor_ftdetail = summaryftdetail.edit();
						editor_ftdetail.putString("sns_m_summarry_prevsale",String.valueOf(Math.round(Float.parseFloat(prv))));
						editor_ftdetail.putString("sns_m_summarry_open",String.valueOf(Math.round(Float.parseFloat(opnv))));
						editor_ftdetail.putString("sns_m_summarry_receipts",String.valueOf(Math.round(Float.parseFloat(rctv))));
						editor_ftdetail.putString("sns_m_summarry_sv1",String.valueOf(Math.round(Float.parseFloat(sv1n))));
						editor_ftdetail.putString("sns_m_summarry_sv2",String.valueOf(Math.round(Float.parseFloat(sv2n))));
						editor_ftdetail.putString("sns_m_summarry_sv3",String.valueOf(Math.round(Float.parseFloat(sv3n))));
						editor_ftdetail.putString("sns_m_summarry_sv4",String.valueOf(Math.round(Float.parseFloat(sv4n))));
						editor_ftdetail.putString("sns_m_summarry_sale",String.valueOf(Math.round(Float.parseFloat(salen))));
						editor_ftdetail.putString("sns_m_summarry_closing",String.valueOf(Math.round(Float.parseFloat(clv))));

						editor_ftdetail.commit();


					}
					else{
						// A reply without prvv leaves the running column untouched and only logs.
						Log.d("null values month", "summary");
					}

				}
				catch (JSONException e) {
					Log.e("JSON exception", e.getMessage());
					e.printStackTrace();

				}

			}


			
		}

		@Override
		protected void onPreExecute() {
			
		}
	}
/**
 * Sets the four running location headings and hides the unused ones. loctotawidth starts at 4 and
 * drops by one per hidden column: a blank heading hides columns 1 and 2, and a blank or "Inst."
 * heading hides 3 and 4. Example: ("A","B","","Inst.") leaves 2, so the total stays;
 * ("A","","","") leaves 1, so the total column goes too.
 */
public static void set_loca1_running(String loca1val,String loca2val,String loca3val,String loca4val){
	Log.d("loca1val",loca1val);
	int loctotawidth=4;
	summary_loc1_running.setText(loca1val);
	summary_loc2_running.setText(loca2val);
	// matches() is a whole-string regular expression, so "" matches only an empty heading and in
	// "Inst." the dot matches any one character.
	if(loca3val.matches("") || loca3val.matches("Inst."))
	{
		summary_loc3_running.setVisibility(View.GONE);
		loctotawidth--;
	}
	if(loca4val.matches("") || loca4val.matches("Inst."))
	{
		summary_loc4_running.setVisibility(View.GONE);
		loctotawidth--;
		
	}
	if(loca2val.matches(""))
	{
		summary_loc2_running.setVisibility(View.GONE);
		loctotawidth--;
	}
	if(loca1val.matches(""))
	{
		summary_loc1_running.setVisibility(View.GONE);
		loctotawidth--;
	}
	// With fewer than two location columns left, the total-sale header and value are hidden as
	// well; views are only ever hidden here, never made visible again.
	if(loctotawidth<2)
	{
		totalsalecolrunning.setVisibility(View.GONE);
		sale_running.setVisibility(View.GONE);
	}
	// Headings 3 and 4 are set after the checks, so a hidden column still receives its text.
	summary_loc3_running.setText(loca3val);
	summary_loc4_running.setText(loca4val);
	
	
}
/**
 * Month counterpart of set_loca1_running with the same counting rule; the order of the checks
 * differs but gives the same count and the same hidden views.
 */
public static void set_loca1_month(String loca1val,String loca2val,String loca3val,String loca4val)
{
	Log.d("minloc3", "loc3");
	Log.d("loca3val", loca1val+loca2val+loca3val+loca4val);
	int loctotawidth=4;
	summary_loc1_month.setText(loca1val);
	summary_loc2_month.setText(loca2val);
	if(loca3val.matches("") || loca3val.matches("Inst."))
	{
		summary_loc3_month.setVisibility(View.GONE);
		loctotawidth--;
		
	}
	if(loca2val.matches(""))
	{
		summary_loc2_month.setVisibility(View.GONE);
		loctotawidth--;
	}
	if(loca1val.matches("")){
		summary_loc1_month.setVisibility(View.GONE);
		loctotawidth--;
	}
	if(loca4val.matches("") || loca4val.matches("Inst."))
	{
		summary_loc4_month.setVisibility(View.GONE);
		loctotawidth--;
		
	}
	
	if(loctotawidth<2)
	{
		totalsalecol.setVisibility(View.GONE);
		sale.setVisibility(View.GONE);
	}
	summary_loc3_month.setText(loca3val);
	summary_loc4_month.setText(loca4val);
}
/**
 * Fetches the running bill information (fillGridWeb, Statement "0") and writes the running date
 * range and bill note into their views.
 */
private class getbill_running extends AsyncTask<String, Void, String> {

	@Override
	protected String doInBackground(String... params) {
		resultsoap = null; // the four calls share it, so a failed one shows no earlier reply
		try{
			SoapObject request;
			request = new SoapObject("http://tempuri.org/", "fillGridWeb");
			Log.d("login valuse onefrag", ((MainActivity) getActivity()).distri_id + ((MainActivity) getActivity()).distri_name);
			Log.d("client is", distri_id + rep_id);
			request.addProperty("wclient", ((MainActivity) getActivity()).distri_id);
			Log.d("comp_cde is", ((MainActivity) getActivity()).comp_code);
			request.addProperty("CompanyCode", ((MainActivity) getActivity()).comp_code);
			request.addProperty("Statement", "0");

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.setOutputSoapObject(request);
			soapEnvelope.dotNet = true;

			//try to get response
			try {

				HttpTransportSE aht = new HttpTransportSE(URL, 120000);
				// The SOAP action names fillGridWeb, matching the request element built above.
				aht.call("http://tempuri.org/fillGridWeb", soapEnvelope);
				resultsoap = (SoapPrimitive) soapEnvelope.getResponse();
				Log.e("val of grid is",String.valueOf(resultsoap));

			} catch (IOException e) {
				// Write exception to LogCat
				e.printStackTrace();
				Log.e("Error Soap Connection", e.getMessage());
				Login.error_message = 	 "Error " + e.getLocalizedMessage();
			}
			catch (XmlPullParserException e) {

				Log.e("Error Http Connection", e.getMessage());
				Login.error_message = 	 "Error " + e.getLocalizedMessage();
				e.printStackTrace();
			}

		}catch(Exception ex){

		}
		return String.valueOf(resultsoap);

	}
	protected void onProgressUpdate(Void... values) {
	}

	@Override
	protected void onPostExecute(String result){

		// No isAdded check follows, unlike the summary tasks, so the views are written even if the
		// screen was left.
		progress.dismiss();
		Log.d("resultinsummary", result);
		
		// Proceeds only when the reply is not exactly "error" and holds a dtf element; a "null"
		// reply from a failed call fails the second test.
		if(!result.matches("error") && result.contains("<dtf>"))
		{
			String str_note="";
		
			// The note is optional; without it str_note stays empty and the default label is used
			// below.
			if(result.contains("<note>")){
			 str_note=(String.valueOf(result).substring(String.valueOf(result).indexOf("<note>")+6,String.valueOf(result).indexOf("</note>")));
			}

			String dtf=(String.valueOf(result).substring(String.valueOf(result).indexOf("<dtf>")+5,String.valueOf(result).indexOf("</dtf>")));
			String dtt=(String.valueOf(result).substring(String.valueOf(result).indexOf("<dtt>")+5,String.valueOf(result).indexOf("</dtt>")));
			// Keeps the first 10 characters, the date part of a value such as
			// "YYYY-MM-DDThh:mm:ss"; a shorter value throws StringIndexOutOfBoundsException.
			String dtf_data=dtf.substring(0, 10);
			String dtt_data=dtt.substring(0,10);

			// yyyy-MM-dd shown as dd-MM-yyyy
			String day_month_year_format_dtf=dtf_data.substring(8, 10)+"-"+dtf_data.substring(5, 7)+"-"+dtf_data.substring(0, 4);
			String day_month_year_format_dtt=dtt_data.substring(8, 10)+"-"+dtt_data.substring(5, 7)+"-"+dtt_data.substring(0, 4);
			// The label reads "Running (DD-MM-YYYY to DD-MM-YYYY)", built from the from and to
			// dates.
			runninglable.setText("Running ("+day_month_year_format_dtf+" to "+day_month_year_format_dtt+")");

			Log.d("dtfdttis",dtf+"-"+dtt);
			
				// An empty note shows the plain "Bill Nos:" label; otherwise the note text
				// replaces it entirely.
				if(str_note.matches("")){
					bill_nums_running.setText("Bill Nos:");
		}
			else{
					bill_nums_running.setText(str_note);
			}
		
}
	}
	@Override
	protected void onPreExecute() {

	}
}
/**
 * Monthly counterpart of getbill_running: Statement "1", writing monthlylabel and bill_nums
 * instead.
 */
private class getbill_monthly extends AsyncTask<String, Void, String> {

	@Override
	protected String doInBackground(String... params) {
		resultsoap = null; // the four calls share it, so a failed one shows no earlier reply
		try{
			SoapObject request;
			request = new SoapObject("http://tempuri.org/", "fillGridWeb");
			Log.d("login valuse onefrag", ((MainActivity) getActivity()).distri_id + ((MainActivity) getActivity()).distri_name);
			Log.d("client is", distri_id + rep_id);
			request.addProperty("wclient", ((MainActivity) getActivity()).distri_id);
			Log.d("comp_cde is", ((MainActivity) getActivity()).comp_code);
			request.addProperty("CompanyCode", ((MainActivity) getActivity()).comp_code);
			request.addProperty("Statement", "1");

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.setOutputSoapObject(request);
			soapEnvelope.dotNet = true;

			//try to get response
			try {

				HttpTransportSE aht = new HttpTransportSE(URL, 120000);
				aht.call("http://tempuri.org/fillGridWeb", soapEnvelope);
				resultsoap = (SoapPrimitive) soapEnvelope.getResponse();
				Log.e("val of grid is",String.valueOf(resultsoap));

			} catch (IOException e) {
				// Write exception to LogCat
				e.printStackTrace();
				Log.e("Error Soap Connection", e.getMessage());
				Login.error_message = 	 "Error " + e.getLocalizedMessage();
			}
			catch (XmlPullParserException e) {

				Log.e("Error Http Connection", e.getMessage());
				Login.error_message = 	 "Error " + e.getLocalizedMessage();
				e.printStackTrace();
			}

		}catch(Exception ex){

		}
		return String.valueOf(resultsoap);

	}
	protected void onProgressUpdate(Void... values) {
	}

	@Override
	protected void onPostExecute(String result){
		
		progress.dismiss();
		Log.d("resultisomg", result);
		
		// Same gate as the running task: the whole reply must not be exactly "error" and must
		// contain a dtf element.
		if(!result.matches("error") && result.contains("<dtf>"))
			{
			String str_note="";
			
			if(result.contains("<note>")){
			 str_note=(String.valueOf(result).substring(String.valueOf(result).indexOf("<note>")+6,String.valueOf(result).indexOf("</note>")));
			}
			String dtf=(String.valueOf(result).substring(String.valueOf(result).indexOf("<dtf>")+5,String.valueOf(result).indexOf("</dtf>")));
			String dtt=(String.valueOf(result).substring(String.valueOf(result).indexOf("<dtt>")+5,String.valueOf(result).indexOf("</dtt>")));
			String dtf_data=dtf.substring(0, 10);
			String dtt_data=dtt.substring(0,10);
			// yyyy-MM-dd shown as dd-MM-yyyy
			String day_month_year_format_dtf=dtf_data.substring(8, 10)+"-"+dtf_data.substring(5, 7)+"-"+dtf_data.substring(0, 4);
			String day_month_year_format_dtt=dtt_data.substring(8, 10)+"-"+dtt_data.substring(5, 7)+"-"+dtt_data.substring(0, 4);
			// Same date conversion as the running label, shown as "Monthly (DD-MM-YYYY to
			// DD-MM-YYYY)".
			monthlylabel.setText("Monthly ("+day_month_year_format_dtf+" to "+day_month_year_format_dtt+")");

			Log.d("note running is", str_note);
			
				// bill_nums shares its view with bill_detail, so this text is what both fields
				// show.
				if(str_note.matches("")){
					bill_nums.setText("Bill Nos:");
		}
			else{
					bill_nums.setText(str_note);
			}
				
				
			}
	}
	@Override
	protected void onPreExecute() {

	}
}
}
