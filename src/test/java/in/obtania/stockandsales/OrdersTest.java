/*
 * Covers the Orders tab of the stock screens: the list of a company's orders, the detail shown
 * when an order is tapped, paging through its lines three at a time, and the report opened by
 * download. Rows are read by binding them through each RecyclerView's adapter, so no layout pass
 * is needed.
 */
package in.obtania.stockandsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class OrdersTest extends AppTest {

    /**
     * Each entry is the row's date and number joined by a space, in adapter order.
     */
    private static List<String> orders(View screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_order);
        List<String> orders = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            orders.add(text(row, R.id.order_date) + " " + text(row, R.id.order_num));
        }
        return orders;
    }

    /** Taps order {@code position} in the list, as a user does. */
    private static void tapOrder(View screen, int position) {
        // Binding a new row and clicking it runs the adapter's click handler. settle then lets the
        // detail call's result land.
        row(screen.findViewById(R.id.recycler_order), position).performClick();
        settle();
    }

    /** The lines shown: product, then qty, free, pack, remark and dispatch each in its column. */
    private static List<String> lines(View screen) {
        RecyclerView names = screen.findViewById(R.id.recycler_order_detail);
        RecyclerView figures = screen.findViewById(R.id.recycler_order_detail_right);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < names.getAdapter().getItemCount(); i++) {
            // The right-hand list holds the figures for the same index as the name on the left. An
            // empty field leaves nothing between its bars.
            View row = row(figures, i);
            lines.add(text(row(names, i), R.id.prd_name) + "|" + text(row, R.id.prd_qty) + "|" + text(row, R.id.prd_free)
                    + "|" + text(row, R.id.prd_pack) + "|" + text(row, R.id.prd_remark) + "|" + text(row, R.id.prd_dispatch));
        }
        return lines;
    }

    @Test
    public void listsTheCompanysOrders() {
        View screen = fragment(openStock("D100", 0), ThreeFragment.class).getView();
        // Company 0 of D100 has two orders, and they are listed by date.
        assertEquals(List.of("03/11/2026 5001", "24/11/2026 5002"), orders(screen));
    }

    @Test
    public void listsTheCompanysOnlyOrder() {
        View screen = fragment(openStock("D100", 1), ThreeFragment.class).getView();
        assertEquals(List.of("02/12/2026 6001"), orders(screen));

        // Tapping the only order fills the header. The order number line joins the number, date
        // and time, while the date line keeps only the date.
        tapOrder(screen, 0);
        assertEquals("Beta Remedies Pvt Ltd", text(screen, R.id.supname));
        assertEquals("Pune", text(screen, R.id.sup_place));
        assertEquals("6001 - 2026-12-02 11:41:45 AM", text(screen, R.id.sup_order_num));
        assertEquals("2026-12-02", text(screen, R.id.sup_order_date));
        assertEquals(List.of("Paracetamol 500|200|20|10x15||2026-12-04"), lines(screen));
    }

    @Test
    public void failedDetailCallShowsNoEarlierOrder() throws IOException {
        ThreeFragment orders = fragment(openStock("D100", 0), ThreeFragment.class);
        tapOrder(orders.getView(), 0);
        // Order 0's lines are shown first, and then URL points at a closed port, so the detail
        // call for order 1 fails. The lines must then be empty rather than order 0's.
        orders.URL = "http://127.0.0.1:" + closedPort() + "/webservice.asmx";
        tapOrder(orders.getView(), 1);
        assertEquals(List.of(), lines(orders.getView()));
    }

    @Test
    public void orderDetailPagesThroughItsLines() {
        View screen = fragment(openStock("D100", 0), ThreeFragment.class).getView();
        View next = screen.findViewById(R.id.nextrows);
        View prev = screen.findViewById(R.id.prevrows);
        tapOrder(screen, 0);

        assertEquals("Alpha Pharma Ltd", text(screen, R.id.supname));
        assertEquals("Mumbai", text(screen, R.id.sup_place));
        assertEquals("5001 - 2026-11-03 10:15:00 AM", text(screen, R.id.sup_order_num));
        assertEquals("2026-11-03", text(screen, R.id.sup_order_date));
        // Order 5001 has seven lines. Pages of three give 3, 3 and 1 lines, and the last page is
        // padded with two blank rows.
        List<String> first = List.of("Amoxycillin 250|40|4|10x10|urgent|2026-11-05", "Paracetamol 500|120|12|10x15||2026-11-05",
                "Cetirizine 10|30|3|10x10||2026-11-06");
        assertEquals(first, lines(screen));
        assertFalse(prev.isEnabled());

        next.performClick();
        List<String> second = List.of("Azithromycin 500|25|0|3x10|short expiry not accepted|2026-11-06",
                "Pantoprazole 40|60|6|10x15||2026-11-07", "Metformin 500|80|8|10x20||2026-11-07");
        assertEquals(second, lines(screen));
        next.performClick();
        assertEquals(List.of("Cough Syrup|24|2|100ml|glass bottles|2026-11-08", "|||||", "|||||"), lines(screen));
        // On the last page next is disabled, and prev walks back through the same pages.
        assertFalse(next.isEnabled());

        prev.performClick();
        assertEquals(second, lines(screen));
        prev.performClick();
        assertEquals(first, lines(screen));
        assertFalse(prev.isEnabled());
        assertTrue(next.isEnabled());

        // the cache holds only the order shown last
        tapOrder(screen, 1);
        // Order 5002 has two lines, which fit on one page, so next stays disabled.
        assertEquals(2, new Stock_dbhandler_order(app).getAllContacts().size());
        assertEquals("Atorvastatin 10", new Stock_dbhandler_order(app).getAllContacts().get(0).getPrdname());
        assertFalse(next.isEnabled());
        // a longer order picked next can be paged through again
        tapOrder(screen, 0);
        assertTrue(next.isEnabled());
    }

    @Test
    public void downloadOpensTheTappedOrdersReport() {
        MainActivity main = openStock("D100", 0);
        View screen = fragment(main, ThreeFragment.class).getView();
        tapOrder(screen, 1);
        screen.findViewById(R.id.download).performClick();

        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, report.getAction());
        Uri uri = report.getData();
        // The report URL carries the tapped order's number and its list date in dd/MM/yyyy form.
        // It also carries the distributor's id and name from the sign-in extras.
        assertEquals("/MainPgAppOrder.aspx", uri.getPath());
        assertEquals("5002", uri.getQueryParameter("OrderNo"));
        assertEquals("24/11/2026", uri.getQueryParameter("OrderDate"));
        assertEquals("D100", uri.getQueryParameter("Wclient_webPara"));
        assertEquals("Shree Distributors,Panaji", uri.getQueryParameter("distributorName"));
    }
}
