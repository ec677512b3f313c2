/*
 * Stand-in for the ksoap2-android library (org.ksoap2), which no registry here serves:
 * only the members this app calls. See HttpTransportSE for the wire work.
 */
package org.ksoap2;

import org.kxml2.kdom.Element;

public class SoapEnvelope {
	public static final int VER10 = 100;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** Body element written by the transport (a SoapObject). */
	public Object bodyOut;
	/** The reply's return value, set by the transport. */
	public Object bodyIn;
	public Element[] headerOut;

	public SoapEnvelope(int version) {
	}
}
