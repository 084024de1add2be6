/*
 * Holds an SMS destination address and its text, both fixed by the constructor and only read
 * afterwards.
 */
package com.a.a.bu;

/** An SMS that the game sends. */
public class h {

	private final String address;
	private final String text;

	public h(String address, String text) {
		this.address = address;
		this.text = text;
	}

	public String getAddress() {
		return address;
	}

	/** The SMS text. */
	public String lU() {
		return text;
	}
}
