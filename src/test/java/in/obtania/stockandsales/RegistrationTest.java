/*
 * Submits the registration form to the web service. A known distributor opens its company screen
 * and saves the new login, after which that rep can sign in by typing the same ids. An unknown
 * distributor is refused with a toast.
 */
package in.obtania.stockandsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegistrationTest extends AppTest {

    private Intent register(String distri, String rep, String password) {
        return submit(start(Registration.class, null), R.id.btn_register, distri, rep, password);
    }

    @Test
    public void registeredRepCanSignIn() {
        Intent companies = register("D200", "R9", "pass9");

        assertEquals(Company_activity.class.getName(), companies.getComponent().getClassName());
        assertEquals("D200", companies.getStringExtra("distri"));
        assertEquals("R9", companies.getStringExtra("repid"));
        assertEquals("Konkan Medical Agencies,Margao", companies.getStringExtra("distri_name"));
        // Registration saves exactly one login, holding the rep id and password that were typed.
        List<Contact> saved = new DatabaseHandler(app).getAllContacts();
        assertEquals(1, saved.size());
        assertEquals("R9", saved.get(0).getRep_id());
        assertEquals("pass9", saved.get(0).getRep_pwd());

        assertEquals("R9", signIn("D200", "R9", "pass9").getStringExtra("repid"));
    }

    @Test
    public void unknownDistributorIsRefused() {
        // No activity starts, so the next started intent is null.
        assertNull(register("D999", "R9", "pass9"));
        assertEquals("Invalid credentials", ShadowToast.getTextOfLatestToast());
    }
}
