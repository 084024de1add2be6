package selnonex.ayx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.briviro.core.h;
import org.briviro.core.l;
import org.briviro.plugin.feature.ChinaTelecom189sms;
import org.briviro.plugin.feature.SplashScreen;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Runs the app as it starts, with the plug-in list that ships with it. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	private ActivityController<AppActivity> app;
	private final List<Message> sent = new ArrayList<Message>();
	/**
	 * Message.obtain(msg) keeps a copy, because the looper recycles the original after dispatch.
	 */
	private final h.a recorder = msg -> {
		sent.add(Message.obtain(msg));
		return false;
	};

	@Before
	public void start() {
		app = Robolectric.buildActivity(AppActivity.class).setup();
		h.a(recorder);
	}

	@After
	public void stop() {
		h.b(recorder);
		// destroy runs onDestroy, which releases the plug-ins and cancels the shared Timer before
		// the next test builds a new activity.
		app.destroy();
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Real time, not looper time: tasks on the java.util.Timer run on their own thread, so the
		// loop sleeps and idles until the condition holds or 15 s pass.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idling runs whatever the Timer thread posted since the last pass.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	private ViewGroup gameArea() {
		// The content frame's first child is the FrameLayout that BriviroActivity passed to
		// setContentView.
		return (ViewGroup) ((ViewGroup) app.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	private View shown() {
		// m keeps at most one child in the game area; this is null when none is shown.
		return gameArea().getChildAt(0);
	}

	private static int colour(View view) {
		// Throws ClassCastException if the view's background is not a plain colour.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	private Message sentMessage(int what) {
		// Returns the first recorded message with that code, or null.
		for (Message msg : sent) {
			if (msg.what == what) {
				return msg;
			}
		}
		return null;
	}

	private void send(int what, Object obj) throws Exception {
		h.a(h.c(what, obj));
		// Idling delivers the message, so the checks right after it already see the plug-ins'
		// replies.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Start

	@Test
	public void startsThePluginsFromTheShippedList() throws Exception {
		waitFor(() -> shown() != null);
		assertEquals(0xff336699, colour(shown()));
		assertNotNull(((ImageView) shown()).getDrawable());
	}

	// Splash screens

	@Test
	public void splashesShowInTurnAndAClickLeavesTheGameArea() throws Exception {
		long started = System.currentTimeMillis();
		waitFor(() -> shown() != null);
		waitFor(() -> colour(shown()) == 0xff993333);
		// The second logo starts after the first one's DURATION of 2 s.
		assertTrue(System.currentTimeMillis() - started >= 1900);
		shown().performClick();
		waitFor(() -> gameArea().getChildCount() == 0);
		// An empty area with the activity still running means the click ended the splashes, not
		// the app.
		assertFalse(app.get().isFinishing());
	}

	@Test
	public void aLogoThatCannotBeLoadedShowsWhiteWithoutBackground() throws Exception {
		SplashScreen splash = new SplashScreen();
		// The logo named here is not shipped, so loading it fails.
		splash.dM("LOGO=splash/none.png|DURATION=1");
		send(47872, null);
		waitFor(() -> shown() != null && colour(shown()) == 0xffffffff);
		assertEquals(null, ((ImageView) shown()).getDrawable());
		// A positive width shows the view was laid out over the area even without an image.
		assertTrue(shown().getWidth() > 0);
	}

	// SMS billing

	@Test
	public void aBillingSmsIsPaidThroughThePaySdk() throws Exception {
		// The text splits at ':::' into "coins", reported after 计费点, and "TOOL1", which turns up
		// as Ayx_TOOL1 on success.
		send(15391744, new com.a.a.bu.h("sms://10661234", "coins:::TOOL1"));
		// The pay SDK's stand-in answers unpaid.
		ChinaTelecom189sms plugin = (ChinaTelecom189sms) sentMessage(61699).obj;
		// Besides 61699 carrying the plug-in, a failure sends 15391746 and a stats event
		// ChinaTelecom189smsFail with the app name, the fee name and the uid.
		assertNotNull(sentMessage(15391746));
		assertArrayEquals(new String[] { "ChinaTelecom189smsFail", "应用名称", "Ayx", "计费点", "coins",
				"uid", l.oY() }, (String[]) sentMessage(47887).obj);

		// Clearing keeps only the messages caused by the simulated success callback.
		sent.clear();
		plugin.paySuccess(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(plugin, sentMessage(61698).obj);
		assertNotNull(sentMessage(15391745));
		assertArrayEquals(new String[] { "ChinaTelecom189smsSuccess", "total", "Ayx_TOOL1", "应用名称",
				"Ayx", "计费点", "coins", "uid", l.oY() }, (String[]) sentMessage(47887).obj);
	}

	@Test
	public void anSmsToAMobileNumberIsNotBilling() throws Exception {
		// A plus-prefixed mobile number does not count as billing: only the sent SMS message is
		// recorded, and neither 61699 nor 61698 follows.
		send(15391744, new com.a.a.bu.h("sms://+8613800138000", "coins:::TOOL1"));
		assertNotNull(sentMessage(15391744));
		assertEquals(null, sentMessage(61699));
		assertEquals(null, sentMessage(61698));
	}

	@Test
	public void anSmsTextWithoutCodeFailsWhenNoneIsConfigured() throws Exception {
		send(15391744, new com.a.a.bu.h("10661234", "coins"));
		assertNotNull(sentMessage(61699));
		assertNotNull(sentMessage(15391746));
		assertEquals(null, ((String[]) sentMessage(47887).obj)[4]);
	}

	// Exit dialog and more games

	@Test
	public void theBackKeyOpensTheExitDialogWhoseExitButtonEndsTheApp() throws Exception {
		// Both down and up are sent, because the activity calls onBackPressed on key up.
		app.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(app.get().isFinishing());
	}

	@Test
	public void theGamesExitRequestCanBeCancelled() throws Exception {
		// Cancelling closes the dialog and leaves the activity running.
		send(44036, null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(app.get().isFinishing());
	}

	@Test
	public void theMoreGamesRequestShowsTheMoreGamesPage() throws Exception {
		send(-2023686143, null);
		assertEquals("更多游戏", ShadowToast.getTextOfLatestToast());
	}
}
