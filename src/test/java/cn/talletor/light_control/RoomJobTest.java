/*
 * Tests the room grid, a room's device list with its room and nearby tabs, and the device picker
 * used to place a device in a room, against the server's rooms and devices maps. The helpers build
 * on each other: devices starts the list screen with a room's extras and returns the wanted tab's
 * list once it holds count rows, openPopup opens a nearby row's action popup, and devSet goes
 * through way2 to start the picker. Filters and actions are checked both by the latest request of
 * a function code and by changes to server state. Activities are started and their started intents
 * fetched through start and next from JobTestBase.
 */
package cn.talletor.light_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.talletor.light_control.activity.MainActivity;
import cn.talletor.light_control.activity.RoomChoiceActivity;
import cn.talletor.light_control.activity.RoomDevListActivity;
import cn.talletor.light_control.activity.RoomDevSetActivity;
import cn.talletor.light_control.activity.WallSettingActivity;
import cn.talletor.light_control.fragment.NearbyDevFragment;
import cn.talletor.light_control.fragment.RoomDevFragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class RoomJobTest extends JobTestBase {

    /**
     * Waits for exactly count tiles, so calling it again after a filter also waits for the reload
     * to land.
     */
    private GridView rooms(RoomChoiceActivity a, int count) {
        GridView grid = a.findViewById(R.id.gv_rooms);
        idleUntil(() -> grid.getAdapter().getCount() == count);
        return grid;
    }

    /**
     * tab is the id of the filter header and row the line chosen in its popup list, found as the
     * application's latest popup.
     */
    private void filter(RoomChoiceActivity a, int tab, int row) {
        a.findViewById(tab).performClick();
        ListView lv = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_rooms);
        lv.performItemClick(null, row, row);
    }

    /**
     * Polls until the latest 1025 carries key with value; checking has first avoids calling
     * getAsString on a null when an earlier 1025 lacked the key.
     */
    private void sent(String key, String value) {
        idleUntil(() -> lastRequest("1025").has(key) && value.equals(lastRequest("1025").get(key).getAsString()));
    }

    private ListView devices(String room, String mac, Class<? extends Fragment> c, int count) {
        // ID is "10" plus the third character of room, so "A01" gives "101"; this relies on
        // three-character room names.
        Intent it = new Intent().putExtra("NAME", room).putExtra("ID", "10" + room.charAt(2)).putExtra("NO", room).putExtra("MAC", mac);
        RoomDevListActivity a = start(RoomDevListActivity.class, it);
        // Fragments are scanned for the first instance of c; if none matches, the AssertionError
        // names the class.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (c.isInstance(f)) {
                // Both tabs use the id lv_dm, so the list is looked up inside the fragment's own
                // view, not the activity's.
                ListView lv = f.getView().findViewById(R.id.lv_dm);
                idleUntil(() -> lv.getAdapter().getCount() == count);
                return lv;
            }
        throw new AssertionError(c);
    }

    /**
     * Builds a fresh row for position i with no recycled view, so it reflects the adapter's
     * current data.
     */
    private View row(ListView lv, int i) {
        return lv.getAdapter().getView(i, null, lv);
    }

    /**
     * Clicks btn_task on nearby row i and returns the popup's way1 item; the popup must already be
     * showing.
     */
    private TextView openPopup(ListView nearby, int i) {
        row(nearby, i).findViewById(R.id.btn_task).performClick();
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pw.isShowing());
        return pw.getContentView().findViewById(R.id.tv_way1);
    }

    /**
     * i is the nearby row and count the expected number of nearby rows; way2 on that row starts
     * the picker, whose intent is taken from the list screen.
     */
    private RoomDevSetActivity devSet(String room, String mac, int i, int count) {
        ListView nearby = devices(room, mac, NearbyDevFragment.class, count);
        openPopup(nearby, i);
        View way2 = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_way2);
        way2.performClick();
        // nearby.getContext() is the RoomDevListActivity that devices started, cast to read its
        // started intent.
        return start(RoomDevSetActivity.class, next((Activity) nearby.getContext(), RoomDevSetActivity.class));
    }

    private ListView devSetList(RoomDevSetActivity a, int count) {
        ListView lv = a.findViewById(R.id.lv_dm);
        // The picker shows one row more than count, e.g. count 2 waits for 3 adapter rows; tests
        // then click position 1.
        idleUntil(() -> lv.getAdapter().getCount() == count + 1);
        return lv;
    }

    /**
     * Counts every recorded request whose request.function equals function, over the whole test.
     */
    private int count(String function) {
        return (int) server.requests.stream().filter(b -> function.equals(b.getAsJsonObject("request").get("function").getAsString())).count();
    }

    /** J11: the room tile opens the room grid; an area filter reaches 1025 and narrows the grid. */
    @Test
    public void browseRoomsByArea() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.device_manage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.room).performClick();
        RoomChoiceActivity a = start(RoomChoiceActivity.class, next(main, RoomChoiceActivity.class));
        GridView grid = rooms(a, 3);
        // Row 2 of the area popup sends room_area_id 2 and leaves one room, B01.
        filter(a, R.id.ll_room_area, 2);
        sent("room_area_id", "2");
        rooms(a, 1);
        assertEquals("B01", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_room)).getText().toString());
    }

    /** J11 rules: type and state filters reach 1025; a filter matching no room empties the grid with a toast. */
    @Test
    public void typeAndStateFiltersAndNoRooms() {
        RoomChoiceActivity a = start(RoomChoiceActivity.class, new Intent());
        rooms(a, 3);
        filter(a, R.id.ll_room_type, 1);
        sent("room_type_id", "1");
        rooms(a, 2);
        // The state filter adds to the type filter, so the latest 1025 still carries room_type_id
        // 1 alongside room_status 0.
        filter(a, R.id.ll_room_state, 2);
        idleUntil(() -> "暂无可操作包房~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", lastRequest("1025").get("room_type_id").getAsString());
        assertEquals("0", lastRequest("1025").get("room_status").getAsString());
        rooms(a, 0);
    }

    /** J12: a bound room opens its device list with its name, id, number and box MAC. */
    @Test
    public void openRoomDeviceList() {
        RoomChoiceActivity a = start(RoomChoiceActivity.class, new Intent());
        // Tile 0 is A01, whose id, number and box MAC then travel in the started intent.
        rooms(a, 3).performItemClick(null, 0, 0);
        Intent it = next(a, RoomDevListActivity.class);
        assertEquals("101", lastRequest("1034").get("room_id").getAsString());
        assertEquals("A01", it.getStringExtra("NAME"));
        assertEquals("101", it.getStringExtra("ID"));
        assertEquals("A01", it.getStringExtra("NO"));
        assertEquals("000A00000101", it.getStringExtra("MAC"));
    }

    /** J12 rules: a room without a box, and a room the server no longer knows, open nothing and say so. */
    @Test
    public void unboundRoomDoesNotOpen() {
        RoomChoiceActivity a = start(RoomChoiceActivity.class, new Intent());
        GridView grid = rooms(a, 3);
        // Tile 2 has no box; then 102 is removed from the server so tile 1, still in the grid,
        // names a room the server no longer has.
        grid.performItemClick(null, 2, 2);
        idleUntil(() -> "该包房还未绑定，请绑定~".equals(ShadowToast.getTextOfLatestToast()));
        server.rooms.remove("102");
        grid.performItemClick(null, 1, 1);
        idleUntil(() -> "包房不存在,请绑定~".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** J13: a room device's test button sends 1030 with its MAC; wall panels and sensors have no test button. */
    @Test
    public void testRoomDevice() {
        // A01 holds six devices; rows 4 and 5 are the ones shown without a test button.
        ListView lv = devices("A01", "000A00000101", RoomDevFragment.class, 6);
        row(lv, 0).findViewById(R.id.btn_task).performClick();
        idleUntil(() -> "正在测试。。".equals(ShadowToast.getTextOfLatestToast()));
        // The 1030 carries the device's own MAC together with the room id, not the box MAC.
        assertEquals("ACCF23000201", lastRequest("1030").get("mac").getAsString());
        assertEquals("101", lastRequest("1030").get("room_id").getAsString());
        assertEquals(View.GONE, row(lv, 4).findViewById(R.id.btn_task).getVisibility());
        assertEquals(View.GONE, row(lv, 5).findViewById(R.id.btn_task).getVisibility());
    }

    /** J14: the swipe pane removes the device from the room (1010 opera_type 1). */
    @Test
    public void removeDeviceFromRoom() {
        ListView lv = devices("A01", "000A00000101", RoomDevFragment.class, 6);
        // item_right is the swipe pane's action; the list dropping from 6 to 5 rows shows the
        // removal reached the screen as well as the server.
        row(lv, 0).findViewById(R.id.item_right).performClick();
        idleUntil(() -> lv.getAdapter().getCount() == 5);
        assertEquals("1", lastRequest("1010").get("opera_type").getAsString());
        assertEquals("201", lastRequest("1010").get("device_id").getAsString());
        // Device 201 loses its room_id key entirely rather than getting an empty value.
        assertFalse(server.devices.get("201").has("room_id"));
    }

    /** J15: the nearby tab lists devices outside the room (1029) and way1 tests one (1030). */
    @Test
    public void testNearbyDevice() {
        ListView lv = devices("A01", "000A00000101", NearbyDevFragment.class, 4);
        assertEquals("101", lastRequest("1029").get("room_id").getAsString());
        TextView way1 = openPopup(lv, 1);
        assertTrue(way1.isEnabled());
        way1.performClick();
        idleUntil(() -> "正在测试。。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ACCF23000208", lastRequest("1030").get("mac").getAsString());
    }

    /** J15 rule: way1 is disabled for wall panels (4) and sensors (9), enabled again for others. */
    @Test
    public void way1DisabledForPanelsAndSensors() {
        // Room A02 sees ten nearby devices; rows 4 and 5 are the panel and the sensor, and row 0
        // is opened last to show way1 does not stay disabled.
        ListView lv = devices("A02", "000A00000102", NearbyDevFragment.class, 10);
        assertFalse(openPopup(lv, 4).isEnabled());
        assertFalse(openPopup(lv, 5).isEnabled());
        assertTrue(openPopup(lv, 0).isEnabled());
    }

    /** J16: way2 opens the device picker of that type; choosing one puts it in the room (1010 opera_type 0). */
    @Test
    public void configureNearbyDeviceIntoRoom() {
        // Nearby row 1 of A01's four rows, then picker position 1 of its two choices.
        RoomDevSetActivity a = devSet("A01", "000A00000101", 1, 4);
        ListView lv = devSetList(a, 2);
        lv.performItemClick(null, 1, 1);
        idleUntil(() -> "成功将此设备配置到A01".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", lastRequest("1010").get("opera_type").getAsString());
        // Device 208 now belongs to room 101 on the server.
        assertEquals("101", server.devices.get("208").get("room_id").getAsString());
    }

    /** J16: a wall panel configured into the room as the chosen panel device opens its key settings with its MACs and that device's id. */
    @Test
    public void wallPanelOpensKeySettings() {
        // A copy of panel 205 under id 211 gives the picker a second panel and A02 an eleventh
        // nearby row; picking it sends 211 as DEV_ID while MAC stays the nearby panel's own.
        JsonObject other = server.devices.get("205").deepCopy();
        other.addProperty("device_id", "211");
        server.devices.put("211", other);
        RoomDevSetActivity a = devSet("A02", "000A00000102", 4, 11);
        devSetList(a, 2).performItemClick(null, 1, 1);
        Intent it = next(a, WallSettingActivity.class);
        assertEquals("ACCF23000205", it.getStringExtra("MAC"));
        assertEquals("000A00000102", it.getStringExtra("ROOM_MAC"));
        assertEquals("211", it.getStringExtra("DEV_ID"));
        assertEquals("102", server.devices.get("211").get("room_id").getAsString());
    }

    /** J16 rule: taps within 1.5 s of the last save send nothing; after it a tap sends again. */
    @Test
    public void doubleTapGate() {
        // Two quick taps, then one right after the success toast: only the first of these may send
        // a 1010.
        ListView lv = devSetList(devSet("A01", "000A00000101", 1, 4), 2);
        lv.performItemClick(null, 1, 1);
        lv.performItemClick(null, 1, 1);
        idleUntil(() -> "成功将此设备配置到A01".equals(ShadowToast.getTextOfLatestToast()));
        lv.performItemClick(null, 1, 1);
        // 1.5 s of looper time reopens the gate for the fourth tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        lv.performItemClick(null, 1, 1);
        idleUntil(() -> count("1010") >= 2);
        // About 300 ms of real time after the second 1010 gives a stray third request time to
        // arrive before the exact count is checked.
        long settle = System.currentTimeMillis() + 300;
        idleUntil(() -> System.currentTimeMillis() > settle);
        assertEquals(2, count("1010"));
    }
}
