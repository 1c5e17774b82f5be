/*
 * Drives the device-management screens end to end against the seeded test server: listing,
 * deleting, editing and adding devices, managing places and applying for a device type. Each test
 * starts a screen, then uses idleUntil to run the main looper until the server's answers show up.
 * It follows each started intent with open and hands picker results back with returnResult, which
 * uses the intent open saw last. So each returnResult must follow the open of that same picker.
 * Assertions check both the views and what the server stored or received.
 */
package cn.talletor.light_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.talletor.light_control.activity.DM_Activity;
import cn.talletor.light_control.activity.DevApplyNewActivity;
import cn.talletor.light_control.activity.DevEditActivity;
import cn.talletor.light_control.activity.DevPlace_NameActivity;
import cn.talletor.light_control.activity.DevTypeChoiceActivity;
import cn.talletor.light_control.activity.MainActivity;
import cn.talletor.light_control.activity.SensorSetActivity;
import cn.talletor.light_control.widget.JumpSelectView;

import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class DeviceJobTest extends JobTestBase {

    private DM_Activity devices() {
        // Opens DM_Activity directly with the integer extra "type" set to 1, skipping the
        // navigation from MainActivity that listAndDeleteDevice walks through.
        return start(DM_Activity.class, new Intent(RuntimeEnvironment.getApplication(), DM_Activity.class).putExtra("type", 1));
    }

    private ListView list(Activity a, int id) {
        ListView lv = a.findViewById(id);
        // Waits until the adapter holds at least one row beyond headers and footers, i.e. the
        // server's list has arrived. With no device this never holds and idleUntil fails, which is
        // why emptyDeviceList doesn't call it.
        idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount());
        return lv;
    }

    private View row(ListView lv, int position) {
        // Builds a fresh row view from the adapter with no recycled view, so it reflects current
        // data even for a row that is off screen.
        return lv.getAdapter().getView(position, null, lv);
    }

    private void tap(AdapterView<?> lv, int position) {
        // A null view with the position reused as id still fires the item click listener without
        // needing a laid-out child.
        lv.performItemClick(null, position, position);
    }

    private String text(Activity a, int id) {
        // Reads the chosen value shown by a JumpSelectView field, such as the place selector.
        return ((JumpSelectView) a.findViewById(id)).getContent();
    }

    /** J19: the device tile lists every device; a row's delete pane removes it on the server. */
    @Test
    public void listAndDeleteDevice() {
        // Uses the real navigation: device_manage first, then the equipment entry once it exists.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.device_manage).performClick();
        idleUntil(() -> main.findViewById(R.id.equipment) != null);
        main.findViewById(R.id.equipment).performClick();
        DM_Activity dm = open(main, DM_Activity.class);
        ListView lv = list(dm, R.id.lv_dm);
        // The adapter holds one extra row (position 9 after the delete, tapped below), so its
        // count minus one must equal the server's devices.
        assertEquals(server.devices.size(), lv.getAdapter().getCount() - 1);
        assertEquals("Stage relay", ((TextView) row(lv, 0).findViewById(R.id.tv_dev)).getText().toString());
        // Clicking item_right on row 0 deletes that device; the wait ends when nine devices
        // remain.
        row(lv, 0).findViewById(R.id.item_right).performClick();
        idleUntil(() -> lv.getAdapter().getCount() - 1 == 9);
        // The last body with function code 1007 must name device 201, the first row's device, and
        // the server must have dropped it.
        assertEquals("201", lastRequest("1007").get("device_id").getAsString());
        assertFalse(server.devices.containsKey("201"));
        // Scrolls so position 9, the extra row after the nine devices, comes into view; each poll
        // adds 50 ms of looper time so the scroll can finish.
        lv.setSelection(8);
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return lv.getLastVisiblePosition() == 9;
        });
        // getChildAt counts from the first visible row, so position 9 maps to this child index.
        int footer = 9 - lv.getFirstVisiblePosition();
        // A real down and up on the extra row, then a second of looper time. No activity may have
        // started, so that row opens nothing.
        touch(lv, MotionEvent.ACTION_DOWN, 5, footer);
        touch(lv, MotionEvent.ACTION_UP, 5, footer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(dm).getNextStartedActivity());
    }

    private void touch(ListView lv, int action, float x, int row) {
        // The event lands at x, five pixels below the top of the given visible child; down time,
        // event time and meta state are all 0.
        lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, lv.getChildAt(row).getTop() + 5, 0));
    }

    /** J19 rule: with no device the empty view shows instead of the list heading. */
    @Test
    public void emptyDeviceList() {
        // Emptied before the screen starts so the very first answer has no devices.
        server.devices.clear();
        DM_Activity dm = devices();
        ListView lv = dm.findViewById(R.id.lv_dm);
        // The empty view is only checked once the list has been given one; it must be tv_empty and
        // visible, with the tv_sat heading gone.
        idleUntil(() -> lv.getEmptyView() != null);
        assertEquals(R.id.tv_empty, lv.getEmptyView().getId());
        assertEquals(View.VISIBLE, lv.getEmptyView().getVisibility());
        assertEquals(View.GONE, dm.findViewById(R.id.tv_sat).getVisibility());
    }

    /** J19 rule: a reload event empties the list, which its parent may move and lay out again before the reload answers. */
    @Test
    public void reloadEventLaysOutEmptiedList() {
        ListView lv = list(devices(), R.id.lv_dm);
        // Posts the string "1" on the default EventBus; the test expects this to empty the list
        // and ask for it again.
        EventBus.getDefault().post("1");
        // Moves the list down one pixel to force a layout pass while the adapter is empty. The
        // test passes if that layout doesn't throw and the list then refills with every device
        // plus the extra row.
        lv.layout(lv.getLeft(), lv.getTop() + 1, lv.getRight(), lv.getBottom() + 1);
        idleUntil(() -> lv.getAdapter().getCount() == server.devices.size() + 1);
    }

    /** J19 rule: a row tap is ignored while a row is swiped open; J20: a closed row opens the editor, which saves the device. */
    @Test
    public void tapWhileOpenIgnoredThenEdit() {
        DM_Activity dm = devices();
        ListView lv = list(dm, R.id.lv_dm);
        // Row 0 must be laid out, together with at least one more child, before touch events can
        // target it.
        lv.setSelection(0);
        idleUntil(() -> lv.getFirstVisiblePosition() == 0 && lv.getChildCount() > 1);
        // A leftward drag on row 0 from x 300 to x 20 swipes its pane open, so the tap right after
        // must start nothing.
        touch(lv, MotionEvent.ACTION_DOWN, 300, 0);
        touch(lv, MotionEvent.ACTION_MOVE, 20, 0);
        touch(lv, MotionEvent.ACTION_UP, 20, 0);
        tap(lv, 0);
        assertNull(shadowOf(dm).getNextStartedActivity());
        // The test relies on a down on row 1 closing the open row, so the same tap on row 0 then
        // opens the editor.
        touch(lv, MotionEvent.ACTION_DOWN, 5, 1);
        tap(lv, 0);
        DevEditActivity edit = open(dm, DevEditActivity.class);
        EditText name = edit.findViewById(R.id.et_name);
        assertEquals("Stage relay", name.getText().toString());
        assertEquals("Stage", text(edit, R.id.dev_place));
        name.setText("Front relay");
        // Toggling switch_view_see must store is_visible 0, while zone_id stays 1 because place
        // Stage is kept.
        edit.findViewById(R.id.switch_view_see).performClick();
        edit.findViewById(R.id.btn_save).performClick();
        // Waits for the toast shown after the save before reading the server's copy of device 201.
        idleUntil(() -> "操作成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Front relay", server.devices.get("201").get("device_name").getAsString());
        assertEquals("0", server.devices.get("201").get("is_visible").getAsString());
        assertEquals("1", server.devices.get("201").get("zone_id").getAsString());
        // The list must reload without further action and show the new name in row 0.
        idleUntil(() -> lv.getAdapter().getCount() > 1 && "Front relay".equals(((TextView) row(lv, 0).findViewById(R.id.tv_dev)).getText().toString()));
    }

    /** J20: the title menu opens the editor; place and type come from their pickers and the new device is saved. */
    @Test
    public void addDeviceWithPickers() {
        DM_Activity dm = devices();
        ListView lv = list(dm, R.id.lv_dm);
        // tv_right opens the editor without a device, so saving adds one.
        dm.findViewById(R.id.tv_right).performClick();
        DevEditActivity edit = open(dm, DevEditActivity.class);
        edit.findViewById(R.id.dev_place).performClick();
        DevPlace_NameActivity places = open(edit, DevPlace_NameActivity.class);
        // Place row 2 is expected to be zone 2, checked in the saved request below.
        tap(list(places, R.id.lv_name), 2);
        returnResult(edit, places);
        edit.findViewById(R.id.dev_type).performClick();
        DevTypeChoiceActivity types = open(edit, DevTypeChoiceActivity.class);
        GridView grid = types.findViewById(R.id.gv_dev_types);
        // The grid must hold every server type before the second one is tapped. The editor copies
        // that type's name, Bar LED light, into the empty name field, and its id 11 goes into the
        // save.
        idleUntil(() -> grid.getAdapter().getCount() == server.types.size());
        tap(grid, 1);
        returnResult(edit, types);
        assertEquals("Bar LED light", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        edit.findViewById(R.id.btn_save).performClick();
        // The body with function code 1006 carries the new device; its fields are checked only
        // after the list has refilled to the server's count plus one.
        JsonObject added = waitForRequest("1006");
        idleUntil(() -> lv.getAdapter().getCount() == server.devices.size() + 1);
        assertEquals("0", added.get("opera_type").getAsString());
        assertEquals("2", added.get("zone_id").getAsString());
        assertEquals("11", added.get("device_type_id").getAsString());
        assertTrue(server.devices.values().stream().anyMatch(d -> "Bar LED light".equals(d.get("device_name").getAsString())));
    }

    /** J21: the place picker adds, renames and deletes custom places, and returns the chosen one. */
    @Test
    public void managePlacesAndPick() {
        // Starts the place picker from the sensor settings screen rather than the device editor,
        // so the chosen place must reach that caller too.
        SensorSetActivity set = start(SensorSetActivity.class, new Intent(RuntimeEnvironment.getApplication(), SensorSetActivity.class));
        set.findViewById(R.id.dev_place).performClick();
        DevPlace_NameActivity places = open(set, DevPlace_NameActivity.class);
        ListView lv = list(places, R.id.lv_name);
        // Row 0 opens the add dialog; after saving Stage left the list must grow to six rows.
        tap(lv, 0);
        placeDialog("Stage left");
        idleUntil(() -> lv.getAdapter().getCount() == 6);
        // Renaming row 3 must rename zone 3 on the server.
        row(lv, 3).findViewById(R.id.tv_edit).performClick();
        placeDialog("Ceiling spot");
        idleUntil(() -> lv.getAdapter().getCount() == 6 && "Ceiling spot".equals(placeName(lv, 3)));
        // Deleting row 4 must remove zone 4 on the server, leaving five rows; position 4 must then
        // hold Stage left, the name the caller shows after the pick.
        row(lv, 4).findViewById(R.id.tv_del).performClick();
        idleUntil(() -> lv.getAdapter().getCount() == 5);
        assertFalse(server.zones.containsKey("4"));
        assertEquals("Ceiling spot", server.zones.get("3").get("zone_name").getAsString());
        tap(lv, 4);
        returnResult(set, places);
        assertEquals("Stage left", text(set, R.id.dev_place));
    }

    private void placeDialog(String name) {
        // Fills the latest dialog's place field and presses tv_oks; used for both adding and
        // renaming.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_place)).setText(name);
        dialog.findViewById(R.id.tv_oks).performClick();
    }

    private String placeName(ListView lv, int position) {
        return ((TextView) row(lv, position).findViewById(R.id.tv_place)).getText().toString();
    }

    /** J21 rule: template places cannot be renamed or deleted. */
    @Test
    public void templatePlacesCannotChange() {
        // Started directly with type 1, where row 1 is expected to be a template place. Edit and
        // delete each only show a toast, and no body with function code 1002 reaches the server.
        DevPlace_NameActivity places = start(DevPlace_NameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DevPlace_NameActivity.class).putExtra("type", 1));
        ListView lv = list(places, R.id.lv_name);
        row(lv, 1).findViewById(R.id.tv_edit).performClick();
        assertEquals("该位置为星辰模版位置，不可修改", ShadowToast.getTextOfLatestToast());
        row(lv, 1).findViewById(R.id.tv_del).performClick();
        assertEquals("该位置为星辰模版位置，不可删除", ShadowToast.getTextOfLatestToast());
        assertNull(lastRequest("1002"));
    }

    /** J33: the device editor's type picker, with the site's types listed, offers to apply for another; the application reaches the server. */
    @Test
    public void applyForNewDeviceType() {
        DM_Activity dm = devices();
        dm.findViewById(R.id.tv_right).performClick();
        DevEditActivity edit = open(dm, DevEditActivity.class);
        edit.findViewById(R.id.dev_type).performClick();
        DevTypeChoiceActivity types = open(edit, DevTypeChoiceActivity.class);
        GridView grid = types.findViewById(R.id.gv_dev_types);
        idleUntil(() -> grid.getAdapter().getCount() == server.types.size());
        // tv_apply must be on screen once the grid lists every type.
        assertTrue(types.findViewById(R.id.tv_apply).isShown());
        types.findViewById(R.id.tv_apply).performClick();
        DevApplyNewActivity apply = open(types, DevApplyNewActivity.class);
        ((EditText) apply.findViewById(R.id.et_name)).setText("Laser");
        apply.findViewById(R.id.dev_type).performClick();
        // Choosing tv_way2 in the popup that dev_type opens must give the application type 1, as
        // checked below.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_way2).performClick();
        apply.findViewById(R.id.btn_save).performClick();
        // Waits for the confirmation toast, then reads the first application the server stored.
        idleUntil(() -> "Application submitted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Laser", server.applications.get(0).get("name").getAsString());
        assertEquals("1", server.applications.get(0).get("type").getAsString());
    }
}
