/*
 * Binds each order detail item to a row showing its dispatch, remark, pack, free and quantity
 * text, using the order_detail_row_right layout. Each holder looks up its five text views once.
 * Every bind then only copies the strings of the item at that position into them. The product name
 * is not shown here; Order_detail_adapter shows it.
 */
package in.obtania.stockandsales;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Order_detail_adapter_right extends RecyclerView.Adapter<Order_detail_adapter_right.CustomViewHolder> {
    private List<Order_detail_model> detailItems;
    private Context context;
    public Order_detail_adapter_right(Context context, List<Order_detail_model> detailItems) {
        this.detailItems = detailItems;
        this.context = context;
        // A null list fails here, before any row is drawn.
        Log.d("adapter mein list size",String.valueOf(this.detailItems.size()));
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_detail_row_right,viewGroup,false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder viewholder, int i) {
        // The position comes from the RecyclerView and stays below getItemCount, which is the size
        // of this same list.
        Order_detail_model item = detailItems.get(i);
        //Setting text view title
        viewholder.prd_dispatch.setText(item.getPrd_dispatch());
        viewholder.prd_remark.setText(item.getPrd_remark());
        viewholder.prd_pack.setText(item.getPrd_pack());
        viewholder.prd_free.setText(item.getPrd_free());
        viewholder.prd_qty.setText(item.getPrd_qty());
    }

    @Override
    public int getItemCount() {
        return detailItems.size();
    }


    class CustomViewHolder extends RecyclerView.ViewHolder {

        public TextView prd_dispatch;
        public TextView prd_remark;
        public TextView prd_pack;
        public TextView prd_free;
        public TextView prd_qty;
        public View view;
        public CustomViewHolder(View view) {
            super(view);

            // Each id must exist in order_detail_row_right, or the matching field is null and the
            // bind throws.
            this.prd_qty = (TextView) view.findViewById(R.id.prd_qty);
            this.prd_free = (TextView) view.findViewById(R.id.prd_free);
            this.prd_pack = (TextView) view.findViewById(R.id.prd_pack);
            this.prd_remark = (TextView) view.findViewById(R.id.prd_remark);
            this.prd_dispatch = (TextView) view.findViewById(R.id.prd_dispatch);
        }


    }
}
