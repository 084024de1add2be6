/*
 * Makes a path absolute as a resource name: "a.png" gives "/a.png", and "/a.png" is returned
 * unchanged.
 */
package com.a.a.cj;

public class e {

	/** The name under which org.briviro.core.l.dD opens a path shipped with the app. */
	public static String dW(String path) {
		return path.startsWith("/") ? path : "/" + path;
	}
}
