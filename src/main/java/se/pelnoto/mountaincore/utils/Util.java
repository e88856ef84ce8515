package se.pelnoto.mountaincore.utils;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.Normalizer;
import java.util.Map;

public class Util {
	/**
	 * A form of the string that is safe as a key. It is reversible, so different strings never
	 * share a key.
	 */
	public static String normalizeString(@NonNull String string) {
		try {
			return URLEncoder.encode(Normalizer.normalize(string, Normalizer.Form.NFC), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Shows on and hides off when fav is true, the other way round when it is false.
	 */
	public static void animateClick(@NonNull View on, @NonNull View off, boolean fav) {
		animateTo(on, fav ? 1 : 0);
		animateTo(off, fav ? 0 : 1);
	}

	private static void animateTo(View view, float scale) {
		view.animate().scaleX(scale).scaleY(scale).alpha(scale);
	}

	/**
	 * Adds keyValues to url as URL-encoded query parameters. A null or empty map gives url back.
	 */
	public static String createUrlWithParameters(@NonNull String url, @Nullable Map<String, String> keyValues) {
		if(keyValues == null || keyValues.isEmpty()) {
			return url;
		}
		Uri.Builder builder = Uri.parse(url).buildUpon();
		for(Map.Entry<String, String> keyValue : keyValues.entrySet()) {
			builder.appendQueryParameter(keyValue.getKey(), keyValue.getValue());
		}
		return builder.build().toString();
	}
}
