package org.ksoap2.transport;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Stand-in for ksoap2-android's HttpTransportSE: POSTs the envelope to the service over HTTP and
 * parses the reply with Android's XmlPullParser into envelope.bodyIn.
 */
public class HttpTransportSE {
    private final String url;
    private final int timeout;

    public HttpTransportSE(String url) {
        this(url, 20000);
    }

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        byte[] request = ((SoapSerializationEnvelope) envelope).toXml().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request);
            }
            int status = connection.getResponseCode();
            // a SOAP fault comes back with status 500, and its body is read like any other
            if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_INTERNAL_ERROR) {
                // A plain IOException here, where ksoap2's transport throws its
                // HttpResponseException, an IOException that also carries the status code.
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
            try (InputStream in = status == HttpURLConnection.HTTP_OK ? connection.getInputStream() : connection.getErrorStream()) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
                parser.setInput(in, "UTF-8");
                envelope.bodyIn = parseBody(parser);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Returns the first element inside soap:Body (a SoapFault for soap:Fault), or null when the body is empty. */
    private static Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        boolean inBody = false;
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                if (inBody) {
                    boolean fault = "Fault".equals(parser.getName()) && SoapEnvelope.ENV.equals(parser.getNamespace());
                    SoapObject body = (SoapObject) parseElement(parser, true);
                    return fault ? fault(body) : body;
                }
                inBody = "Body".equals(parser.getName()) && SoapEnvelope.ENV.equals(parser.getNamespace());
            } else if (event == XmlPullParser.END_TAG && inBody) {
                return null;
            }
        }
        throw new XmlPullParserException("No SOAP body in the reply");
    }

    private static SoapFault fault(SoapObject body) {
        SoapFault fault = new SoapFault();
        // SOAP 1.1 puts faultcode first, then faultstring
        fault.faultcode = String.valueOf(body.getProperty(0));
        fault.faultstring = String.valueOf(body.getProperty(1));
        return fault;
    }

    /**
     * Reads the element the parser stands on: a SoapObject when it has child elements (or always,
     * for the response element), else a SoapPrimitive of its text.
     */
    private static Object parseElement(XmlPullParser parser, boolean always) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        SoapObject object = always ? new SoapObject(namespace, name) : null;
        StringBuilder text = new StringBuilder();
        for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                String child = parser.getName();
                object.addProperty(child, parseElement(parser, false));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        return object != null ? object : new SoapPrimitive(namespace, name, text.toString());
    }
}
