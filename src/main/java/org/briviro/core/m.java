/*
 * Keeps the game-area ViewGroup and the current screen. a posts show onto l's main Handler; show
 * hides the old screen, swaps the views, and then tells the new screen it is shown.
 */
package org.briviro.core;

import android.view.View;
import android.view.ViewGroup;

/** Shows one screen at a time over the game's area. */
public class m {

	public interface a {
		View getView();

		boolean onBack();

		void onHide();

		void onShown();
	}

	private static ViewGroup gameArea;
	static a shown;

	static void start(ViewGroup area) {
		gameArea = area;
		// Resetting shown drops any screen left from an earlier activity without calling its
		// onHide.
		shown = null;
	}

	/** May be called from any thread. */
	public static void a(final a screen) {
		// Posting defers the view change to the main thread, where Android requires views to be
		// changed.
		l.getHandler().post(new Runnable() {
			@Override
			public void run() {
				show(screen);
			}
		});
	}

	/** On the main thread; null leaves the game's area showing. */
	static void show(a screen) {
		if (shown != null) {
			shown.onHide();
		}
		// Cleared even for a null screen, so show(null) leaves the game area empty.
		gameArea.removeAllViews();
		shown = screen;
		if (screen != null) {
			// FrameLayout fills itself with a view that has no layout params
			gameArea.addView(screen.getView());
			screen.onShown();
		}
	}
}
