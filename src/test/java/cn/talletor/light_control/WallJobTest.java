/*
 * Tests wall-panel key mapping. A key pressed on panel PANEL is read by WallSettingActivity,
 * passed to the type-choice page, bound to a function, device or scene target picked in
 * WallChoiceTypeActivity, and saved to the fake server's keyMaps. typeChoice must run first to
 * produce a page with key "03" captured. pickType and pickTarget then set the kind and the target,
 * and save presses Next and reads back what the server stored. Activities are started by hand, and
 * results are passed back through Robolectric's shadow result API.
 */
package cn.talletor.light_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.talletor.light_control.activity.WallChoiceTypeActivity;
import cn.talletor.light_control.activity.WallSetHistoryActivity;
import cn.talletor.light_control.activity.WallSetTypeChoiceActivity;
import cn.talletor.light_control.activity.WallSettingActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class WallJobTest extends JobTestBase {
    /**
     * The panel's MAC; it is used as the device_id of key requests and as the key of
     * server.keyMaps.
     */
    private static final String PANEL = "ACCF23000205";

    private WallSettingActivity wall() {
        return start(WallSettingActivity.class, new Intent().putExtra("MAC", PANEL).putExtra("ROOM_MAC", "000A00000101").putExtra("DEV_ID", "205"));
    }

    private WallSetTypeChoiceActivity typeChoice() {
        WallSettingActivity w = wall();
        TextView key = w.findViewById(R.id.tv_key_value);
        // The page first shows the panel's last key "02". After server.pressKey stores "03", Get
        // Key must refresh the field to "03" before Next is pressed.
        idleUntil(() -> "02".equals(key.getText().toString()));
        server.pressKey(PANEL, "03");
        w.findViewById(R.id.tv_get_key).performClick();
        idleUntil(() -> "03".equals(key.getText().toString()));
        w.findViewById(R.id.btn_next).performClick();
        // The DEV_ID extra must travel on to the type-choice page.
        Intent it = next(w, WallSetTypeChoiceActivity.class);
        assertEquals("205", it.getStringExtra("DEV_ID"));
        return start(WallSetTypeChoiceActivity.class, it);
    }

    private void pickType(WallSetTypeChoiceActivity a, int row) {
        ((ListView) a.findViewById(R.id.lv_type_choice)).performItemClick(null, row, row);
    }

    private void pickTarget(WallSetTypeChoiceActivity a, int count, int row) {
        a.findViewById(R.id.to_choice).performClick();
        // The picker is started by hand with the request's intent. Its result is then delivered to
        // a with receiveResult, which is how onActivityResult fires here.
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        WallChoiceTypeActivity c = start(WallChoiceTypeActivity.class, req.intent);
        ListView lv = c.findViewById(R.id.lv_tv_list);
        idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count);
        lv.performItemClick(null, row, row);
        // Clicking a row must finish the picker, otherwise there is no result to hand back.
        assertTrue(c.isFinishing());
        shadowOf(a).receiveResult(req.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
    }

    private JsonObject save(WallSetTypeChoiceActivity a) {
        a.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> "保存成功~".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        // The mapping is read back under "03", the key that typeChoice pressed.
        return server.keyMaps.get(PANEL).get("03");
    }

    /** J17: the pressed key (1019) is mapped to a function chosen from 1033 and saved by 1020. */
    @Test
    public void mapKeyToFunction() {
        WallSetTypeChoiceActivity a = typeChoice();
        pickType(a, 0);
        pickTarget(a, 4, 0);
        assertTrue(a.findViewById(R.id.btn_next).isEnabled());
        JsonObject key = save(a);
        assertEquals("All on", key.get("key_name").getAsString());
        assertEquals("F01", key.get("key_function_id").getAsString());
        assertEquals(0, key.get("key_type").getAsInt());
        assertEquals(PANEL, lastRequest("1020").get("device_id").getAsString());
    }

    /** J17: a device target (1005, no panels or sensors) takes an on/off step before saving. */
    @Test
    public void mapKeyToDeviceOff() {
        WallSetTypeChoiceActivity a = typeChoice();
        pickType(a, 1);
        // Seven device candidates are listed here; the doc comment says panels and sensors are
        // left out.
        pickTarget(a, 7, 0);
        a.findViewById(R.id.btn_next).performClick();
        ListView lv = a.findViewById(R.id.lv_type_choice);
        // After a device target, Next reuses the same list for an on/off step with three rows. Row
        // 1 then saves on_off as 0.
        assertEquals(3, lv.getAdapter().getCount());
        pickType(a, 1);
        JsonObject key = save(a);
        assertEquals("201", key.get("key_function_id").getAsString());
        assertEquals(1, key.get("key_type").getAsInt());
        assertEquals(0, key.get("on_off").getAsInt());
    }

    /** J17: a scene target comes from 1011 with all scene kinds and saves its scene type. */
    @Test
    public void mapKeyToScene() {
        WallSetTypeChoiceActivity a = typeChoice();
        pickType(a, 2);
        pickTarget(a, 4, 1);
        JsonObject key = save(a);
        assertEquals("0", lastRequest("1011").get("type").getAsString());
        assertEquals("302", key.get("key_function_id").getAsString());
        // The second scene is saved with scene_type "2", and with key_type 2 for a scene target.
        assertEquals("2", key.get("scene_type").getAsString());
        assertEquals(2, key.get("key_type").getAsInt());
    }

    /** J17 rule: with no key pressed yet the page says so and Next opens nothing. */
    @Test
    public void noKeyPressedYet() {
        // Clearing lastKey leaves the server with no pressed key, so the first read fails with the
        // "press a key first" toast.
        server.lastKey.clear();
        WallSettingActivity w = wall();
        idleUntil(() -> "请先按墙板按键，后点击获取键值!".equals(ShadowToast.getTextOfLatestToast()));
        w.findViewById(R.id.btn_next).performClick();
        assertEquals("按键值获取失败，请重新获取~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(w).getNextStartedActivity());
    }

    /** J17 rule: Next stays disabled until a target of the chosen kind has been picked. */
    @Test
    public void nextDisabledUntilTargetChosen() {
        WallSetTypeChoiceActivity a = typeChoice();
        assertFalse(a.findViewById(R.id.btn_next).isEnabled());
        pickType(a, 0);
        assertFalse(a.findViewById(R.id.btn_next).isEnabled());
        pickTarget(a, 4, 0);
        // Switching to the device kind disables Next again, because no device has been picked yet.
        // Switching back re-enables it, since the function picked earlier is kept.
        pickType(a, 1);
        assertFalse(a.findViewById(R.id.btn_next).isEnabled());
        pickType(a, 0);
        assertTrue(a.findViewById(R.id.btn_next).isEnabled());
    }

    /** J18: the history icon lists the panel's saved keys (1021). */
    @Test
    public void keyHistory() {
        WallSettingActivity w = wall();
        w.findViewById(R.id.iv_history).performClick();
        WallSetHistoryActivity h = start(WallSetHistoryActivity.class, next(w, WallSetHistoryActivity.class));
        ListView lv = h.findViewById(R.id.lv_tv_list);
        idleUntil(() -> lv.getAdapter() != null);
        assertEquals(PANEL, lastRequest("1021").get("device_id").getAsString());
        assertEquals(1, lv.getAdapter().getCount());
        // Each history row reads as the key value followed by its mapped name; the panel has one
        // saved key, 01.
        assertEquals("键值 01=All on", lv.getAdapter().getItem(0));
    }
}
