package org.ksoap2;

import java.io.IOException;

/**
 * Stand-in for ksoap2-android's SoapFault: the soap:Fault a service sends instead of a result.
 * It becomes envelope.bodyIn, and getResponse() throws it.
 */
public class SoapFault extends IOException {
    public String faultcode;
    public String faultstring;

    @Override
    public String getMessage() {
        return faultstring;
    }
}
