/*
 * Stand-in for the org.json2 library, which no served artifact holds. Unchecked, as its callers
 * catch it only where they choose to.
 */
package org.json2;

public class JSONException extends RuntimeException {
	public JSONException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
