package in.obtania.stockandsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegistrationTest extends AppTest {

    private Intent register(String distri, String rep, String password) {
        Registration registration = start(Registration.class, null);
        ((TextView) registration.findViewById(R.id.distri_id)).setText(distri);
        ((TextView) registration.findViewById(R.id.rep_id)).setText(rep);
        ((TextView) registration.findViewById(R.id.input_password)).setText(password);
        registration.findViewById(R.id.btn_register).performClick();
        settle();
        return shadowOf(registration).getNextStartedActivity();
    }

    @Test
    public void registeredRepCanSignIn() {
        Intent companies = register("D200", "R9", "pass9");

        assertEquals(Company_activity.class.getName(), companies.getComponent().getClassName());
        assertEquals("D200", companies.getStringExtra("distri"));
        assertEquals("R9", companies.getStringExtra("repid"));
        assertEquals("Konkan Medical Agencies,Margao", companies.getStringExtra("distri_name"));
        List<Contact> saved = new DatabaseHandler(app).getAllContacts();
        assertEquals(1, saved.size());
        assertEquals("R9", saved.get(0).getRep_id());
        assertEquals("pass9", saved.get(0).getRep_pwd());

        assertEquals("R9", signIn("D200", "R9", "pass9").getStringExtra("repid"));
    }

    @Test
    public void unknownDistributorIsRefused() {
        assertNull(register("D999", "R9", "pass9"));
        assertEquals("Invalid credentials", ShadowToast.getTextOfLatestToast());
    }
}
