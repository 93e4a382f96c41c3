package in.obtania.stockandsales;

import android.content.Context;

/**
 * Cache of the running stock rows: the same as Stock_dbhandler over the sns_stock_running table.
 */
public class Stock_dbhandler_running extends Stock_dbhandler {
    /**
     * Same columns and behaviour as the monthly cache; only the table name differs.
     */
    public Stock_dbhandler_running(Context context) {
        super(context, "sns_stock_running");
    }
}
