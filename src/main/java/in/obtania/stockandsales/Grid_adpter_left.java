/*
 * Binds a list of Grid_model items to recycler_row_left views, showing only each item's product
 * name. It uses the same even-position shading rule as Grid_adapter, so with the same list the
 * rows at matching positions share a shade.
 */
package in.obtania.stockandsales;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Grid_adpter_left extends RecyclerView.Adapter<Grid_adpter_left.CustomViewHolder> {
    private List<Grid_model> gridItems;


    private Context context;

    public Grid_adpter_left(Context context, List<Grid_model> gridItemList) {
        this.gridItems = gridItemList;
        this.context = context;


    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recycler_row_left, viewGroup, false);

        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        // Shade every other row

        if (position % 2 == 0) {

            // Only the name TextView is shaded, not the row layout; odd positions are left
            // unchanged.
            holder.prdname.setBackgroundResource(R.color.rowcolor);

        }

        Grid_model gridItem = gridItems.get(position);
        // The row text comes from getPrd_name of the item at this position.
        holder.prdname.setText(gridItem.getPrd_name());

    }

    @Override
    public int getItemCount() {
        return gridItems.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView prdname;
        public RelativeLayout view;


        public CustomViewHolder(View convertView) {
            super(convertView);

            view = (RelativeLayout) convertView.findViewById(R.id.colortable);
            prdname = (TextView) convertView.findViewById(R.id.c_prdname);

        }
    }


}
