package org.ksoap2.serialization;

/** Stand-in for ksoap2-android's SoapPrimitive: the text of an element that has no children. */
public class SoapPrimitive {
    final String namespace;
    final String name;
    final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
