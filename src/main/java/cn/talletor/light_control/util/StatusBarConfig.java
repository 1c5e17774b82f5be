package cn.talletor.light_control.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ViewConfiguration;

/**
 * Sizes and placement of the system bars of an activity's screen, read from the platform's
 * dimensions.
 */
class StatusBarConfig {

    private final Resources res;
    private final boolean inPortrait;
    private final boolean hasNavigationBar;

    StatusBarConfig(Activity activity, boolean translucentStatusBar, boolean translucentNavBar) {
        res = activity.getResources();
        Configuration conf = res.getConfiguration();
        inPortrait = conf.orientation == Configuration.ORIENTATION_PORTRAIT;
        // getIdentifier returns 0 when the platform has no such resource. In that case, a device
        // without a permanent menu key is assumed to have a navigation bar.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasBar = id != 0 ? res.getBoolean(id) : !ViewConfiguration.get(activity).hasPermanentMenuKey();
        // qemu.hw.mainkeys "1" means hardware keys (no bar), "0" forces the bar.
        if ("1".equals(StatusBarHelper.navKeyProperty)) {
            hasBar = false;
        } else if ("0".equals(StatusBarHelper.navKeyProperty)) {
            hasBar = true;
        }
        hasNavigationBar = hasBar;
    }

    boolean hasNavigationBar() {
        return hasNavigationBar;
    }

    int getStatusBarHeight() {
        return dimen("status_bar_height");
    }

    // Tablets (smallest width 600dp) keep the bar at the bottom in landscape too.
    boolean isNavigationAtBottom() {
        // inPortrait is fixed at construction but the width is read live, so build a new instance
        // after a configuration change.
        return inPortrait || res.getConfiguration().smallestScreenWidthDp >= 600;
    }

    int getNavigationBarHeight() {
        // In landscape, the bar height comes from the separate landscape dimension.
        return hasNavigationBar ? dimen(inPortrait ? "navigation_bar_height" : "navigation_bar_height_landscape") : 0;
    }

    int getNavigationBarWidth() {
        return hasNavigationBar ? dimen("navigation_bar_width") : 0;
    }

    /**
     * A dimension the platform does not define yields 0 rather than an exception.
     */
    private int dimen(String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        return id != 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
