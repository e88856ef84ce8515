/*
 * Describes a request: URL resource id, method and response format.
 */
package se.pelnoto.mountaincore.network;

import java.io.Serializable;

public interface Connection {
	int getUrl();

	Response getResponse();

	int getMethod();

	enum Response implements Serializable {
		JSON,
		XML
	}
}
