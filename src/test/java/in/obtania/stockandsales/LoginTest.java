/*
 * Drives the Login screen against the web service. Logins written straight through DatabaseHandler
 * appear as rows and sign in when tapped. A typed sign-in opens the company screen and saves the
 * login once, a wrong password is refused, and a newer service version offers the store page.
 */
package in.obtania.stockandsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    /**
     * Writes a login straight into the table that Login reads, without going through the service.
     */
    private void save(String name, String distri, String rep, String password) {
        new DatabaseHandler(app).addContact(new Contact(name, distri, rep, password));
    }

    @Test
    public void opensWithTitleAndSavedLogins() {
        save("Shree Distributors,Panaji", "D100", "R1", "secret1");
        save("Konkan Medical Agencies,Margao", "D200", "R7", "secret7");
        Login login = start(Login.class, null);

        assertEquals("StockandSales", login.getSupportActionBar().getTitle());
        ListView list = login.findViewById(R.id.login_list);
        assertEquals(2, list.getAdapter().getCount());
        // Rows follow the save order, and the code column joins the distributor and rep ids with "
        // / ".
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("D200 / R7", text(second, R.id.custom_code));
        assertEquals("Konkan Medical Agencies,Margao", text(second, R.id.custom_name));
    }

    @Test
    public void updatingASavedLoginWritesItsFields() {
        save("Shree Distributors,Panaji", "D100", "R1", "secret1");
        DatabaseHandler db = new DatabaseHandler(app);
        Contact saved = db.getContact(1);
        saved.setRep_id("R2");
        saved.setRep_pwd("secret2");
        // updateContact reports how many rows changed, here exactly the one with id 1.
        assertEquals(1, db.updateContact(saved));
        Contact updated = db.getContact(1);
        assertEquals("D100 R2 secret2", updated.getDistri_id() + " " + updated.getRep_id() + " " + updated.getRep_pwd());
    }

    @Test
    public void newerServiceVersionOffersTheStorePage() {
        Login login = start(Login.class, null);

        // Starting Login is enough for this dialog to be showing.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New Version Found", text(dialog.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        assertNotNull(find(dialog.getWindow().getDecorView(), login.getString(R.string.new_version)));
        assertEquals("Ok", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // Ok starts a VIEW intent whose id parameter is the app's package name.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent store = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("in.obtania.stockandsales", store.getData().getQueryParameter("id"));
    }

    @Test
    public void signingInOpensTheCompaniesAndSavesTheLoginOnce() {
        Intent companies = signIn("D100", "R1", "secret1");

        assertEquals(Company_activity.class.getName(), companies.getComponent().getClassName());
        assertEquals("D100", companies.getStringExtra("distri"));
        assertEquals("R1", companies.getStringExtra("repid"));
        assertEquals("Ravi Naik", companies.getStringExtra("repname"));
        assertEquals("Shree Distributors,Panaji", companies.getStringExtra("distri_name"));

        // Signing in again with the same ids must not add a second saved row.
        signIn("D100", "R1", "secret1");
        List<Contact> saved = new DatabaseHandler(app).getAllContacts();
        assertEquals(1, saved.size());
        assertEquals("Shree Distributors,Panaji", saved.get(0).getDistri_name());
        assertEquals("secret1", saved.get(0).getRep_pwd());
    }

    @Test
    public void wrongPasswordIsRefused() {
        // A refused sign-in starts nothing, so the next started intent is null.
        assertNull(signIn("D100", "R1", "secret2"));
        assertEquals("Invalid credentials", ShadowToast.getTextOfLatestToast());
        assertTrue(new DatabaseHandler(app).getAllContacts().isEmpty());
    }

    /** Taps each row of the saved logins and returns the distributor and rep each one signed in as. */
    private List<String> tapEachSavedLogin() {
        List<String> signedIn = new ArrayList<>();
        for (int position = 0; ; position++) {
            // A tap leaves Login for the company screen, so a new Login is started for each row.
            Login login = start(Login.class, null);
            ListView list = login.findViewById(R.id.login_list);
            // The loop ends once position reaches the row count of the newest Login, so it adapts
            // to however many logins remain.
            if (position == list.getAdapter().getCount()) {
                return signedIn;
            }
            list.performItemClick(null, position, position);
            settle();
            Intent next = shadowOf(login).getNextStartedActivity();
            signedIn.add(next.getStringExtra("distri") + "/" + next.getStringExtra("repid"));
        }
    }

    @Test
    public void tappingASavedLoginSignsIn() {
        save("Shree Distributors,Panaji", "D100", "R2", "secret2");
        save("Konkan Medical Agencies,Margao", "D200", "R7", "secret7");
        // Each row, tapped in turn, signs in with its own ids without any typing.
        assertEquals(List.of("D100/R2", "D200/R7"), tapEachSavedLogin());
    }

    @Test
    public void deletingASavedLoginRenumbersTheRest() {
        save("Shree Distributors,Panaji", "D100", "R1", "secret1");
        save("Shree Distributors,Panaji", "D100", "R2", "secret2");
        save("Konkan Medical Agencies,Margao", "D200", "R7", "secret7");
        Login login = start(Login.class, null);
        ListView list = login.findViewById(R.id.login_list);

        // The listener is called directly with no view. Row 0, D100/R1, is the one removed once
        // the positive button is pressed.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        // The list shrinks to two, and the remaining rows still sign in as their own logins, so
        // positions now map to the shifted rows.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(List.of("D100/R2", "D200/R7"), tapEachSavedLogin());
    }
}
