/*
 * Static state that l.start fills in from BriviroActivity.onCreate: the activity, a main-looper
 * Handler that routes to h.dispatch, and a Timer. Every accessor assumes start has run; before
 * that, the methods that use the activity throw NullPointerException.
 */
package org.briviro.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

/** What the plug-ins reach of the running app. */
public class l {

	private static Activity activity;
	private static Handler handler;
	private static Timer timer;

	static void start(Activity act) {
		activity = act;
		// Uses the main looper, so messages sent from any thread are dispatched on the UI thread.
		handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				return h.dispatch(msg);
			}
		});
		// A new Timer on each start; BriviroActivity.onDestroy cancels it, and a cancelled Timer
		// refuses new tasks.
		timer = new Timer();
	}

	public static Activity getActivity() {
		return activity;
	}

	public static Handler getHandler() {
		return handler;
	}

	/** The one timer for scheduled tasks. */
	public static Timer oV() {
		return timer;
	}

	/** Pauses the game. */
	public static void pause() {
		// With no screen shown, pause and oC do nothing.
		if (m.shown != null) {
			m.shown.onHide();
		}
	}

	/** Resumes the game. */
	public static void oC() {
		if (m.shown != null) {
			m.shown.onShown();
		}
	}

	/** Exits the app. */
	public static void oD() {
		activity.finish();
	}

	public static String getAppName() {
		return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
	}

	/** The user id in stats events. */
	public static String oY() {
		// ANDROID_ID from Settings.Secure; the tests expect this value as the uid in stats events.
		return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** Opens a resource shipped with the app. */
	public static InputStream dD(String path) throws IOException {
		// Class-relative lookup: a name without a leading slash would resolve inside
		// org/briviro/core, so callers pass absolute names such as those from com.a.a.cj.e.dW.
		InputStream in = l.class.getResourceAsStream(path);
		if (in == null) {
			// Turns the null of a missing resource into an exception, so callers never get a null
			// stream.
			throw new FileNotFoundException(path);
		}
		return in;
	}
}
