/*
 * Parses a prop string into a map once, in the constructor, and then answers lookups by key.
 */
package com.a.a.cj;

import java.util.HashMap;
import java.util.Map;

/** One plug-in's properties: KEY=VALUE pairs split on '|', e.g. "LOGO=a.png;b.png|DURATION=2;10". */
public class b {

	private final Map<String, String> values = new HashMap<String, String>();

	public b(String prop) {
		for (String pair : prop.split("\\|")) {
			int eq = pair.indexOf('=');
			// eq > 0 skips pieces with no '=' or with an empty key; a later duplicate key
			// overwrites the earlier one, and "DURATION=" stores an empty string, not null.
			if (eq > 0) {
				values.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
			}
		}
	}

	/** The value, or null when the key is absent. */
	public String dU(String key) {
		return values.get(key);
	}
}
