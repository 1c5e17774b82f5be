/*
 * Robolectric tests that drive two list widgets with raw touch events and check what the app does
 * in response: swipe-to-reveal on a row of the device list, and pull-to-refresh on a room's device
 * list. Each test builds its activity with Robolectric and waits with idleUntil until the list has
 * filled. It then sends MotionEvents through touch and tap, and checks view state, the next
 * started activity or the requests the server recorded.
 */
package cn.talletor.light_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import cn.talletor.light_control.activity.DM_Activity;
import cn.talletor.light_control.activity.DevEditActivity;
import cn.talletor.light_control.activity.RoomDevListActivity;
import cn.talletor.light_control.fragment.RoomDevFragment;
import cn.talletor.light_control.widget.SwipeListView;
import cn.talletor.light_control.widget.swiperefreshlayout.SwipeRefreshLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class WidgetRuleTest extends JobTestBase {

    /**
     * Sends one single-pointer event straight to the view, so x and y are in the view's own
     * coordinates; down time and event time are both now.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        // Running the main looper forward one second lets work posted during the gesture, such as
        // click handling, run before the test checks the outcome.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** SwipeListView (DM_Activity lv_dm): a left swipe opens the row's pane; a tap elsewhere only closes it; the next tap clicks. */
    @Test
    public void swipeRowOpensThenTapClosesThenTapClicks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DM_Activity.class).putExtra("type", 1);
        // Touch mode is set before the activity is built, so its views start out in touch mode as
        // on a touchscreen.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        DM_Activity a = Robolectric.buildActivity(DM_Activity.class, intent).setup().get();
        SwipeListView list = a.findViewById(R.id.lv_dm);
        // Rows 0 and 1 are used below, so at least three rows must be laid out first.
        idleUntil(() -> list.getChildCount() > 2);
        View row = list.getChildAt(0), next = list.getChildAt(1);
        // Both are in list coordinates: y0 is the middle of row 0, whose top is 0, and y1 the
        // middle of row 1; with 100 px rows, y0 = 50 and y1 = 150.
        float y0 = row.getHeight() / 2f, y1 = next.getTop() + next.getHeight() / 2f;
        // Dragging from 10 px short of the right edge to x = 10 on the same row is a left swipe of
        // width − 20 px, e.g. 460 px on a 480 px list.
        touch(list, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y0);
        touch(list, MotionEvent.ACTION_MOVE, 10, y0);
        touch(list, MotionEvent.ACTION_UP, 10, y0);
        // A fully open row is scrolled left by exactly the width of its item_right pane.
        assertEquals(row.findViewById(R.id.item_right).getWidth(), row.getScrollX());
        assertFalse(list.isMenuClosed());
        // While a pane is open, a tap on another row must only close it: the row scrolls back to 0
        // and no activity starts.
        tap(list, 50, y1);
        assertTrue(list.isMenuClosed());
        assertEquals(0, row.getScrollX());
        assertNull(shadowOf(a).getNextStartedActivity());
        // With every pane closed, the same tap now clicks row 1, which opens DevEditActivity with
        // that device's name in its detail bundle.
        tap(list, 50, y1);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(DevEditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(server.devices.get("202").get("device_name").getAsString(), started.getBundleExtra("detail").getString("NAME"));
    }

    /** SwipeRefreshLayout (RoomDevFragment sl): a pull calls the refresh listener, which reloads the room's devices once. */
    @Test
    public void pullCallsRefreshListener() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomDevListActivity.class)
                .putExtra("NAME", "A01").putExtra("ID", "101").putExtra("NO", "A01").putExtra("MAC", "000A00000101");
        RoomDevListActivity a = Robolectric.buildActivity(RoomDevListActivity.class, intent).setup().get();
        Fragment room = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RoomDevFragment).findFirst().get();
        SwipeRefreshLayout sl = room.getView().findViewById(R.id.sl);
        ListView list = sl.findViewById(R.id.lv_dm);
        // Six is the number of devices room 101 holds, so reaching it means the first load has
        // been answered.
        idleUntil(() -> list.getAdapter().getCount() == 6);
        // Down at y = 5 and up at y = 400 with a single move is one pull of 395 px.
        touch(sl, MotionEvent.ACTION_DOWN, 50, 5);
        touch(sl, MotionEvent.ACTION_MOVE, 50, 400);
        touch(sl, MotionEvent.ACTION_UP, 50, 400);
        // Refreshing is already on right after the release, before the reload has been answered.
        assertTrue(sl.isRefreshing());
        // Each check runs the looper 250 ms further, and the wait ends only once the spinner is
        // off and the list has its six rows again.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return !sl.isRefreshing() && list.getAdapter().getCount() == 6;
        });
        // Exactly two 1009 requests: the first load and a single reload from the pull, so one pull
        // must not reload twice.
        assertEquals(2, server.requests.stream()
                .filter(r -> "1009".equals(r.getAsJsonObject("request").get("function").getAsString())).count());
        assertEquals(6, list.getAdapter().getCount());
    }
}
