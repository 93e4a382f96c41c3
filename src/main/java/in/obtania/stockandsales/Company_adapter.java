/*
 * Binds each Company_model to a custom_row view that shows its code and name, and shades
 * even-position rows with the rowcolor resource. getItem and getItemId return fixed values, so
 * callers read the backing list directly.
 */
package in.obtania.stockandsales;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class Company_adapter extends BaseAdapter {
    public Context context;
   /**
    * Holds the caller's list by reference; getCount is its size.
    */
   private List<Company_model> name;
    public Company_adapter(Context context,List<Company_model> name) {
        this.context = context;
        this.name = name;

    }

    @Override
    public int getCount() {
        return name.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView,final ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, so a recycled view never carries over an even row's
        // background.
        convertView = inflater.inflate(R.layout.custom_row, parent, false);



        // Positions 0, 2, 4 and so on get rowcolor, while odd rows keep the layout's background.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.color.rowcolor);
        }
        holder.code=(TextView)convertView.findViewById(R.id.custom_code);
        holder.Name=(TextView)convertView.findViewById(R.id.custom_name);
        Company_model company_model=name.get(position);
        holder.code.setText(company_model.getCode());
        holder.Name.setText(company_model.getName());
        return  convertView;







    }
    public static class ViewHolder{
        TextView code;
        TextView Name;
    }
}
