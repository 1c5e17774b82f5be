/*
 * Draws coloured strips behind a translucent status bar and navigation bar on KitKat and later.
 * The constructor reads whether the theme or the window flags ask for translucency, gets bar sizes
 * and positions from StatusBarConfig, and adds hidden strips to the window's decor view. The
 * setters act only on a strip that was created, so calls made while a bar is opaque have no
 * visible effect.
 */
package cn.talletor.light_control.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * 状态栏帮助类
 */
@SuppressWarnings("all")
public class StatusBarHelper {

    static String navKeyProperty;

    // 通过反射读取系统属性 qemu.hw.mainkeys
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // SystemProperties is a hidden platform class, so it is reached by reflection; any
            // failure is caught and leaves the value null, as it also stays below KitKat.
            try {
                Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                Method m = systemProperties.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                navKeyProperty = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                navKeyProperty = null;
            }
        }
    }

    private View statusBarView;
    private View navBarView;

    private boolean statusBarTranslucent;
    private boolean navBarTranslucent;

    private boolean statusBarVisible;
    private boolean navBarVisible;

    private final StatusBarConfig config;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public StatusBarHelper(Activity activity) {
        Window window = activity.getWindow();
        ViewGroup decor = (ViewGroup) window.getDecorView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The theme attributes are read at indices 0 and 1, in the order listed, and the array
            // is recycled even if reading throws.
            TypedArray ta = activity.obtainStyledAttributes(new int[] {
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation
            });
            try {
                statusBarTranslucent = ta.getBoolean(0, false);
                navBarTranslucent = ta.getBoolean(1, false);
            } finally {
                ta.recycle();
            }

            // A translucency flag set on the window in code marks the bar translucent even when
            // the theme does not.
            WindowManager.LayoutParams winParams = window.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & bits) != 0) {
                statusBarTranslucent = true;
            }

            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                navBarTranslucent = true;
            }
        }

        config = new StatusBarConfig(activity, statusBarTranslucent, navBarTranslucent);
        // With no navigation bar there is nothing to draw behind, so the navigation strip is
        // skipped even if translucency was requested.
        if (!config.hasNavigationBar()) {
            navBarTranslucent = false;
        }

        if (statusBarTranslucent) {
            addStatusBarView(activity, decor);
        }

        if (navBarTranslucent) {
            addNavBarView(activity, decor);
        }
    }

    private void addStatusBarView(Context context, ViewGroup decor) {
        statusBarView = new View(context);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());

        lp.gravity = Gravity.TOP;

        // When the navigation bar sits at the side, the status strip stops short of it by the
        // bar's width so the two strips do not overlap.
        if (navBarTranslucent && !config.isNavigationAtBottom()) {
            lp.rightMargin = config.getNavigationBarWidth();
        }

        statusBarView.setLayoutParams(lp);
        // The strip starts semi-transparent black and hidden; setStatusBarResource and
        // setStatusBarVisible change its background and visibility.
        statusBarView.setBackgroundColor(0x99000000);
        statusBarView.setVisibility(View.GONE);

        decor.addView(statusBarView);
    }

    private void addNavBarView(Context context, ViewGroup decor) {
        navBarView = new View(context);

        FrameLayout.LayoutParams lp;
        // A bottom navigation bar gets a full-width strip of the bar's height; a side bar gets a
        // full-height strip of the bar's width, placed on the right.
        if (config.isNavigationAtBottom()) {
            lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, config.getNavigationBarHeight());
            lp.gravity = Gravity.BOTTOM;
        } else {
            lp = new FrameLayout.LayoutParams(config.getNavigationBarWidth(),
                    FrameLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.RIGHT;
        }

        navBarView.setLayoutParams(lp);
        navBarView.setBackgroundColor(0x99000000);
        navBarView.setVisibility(View.GONE);

        decor.addView(navBarView);
    }

    public void setStatusBarResource(int resId) {
        if (statusBarTranslucent) {
            statusBarView.setBackgroundResource(resId);
        }
    }

    public void setStatusBarVisible(boolean visible) {
        // The flag is recorded even when no strip exists, but only an existing strip changes its
        // visibility.
        statusBarVisible = visible;
        if (statusBarTranslucent) {
            statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavBarVisible(boolean visible) {
        navBarVisible = visible;
        if (navBarTranslucent) {
            navBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
