/*
 * Stores login records (distributor name and id, rep id and password) in a local SQLite database,
 * and also creates two stock tables with identical columns and an order table. Each method opens
 * the database through SQLiteOpenHelper and builds ContentValues or a query against the login
 * table only. Reading methods map cursor columns 0 to 4 (id, distributor name, distributor id, rep
 * id, rep password) onto Contact. Every column except the integer id is TEXT, so numbers are
 * stored as strings. hasObject tells whether a given rep id and distributor id pair is already
 * stored.
 */
package in.obtania.stockandsales;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Passed to the superclass; raising it makes SQLiteOpenHelper call onUpgrade the next time the
     * database is opened.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * The database file is opened or created lazily, on the first getWritableDatabase or
     * getReadableDatabase call, not here.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private static final String DATABASE_NAME = "sns_db";
    private static final String TABLE_STOCK_MONTHLY = "sns_stock_monthly";
    private static final String TABLE_STOCK_ORDER = "sns_stock_order";
    private static final String TABLE_STOCK_RUNNING = "sns_stock_running";
    private static final String TABLE_LOGIN = "sns_login";

    /**
     * Integer primary key column shared by all four tables.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_DIST_NAME = "distri_name";
    private static final String KEY_DIST_ID = "distri_id";
    private static final String KEY_REP_ID = "rep_id";
    private static final String KEY_REP_PWD = "rep_pwd";

    /**
     * Columns shared by the monthly and running stock tables, which use the same column list in
     * the same order.
     */
    private static final String KEY_PRDNAME = "prdname";
    private static final String KEY_PACKING = "packing";
    private static final String KEY_RATE = "rate";
    private static final String KEY_PREVSALE = "prevsale";
    private static final String KEY_OPENING = "opening";
    private static final String KEY_SQ1 = "sq1";
    private static final String KEY_SQ2 = "sq2";
    private static final String KEY_CLQ1 = "clq1";
    private static final String KEY_CLQ2 = "clq2";
    private static final String KEY_INST = "inst";
    private static final String KEY_TRANS = "trans";
    private static final String KEY_ADJQTY = "adjqty";
    private static final String KEY_CLOSEVAL = "closval";
    private static final String KEY_ORD1 = "ord1";
    private static final String KEY_ORD2 = "ord2";
    private static final String KEY_ORD3 = "ord3";
    private static final String KEY_TOTCLOSE = "totclose";
    private static final String KEY_TOTSALE = "totsale";
    private static final String KEY_RECIEPT = "reciept";
    private static final String KEY_SALEVAL = "saleval";
    private static final String KEY_S_SQ3 = "s_sq3";
    private static final String KEY_S_SQ4 = "s_sq4";
    private static final String KEY_SECOND_LOC3 = "second_loc3";
    private static final String KEY_SECOND_LOC4 = "second_loc4";

    /**
     * Columns used only by the order table, together with prdname and packing.
     */
    private static final String KEY_QTY = "qty";
    private static final String KEY_FREE = "free";
    private static final String KEY_REMARK = "remark";
    private static final String KEY_DISPATCH = "dispatch";

    @Override
    public void onCreate(SQLiteDatabase db) {

        // The column order here fixes the cursor indexes 0 to 4 that getContact and getAllContacts
        // read.
        String CREATE_LOGIN_TABLE = "CREATE TABLE " + TABLE_LOGIN + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_DIST_NAME + " TEXT,"
                + KEY_DIST_ID + " TEXT," + KEY_REP_ID + " TEXT," + KEY_REP_PWD + " TEXT" + ")";

        String CREATE_STOCK_TABLE = "CREATE TABLE " + TABLE_STOCK_MONTHLY + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_PRDNAME + " TEXT," + KEY_PACKING + " TEXT,"
                + KEY_RATE + " TEXT," + KEY_PREVSALE + " TEXT," + KEY_OPENING + " TEXT," + KEY_SQ1 + " TEXT,"
                + KEY_SQ2 + " TEXT," + KEY_CLQ1 + " TEXT," + KEY_CLQ2 + " TEXT," + KEY_INST + " TEXT,"
                + KEY_TRANS + " TEXT," + KEY_ADJQTY + " TEXT," + KEY_CLOSEVAL + " TEXT," + KEY_ORD1 + " TEXT,"
                + KEY_ORD2 + " TEXT," + KEY_ORD3 + " TEXT," + KEY_TOTCLOSE + " TEXT," + KEY_TOTSALE + " TEXT,"
                + KEY_RECIEPT + " TEXT," + KEY_SALEVAL + " TEXT," + KEY_S_SQ3 + " TEXT," + KEY_S_SQ4 + " TEXT,"
                + KEY_SECOND_LOC3 + " TEXT," + KEY_SECOND_LOC4 + " TEXT" + ")";

        String CREATE_STOCK_RUNNING_TABLE = "CREATE TABLE " + TABLE_STOCK_RUNNING + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_PRDNAME + " TEXT," + KEY_PACKING + " TEXT,"
                + KEY_RATE + " TEXT," + KEY_PREVSALE + " TEXT," + KEY_OPENING + " TEXT," + KEY_SQ1 + " TEXT,"
                + KEY_SQ2 + " TEXT," + KEY_CLQ1 + " TEXT," + KEY_CLQ2 + " TEXT," + KEY_INST + " TEXT,"
                + KEY_TRANS + " TEXT," + KEY_ADJQTY + " TEXT," + KEY_CLOSEVAL + " TEXT," + KEY_ORD1 + " TEXT,"
                + KEY_ORD2 + " TEXT," + KEY_ORD3 + " TEXT," + KEY_TOTCLOSE + " TEXT," + KEY_TOTSALE + " TEXT,"
                + KEY_RECIEPT + " TEXT," + KEY_SALEVAL + " TEXT," + KEY_S_SQ3 + " TEXT," + KEY_S_SQ4 + " TEXT,"
                + KEY_SECOND_LOC3 + " TEXT," + KEY_SECOND_LOC4 + " TEXT" + ")";

        String CREATE_STOCK_ORDER_TABLE = "CREATE TABLE " + TABLE_STOCK_ORDER + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_PRDNAME + " TEXT," + KEY_QTY + " TEXT,"
                + KEY_FREE + " TEXT," + KEY_PACKING + " TEXT," + KEY_REMARK + " TEXT," + KEY_DISPATCH + " TEXT" + ")";

        // SQLiteOpenHelper runs onCreate only when the database file does not yet exist, so these
        // tables are created once per install.
        db.execSQL(CREATE_LOGIN_TABLE);
        db.execSQL(CREATE_STOCK_TABLE);
        db.execSQL(CREATE_STOCK_RUNNING_TABLE);
        db.execSQL(CREATE_STOCK_ORDER_TABLE);
    }

    /**
     * Called when DATABASE_VERSION is higher than the version stored in the existing database
     * file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOGIN);
        onCreate(db);

    }

    /**
     * No id is put, so SQLite assigns the INTEGER PRIMARY KEY value for the new login row.
     */
    void addContact(Contact contact) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_DIST_NAME, contact.getDistri_name());
        values.put(KEY_DIST_ID, contact.getDistri_id());
        values.put(KEY_REP_ID, contact.getRep_id());
        values.put(KEY_REP_PWD, contact.getRep_pwd());
        db.insert(TABLE_LOGIN, null, values);

        db.close();
    }

    // Getting single contact
    Contact getContact(int id) {
        // Returns null when no row has the given id; otherwise builds a Contact from the single
        // matching row.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_LOGIN, new String[]{KEY_ID,
                        KEY_DIST_NAME, KEY_DIST_ID, KEY_REP_ID, KEY_REP_PWD}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);

        if (cursor != null)
            cursor.moveToFirst();

        // moveToFirst returns false on an empty result, which is the "no such id" case.
        if (cursor == null || cursor.moveToFirst() == false) {
            if (cursor != null)
                cursor.close();
            return null;
        }

        // Indexes follow the projection order given to query, and the id is read as a string and
        // parsed back to int.
        Contact contact = new Contact(Integer.parseInt(cursor.getString(0)),

                cursor.getString(1), cursor.getString(2), cursor.getString(3),cursor.getString(4));
        cursor.close();

        return contact;
    }

    // Getting All Contacts
    public List<Contact> getAllContacts() {
        // Returns an empty list when the login table has no rows; SELECT * relies on the
        // CREATE_LOGIN_TABLE column order for indexes 0 to 4.
        List<Contact> contactList = new ArrayList<Contact>();
        // Select All Query
        String query = "SELECT  * FROM " + TABLE_LOGIN;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Contact contact = new Contact();
                contact.set_id(Integer.parseInt(cursor.getString(0)));
                contact.setDistri_name(cursor.getString(1));
                contact.setDistri_id(cursor.getString(2));
                contact.setRep_id(cursor.getString(3));
                contact.setRep_pwd(cursor.getString(4));

                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return contactList;
    }

    // Updating single contact
    public int updateContact(Contact contact) {
        // Returns the number of rows changed, 0 when no row has that id; the id is written back
        // with its own value.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, contact.get_id());
        values.put(KEY_DIST_NAME, contact.getDistri_name());
        values.put(KEY_DIST_ID, contact.getDistri_id());
        values.put(KEY_REP_ID, contact.getRep_id());
        values.put(KEY_REP_PWD, contact.getRep_pwd());
        // updating row

        return db.update(TABLE_LOGIN, values, KEY_ID + " = ?",
                new String[]{String.valueOf(contact.get_id())});
    }

    // Changes the id of the row whose id is oldId
    public int updateId(int oldId,int newId) {
        // Moves a login row to a new id and returns how many rows changed, 0 when oldId is not
        // present.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, newId);
        // updating row

        return db.update(TABLE_LOGIN, values, KEY_ID + " = '"+oldId+"'",null
                );
    }

    // Deleting single contact
    public void deleteContact(Contact contact) {
        // Only the Contact's id selects the row; its other fields are ignored.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LOGIN, KEY_ID + " = ?",
                new String[]{String.valueOf(contact.get_id())});
        db.close();
    }

    // Getting contacts Count
    public int getContactsCount() {
        // Counts by fetching every login row and reading the cursor's row count.
        String countQuery = "SELECT  * FROM " + TABLE_LOGIN;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * True when at least one login row has both this rep id and this distributor id; both ids are
     * written to the debug log.
     */
    public boolean hasObject(String distri_id,String rep_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Log.d("in db distri",distri_id);
        Log.d("in db repid",rep_id);
        boolean hasObject = false;
        String selectString = "SELECT * FROM " + TABLE_LOGIN + " WHERE " + KEY_REP_ID + " =? AND "+KEY_DIST_ID +" =?"     ;

        // Bind order must follow the placeholder order: rep_id for the first "?", distri_id for
        // the second.
        Cursor cursor = db.rawQuery(selectString, new String[]{rep_id,distri_id});

        if (cursor.moveToFirst()) {
            hasObject = true;
            Log.d("in db distri","m in re");
        }

        cursor.close();
        db.close();

        return hasObject;
    }


}
