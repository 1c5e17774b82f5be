/*
 * Exercises the home screen and the screens it opens: logout confirmation, about and update check,
 * the banner's auto paging, tab switching, double-back exit and pull-to-refresh. openMain builds
 * MainActivity and waits for its 1005 request, so tests that use it start after the first load,
 * and the main field keeps the screen it built. Screens opened by clicks are taken from the
 * shadow's next started intent and built with Robolectric, so flows cross activities. Timed
 * behaviour is driven by moving the main looper clock through idleFor.
 */
package cn.talletor.light_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.talletor.light_control.activity.AboutActivity;
import cn.talletor.light_control.activity.LoginActivity;
import cn.talletor.light_control.activity.MainActivity;
import cn.talletor.light_control.activity.UserActivity;
import cn.talletor.light_control.fragment.DMFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MainJobTest extends JobTestBase {
    /**
     * Set by openMain or directly in backTwiceExits; pull reads it, so it must be assigned before
     * pull is called.
     */
    private MainActivity main;

    private void openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForRequest("1005");
    }

    private void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Fakes a drag from y=10 to y=600 at x=100, delivered as down, move and up with one timestamp;
     * the tabs test shows this triggers a refresh only when the layout allows it.
     */
    private SwipeRefreshLayout pull() {
        SwipeRefreshLayout sl = main.findViewById(R.id.sl);
        long t = SystemClock.uptimeMillis();
        // Each pair is a MotionEvent action and the y coordinate for that event.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}})
            sl.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        return sl;
    }

    /** J3: log out asks first; cancel keeps the page, confirm opens login and closes user and home. */
    @Test
    public void logoutAfterConfirm() {
        openMain();
        main.findViewById(R.id.iv_user).performClick();
        // The UserActivity is built from the intent the avatar click started, so it gets whatever
        // extras MainActivity put there.
        UserActivity user = Robolectric.buildActivity(UserActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        user.findViewById(R.id.tv_logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(user.isFinishing());
        user.findViewById(R.id.tv_logout).performClick();
        // The confirm is clicked on the dialog captured earlier, so this relies on the second
        // logout tap showing that same dialog again.
        dialog.findViewById(R.id.tv_oks).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
        assertTrue(user.isFinishing());
        // Confirming finishes both the user screen and the home screen beneath it.
        assertTrue(main.isFinishing());
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
    }

    /** J3: about opens AboutActivity with name and version; check for update says it is the latest. */
    @Test
    public void aboutAndUpdate() {
        // Built without openMain or any intent; the update check and the about link are used
        // without a prior login.
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        user.findViewById(R.id.tv_update).performClick();
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        user.findViewById(R.id.tv_about).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(user).getNextStartedActivity()).setup().get();
        assertEquals(about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    /** J4: the banner pages on by itself, holds while touched and wraps from the end copy to page 1. */
    @Test
    public void bannerAutoScrolls() {
        openMain();
        ViewPager vp = main.findViewById(R.id.vp_ad);
        ViewGroup dots = main.findViewById(R.id.ll_dots);
        // 6.5 s of looper time pages the banner from item 1 to item 2; dots are indexed one below
        // pager items, so item 2 selects dot 1 and item 1 selects dot 0.
        idleFor(6500);
        assertEquals(2, vp.getCurrentItem());
        assertTrue(dots.getChildAt(1).isSelected());
        assertEquals("星河智能灯控，体验新生活NO.2", ((TextView) main.findViewById(R.id.tv_tip)).getText().toString());
        View.OnTouchListener onTouch = shadowOf(vp).getOnTouchListener();
        // A move event sent through the pager's own touch listener counts as a finger held on the
        // banner, and must disable sl while it lasts.
        onTouch.onTouch(vp, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
        assertFalse(main.findViewById(R.id.sl).isEnabled());
        // 10 s with the finger down leaves the page at 2, showing auto paging is held.
        idleFor(10000);
        assertEquals(2, vp.getCurrentItem());
        onTouch.onTouch(vp, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(main.findViewById(R.id.sl).isEnabled());
        // After release, 8 s of paging runs past the last page; landing on item 1 with dot 0
        // selected is the wrap check.
        idleFor(8000);
        assertEquals(1, vp.getCurrentItem());
        assertTrue(dots.getChildAt(0).isSelected());
    }

    /** J4/J5: the tabs swap my_device and device_manage; pull-to-refresh works only on my_device. */
    @Test
    public void tabsSwitch() {
        openMain();
        main.findViewById(R.id.device_manage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Fragments are read by position in the fragment manager: position 0 is taken as the
        // my-device page and position 1 must be the DMFragment.
        Fragment my = main.getSupportFragmentManager().getFragments().get(0);
        Fragment dm = main.getSupportFragmentManager().getFragments().get(1);
        assertTrue(dm instanceof DMFragment);
        assertTrue(my.isHidden());
        assertTrue(dm.isVisible());
        // A pull while device_manage shows must not refresh; the same pull after switching back to
        // my_device must.
        assertFalse(pull().isRefreshing());
        main.findViewById(R.id.my_device).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dm.isHidden());
        assertTrue(my.isVisible());
        assertTrue(pull().isRefreshing());
    }

    /** J4: the first back only shows a toast; a second within 2 s exits. */
    @Test
    public void backTwiceExits() {
        // Built directly instead of through openMain, so the test does not wait for the first load
        // before pressing back.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One ACTION_DOWN event is dispatched twice with no clock change, so the second press
        // falls well inside the 2 s window.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出软件", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    /** J5: a pull reloads rooms and devices (type 100) or rooms and scenes (type 50), then stops spinning. */
    @Test
    public void pullReloadsHomeTab() {
        openMain();
        // Clearing the recorded requests makes waitForRequest and lastRequest see only what the
        // pull sends.
        server.requests.clear();
        SwipeRefreshLayout sl = pull();
        assertTrue(sl.isRefreshing());
        waitForRequest("1025");
        waitForRequest("1005");
        // Each poll moves the clock 100 ms so the reload can finish and the spinner stop.
        idleUntil(() -> {
            idleFor(100);
            return !sl.isRefreshing();
        });
        // Switching to scene_control changes what a pull reloads: 1011 takes the place of 1005.
        main.findViewById(R.id.scene_control).performClick();
        waitForRequest("1011");
        server.requests.clear();
        pull();
        waitForRequest("1025");
        waitForRequest("1011");
        idleUntil(() -> {
            idleFor(100);
            return !sl.isRefreshing();
        });
        // The list was cleared just before the second pull, so a null 1005 shows the scene-mode
        // pull loaded no devices.
        assertNull(lastRequest("1005"));
    }
}
