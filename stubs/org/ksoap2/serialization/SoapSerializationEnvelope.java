package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

/**
 * Stand-in for ksoap2-android's SoapSerializationEnvelope: writes the request SoapObject as the
 * SOAP body and hands back the first property of the response, or throws the fault that came back.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET services expect the method's parameters in the method's own namespace. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject body = (SoapObject) bodyIn;
        return body == null || body.values.isEmpty() ? null : body.getProperty(0);
    }

    /** The SOAP 1.1 request text of bodyOut. */
    public String toXml() {
        SoapObject request = (SoapObject) bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"")
                .append(ENV).append("\"><v:Body>");
        String tag = dotNet ? request.name : "n0:" + request.name;
        xml.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(request.namespace)).append("\">");
        for (int i = 0; i < request.names.size(); i++) {
            String name = request.names.get(i);
            // A nested SoapObject value is written as its Object.toString text, whereas ksoap2
            // writes it as child elements.
            xml.append('<').append(name).append('>').append(escape(String.valueOf(request.values.get(i))))
                    .append("</").append(name).append('>');
        }
        return xml.append("</").append(tag).append("></v:Body></v:Envelope>").toString();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
