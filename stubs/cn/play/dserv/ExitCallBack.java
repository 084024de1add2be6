/* Stand-in for the pay SDK's exit-dialog callback, which no package registry serves. */
package cn.play.dserv;

public interface ExitCallBack {
	void exit();

	void cancel();
}
