/*
 * Writes order lines one at a time into a single table and reads them all back sorted by id. Each
 * call opens the database through DatabaseHandler and closes it afterwards. delete() removes every
 * line in the table.
 */
package in.obtania.stockandsales;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Cache of the lines of the order shown, in the sns_stock_order table of sns_db, opened through
 * DatabaseHandler.
 */
public class Stock_dbhandler_order {
    private static final String TABLE_STOCK_ORDER = "sns_stock_order";
    private final DatabaseHandler helper;

    public Stock_dbhandler_order(Context context) {
        this.helper = new DatabaseHandler(context);
    }

    public void addContact(Order_sqlite order) {
        ContentValues values = new ContentValues();
        values.put("prdname", order.getPrdname());
        values.put("qty", order.getQty());
        values.put("free", order.getFree());
        values.put("packing", order.getPacking());
        values.put("remark", order.getRemark());
        values.put("dispatch", order.getDispatch());
        SQLiteDatabase db = helper.getWritableDatabase();
        db.insert(TABLE_STOCK_ORDER, null, values);
        db.close();
    }

    // Getting all lines in the order they were added
    public List<Order_sqlite> getAllContacts() {
        List<Order_sqlite> orderList = new ArrayList<Order_sqlite>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Cursor indexes are passed to Order_sqlite by position, so this column list, not the
        // insert above, decides which field each constructor argument receives. Here packing comes
        // third, before qty, and index 0 is the id.
        Cursor c = db.query(TABLE_STOCK_ORDER, new String[]{"id", "prdname", "packing", "qty", "free", "remark", "dispatch"},
                null, null, null, null, "id");
        while (c.moveToNext()) {
            orderList.add(new Order_sqlite(c.getInt(0), c.getString(1), c.getString(2), c.getString(3),
                    c.getString(4), c.getString(5), c.getString(6)));
        }
        c.close();
        db.close();
        return orderList;
    }

    // Empties the table
    public void delete() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(TABLE_STOCK_ORDER, null, null);
        db.close();
    }
}
