/*
 * Stand-in for the pay SDK's CheckTool, which no package registry serves: a plain exit-confirm
 * dialog, and a Toast in place of the more-games page.
 */
package cn.play.dserv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

public class CheckTool {

	public static void exit(Activity activity, final ExitCallBack callBack) {
		new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？").setCancelable(false)
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.exit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.cancel();
					}
				}).show();
	}

	public static void more(Activity activity) {
		Toast.makeText(activity, "更多游戏", Toast.LENGTH_SHORT).show();
	}
}
