/*
 * Stand-in for ksoap2's HttpTransportSE: writes the envelope (header elements and body) with
 * kxml2, POSTs it over HTTP and reads the return value of the reply with kxml2's parser.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpTransportSE {
	private final String url;
	public int timeout = 20000;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		byte[] request = write(envelope);
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			connection.setRequestProperty("SOAPAction", soapAction == null ? "" : soapAction);
			OutputStream out = connection.getOutputStream();
			out.write(request);
			out.close();
			// Any status other than 200 ends in a plain IOException in this stub, whereas ksoap2
			// reads a SOAP fault sent with an error status and throws it as a SoapFault.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			try {
				// Only the text of the first return element is kept, while ksoap2 parses the whole
				// reply body into bodyIn.
				envelope.bodyIn = readReturn(in);
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}

	private byte[] write(SoapEnvelope envelope) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		KXmlSerializer xml = new KXmlSerializer();
		xml.setOutput(bytes, "UTF-8");
		xml.startDocument("UTF-8", null);
		xml.setPrefix("v", SoapEnvelope.ENV);
		xml.startTag(SoapEnvelope.ENV, "Envelope");
		xml.startTag(SoapEnvelope.ENV, "Header");
		if (envelope.headerOut != null) {
			for (int i = 0; i < envelope.headerOut.length; i++) {
				envelope.headerOut[i].write(xml);
			}
		}
		xml.endTag(SoapEnvelope.ENV, "Header");
		xml.startTag(SoapEnvelope.ENV, "Body");
		SoapObject body = (SoapObject) envelope.bodyOut;
		xml.startTag(body.getNamespace(), body.getName());
		for (Map.Entry<String, Object> property : body.getProperties().entrySet()) {
			xml.startTag("", property.getKey());
			if (property.getValue() != null) {
				xml.text(property.getValue().toString());
			}
			xml.endTag("", property.getKey());
		}
		xml.endTag(body.getNamespace(), body.getName());
		xml.endTag(SoapEnvelope.ENV, "Body");
		xml.endTag(SoapEnvelope.ENV, "Envelope");
		xml.endDocument();
		return bytes.toByteArray();
	}

	/** The text of the first element named "return" in the reply; a Fault or none is an error. */
	private String readReturn(InputStream in) throws IOException, XmlPullParserException {
		KXmlParser parser = new KXmlParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(in, "UTF-8");
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				if ("Fault".equals(parser.getName())) {
					throw new IOException("SOAP fault");
				}
				if ("return".equals(parser.getName())) {
					return parser.nextText();
				}
			}
		}
		throw new IOException("no return in reply");
	}
}
