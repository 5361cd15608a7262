/*
 * Stand-in for ksoap2's SoapEnvelope (ksoap2 is not served by any registry here): the two SOAP
 * versions and their envelope namespaces.
 */
package org.ksoap2;

public class SoapEnvelope {

    public static final int VER11 = 100;
    public static final int VER12 = 120;

    public static final String ENV11 = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENV12 = "http://www.w3.org/2003/05/soap-envelope";

    public final int version;
    public final String env;

    public SoapEnvelope(int version) {
        this.version = version;
        this.env = version == VER12 ? ENV12 : ENV11;
    }
}
