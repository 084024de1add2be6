package org.briviro.plugin.feature;

import android.graphics.Color;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.a.a.cj.e;

import java.io.IOException;
import java.util.TimerTask;

import org.briviro.core.h;
import org.briviro.core.l;
import org.briviro.core.m;

/**
 * Shows the splashes one after another on a timer. This task itself runs once they have all been
 * scheduled past.
 */
public class SplashScreen extends TimerTask implements com.a.a.ci.b, h.a {

	private Splash[] screens;

	public boolean consume(Message msg) {
		boolean ret = false;
		if (msg.what == 47872) {
			int total = 0;
			for (Splash s : screens) {
				// Each splash starts at the sum of the earlier durations. Durations "2;3" show at
				// 0 ms and 2000 ms, and this task runs at 5000 ms.
				l.oV().schedule(s, total);
				total += s.delay;
			}
			l.oV().schedule(this, total);
			h.b(this);
			ret = true;
		}
		return ret;
	}

	public void dM(String prop) {
		com.a.a.cj.b map = new com.a.a.cj.b(prop);
		// LOGO and DURATION are required. DURATION, and BACKGROUND if given, need at least as many
		// entries as LOGO.
		String[] logoStrs = map.dU("LOGO").split(";");
		String[] durationStrs = map.dU("DURATION").split(";");

		int[] colors = null;
		String colorsStr = map.dU("BACKGROUND");
		if (colorsStr != null) {
			String[] tmp = colorsStr.split(";");
			colors = new int[tmp.length];
			for (int i = 0; i < tmp.length; i++) {
				// Colors are hex RGB. Alpha is forced opaque below, so "336699" becomes
				// 0xff336699.
				colors[i] = Integer.parseInt(tmp[i], 16);
			}
		}

		screens = new Splash[logoStrs.length];
		for (int i = 0; i < screens.length; i++) {
			int delay = Integer.parseInt(durationStrs[i]) * 1000;
			// Long-lasting splashes can be skipped by a click
			if (delay >= 10000) {
				screens[i] = new ClickableSplash(logoStrs[i]);
			} else {
				screens[i] = new Splash(logoStrs[i]);
			}
			int color = Color.WHITE;
			if (colors != null) {
				color = 0xff000000 | colors[i];
			}
			Log.d(getName(), "Splash[" + i + "]" + "background color is "
					+ Integer.toHexString(color));
			screens[i].view.setBackgroundColor(color);
			screens[i].delay = delay;
		}
		h.a(this);
	}

	public String getName() {
		return "SplashScreen";
	}

	public void onDestroy() {
		for (int i = 0; i < screens.length; i++) {
			screens[i] = null;
		}
		screens = null;
	}

	public void run() {
		// Sends the same message as a click on a skippable splash.
		h.cp(47872);
	}

	private class Splash extends TimerTask implements m.a {

		ImageView view;
		int delay;

		public Splash(String path) {
			view = new ImageView(l.getActivity());
			try {
				view.setImageBitmap(org.briviro.core.e
						.g(l.dD(e
								.dW(path))));
				view.setScaleType(ImageView.ScaleType.FIT_CENTER);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
			} catch (IOException e) {
				// If the image fails to load, the splash still shows with its background color
				// only.
				Log.w(getName(), "Error loading the logo bitmap." + e);
				e.printStackTrace();
			}
		}

		@Override
		public void run() {
			m.a(this);
		}

		@Override
		public View getView() {
			return view;
		}

		@Override
		public boolean onBack() {
			return false;
		}

		@Override
		public void onHide() {
		}

		@Override
		public void onShown() {
		}

	}

	private class ClickableSplash extends Splash implements
			View.OnClickListener {

		public ClickableSplash(String path) {
			super(path);
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			h.cp(47872);
		}

	}

}
