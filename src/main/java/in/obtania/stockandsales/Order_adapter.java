/*
 * Shows a list of orders as rows holding the order number and a display date. The date is cut from
 * its stored year-month-day form into day/month/year. A tap on a row greys both of its text views
 * for one second. It also passes that order's date and number to the onclickpay callback supplied
 * at construction, so the owning screen decides what happens next.
 */
package in.obtania.stockandsales;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The adapter reads orderItems directly for every bind, count and click, so changes to that list
 * show only after the adapter is notified.
 */
public class Order_adapter extends RecyclerView.Adapter<Order_adapter.CustomViewHolder> {
    private List<Order_model> orderItems;
    private Context context;
    onclickpay onclickpay;
    /**
     * The list must be non-null, because its size is logged straight away.
     */
    public Order_adapter(Context context, List<Order_model> orderItems,onclickpay temponclickpay) {
        this.orderItems = orderItems;
        this.context = context;
        this.onclickpay=temponclickpay;
        Log.d("adapter mein list size",String.valueOf(this.orderItems.size()));
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_row,viewGroup,false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder viewholder, int i) {
        Order_model item = orderItems.get(i);
        Log.d("i ka value is",String.valueOf(i));
        //Setting text view title
        viewholder.order_num.setText(item.getOrder_no());
        String curdate=item.getOrder_date();
        Log.d("date aaj hai",item.getOrder_date());
        // yyyy-MM-dd... -> dd/MM/yyyy
        String tempdate=curdate.substring(0,10);
        // Characters 8-9 become the day, 5-6 the month and 0-3 the year, so "YYYY-MM-DDThh:mm"
        // becomes "DD/MM/YYYY".
        String displaydate=tempdate.substring(8,10)+"/"+tempdate.substring(5,7)+"/"+tempdate.substring(0,4);

        viewholder.order_date.setText(displaydate);
    }

    @Override
    public int getItemCount() {
        return orderItems.size();
    }

    /**
     * Callback through which a row click reports the raw stored date, not the reformatted one,
     * together with the order number.
     */
    public interface onclickpay {
        public void onclickpay(String order_date,String ordernum);
    }

    class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView order_date;
        public TextView order_num;
        public View view;
        public CustomViewHolder(View view) {
            super(view);
            // The whole row is clickable, not just the two text views.
            view.setOnClickListener(this);
            this.order_date = (TextView) view.findViewById(R.id.order_date);
            //get order date & order text view
            this.order_num = (TextView) view.findViewById(R.id.order_num);
        }

        @Override
        public void onClick(View v) {
            // The clicked order is found from the holder's current layout position.
            Order_model item=orderItems.get(getLayoutPosition());
            Log.d("i am clicked in adapter",item.getOrder_no());
            order_date.setBackgroundColor(Color.LTGRAY);
            order_num.setBackgroundColor(Color.LTGRAY);
            // A Handler created here uses the main thread's looper, so the white reset runs on the
            // UI thread 1000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    order_date.setBackgroundColor(Color.WHITE);
                    order_num.setBackgroundColor(Color.WHITE);
                }
            }, 1000);
            // The callback fires at once, while the row is still grey.
            onclickpay.onclickpay(item.getOrder_date(),item.getOrder_no());
        }

    }
}
