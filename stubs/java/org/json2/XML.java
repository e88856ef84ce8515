/*
 * Stand-in for the org.json2 library, which no served artifact holds: turns an XML document into
 * a JSONObject, read with the platform's XML parser.
 */
package org.json2;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XML {
	/**
	 * The root element becomes the one key of the result. An element with child elements becomes
	 * an object of them, where repeated names gather into an array; an element with only text
	 * becomes its text, an empty one an empty object.
	 */
	public static JSONObject toJSONObject(String string) {
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(string.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
			return new JSONObject(new org.json.JSONObject().put(root.getTagName(), convert(root)));
		} catch (Exception e) {
			throw new JSONException(e);
		}
	}

	private static Object convert(Element element) throws org.json.JSONException {
		org.json.JSONObject object = new org.json.JSONObject();
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				object.accumulate(child.getNodeName(), convert((Element) child));
			}
		}
		String text = element.getTextContent().trim();
		return object.length() == 0 && !text.isEmpty() ? text : object;
	}
}
