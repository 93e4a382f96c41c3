/*
 * Checks the company screen against the web service that AppTest starts. It covers which companies
 * each distributor gets in the list and the spinner, and it checks that a list tap or the stock
 * button opens the four-tab stock screens for the chosen company.
 */
package in.obtania.stockandsales;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CompanyTest extends AppTest {

    /**
     * Opens Company_activity with the same extras a sign-in passes, varying only the distributor
     * id.
     */
    private Company_activity companies(String distri) {
        return start(Company_activity.class, new Intent(RuntimeEnvironment.getApplication(), Company_activity.class)
                .putExtra("distri", distri).putExtra("repid", "R1").putExtra("repname", "Ravi Naik")
                .putExtra("distri_name", "Shree Distributors,Panaji"));
    }

    @Test
    public void listsEveryCompanyOfTheDistributor() {
        Company_activity screen = companies("D100");
        ListView list = screen.findViewById(R.id.complist);
        Spinner spinner = screen.findViewById(R.id.company_spinner);

        // D100 has two companies, and row 1 shows code 102 with Beta Remedies. The spinner holds
        // the same two, with Alpha Pharma first.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("102", text(list.getAdapter().getView(1, null, list), R.id.custom_code));
        assertEquals("Beta Remedies", text(list.getAdapter().getView(1, null, list), R.id.custom_name));
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("Alpha Pharma", spinner.getAdapter().getItem(0));
    }

    @Test
    public void listsTheOnlyCompanyOfTheDistributor() {
        Company_activity screen = companies("D200");
        ListView list = screen.findViewById(R.id.complist);

        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Gamma Healthcare", text(list.getAdapter().getView(0, null, list), R.id.custom_name));
        // With a single company, the spinner's selected item is already that company.
        assertEquals("Gamma Healthcare", ((Spinner) screen.findViewById(R.id.company_spinner)).getSelectedItem());
    }

    private static void assertStockScreens(MainActivity main, String code, String name) {
        assertEquals(code, main.comp_code);
        assertEquals(name, main.comp_name);
        // The subtitle comes from the distri_name extra, not from the company.
        assertEquals("Shree Distributors,Panaji", main.getSupportActionBar().getSubtitle());
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"Summary", "Monthly", "Running", "Orders"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }
    }

    @Test
    public void tappingACompanyOpensItsStockScreens() {
        // Position 1 of D100 is Beta Remedies with code 102, as the list test above shows.
        assertStockScreens(openStock("D100", 1), "102", "Beta Remedies");
    }

    @Test
    public void stockButtonOpensTheCompanyChosenInTheSpinner() {
        Company_activity screen = companies("D100");
        ((Spinner) screen.findViewById(R.id.company_spinner)).setSelection(1);
        settle();
        find(screen.getWindow().getDecorView(), screen.getString(R.string.stock)).performClick();

        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertStockScreens(start(MainActivity.class, intent), "102", "Beta Remedies");
    }
}
