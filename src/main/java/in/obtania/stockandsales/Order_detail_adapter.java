/*
 * Binds each order detail item to a row that shows only the product name, using the
 * order_detail_row layout. Order_detail_adapter_right in this document shows the quantity, free,
 * pack, remark and dispatch fields of the same model type.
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

public class Order_detail_adapter extends RecyclerView.Adapter<Order_detail_adapter.CustomViewHolder> {
    /**
     * The list is read on every bind and count, so it must not be null and must match what the
     * RecyclerView was last told.
     */
    private List<Order_detail_model> detailItems;
    private Context context;
    public Order_detail_adapter(Context context, List<Order_detail_model> detailItems) {
        this.detailItems = detailItems;
        this.context = context;
        Log.d("adapter mein list size",String.valueOf(this.detailItems.size()));
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_detail_row,viewGroup,false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder viewholder, int i) {
        Order_detail_model item = detailItems.get(i);

        //Setting text view title
        viewholder.prd_name.setText(item.getPrd_name());

    }

    @Override
    public int getItemCount() {
        return detailItems.size();
    }


    class CustomViewHolder extends RecyclerView.ViewHolder {

        public TextView prd_name;
        public View view;
        public CustomViewHolder(View view) {
            super(view);

            // The lookup runs once per holder; later binds only copy the name into the cached
            // view.
            this.prd_name = (TextView) view.findViewById(R.id.prd_name);
        }


    }
}
