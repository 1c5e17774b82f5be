/*
 * Drives the sensor screens end to end against the fake server from JobTestBase: the sensor list,
 * and the linkage editor reached from a list row or from Add, along with the pickers it opens.
 * Small helpers find views and wait on adapters. Each test clicks through real activities and then
 * checks both the UI and what the server recorded. Child activities opened with open are handed
 * back to their parent through returnResult, so a picker must finish before the editor sees its
 * choice. Save requests are read back with lastRequest under their request code.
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
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.talletor.light_control.activity.DevPlace_NameActivity;
import cn.talletor.light_control.activity.MainActivity;
import cn.talletor.light_control.activity.SM_Activity;
import cn.talletor.light_control.activity.SensorAddPartnerActivity;
import cn.talletor.light_control.activity.SensorSetActivity;
import cn.talletor.light_control.activity.SensorTypeChoiceActivity;
import cn.talletor.light_control.widget.JumpSelectView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SensorJobTest extends JobTestBase {

    /**
     * Waits until the adapter is set and its row count, not counting footer views, equals count,
     * then returns the list. For example, two sensors plus one footer makes getCount() 3, which
     * matches count 2.
     */
    private ListView list(Activity a, int id, int count) {
        ListView lv = a.findViewById(id);
        idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() - lv.getFooterViewsCount() == count);
        return lv;
    }

    private View row(ListView lv, int position) {
        // Passing a null convertView makes the adapter build a fresh row, so the result shows the
        // adapter's current state rather than a recycled view.
        return lv.getAdapter().getView(position, null, lv);
    }

    private SM_Activity sensors() {
        // The "type" extra of 2 is the value the sensor tile uses in this suite; the other tests
        // expect it to list the sensor devices.
        return Robolectric.buildActivity(SM_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), SM_Activity.class).putExtra("type", 2)).setup().get();
    }

    /** Opens the first sensor's "when triggered" settings from its expanded list row. */
    private SensorSetActivity editFirstSensor() {
        SM_Activity sm = sensors();
        ListView lv = list(sm, R.id.lv_dm, 2);
        // Clicking the top area expands the row. The row is then rebuilt, because the view built
        // before the click does not reflect the expanded state.
        row(lv, 0).findViewById(R.id.rl_top).performClick();
        View expanded = row(lv, 0);
        assertEquals(View.VISIBLE, expanded.findViewById(R.id.ll_ex).getVisibility());
        expanded.findViewById(R.id.tv_yes).performClick();
        return open(sm, SensorSetActivity.class);
    }

    private ExpandableListView devices(SensorSetActivity set, int count) {
        ExpandableListView elv = set.findViewById(R.id.elv_sensor);
        // Groups are the linked devices, so count is how many devices the loaded linkage holds.
        idleUntil(() -> elv.getExpandableListAdapter().getGroupCount() == count);
        return elv;
    }

    /** The list's header (0) or footer (-1) view. */
    private View part(ExpandableListView elv, int which) {
        // The wrapped adapter counts the header, the groups and the footer. With one collapsed
        // group, getCount() is 3, so -1 maps to position 2 and 0 maps to position 0.
        return elv.getAdapter().getView(which < 0 ? elv.getAdapter().getCount() - 1 : 0, null, elv);
    }

    private ListView scenes(ExpandableListView elv) {
        // The linked-scene list lives inside the footer view, not in the expandable list itself.
        return part(elv, -1).findViewById(R.id.lv_scene);
    }

    /**
     * Confirms the most recent dialog: it must be showing and carry exactly this alert text, and
     * then its OK button is pressed.
     */
    private void ok(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(text, ((TextView) d.findViewById(R.id.tv_alert)).getText().toString());
        d.findViewById(R.id.tv_oks).performClick();
    }

    /** J29: the sensor tile lists only sensors; a row's delete pane removes the sensor and its linkage. */
    @Test
    public void listAndDeleteSensor() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.device_manage).performClick();
        // The sensor tile only exists after the device-management page has loaded, so the test
        // waits for it before clicking.
        idleUntil(() -> main.findViewById(R.id.sensor) != null);
        main.findViewById(R.id.sensor).performClick();
        ListView lv = list(open(main, SM_Activity.class), R.id.lv_dm, 2);
        assertEquals("Door PIR", ((TextView) row(lv, 0).findViewById(R.id.tv_dev)).getText().toString());
        row(lv, 0).findViewById(R.id.item_right).performClick();
        // Unlike list(), this raw count includes footer views.
        idleUntil(() -> lv.getAdapter().getCount() == 2);
        // The delete must name sensor 206, and afterwards the server must hold neither the device
        // nor its linkage.
        assertEquals("206", lastRequest("1018").get("device_id").getAsString());
        assertFalse(server.devices.containsKey("206") || server.linkages.containsKey("206"));
    }

    /** J29 rule: with no sensor the empty view shows instead of the list heading. */
    @Test
    public void emptySensorList() {
        // With both sensors removed from the fake server, the list loads with nothing to show.
        server.devices.remove("206");
        server.devices.remove("210");
        SM_Activity sm = sensors();
        ListView lv = sm.findViewById(R.id.lv_dm);
        // The empty view is set only after loading, so the test waits for it.
        idleUntil(() -> lv.getEmptyView() != null);
        assertEquals(R.id.tv_empty, lv.getEmptyView().getId());
        assertEquals(View.VISIBLE, lv.getEmptyView().getVisibility());
        assertEquals(View.GONE, sm.findViewById(R.id.tv_sat).getVisibility());
    }

    /** J30: a sensor's linkage loads (a linked device without on/off keeps its controls enabled), gets another linked device and a new condition, and is saved. */
    @Test
    public void editLinkage() {
        // Dropping on_off from the first linked entry checks that a device with no on/off value
        // still gets enabled controls, that is, its v_disable cover stays GONE.
        server.linkages.get("206").getAsJsonArray("scene_list").get(0).getAsJsonObject().remove("on_off");
        SensorSetActivity set = editFirstSensor();
        ExpandableListView elv = devices(set, 1);
        View control = elv.getExpandableListAdapter().getChildView(0, 0, true, null, elv);
        assertEquals(View.GONE, control.findViewById(R.id.v_disable).getVisibility());
        View head = part(elv, 0);
        assertEquals(1, scenes(elv).getAdapter().getCount());
        assertEquals("有人时", ((JumpSelectView) head.findViewById(R.id.dev_type_choice)).getContent());
        head.findViewById(R.id.tv_add_dev).performClick();
        SensorAddPartnerActivity partner = open(set, SensorAddPartnerActivity.class);
        // Six candidate devices are offered; the first one is chosen.
        ListView candidates = list(partner, R.id.lv_model_choice, 6);
        candidates.performItemClick(null, 0, 0);
        partner.findViewById(R.id.btn_sure).performClick();
        returnResult(set, partner);
        // The chosen candidate appears as a second device group next to the one that was loaded.
        assertEquals(2, elv.getExpandableListAdapter().getGroupCount());
        head.findViewById(R.id.dev_type_choice).performClick();
        // The condition picker is a popup window, so its option is reached through the
        // application's latest popup rather than through the activity's views.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_way2).performClick();
        head.findViewById(R.id.switch_view_state).performClick();
        set.findViewById(R.id.btn_save).performClick();
        idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject link = server.linkages.get("206");
        // Choosing the second way and flipping the switch are what turn condition and on_off into
        // 0 in the saved linkage.
        assertEquals(0, link.get("condition").getAsInt());
        assertEquals(0, link.get("on_off").getAsInt());
        assertEquals(3, link.getAsJsonArray("scene_list").size());
        // The added device is second in device_list, after the device that was already linked.
        assertEquals("201", lastRequest("1016").getAsJsonArray("device_list").get(1).getAsJsonObject().get("device_id").getAsString());
    }

    /** J30: the sensor list's Add opens a new sensor, which gets its place, type and a linked scene from their pickers and shows in the list once saved. */
    @Test
    public void newSensorWithTypeAndScene() {
        // The controller is kept so the list activity can be paused, stopped and later restarted,
        // the way it would be behind the editor.
        ActivityController<SM_Activity> back = Robolectric.buildActivity(SM_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), SM_Activity.class).putExtra("type", 2)).setup();
        SM_Activity sm = back.get();
        ListView sensors = list(sm, R.id.lv_dm, 2);
        sm.findViewById(R.id.tv_right).performClick();
        SensorSetActivity set = open(sm, SensorSetActivity.class);
        back.pause().stop();
        ExpandableListView elv = devices(set, 0);
        View head = part(elv, 0);
        head.findViewById(R.id.dev_place).performClick();
        DevPlace_NameActivity places = open(set, DevPlace_NameActivity.class);
        ListView placeList = places.findViewById(R.id.lv_name);
        // Position 2 is clicked, so the test waits until more than two places are listed.
        idleUntil(() -> placeList.getAdapter() != null && placeList.getAdapter().getCount() > 2);
        placeList.performItemClick(null, 2, 2);
        returnResult(set, places);
        head.findViewById(R.id.dev_type).performClick();
        SensorTypeChoiceActivity types = open(set, SensorTypeChoiceActivity.class);
        GridView grid = types.findViewById(R.id.gv_dev_types);
        // The type grid offers exactly one sensor type here.
        idleUntil(() -> grid.getAdapter().getCount() == 1);
        grid.performItemClick(null, 0, 0);
        returnResult(set, types);
        part(elv, -1).findViewById(R.id.tv_add_scene).performClick();
        SensorAddPartnerActivity partner = open(set, SensorAddPartnerActivity.class);
        // Every scene on the server is offered as a candidate; the first one is linked.
        list(partner, R.id.lv_model_choice, server.scenes.size()).performItemClick(null, 0, 0);
        partner.findViewById(R.id.btn_sure).performClick();
        returnResult(set, partner);
        set.findViewById(R.id.btn_save).performClick();
        idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = lastRequest("1016");
        assertEquals("Bar PIR sensor", saved.get("name").getAsString());
        assertEquals("19", saved.get("type_id").getAsString());
        // The server assigns the new sensor's id, so the device is found by its saved name before
        // its linkage is checked.
        String id = server.devices.values().stream().filter(d -> "Bar PIR sensor".equals(d.get("device_name").getAsString()))
                .findFirst().get().get("device_id").getAsString();
        assertEquals("301", server.linkages.get(id).getAsJsonArray("scene_list").get(0).getAsJsonObject().get("scene_id").getAsString());
        assertEquals("0", saved.get("operate_type").getAsString());
        // Restarting the list activity makes it load again, and it now shows three sensors, with
        // the new one last.
        back.restart().resume();
        list(sm, R.id.lv_dm, 3);
        // sensors is the same ListView that list() returned for sm, so row 2 comes from the
        // reloaded adapter.
        assertEquals("Bar PIR sensor", ((TextView) row(sensors, 2).findViewById(R.id.tv_dev)).getText().toString());
    }

    /** J30 rule: removing a linked device or scene asks first; cancel keeps it. */
    @Test
    public void removingLinkedItemAsksFirst() {
        SensorSetActivity set = editFirstSensor();
        ExpandableListView elv = devices(set, 1);
        // One group view is built once and used for both delete clicks.
        View group = elv.getExpandableListAdapter().getGroupView(0, false, null, elv);
        group.findViewById(R.id.tv_del).performClick();
        // Cancelling the confirmation must leave the device group in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals(1, elv.getExpandableListAdapter().getGroupCount());
        group.findViewById(R.id.tv_del).performClick();
        ok("您确认移除该设备");
        assertEquals(0, elv.getExpandableListAdapter().getGroupCount());
        ListView scenes = scenes(elv);
        row(scenes, 0).findViewById(R.id.tv_del).performClick();
        ok("您确认移除该情景");
        assertEquals(0, scenes.getAdapter().getCount());
        // No save request is sent, because removals only change the editor's state until Save is
        // pressed.
        assertNull(lastRequest("1016"));
    }
}
