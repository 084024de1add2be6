/*
 * Stand-in for the China Telecom pay SDK, which no package registry serves. It bills nothing:
 * every payment answers failed, never paid.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {

	/** The error code of every payment: there is no billing service. */
	public static final int NO_SERVICE = -1;

	/**
	 * Empty in this stub; the real SDK prepares its billing service here.
	 */
	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> payInfo,
			EgamePayListener listener) {
		listener.payFailed(payInfo, NO_SERVICE);
	}
}
