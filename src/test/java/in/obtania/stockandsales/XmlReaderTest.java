/*
 * Checks Xml_Reader's login XML both ways: Create_Login_xml writes UID then PRGID inside
 * Login_details, and read_login_xml returns the Paswrd text, or null when Paswrd is absent or the
 * XML is malformed.
 */
package in.obtania.stockandsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class XmlReaderTest extends AppTest {

    @Test
    public void buildsAndReadsTheLoginXml() {
        Xml_Reader reader = new Xml_Reader();
        assertEquals("<Login_details><UID>U7</UID><PRGID>SNS</PRGID></Login_details>", reader.Create_Login_xml("U7", "SNS"));
        assertEquals("pw", reader.read_login_xml("<Login_details><UID>U7</UID><Paswrd>pw</Paswrd></Login_details>"));
        assertNull(reader.read_login_xml(reader.Create_Login_xml("U7", "SNS")));
    }

    @Test
    public void malformedXmlIsReported() {
        // Cleared first, so only the call below can set it.
        Login.error_message = null;
        assertNull(new Xml_Reader().read_login_xml("<Login_details><Paswrd>pw</Login_details>"));
        assertNotNull(Login.error_message);
    }
}
