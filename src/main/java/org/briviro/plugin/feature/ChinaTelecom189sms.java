package org.briviro.plugin.feature;

import android.os.Message;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import com.a.a.cj.b;

import java.util.HashMap;
import java.util.Map;

import org.briviro.core.h;
import org.briviro.core.l;

/**
 * 中国电信189天翼SMS计费插件
 * 
 */
public class ChinaTelecom189sms implements EgamePayListener,
		h.a, AbstractPaymentManager.Payment {

	private String content;
	private String name;

	@Override
	public boolean consume(Message msg) {
		if (msg.what == 15391744) {
			final com.a.a.bu.h sms = (com.a.a.bu.h) msg.obj;

			String address = sms.getAddress();
			if (address.startsWith("sms://")) {
				address = address.substring(6);
			}
			if (address.startsWith("+86")) {
				address = address.substring(3);
			}
			// Ordinary mobile numbers are not billing short codes
			if (address.length() == 11
					&& (address.startsWith("13") || address.startsWith("15")
							|| address.startsWith("18") || address
								.startsWith("14"))) {
				return false;
			}
			// The body must be exactly "name:::code". Any other split count leaves name and
			// content as they were, for example as set from properties in dM.
			String[] strs = sms.lU().split(":::");
			if (strs.length != 2) {
				Log.d(getName(), "长度" + strs.length);
				Log.w(getName(), "Not valid sms content:" + sms.lU());
			} else {
				name = strs[0];
				content = strs[1];
			}
			// Billing runs even when the body is invalid, using the earlier values. nE reports
			// failure if either value is still null.
			nE();
			return true;

		} else if (msg.what == 47881|| msg.what==44036) {
			l.pause();
			// The game is paused first, then the exit dialog opens from a posted runnable. Exit
			// and cancel each end in a different call on l.
			l.getHandler().post(new Runnable() {
				
				@Override
				public void run() {
					CheckTool.exit(l.getActivity(), new ExitCallBack(){
						
						@Override
						public void exit() {
							l.oD();
							
						}

						@Override
						public void cancel() {
							l.oC();
						}
					});
					
				}
			});
				
			return true;
		} else if (msg.what==-2023686143) {
			CheckTool.more(l.getActivity());
			return true;
		}
			return false;
	}

	@Override
	public void dM(String prop) {

		b map = new b(prop);
		// Each property replaces its field only when it is present. An absent key keeps the
		// current value.
		String value = map.dU("CONTENT");
		if (value != null) {
			this.content = value;
		}
		value = map.dU("NAME");
		if (value != null) {
			this.name = value;
		}
		EgamePay.init(l.getActivity());

		h.a(this);
	}

	@Override
	public String getName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public String hP() {
		return getName();
	}

	@Override
	public void nE() {
		if (name != null && content != null) {
			l.getHandler().post(new Runnable() {

				@Override
				public void run() {
					// Only content goes to the pay SDK, as toolsAlias. Name is used only in logs
					// and stats.
					HashMap<String, String> payInfo = new HashMap<String, String>();
					payInfo.put("toolsAlias", content);
					EgamePay.pay(l.getActivity(), payInfo,
							ChinaTelecom189sms.this);
					
						Log.d(getName(), "start pay:" + name + " code:"
							+ content);
				}
			});

		} else {
			notifyFail();
		}

	}

	@Override
	public void payCancel(Map<String, String> payInfo) {
				Log.d(getName(), " error:");
				notifyFail();
	}

	@Override
	public void payFailed(Map<String, String> payInfo, int errorInt) {

	
				Log.d(getName(), " error:" + errorInt);
				notifyFail();
	}

	@Override
	public void paySuccess(Map<String, String> payInfo) {

		Log.d(getName(), "ok");
		notifySuccess();
	}

	public void notifySuccess() {

		// Success and failure each post two messages and then a stats event. The event's arguments
		// after the first are key/value pairs.
		h
				.a(h.c(
						61698, this));
		h.a(h.c(15391745,
				null));
		h.d(47887,
				new String[] { "ChinaTelecom189smsSuccess", "total",
						l.getAppName() + "_" + content, "应用名称",
						l.getAppName(), "计费点", name, "uid", l.oY()});
	}

	public void notifyFail() {

		h
				.a(h.c(
						61699, this));
		h.a(h.c(15391746, null));
		h.d(47887,
				new String[] { "ChinaTelecom189smsFail", "应用名称",
						l.getAppName(), "计费点", name, "uid", l.oY() });
	}

}
