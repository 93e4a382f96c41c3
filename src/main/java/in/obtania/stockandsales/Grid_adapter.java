/*
 * Binds a list of Grid_model items to recycler_row views, one row per item, filling TextViews with
 * each item's stock and sales figures. The product name is not bound here; Grid_adpter_left binds
 * it from the same model type. Even positions get the rowcolor background. On every bind, four
 * SharedPreferences flags decide whether some column pairs are filled or hidden. CustomViewHolder
 * looks up every TextView once per inflated row, so binding only sets text, background and
 * visibility.
 */
package in.obtania.stockandsales;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Grid_adapter extends RecyclerView.Adapter<Grid_adapter.CustomViewHolder> {
    /**
     * Assigned as passed; getItemCount reads its size, so later changes to the list need an
     * adapter notification to show.
     */
    private List<Grid_model> gridItems;


    /**
     * Read only to open the SharedPreferences files in onBindViewHolder.
     */
    private Context context;

    public Grid_adapter(Context context, List<Grid_model> gridItemList) {
        this.gridItems = gridItemList;
        this.context = context;


    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent with attachToRoot false, so the parent's layout params apply
        // while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recycler_row, viewGroup, false);

        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        // Shade every other row

        if (position % 2 == 0) {

            holder.view.setBackgroundResource(R.color.rowcolor);
            holder.packing.setBackgroundResource(R.color.rowcolor);
            holder.rate.setBackgroundResource(R.color.rowcolor);
            holder.prevsale.setBackgroundResource(R.color.rowcolor);
            holder.opening.setBackgroundResource(R.color.rowcolor);
            holder.receipt.setBackgroundResource(R.color.rowcolor);
            holder.sq1.setBackgroundResource(R.color.rowcolor);
            holder.sq2.setBackgroundResource(R.color.rowcolor);
            holder.s_sq3.setBackgroundResource(R.color.rowcolor);
            holder.s_sq4.setBackgroundResource(R.color.rowcolor);
            holder.sq3.setBackgroundResource(R.color.rowcolor);
            holder.sq4.setBackgroundResource(R.color.rowcolor);
            holder.ord1.setBackgroundResource(R.color.rowcolor);
            holder.ord2.setBackgroundResource(R.color.rowcolor);
            holder.ord3.setBackgroundResource(R.color.rowcolor);
            holder.trans.setBackgroundResource(R.color.rowcolor);
            holder.adjqty.setBackgroundResource(R.color.rowcolor);
            holder.totsale.setBackgroundResource(R.color.rowcolor);
            holder.totclose.setBackgroundResource(R.color.rowcolor);
            holder.inst.setBackgroundResource(R.color.rowcolor);
            holder.saleval.setBackgroundResource(R.color.rowcolor);
            holder.closeval.setBackgroundResource(R.color.rowcolor);
            holder.second_loc3.setBackgroundResource(R.color.rowcolor);
            holder.second_loc4.setBackgroundResource(R.color.rowcolor);

        }

        // These texts are set before the preference checks, and sq2, sq4 and second_loc3/4 are set
        // again in the else branches below.
        Grid_model gridItem = gridItems.get(position);
        holder.packing.setText(gridItem.getPacking());
        holder.rate.setText(gridItem.getRate());
        holder.prevsale.setText(gridItem.getPrev_sale());
        holder.opening.setText(gridItem.getOpening());
        holder.receipt.setText(gridItem.getReceipt());
        holder.sq1.setText(gridItem.getSq1());
        holder.sq2.setText(gridItem.getSq2());
        holder.sq3.setText(gridItem.getSq3());
        holder.sq4.setText(gridItem.getSq4());
        Log.d("secondloc3",gridItem.getSecond_loc3());
        holder.second_loc3.setText(gridItem.getSecond_loc3());
        holder.second_loc4.setText(gridItem.getSecond_loc4());

        // Each key read below must already be stored, because a missing key returns the null
        // default and calling matches on null throws NullPointerException.
        SharedPreferences showsq4=context.getSharedPreferences("reliable_sns_showsq4",Context.MODE_PRIVATE);
        SharedPreferences showsq3=context.getSharedPreferences("reliable_sns_showsq3",Context.MODE_PRIVATE);
        SharedPreferences showsq2=context.getSharedPreferences("reliable_sns_showsq22",Context.MODE_PRIVATE);
        SharedPreferences newsns=context.getSharedPreferences("newsnssharedpref",Context.MODE_PRIVATE);


        // matches is a full regex match, so only the exact string "no" hides the s_sq4 and
        // second_loc4 columns; "No" or "no " would show them.
        if (showsq4.getString("showsq4",null).matches("no")){
            Log.d("mshowing","showingsq4");
            holder.s_sq4.setVisibility(View.GONE);
            holder.second_loc4.setVisibility(View.GONE);
        }else {
            Log.d("mshowing","no show");
            holder.s_sq4.setText(gridItem.getS_sq4());
            holder.second_loc4.setText(gridItem.getSecond_loc4());
        }

        // Same exact-"no" rule, hiding the s_sq3 and second_loc3 columns.
        if (showsq3.getString("showsq3",null).matches("no")){
            Log.d("mshowing","showingsq3");
            holder.s_sq3.setVisibility(View.GONE);
            holder.second_loc3.setVisibility(View.GONE);
        }else {
            Log.d("mshowing","no show");
            holder.second_loc3.setText(gridItem.getSecond_loc3());
            holder.s_sq3.setText(gridItem.getS_sq3());
        }

        // The key "showsq2val" lives in the file "reliable_sns_showsq22", and it hides sq2 and sq4
        // together.
        if (showsq2.getString("showsq2val",null).matches("no")){
            Log.d("mshowing","showingsq3");
            holder.sq2.setVisibility(View.GONE);
            holder.sq4.setVisibility(View.GONE);
        }else {
            Log.d("mshowing","no show");
            holder.sq2.setText(gridItem.getSq2());
            holder.sq4.setText(gridItem.getSq4());
        }


        holder.ord1.setText(gridItem.getOrd1());
        holder.ord2.setText(gridItem.getOrd2());
        holder.ord3.setText(gridItem.getOrd3());
        holder.trans.setText(gridItem.getTrans());
        holder.adjqty.setText(gridItem.getAdjqty());
        holder.totsale.setText(gridItem.getTot_sale());

        // Only the exact value "yes" fills both totals; any other stored value hides totclose and
        // totsale.
        if (newsns.getString("showtotclose",null).matches("yes")){
            holder.totclose.setText(gridItem.getTot_close());
            holder.totsale.setText(gridItem.getTot_sale());
        }else {
            holder.totclose.setVisibility(View.GONE);
            holder.totsale.setVisibility(View.GONE);
        }

        holder.inst.setText(gridItem.getInst());
        holder.saleval.setText(gridItem.getSale_val());
        holder.closeval.setText(gridItem.getClos_val());

    }

    @Override
    public int getItemCount() {
        // One row per model item, with no header or footer rows.
        return gridItems.size();
    }

    /**
     * Holds the row's views so they are looked up once per inflated row, not on every bind.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView packing, rate, prevsale, opening, receipt, sq1, sq2, sq3, sq4,second_loc3,second_loc4, ord1, ord2, ord3, totclose, totsale,
                saleval, closeval, adjqty, inst, trans;
        public TextView flag,s_sq3,s_sq4;
        public RelativeLayout view;


        public CustomViewHolder(View convertView) {
            super(convertView);

            // The row root is cast to RelativeLayout and used for the alternating background.
            view = (RelativeLayout) convertView.findViewById(R.id.colortable);
            packing = (TextView) convertView.findViewById(R.id.c_packing);
            rate = (TextView) convertView.findViewById(R.id.c_rate);
            prevsale = (TextView) convertView.findViewById(R.id.c_prevsale);
            opening = (TextView) convertView.findViewById(R.id.c_open);
            receipt = (TextView) convertView.findViewById(R.id.c_receipt);
            sq1 = (TextView) convertView.findViewById(R.id.c_sq1);

            sq2 = (TextView) convertView.findViewById(R.id.c_sq2);
            sq3 = (TextView) convertView.findViewById(R.id.c_sq3);
            sq4 = (TextView) convertView.findViewById(R.id.c_sq4);
            // These two ids, like second_loc3 and second_loc4, have no "c_" prefix, unlike the
            // other columns.
            s_sq3 = (TextView) convertView.findViewById(R.id.s_sq3);
            s_sq4 = (TextView) convertView.findViewById(R.id.s_sq4);

            ord1 = (TextView) convertView.findViewById(R.id.c_ord1);
            ord2 = (TextView) convertView.findViewById(R.id.c_ord2);
            ord3 = (TextView) convertView.findViewById(R.id.c_ord3);
            totclose = (TextView) convertView.findViewById(R.id.c_totclos);
            totsale = (TextView) convertView.findViewById(R.id.c_totsale);

            saleval = (TextView) convertView.findViewById(R.id.c_salev);
            adjqty = (TextView) convertView.findViewById(R.id.c_adjqty);
            closeval = (TextView) convertView.findViewById(R.id.c_close);

            inst = (TextView) convertView.findViewById(R.id.c_inst);
            trans = (TextView) convertView.findViewById(R.id.c_trans);
            second_loc3 = (TextView) convertView.findViewById(R.id.second_loc3);
            second_loc4 = (TextView) convertView.findViewById(R.id.second_loc4);


        }
    }


}
