/*
 * Shows short toasts, mostly through the application object from LightAPP.getInstance, which is
 * null until onCreate has run. One overload takes an Activity instead, and another centres the
 * toast on screen.
 */
package cn.talletor.light_control.util;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import cn.talletor.light_control.app.LightAPP;

public class ToastUtil {
	public static void showToast(int stringId) {
		Toast.makeText(LightAPP.getInstance(), stringId, Toast.LENGTH_SHORT).show();
	}
	public static void showToast(Activity ctx, String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}
	public static void showToast(String msg) {
		Toast.makeText(LightAPP.getInstance(), msg, Toast.LENGTH_SHORT).show();
	}
	public static void showCenteredToast( String msg) {
		Toast toast = Toast.makeText(LightAPP.getInstance(), msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
