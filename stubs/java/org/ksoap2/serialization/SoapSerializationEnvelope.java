/*
 * Stand-in for ksoap2's SoapSerializationEnvelope: holds what HttpTransportSE sends and receives.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/** The text of the reply's return element. */
	public Object getResponse() throws IOException {
		if (bodyIn == null) {
			throw new IOException("no response");
		}
		return bodyIn;
	}
}
