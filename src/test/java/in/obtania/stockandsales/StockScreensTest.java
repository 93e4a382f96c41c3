/*
 * Robolectric tests of the stock screens. Each test calls openStock with a distributor code and a
 * company index and gets back a MainActivity. It then checks the views of Summary_fragment,
 * OneFragment (the monthly statement) and TwoFragment (the running statement), their paging
 * buttons, and the rows cached in Stock_dbhandler and Stock_dbhandler_running. The expected texts
 * and counts are fixed figures for D100, D200 and D300, and index 0 of D100 is company 101, as the
 * download test shows.
 */
package in.obtania.stockandsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class StockScreensTest extends AppTest {
    /**
     * Product names in the order the monthly grid and cache hold them; D100's running statement
     * holds only the first eight.
     */
    static final List<String> PRODUCTS = List.of("Amoxycillin 250", "Paracetamol 500", "Cetirizine 10", "Azithromycin 500",
            "Pantoprazole 40", "Metformin 500", "Atorvastatin 10", "Cough Syrup", "Vitamin D3 60K");

    @Test
    public void summaryShowsBothStatementsTotals() {
        View summary = fragment(openStock("D100", 0), Summary_fragment.class).getView();

        // The figures hang together: sum_sale is sum_loc_1 plus sum_loc_2 (2679 + 1930 = 4609;
        // running 2235 + 2611 = 4846), and sum_close is summ_open plus sum_receipts minus sum_sale
        // (29449 + 11123 - 4609 = 35963; running 18298 + 9613 - 4846 = 23065).
        String[] monthly = {"13334", "29449", "11123", "2679", "1930", "4609", "35963"};
        int[] monthlyIds = {R.id.sum_p_sale, R.id.summ_open, R.id.sum_receipts, R.id.sum_loc_1, R.id.sum_loc_2, R.id.sum_sale, R.id.sum_close};
        String[] running = {"8687", "18298", "9613", "2235", "2611", "4846", "23065"};
        int[] runningIds = {R.id.sum_p_sale_running, R.id.summ_open_running, R.id.sum_receipts_running, R.id.sum_loc_1_running,
                R.id.sum_loc_2_running, R.id.sum_sale_running, R.id.sum_close_running};
        for (int i = 0; i < monthly.length; i++) {
            assertEquals(monthly[i], text(summary, monthlyIds[i]));
            assertEquals(running[i], text(summary, runningIds[i]));
        }
        // The running period starts the day after the monthly one ends, and its bill numbers carry
        // on from 4189, one past the monthly 4188.
        assertEquals("Monthly (01-11-2026 to 30-11-2026)", text(summary, R.id.monthlylable));
        assertEquals("Running (01-12-2026 to 11-12-2026)", text(summary, R.id.runniglable));
        assertEquals("Bill Nos: 4101 to 4188", text(summary, R.id.bill_nos_detail));
        assertEquals("Bill Nos: 4189 to 4230", text(summary, R.id.bill_nos_detail_running));
        // the third location is captioned Inst. and the fourth has no caption
        assertEquals("Margao", text(summary, R.id.summary_loc2_month));
        for (int id : new int[]{R.id.summary_loc3_month, R.id.summary_loc4_month, R.id.summary_loc3_running,
                R.id.summary_loc4_running, R.id.sum_loc_3, R.id.sum_loc_4_running}) {
            assertEquals(View.GONE, summary.findViewById(id).getVisibility());
        }
        // Unlike the one-location company in singleLocationHidesTheTotalColumns, this company
        // keeps its total sale column visible.
        assertEquals(View.VISIBLE, summary.findViewById(R.id.totalsalecol).getVisibility());
    }

    /**
     * Reads the product name of each row the left column's adapter holds, in adapter order, so
     * blank padding rows come back as empty strings.
     */
    private static List<String> names(RecyclerView left) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < left.getAdapter().getItemCount(); i++) {
            names.add(text(row(left, i), R.id.c_prdname));
        }
        return names;
    }

    /** Pages through a stock grid holding {@code products}: 7 rows a page, blank rows padding the last. */
    private static void assertPages(View grid, List<String> products) {
        RecyclerView left = grid.findViewById(R.id.leftrecycler);
        RecyclerView right = grid.findViewById(R.id.recycler);
        View next = grid.findViewById(R.id.nextrows);
        View prev = grid.findViewById(R.id.prevrows);
        // Page one shows the first seven products, and the right-hand figures grid has the same
        // seven rows; there is no earlier page, so prev is disabled.
        assertEquals(products.subList(0, 7), names(left));
        assertEquals(7, right.getAdapter().getItemCount());
        assertFalse(prev.isEnabled());

        next.performClick();
        // Worked example: nine products leave 2 on page two plus 5 blank rows, and the running
        // list of eight leaves 1 plus 6; subList(7, size) needs at least seven products, and a
        // second page holds no more than seven.
        List<String> second = new ArrayList<>(products.subList(7, products.size()));
        while (second.size() < 7) {
            second.add("");
        }
        assertEquals(second, names(left));
        // For both lists used here, row 6 of page two is padding, so its opening cell is blank.
        assertEquals("", text(row(right, 6), R.id.c_open));
        assertFalse(next.isEnabled());
        assertTrue(prev.isEnabled());

        prev.performClick();
        assertEquals(products.subList(0, 7), names(left));
        assertFalse(prev.isEnabled());
        assertTrue(next.isEnabled());
    }

    @Test
    public void monthlyGridPagesThroughTheMonthlyStock() {
        View grid = fragment(openStock("D100", 0), OneFragment.class).getView();

        assertEquals("01-11-2026 to 30-11-2026", text(grid, R.id.tofromdate));
        assertEquals("Bill Nos: 4101 to 4188", text(grid, R.id.bill_nos_detail));
        assertEquals("Panaji", text(grid, R.id.sq1_text));
        assertEquals("13334", text(grid, R.id.one_prevsale));
        View first = row(grid.findViewById(R.id.recycler), 0);
        // First row, worked: c_totsale 3 is c_sq1 + c_sq2 (1 + 2) and c_salev 127.5 is 3 × 42.5;
        // c_totclos 51 is c_sq3 + c_sq4 (34 + 17) and c_close 2167.5 is 51 × 42.5.
        String[] figures = {"10x10", "42.5", "25", "29", "25", "1", "2", "3", "127.5", "34", "17", "51", "2167.5", "3"};
        int[] columns = {R.id.c_packing, R.id.c_rate, R.id.c_prevsale, R.id.c_open, R.id.c_receipt, R.id.c_sq1, R.id.c_sq2,
                R.id.c_totsale, R.id.c_salev, R.id.c_sq3, R.id.c_sq4, R.id.c_totclos, R.id.c_close, R.id.c_ord1};
        for (int i = 0; i < figures.length; i++) {
            assertEquals(figures[i], text(first, columns[i]));
        }
        for (int id : new int[]{R.id.sq3_text, R.id.sq4_text, R.id.second_loca3_text, R.id.second_loca4_text}) {
            assertEquals(View.GONE, grid.findViewById(id).getVisibility());
        }
        for (int id : new int[]{R.id.s_sq3, R.id.s_sq4, R.id.second_loc3, R.id.second_loc4}) {
            assertEquals(View.GONE, first.findViewById(id).getVisibility());
        }
        assertPages(grid, PRODUCTS);
    }

    @Test
    public void runningGridPagesThroughTheRunningStock() {
        View grid = fragment(openStock("D100", 0), TwoFragment.class).getView();

        assertEquals("01-12-2026 to 11-12-2026", text(grid, R.id.tofromdate));
        // The running statement has its own openings: 72 for the first product, where the monthly
        // grid shows 29.
        assertEquals("72", text(row(grid.findViewById(R.id.recycler), 0), R.id.c_open));
        assertEquals("8687", text(grid, R.id.one_prevsale));
        assertPages(grid, PRODUCTS.subList(0, 8));
    }

    @Test
    public void reloadingReplacesTheCachedStock() {
        // Loading twice must leave nine monthly rows, not eighteen, so the second load replaces
        // the cache instead of adding to it.
        openStock("D100", 0);
        openStock("D100", 0);
        List<String> monthly = new ArrayList<>();
        for (Stock_sqlite row : new Stock_dbhandler(app).getAllContacts()) {
            monthly.add(row.getPrdname());
        }
        assertEquals(PRODUCTS, monthly);
        assertEquals(8, new Stock_dbhandler_running(app).getAllContacts().size());
        assertEquals("72", new Stock_dbhandler_running(app).getAllContacts().get(0).getOpening());
    }

    @Test
    public void failedLoadKeepsTheCachedStock() throws IOException {
        MainActivity main = openStock("D100", 0);
        // commit() writes at once, so the restarted activity already sees closedPort() as the
        // saved port; both caches must keep their nine and eight rows.
        app.getSharedPreferences("reliable_ipaddress_sns", 0).edit()
                .putString("ipaddres_portnumber_sns", String.valueOf(closedPort())).commit();
        start(MainActivity.class, main.getIntent());
        assertEquals(PRODUCTS.size(), new Stock_dbhandler(app).getAllContacts().size());
        assertEquals(8, new Stock_dbhandler_running(app).getAllContacts().size());
    }

    @Test
    public void statementsWithNoStockOrOneRow() {
        // company 301 has no monthly stock and one running row
        View running = fragment(openStock("D300", 0), TwoFragment.class).getView();
        assertEquals("Amoxycillin 250", text(row(running.findViewById(R.id.leftrecycler), 0), R.id.c_prdname));
        assertEquals("20", text(row(running.findViewById(R.id.recycler), 0), R.id.c_open));
        assertEquals(1, new Stock_dbhandler_running(app).getAllContacts().size());

        // company 302 has no running statement, which leaves its monthly stock cached
        openStock("D300", 1);
        assertEquals("Metformin 500", new Stock_dbhandler(app).getAllContacts().get(0).getPrdname());

        // company 303 has a running statement with no stock
        View empty = fragment(openStock("D300", 2), TwoFragment.class).getView();
        // With no stock rows the left grid gets no adapter at all, so getAdapter() is null rather
        // than an empty adapter.
        assertNull(((RecyclerView) empty.findViewById(R.id.leftrecycler)).getAdapter());
    }

    @Test
    public void summaryClosedBeforeItsRepliesArrive() {
        Intent intent = openStock("D100", 0).getIntent();
        List<Runnable> calls = new ArrayList<>();
        // From here on each AsyncTask queues its work in calls instead of running it, so setup()
        // returns before any reply is fetched.
        ShadowPausedAsyncTask.overrideExecutor(calls::add);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs the queued work on this thread; in paused looper mode the results are posted to the
        // main looper and wait there, so the fragment is removed before they are delivered.
        calls.forEach(Runnable::run);
        main.getSupportFragmentManager().beginTransaction().remove(fragment(main, Summary_fragment.class)).commitNow();
        settle();
        assertEquals(PRODUCTS.size(), new Stock_dbhandler(app).getAllContacts().size());
    }

    @Test
    public void singleLocationHidesTheTotalColumns() {
        // D200's company has one location: the second-location and total columns are hidden in the
        // header and in the first row, while c_sq1 still shows 8.
        View grid = fragment(openStock("D200", 0), OneFragment.class).getView();

        for (int id : new int[]{R.id.sq2_text, R.id.totalsale, R.id.totalclosing, R.id.one_totsale, R.id.one_closingval}) {
            assertEquals(View.GONE, grid.findViewById(id).getVisibility());
        }
        View first = row(grid.findViewById(R.id.recycler), 0);
        for (int id : new int[]{R.id.c_sq2, R.id.c_sq4, R.id.c_totsale, R.id.c_totclos}) {
            assertEquals(View.GONE, first.findViewById(id).getVisibility());
        }
        assertEquals("8", text(first, R.id.c_sq1));
    }

    @Test
    public void downloadsOpenTheStockReports() {
        MainActivity main = openStock("D100", 0);
        // Both tabs send the same query except drpStatement, which is 1 for the monthly
        // OneFragment and 0 for the running TwoFragment.
        for (Class<? extends Fragment> tab : List.of(OneFragment.class, TwoFragment.class)) {
            fragment(main, tab).getView().findViewById(R.id.download).performClick();
            // getNextStartedActivity takes the intent off the started list, so each pass reads the
            // intent its own click started.
            Intent report = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, report.getAction());
            Uri uri = report.getData();
            assertEquals("/MainPgAppStock.aspx", uri.getPath());
            assertEquals("D100", uri.getQueryParameter("Wclient_webPara"));
            assertEquals("101", uri.getQueryParameter("drpCompanyName"));
            assertEquals(tab == OneFragment.class ? "1" : "0", uri.getQueryParameter("drpStatement"));
            assertEquals("Shree Distributors,Panaji", uri.getQueryParameter("distributorName"));
            assertEquals("Alpha Pharma", uri.getQueryParameter("CompanyName"));
        }
    }
}
