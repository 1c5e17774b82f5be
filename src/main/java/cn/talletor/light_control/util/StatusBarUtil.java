/*
 * On KitKat and later, sets the translucent-status window flag, then builds a StatusBarHelper that
 * shows its strips and applies the given drawable to the status strip. Below KitKat it does
 * nothing.
 */
package cn.talletor.light_control.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    public static void setStatusBarColor(int resId, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The flag must be set before the helper is built, because the helper's constructor
            // decides from the window flags whether to add a status strip.
            setTranslucentFlag(true, activity);
            StatusBarHelper helper = new StatusBarHelper(activity);
            helper.setStatusBarVisible(true);
            helper.setNavBarVisible(true);
            helper.setStatusBarResource(resId);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setTranslucentFlag(boolean on, Activity activity) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
