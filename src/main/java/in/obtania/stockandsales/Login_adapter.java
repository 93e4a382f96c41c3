/*
 * Gives a ListView one row per saved login Contact. It keeps the list passed to the constructor
 * without copying it, so that list's size and order are the rows' count and order.
 */
package in.obtania.stockandsales;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class Login_adapter extends BaseAdapter {
    public Context context;
    private List<Contact> contacts;
    public Login_adapter(Context context, List<Contact> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int arg0) {
        return contacts.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The row id comes from the Contact's get_id(), not from its position.
        return contacts.get(arg0).get_id();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is ignored, so a reused view never
        // carries another row's tint.
        convertView = inflater.inflate(R.layout.custom_row, parent, false);
        // Even positions (0, 2, 4...) get the rowcolor background and odd ones keep the layout's
        // own, which stripes the list.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.color.rowcolor);
        }
        // who the saved login is: its ids, then the distributor's name and place
        Contact contact = contacts.get(position);
        ((TextView) convertView.findViewById(R.id.custom_code)).setText(contact.getDistri_id() + " / " + contact.getRep_id());
        ((TextView) convertView.findViewById(R.id.custom_name)).setText(contact.getDistri_name());
        return convertView;
    }
}
