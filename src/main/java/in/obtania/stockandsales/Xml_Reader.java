/*
 * Builds a small login request document and reads a password back out of a response, using an
 * XmlPullParser kept in the xpp field. Errors while reading are not thrown but copied into
 * Login.error_message.
 */
package in.obtania.stockandsales;

import android.content.Context;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class Xml_Reader {
	String n = null;
	String login_data;
	XmlPullParser xpp;
	public static String unit1, unit2, case1, case2;
	String input_data, type_data;
	int track = 0;
	public static boolean isempty;
	public static Context c;
	String table_name = "";

	/**
	 * Wraps UID and PRGID in Login_details tags by plain concatenation, inserting each as given,
	 * and also keeps the result in login_data.
	 */
	public String Create_Login_xml(String UID, String PRGID) {

		login_data = "<Login_details><UID>" + UID + "</UID><PRGID>" + PRGID
				+ "</PRGID></Login_details>";
		return login_data;

	}

	/**
	 * Walks every parser event, and only a start tag named Paswrd is acted on, its text becoming
	 * the result. With several such tags the last one wins, and with none the method returns null.
	 */
	public String read_login_xml(String input_xml) {
		String password = null;

		try {
			XmlPullParserFactory xppf = XmlPullParserFactory.newInstance();
			xppf.setNamespaceAware(true);
			xpp = xppf.newPullParser();
			xpp.setInput(new StringReader(input_xml));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:

					break;
				case XmlPullParser.END_DOCUMENT:

					break;
				case XmlPullParser.START_TAG:
					if (xpp.getName().equals("Paswrd")) {
						// nextText moves the parser to the matching end tag, so the next() below
						// continues after this element.
						password = xpp.nextText();
					}

					break;
				case XmlPullParser.END_TAG:
					break;

				case XmlPullParser.TEXT:

					break;

				}

				eventType = xpp.next();
			}
		} catch (XmlPullParserException e) {
			// After a parse or read error the loop stops, and the method returns the password
			// found so far, possibly null.
			Login.error_message = e.getMessage();
			e.printStackTrace();
		} catch (IOException e) {
			Login.error_message = e.getMessage();
			e.printStackTrace();
		}
		return password;
	}
}
