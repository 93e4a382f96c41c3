/*
 * Calls the web service directly through KsoapEngine. A reachable method returns its result
 * string, while an unreachable host or an unknown method returns an empty string and leaves a
 * message in the static Login.error_message.
 */
package in.obtania.stockandsales;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

public class KsoapEngineTest extends AppTest {

    @Test
    public void callsAOneParameterMethod() throws IOException {
        KsoapEngine engine = new KsoapEngine("http://tempuri.org/GetAppVersion", "GetAppVersion", "http://tempuri.org/",
                "http://127.0.0.1:" + servicePort() + "/webservice.asmx");
        assertEquals("1.9", engine.Connection_open_Login("Appname", "stockandsales"));
    }

    @Test
    public void unreachableServiceIsReported() throws IOException {
        int closed = closedPort();
        // error_message is static and outlives a test, so it is cleared first to prove that this
        // call set it.
        Login.error_message = null;
        KsoapEngine engine = new KsoapEngine("http://tempuri.org/GetAppVersion", "GetAppVersion", "http://tempuri.org/",
                "http://127.0.0.1:" + closed + "/webservice.asmx");
        assertEquals("", engine.Connection_open_Login("Appname", "stockandsales"));
        assertEquals("IP Settings Error", Login.error_message);
    }

    @Test
    public void faultIsReported() throws IOException {
        Login.error_message = null;
        // The service faults on NoSuchMethod, and the fault text becomes the message.
        KsoapEngine engine = new KsoapEngine("http://tempuri.org/NoSuchMethod", "NoSuchMethod", "http://tempuri.org/",
                "http://127.0.0.1:" + servicePort() + "/webservice.asmx");
        assertEquals("", engine.Connection_open_Login("Appname", "stockandsales"));
        assertEquals("Error Unknown request", Login.error_message);
    }
}
