/*
 * Drives the home screen's room chooser and its device and scene tabs against the seeded test
 * server. Each test saves a room in preferences, then builds MainActivity through a controller
 * that closeMain tears down afterwards. Grids are reached through the visible child fragment of
 * MyDeviceFragment. Looper time is advanced in steps so the grids lay out their children. Toast
 * waits reset the shadow toast so the same text can be awaited twice, and requests are checked for
 * room id 101 and room number A01.
 */
package cn.talletor.light_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.talletor.light_control.activity.MainActivity;
import cn.talletor.light_control.activity.SetThisRoomActivity;
import cn.talletor.light_control.fragment.MyDeviceFragment;
import cn.talletor.light_control.fragment.SetDevFragment;
import cn.talletor.light_control.fragment.SetSceneFragment;
import cn.talletor.light_control.util.PrefsUtil;

import com.google.gson.JsonObject;
import com.sevenheaven.iosswitch.ShSwitchView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class HomeJobTest extends JobTestBase {
    /**
     * Texts compared with what the home screen shows in tv_room_choice and in toasts.
     */
    private static final String PICK = "请选择要控制的包房", NO_ROOM = "请先选择包房方可控制设备~", NO_MAC = "找不到Mac地址，请绑定包房~";
    private ActivityController<MainActivity> controller;

    @After
    public void closeMain() {
        // Takes the activity through pause, stop and destroy, only if a test built it.
        if (controller != null) controller.pause().stop().destroy();
    }

    private void startHome(String roomId, String roomNo) {
        // ROOM_ID gets roomId, while ROOM_NO and ROOM_NAME both get roomNo.
        for (String k : new String[] {"ROOM_ID", "ROOM_NO", "ROOM_NAME"})
            PrefsUtil.putString(RuntimeEnvironment.getApplication(), k, k.equals("ROOM_ID") ? roomId : roomNo);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    private Fragment home() {
        // The first MyDeviceFragment among the activity's fragments, or null.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) if (f instanceof MyDeviceFragment) return f;
        return null;
    }

    private GridView shown(Class<?> c, int id) {
        List<Fragment> all = home().getChildFragmentManager().getFragments();
        // Only a visible fragment of the class counts, so a hidden tab yields null, as does a null
        // fragment list.
        if (all != null) for (Fragment f : all) if (c.isInstance(f) && f.isVisible()) return f.getView().findViewById(id);
        return null;
    }

    private GridView grid(Class<?> c, int id, int rows) {
        idleUntil(() -> {
            // Each poll adds 50 ms of looper time so delayed layout runs. The wait ends when the
            // grid has exactly rows children, so a rows of 0 waits for an empty grid.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return shown(c, id) != null && shown(c, id).getChildCount() == rows;
        });
        return shown(c, id);
    }

    private GridView devices() {
        // Three is the number of laid-out children expected here; getCount can be larger, e.g.
        // seven when no room is chosen.
        return grid(SetDevFragment.class, R.id.gv_dm, 3);
    }

    private GridView scenes() {
        // Switches to the scene tab before waiting for its grid.
        home().getView().findViewById(R.id.scene_control).performClick();
        return grid(SetSceneFragment.class, R.id.gv_pm, 3);
    }

    private ShSwitchView toggle(GridView g, int pos) {
        // getChildAt only reaches laid-out children, so pos must be among the visible ones.
        ShSwitchView s = g.getChildAt(pos).findViewById(R.id.switch_view);
        s.performClick();
        return s;
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String pref(String key) {
        return PrefsUtil.getString(RuntimeEnvironment.getApplication(), key);
    }

    private PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void settle() {
        // One second of looper time lets delayed posts run, such as a refused switch showing its
        // old state again, before asserting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void assertRoom(JsonObject request) {
        assertEquals("101", request.get("room_id").getAsString());
        assertEquals("A01", request.get("room_no").getAsString());
    }

    private void toast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Reset so a later wait for the same text needs a fresh toast.
        ShadowToast.reset();
    }

    /** J6: the configured rooms pop up; picking A01 shows and saves it and reloads the device tab for it. */
    @Test
    public void chooseRoom() {
        // With no saved room the room list pops up by itself, holding A01 and B01.
        startHome(null, null);
        idleUntil(() -> popup() != null && popup().isShowing());
        ListView rooms = popup().getContentView().findViewById(R.id.lv_rooms);
        assertEquals(2, rooms.getCount());
        assertEquals("B01", rooms.getAdapter().getItem(1));
        // Picking row 0 must close the popup, send a body with code 1034 for the room, save
        // ROOM_ID 101 and send 1009 for the device tab.
        rooms.performItemClick(rooms.getChildAt(0), 0, 0);
        idleUntil(() -> !popup().isShowing());
        assertRoom(lastRequest("1034"));
        assertEquals("A01", text(home().getView(), R.id.tv_room_choice));
        assertEquals("101", pref("ROOM_ID"));
        assertRoom(waitForRequest("1009"));
    }

    /** J6 rule: with no configured room nothing pops up and tapping the chooser says so. */
    @Test
    public void noConfiguredRooms() {
        // Removing every device's room_id leaves no configured room; after the 1005 request and a
        // settle there must be no popup at all.
        for (JsonObject d : server.devices.values()) d.remove("room_id");
        startHome(null, null);
        waitForRequest("1005");
        settle();
        assertNull(popup());
        home().getView().findViewById(R.id.ll_rooms).performClick();
        toast("暂未有已配置的包房~");
    }

    /** J6 rule room without MAC; J8 and J10 rule no room chosen: switches are masked with a hint. */
    @Test
    public void noRoomChosen() {
        startHome(null, null);
        idleUntil(() -> popup() != null && popup().isShowing());
        ListView rooms = popup().getContentView().findViewById(R.id.lv_rooms);
        // Picking B01, a room without MAC, only toasts: the popup stays open and nothing is saved.
        rooms.performItemClick(rooms.getChildAt(1), 1, 1);
        toast("该包房MAC为空，请绑定~");
        assertTrue(popup().isShowing());
        assertEquals(PICK, text(home().getView(), R.id.tv_room_choice));
        assertNull(pref("ROOM_ID"));
        // With no room the grid still has seven items, but taps on each row's v_disable cover only
        // toast NO_ROOM. Neither 1027 nor 1028 may be sent.
        GridView devices = devices();
        assertEquals(7, devices.getCount());
        devices.getChildAt(0).findViewById(R.id.v_disable).performClick();
        toast(NO_ROOM);
        scenes().getChildAt(0).findViewById(R.id.v_disable).performClick();
        toast(NO_ROOM);
        assertNull(lastRequest("1027"));
        assertNull(lastRequest("1028"));
    }

    /** J6 rule: after a saved room without MAC, a room picked on the scene tab leaves the scene tab alone on screen; the device tab then lists that room. */
    @Test
    public void roomPickedOnSceneTab() {
        // B01 is saved without MAC, so the screen toasts on start; the room picked later on the
        // scene tab must not bring the device tab's fragment back on screen.
        startHome("103", "B01");
        toast("该包房MAC为空，请绑定~");
        scenes();
        home().getView().findViewById(R.id.ll_rooms).performClick();
        ListView rooms = popup().getContentView().findViewById(R.id.lv_rooms);
        rooms.performItemClick(rooms.getChildAt(0), 0, 0);
        idleUntil(() -> "A01".equals(text(home().getView(), R.id.tv_room_choice)));
        settle();
        assertNull(shown(SetDevFragment.class, R.id.gv_dm));
        assertTrue(shown(SetSceneFragment.class, R.id.gv_pm).isShown());
        // Only going back to the device tab loads A01's devices.
        home().getView().findViewById(R.id.device_control).performClick();
        assertRoom(waitForRequest("1009"));
    }

    /** J7: the saved room's controllable devices are listed with their online state. */
    @Test
    public void listRoomDevices() {
        startHome("101", "A01");
        GridView devices = devices();
        // Four devices belong to A01, with row 0 on and row 2 off; both the 1009 and 1031 requests
        // must carry the room.
        assertEquals(4, devices.getCount());
        assertEquals("Stage relay", text(devices.getChildAt(0), R.id.tv_type));
        assertTrue(((ShSwitchView) devices.getChildAt(0).findViewById(R.id.switch_view)).isOn());
        assertFalse(((ShSwitchView) devices.getChildAt(2).findViewById(R.id.switch_view)).isOn());
        assertRoom(lastRequest("1009"));
        assertRoom(lastRequest("1031"));
    }

    /** J7 rule: after A01, a room holding only a wall panel and a sensor has no controllable device and shows no rows. */
    @Test
    public void noControllableDevice() {
        // Moving devices 205 and 206 into room 102 adds a third room, A02. The test expects it to
        // hold no controllable device, so picking it toasts and empties the grid.
        for (String id : new String[] {"205", "206"}) server.devices.get(id).addProperty("room_id", "102");
        startHome("101", "A01");
        devices();
        home().getView().findViewById(R.id.ll_rooms).performClick();
        ListView rooms = popup().getContentView().findViewById(R.id.lv_rooms);
        idleUntil(() -> rooms.getCount() == 3);
        assertEquals("A02", rooms.getAdapter().getItem(1));
        rooms.performItemClick(rooms.getChildAt(1), 1, 1);
        toast("暂无可控制设备，请绑定设备至该包房~");
        assertRoom(lastRequest("1031"));
        // Zero laid-out children and zero items, so the grid was cleared, not merely hidden.
        assertEquals(0, grid(SetDevFragment.class, R.id.gv_dm, 0).getCount());
    }

    /** J8: switching a device on sends it for the chosen room, the server stores it and a redrawn row shows it; a refused switch shows the old state again. */
    @Test
    public void switchDevice() {
        startHome("101", "A01");
        GridView devices = devices();
        // Switches row 2, device 203, on; a freshly built row must show it on once the server
        // stores status 1.
        toggle(devices, 2);
        idleUntil(() -> redrawn(devices, 2).isOn());
        assertEquals(1, server.devices.get("203").get("status").getAsInt());
        JsonObject q = lastRequest("1027");
        assertEquals("203", q.get("device_id").getAsString());
        assertEquals("1", q.get("on_off").getAsString());
        assertRoom(q);
        // Without room_id the server refuses the next switch; after the toast and a settle, the
        // row must still show on.
        server.devices.get("203").remove("room_id");
        toggle(devices, 2);
        toast("设备不在该包房");
        settle();
        assertTrue(redrawn(devices, 2).isOn());
    }

    private ShSwitchView redrawn(GridView g, int pos) {
        // A new view from the adapter reflects its data rather than the state the clicked switch
        // set on itself.
        return g.getAdapter().getView(pos, null, g).findViewById(R.id.switch_view);
    }

    /** J8 and J10 rule no MAC: a saved room without a box MAC sends no switch. */
    @Test
    public void roomWithoutMac() {
        startHome("103", "B01");
        toast("该包房MAC为空，请绑定~");
        // Scene and device switches must both toast NO_MAC and send no 1027 or 1028 request.
        toggle(scenes(), 0);
        toast(NO_MAC);
        home().getView().findViewById(R.id.device_control).performClick();
        // Room B01 is expected to lay out one device row.
        GridView devices = grid(SetDevFragment.class, R.id.gv_dm, 1);
        toggle(devices, 0);
        toast(NO_MAC);
        assertNull(lastRequest("1027"));
        assertNull(lastRequest("1028"));
    }

    /** J9: tapping a device opens the screen naming the rooms it is in. */
    @Test
    public void deviceRooms() {
        startHome("101", "A01");
        GridView devices = devices();
        // Tapping row 0 starts SetThisRoomActivity, which the test then builds from that intent.
        devices.performItemClick(devices.getChildAt(0), 0, 0);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        SetThisRoomActivity rooms = Robolectric.buildActivity(SetThisRoomActivity.class, next).setup().get();
        assertEquals("Stage relay", text(rooms.getWindow().getDecorView(), R.id.tv_dev));
        // The room line must read A01 followed by a space, and a 1026 body must name device 201.
        idleUntil(() -> "A01 ".equals(text(rooms.getWindow().getDecorView(), R.id.tv_room)));
        assertEquals("201", lastRequest("1026").get("device_id").getAsString());
    }

    /** J10: the scene tab lists every scene; switching one on sends it for the chosen room. */
    @Test
    public void switchScene() {
        startHome("101", "A01");
        devices();
        GridView scenes = scenes();
        assertEquals(4, scenes.getCount());
        assertEquals("Party", text(scenes.getChildAt(0), R.id.tv_scene));
        ShSwitchView s = toggle(scenes, 0);
        // Waits until room 101 records scene 301 as on; after a settle, the clicked switch must
        // still be on.
        idleUntil(() -> server.rooms.get("101").has("scene_id"));
        assertEquals("301", server.rooms.get("101").get("scene_id").getAsString());
        assertEquals("1", server.rooms.get("101").get("scene_on_off").getAsString());
        assertRoom(lastRequest("1028"));
        settle();
        assertTrue(s.isOn());
    }
}
