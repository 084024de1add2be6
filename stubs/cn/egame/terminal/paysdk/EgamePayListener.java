/* Stand-in for the China Telecom pay SDK's callback, which no package registry serves. */
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
	void paySuccess(Map<String, String> payInfo);

	void payFailed(Map<String, String> payInfo, int errorInt);

	void payCancel(Map<String, String> payInfo);
}
