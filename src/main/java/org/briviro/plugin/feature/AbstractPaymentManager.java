/*
 * Declares the payment plug-in type, which adds hP and the starting call nE to the plug-in
 * contract.
 */
package org.briviro.plugin.feature;

public abstract class AbstractPaymentManager {

	/** A payment plug-in. */
	public interface Payment extends com.a.a.ci.b {
		String hP();

		/** Starts the payment. */
		void nE();
	}
}
