/*
 * Sends a single one-parameter request with the ksoap2 library to a configured endpoint and
 * returns the reply's first property as text, or an empty string when no value comes back. The
 * endpoint settings live in static fields set by the constructor. On failure the error text goes
 * into Login.error_message instead of being thrown.
 */
package in.obtania.stockandsales;

import android.util.Log;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class KsoapEngine {

    /**
     * These four fields are static, so each construction overwrites the settings for every
     * instance; a call uses whichever values were set last.
     */
    private static String SOAP_ACTION="";
    private static String METHOD_NAME ="";
    private static String NAMESPACE ="";
    private static String URL ="";
    public KsoapEngine(String s_action,String m_name, String name,String ipaddres) {
        SOAP_ACTION = s_action;
        METHOD_NAME = m_name;
        NAMESPACE = name;
        URL = ipaddres;
    }

    public String Connection_open_Login(String param_1, String val_1) {
        String returnValue = "";
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        request.addProperty(param_1, val_1);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        // The dotNet flag makes ksoap2 encode the request the way .NET-style web services expect.
        envelope.dotNet = true;

        try {
            HttpTransportSE transport = new HttpTransportSE(URL);
            transport.call(SOAP_ACTION, envelope);
            // A fault reply arrives as the body rather than as an exception, so it is rethrown to
            // reach the SoapFault handler below.
            if (envelope.bodyIn instanceof SoapFault) {
                throw (SoapFault) envelope.bodyIn;
            }
            SoapObject result = (SoapObject) envelope.bodyIn;
            if (result != null) {
                returnValue = result.getProperty(0).toString();
            } else {
                Log.e("Error !", "Returned value is NULL");
            }

        } catch (SoapFault e) {
            Log.e("Soap Fault", e.getMessage());
            Login.error_message = "Error " + e.getMessage();
        } catch (IOException e) {
            e.printStackTrace();
            Login.error_message = e.getMessage();
            Log.e("Error Soap Connection","IP Settings Error");
            // This overwrites the message set two lines up, so after an I/O error
            // Login.error_message holds this fixed text.
            Login.error_message = "IP Settings Error";
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            Login.error_message = e.getMessage();
            Log.e("Error Http Connection", e.getMessage());
            Login.error_message = "Error " + e.getLocalizedMessage();
        }
        return returnValue;
    }
}
