/*
 * Stores and reads stock rows, each an id plus 24 text fields, in the one table chosen by the
 * constructor. Each call opens the database through DatabaseHandler and closes it before
 * returning. Writes map Stock_sqlite getters onto COLUMNS by position, and reads map cursor
 * columns back onto the Stock_sqlite constructor by the same positions, so both depend on that
 * array's order.
 */
package in.obtania.stockandsales;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Cache of the monthly stock rows in the sns_stock_monthly table of sns_db. The database is
 * opened through DatabaseHandler, so whichever helper opens it first creates all four tables.
 */
public class Stock_dbhandler {

    // the table's columns, in the order of Stock_sqlite's constructor
    private static final String[] COLUMNS = {"id", "prdname", "packing", "rate", "prevsale", "opening", "sq1", "sq2",
            "clq1", "clq2", "inst", "trans", "adjqty", "closval", "ord1", "ord2", "ord3", "totclose", "totsale",
            "reciept", "saleval", "s_sq3", "s_sq4", "second_loc3", "second_loc4"};

    private final DatabaseHandler helper;
    private final String table;

    public Stock_dbhandler(Context context) {
        this(context, "sns_stock_monthly");
    }

    /**
     * Package-private, so Stock_dbhandler_running can point the same code at another table with
     * identical columns.
     */
    Stock_dbhandler(Context context, String table) {
        this.helper = new DatabaseHandler(context);
        this.table = table;
    }

    public void addContact(Stock_sqlite stock) {
        // The getters must follow COLUMNS from index 1 onward. A swapped entry would store a value
        // under the wrong column with no error.
        String[] values = {stock.getPrdname(), stock.getPacking(), stock.getRate(), stock.getPrevsale(),
                stock.getOpening(), stock.getSq1(), stock.getSq2(), stock.getClq1(), stock.getClq2(), stock.getInst(),
                stock.getTrans(), stock.getAdjqty(), stock.getClosval(), stock.getOrd1(), stock.getOrd2(),
                stock.getOrd3(), stock.getTotclose(), stock.getTotsale(), stock.getReciept(), stock.getSaleval(),
                stock.getS_sq3(), stock.getS_sq4(), stock.getSecond_loc3(), stock.getSecond_loc4()};
        ContentValues row = new ContentValues();
        for (int i = 0; i < values.length; i++) {
            // The offset skips "id", which this insert never sets. For example, values[0], the
            // product name, goes to COLUMNS[1], "prdname".
            row.put(COLUMNS[i + 1], values[i]);
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.insert(table, null, row);
        db.close();
    }

    // Getting single row, null when no row has this id
    public Stock_sqlite getContact(int id) {
        List<Stock_sqlite> rows = query("id=?", new String[]{String.valueOf(id)});
        return rows.isEmpty() ? null : rows.get(0);
    }

    // Getting all rows in the order they were added
    public List<Stock_sqlite> getAllContacts() {
        return query(null, null);
    }

    // Empties the table
    public void delete() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(table, null, null);
        db.close();
    }

    private List<Stock_sqlite> query(String selection, String[] args) {
        List<Stock_sqlite> rows = new ArrayList<Stock_sqlite>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Asks for COLUMNS in order and sorts by id, so cursor index 0 is the id and 1 to 24 line
        // up with the constructor's string arguments. A null selection returns every row.
        Cursor c = db.query(table, COLUMNS, selection, args, null, null, "id");
        while (c.moveToNext()) {
            rows.add(new Stock_sqlite(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                    c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10),
                    c.getString(11), c.getString(12), c.getString(13), c.getString(14), c.getString(15),
                    c.getString(16), c.getString(17), c.getString(18), c.getString(19), c.getString(20),
                    c.getString(21), c.getString(22), c.getString(23), c.getString(24)));
        }
        c.close();
        db.close();
        return rows;
    }
}
