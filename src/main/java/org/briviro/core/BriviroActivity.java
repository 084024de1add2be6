/*
 * Boots the runtime in a fixed order: l.start sets up the handler and timer, m.start takes the
 * game's area, the plug-ins listed in /plugins.txt are created and configured, and then 47872 is
 * sent. The back key goes to the shown screen first. onDestroy releases the plug-ins and the
 * shared timer.
 */
package org.briviro.core;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The runtime's activity: starts the plug-ins listed in /plugins.txt (one line a plug-in: its
 * class name, then its prop string) over the game's area, and hands the back key to them.
 */
public class BriviroActivity extends Activity {

	private final List<com.a.a.ci.b> plugins = new ArrayList<com.a.a.ci.b>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first, because m, h and l.dD all read the handler and activity that l.start
		// sets.
		l.start(this);
		// The game's area; the game engine is not part of this project, so it stays blank.
		FrameLayout gameArea = new FrameLayout(this);
		gameArea.setBackgroundColor(Color.BLACK);
		setContentView(gameArea);
		// The area is already the content view, so a screen added to it fills the window; m.start
		// also clears any screen left over from an earlier activity.
		m.start(gameArea);
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					l.dD("/plugins.txt"), "UTF-8"));
			try {
				for (String line; (line = reader.readLine()) != null;) {
					// "a.B LOGO=x.png" splits into the class name and the prop text; a blank line
					// gives [""] and is skipped.
					String[] parts = line.trim().split("\\s+", 2);
					if (parts[0].length() == 0) {
						continue;
					}
					com.a.a.ci.b plugin = (com.a.a.ci.b) Class.forName(parts[0])
							.newInstance();
					// A plug-in with no prop text gets an empty string, never null.
					plugin.dM(parts.length > 1 ? parts[1] : "");
					plugins.add(plugin);
				}
			} finally {
				reader.close();
			}
		} catch (Exception ex) {
			// A missing list, an unknown class or a failing dM aborts onCreate; plug-ins added
			// before the failure stay in the list.
			throw new IllegalStateException("Cannot start the plug-ins", ex);
		}
		// Sent after every plug-in is configured, so any of them can consume it; if none does,
		// h.dispatch shows the bare game area.
		h.cp(47872);
	}

	@Override
	public void onBackPressed() {
		// The back key falls through to 47881 when no screen is shown or the shown screen does not
		// take it.
		if (m.shown == null || !m.shown.onBack()) {
			h.cp(47881);
		}
	}

	@Override
	protected void onDestroy() {
		for (com.a.a.ci.b plugin : plugins) {
			plugin.onDestroy();
			// A plug-in that is also a message consumer is removed from h here.
			if (plugin instanceof h.a) {
				h.b((h.a) plugin);
			}
		}
		plugins.clear();
		// Cancelling the shared Timer stops any tasks the plug-ins scheduled on it.
		l.oV().cancel();
		super.onDestroy();
	}
}
