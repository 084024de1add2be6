/*
 * Senders build Messages with c and post them through l's main-thread Handler. The Handler's
 * callback calls dispatch, which offers each message to the consumers in the order they
 * registered.
 */
package org.briviro.core;

import android.os.Message;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The message hub. Messages may be sent from any thread; on the main thread each registered
 * consumer is offered the message until one consumes it, and the runtime takes the rest.
 */
public class h {

	public interface a {
		boolean consume(Message msg);
	}

	/**
	 * Copy-on-write lets a consumer register or unregister even during dispatch without disturbing
	 * the loop that is running.
	 */
	private static final List<a> consumers = new CopyOnWriteArrayList<a>();

	public static void a(a consumer) {
		consumers.add(consumer);
	}

	public static void b(a consumer) {
		consumers.remove(consumer);
	}

	public static Message c(int what, Object obj) {
		// The target is null here; sendMessage on l's Handler sets that Handler as the target.
		return Message.obtain(null, what, obj);
	}

	public static void a(Message msg) {
		// Throws NullPointerException if l.start has not run yet, because the handler is still
		// null.
		l.getHandler().sendMessage(msg);
	}

	public static void cp(int what) {
		a(c(what, null));
	}

	/** Sends a stats event: args are its name, then key/value pairs. */
	public static void d(int what, String[] args) {
		a(c(what, args));
	}

	static boolean dispatch(Message msg) {
		for (a consumer : consumers) {
			if (consumer.consume(msg)) {
				return true;
			}
		}
		if (msg.what == 47872) {
			// The splashes are over: the game's area shows.
			m.show(null);
		} else {
			Log.d("h", "Message " + msg.what + " not consumed");
		}
		// Always true, so the Handler's own handleMessage never runs and every message counts as
		// handled.
		return true;
	}
}
