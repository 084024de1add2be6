/*
 * BriviroActivity calls dM once after creating a plug-in, and calls onDestroy when the activity is
 * destroyed.
 */
package com.a.a.ci;

/** A plug-in, created by class name from the plug-in list. */
public interface b {

	/** Configures the plug-in from its prop string. */
	void dM(String prop);

	String getName();

	void onDestroy();
}
