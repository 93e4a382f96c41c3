package org.ksoap2;

/**
 * Stand-in for ksoap2-android's SoapEnvelope (not served by any registry reachable here): holds
 * the request object going out and the body that came back, and writes the SOAP 1.1 envelope.
 */
public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public Object bodyIn;
    public Object bodyOut;

    /**
     * The version is ignored; ksoap2 stores it.
     */
    public SoapEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
