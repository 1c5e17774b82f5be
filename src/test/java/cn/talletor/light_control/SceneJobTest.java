/*
 * Tests the scene list, the scene editor and the template picker against the server's scenes and
 * devices maps. open builds each activity through a controller it records in screens, and
 * closeScreens takes them all through teardown after every test. Helpers wait on list row counts,
 * read popup views from the application's latest popup, count sent requests by function and read
 * request fields as strings. copyTemplate runs the copy flow end to end, including handing the
 * picker's result back to the editor, and hasCopiedHue checks that a saved scene carries the
 * template's altered hue.
 */
package cn.talletor.light_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.talletor.light_control.activity.MainActivity;
import cn.talletor.light_control.activity.SceneCopyModelActivity;
import cn.talletor.light_control.activity.SceneEditActivity;
import cn.talletor.light_control.activity.SceneSetActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sevenheaven.iosswitch.ShSwitchView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class SceneJobTest extends JobTestBase {
    /**
     * Controllers opened during one test, in order; JUnit makes a new test instance per test, so
     * the list starts empty each time.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        // Pauses, stops and destroys each recorded screen so no activity from this test stays
        // alive.
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
    }

    /**
     * Like buildActivity(...).setup(), but the controller is kept for teardown; a null intent is
     * passed straight through.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        screens.add(c);
        return c.setup().get();
    }

    /**
     * rows is the exact count awaited in lv_scene, so callers pass 3 or 4 depending on what they
     * removed from server.scenes.
     */
    private SceneSetActivity sceneSet(int rows) {
        SceneSetActivity a = open(SceneSetActivity.class, null);
        idleUntil(() -> count(a.findViewById(R.id.lv_scene)) == rows);
        return a;
    }

    private SceneEditActivity edit(Intent intent, int rows) {
        SceneEditActivity e = open(SceneEditActivity.class, intent);
        ExpandableListView elv = e.findViewById(R.id.elv_dev);
        // The group count is the number of device rows: 7 with the default devices, 8 after one is
        // added.
        idleUntil(() -> elv.getExpandableListAdapter().getGroupCount() == rows);
        return e;
    }

    /**
     * Returns -1 while no adapter is set, so a wait for 0 rows cannot pass before the list has
     * loaded.
     */
    private static int count(View list) {
        ListView lv = (ListView) list;
        return lv.getAdapter() == null ? -1 : lv.getAdapter().getCount();
    }

    private static View row(View list, int position) {
        ListView lv = (ListView) list;
        return lv.getAdapter().getView(position, null, lv);
    }

    private static View head(Activity e, int id) {
        ExpandableListView elv = e.findViewById(R.id.elv_dev);
        // For a header position, HeaderViewListAdapter returns the header view itself, so text set
        // on what this returns reaches the editor's real name field and buttons.
        return ((HeaderViewListAdapter) elv.getAdapter()).getView(0, null, elv).findViewById(id);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View inPopup(int id) {
        return popup().getContentView().findViewById(id);
    }

    /**
     * Counts under the request list's own lock so the stream does not run while another holder of
     * that lock changes the list.
     */
    private long sent(String fn) {
        synchronized (server.requests) {
            return server.requests.stream().filter(b -> fn.equals(b.getAsJsonObject("request").get("function").getAsString())).count();
        }
    }

    /**
     * type is the row in the type popup; the tests use row 1 for custom scenes.
     */
    private void chooseType(SceneSetActivity a, int type) {
        a.findViewById(R.id.ll_type).performClick();
        ((ListView) inPopup(R.id.lv_rooms)).performItemClick(null, type, type);
    }

    private void awaitToast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /**
     * type selects the editor's mode as the tests use it: 0 for a new scene, 1 for an existing
     * one, 2 for a read-only template.
     */
    private static Intent intent(Class<?> cls, int type, String title) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("type", type).putExtra("title", title);
    }

    /** J22: the manage tab opens the scene list, which lists every kind and filters by type. */
    @Test
    public void sceneListFiltersByType() {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.device_manage).performClick();
        idleUntil(() -> main.findViewById(R.id.scene) != null);
        main.findViewById(R.id.scene).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SceneSetActivity.class.getName(), next.getComponent().getClassName());
        SceneSetActivity a = open(SceneSetActivity.class, next);
        View list = a.findViewById(R.id.lv_scene);
        // Four scenes of every kind before filtering; the custom filter leaves one, Party.
        idleUntil(() -> count(list) == 4);
        chooseType(a, 1);
        idleUntil(() -> count(list) == 1);
        assertEquals("1", s(lastRequest("1011"), "type"));
        assertEquals("Party", ((TextView) row(list, 0).findViewById(R.id.tv_scene_type)).getText().toString());
    }

    /** J22 rule: the custom filter with no custom scenes says so. */
    @Test
    public void noCustomScenesSaysSo() {
        // Removing 301 leaves three rows and no custom scene.
        server.scenes.remove("301");
        SceneSetActivity a = sceneSet(3);
        chooseType(a, 1);
        awaitToast("暂无自定义的情景~");
        assertEquals(0, count(a.findViewById(R.id.lv_scene)));
    }

    /** J23: the swipe pane's delete removes a custom scene on the server and from the list. */
    @Test
    public void deleteCustomScene() {
        SceneSetActivity a = sceneSet(4);
        View list = a.findViewById(R.id.lv_scene);
        row(list, 0).findViewById(R.id.tv_del).performClick();
        // Row 0 is the custom scene 301.
        assertEquals("301", s(waitForRequest("1014"), "scene_id"));
        idleUntil(() -> count(list) == 3);
        assertFalse(server.scenes.containsKey("301"));
    }

    /** J23 rules: a template cannot be deleted; a delete the server refuses keeps the row. */
    @Test
    public void deleteRules() {
        SceneSetActivity a = sceneSet(4);
        View list = a.findViewById(R.id.lv_scene);
        // Row 1 is a template, so the delete is refused on the spot with no 1014 sent.
        row(list, 1).findViewById(R.id.tv_del).performClick();
        assertEquals("自定义的模版才可删除哦~", ShadowToast.getTextOfLatestToast());
        assertNull(lastRequest("1014"));
        // With 301 gone from the server, deleting row 0 is refused and the list keeps all four
        // rows.
        server.scenes.remove("301");
        row(list, 0).findViewById(R.id.tv_del).performClick();
        awaitToast("情景不存在");
        assertEquals(4, count(list));
    }

    /** J24: a row's task button picks a configured room and tests the scene there; repeated taps add no duplicate rooms. */
    @Test
    public void testSceneInRoom() {
        // Placing device 208 in room 102 gives the picker another configured room.
        server.devices.get("208").addProperty("room_id", "102");
        SceneSetActivity a = sceneSet(4);
        View task = row(a.findViewById(R.id.lv_scene), 0).findViewById(R.id.tv_task);
        task.performClick();
        task.performClick();
        View picker = inPopup(R.id.pick);
        // The wait needs exactly three 1025 requests and three picker rows at once, after both
        // taps.
        idleUntil(() -> sent("1025") == 3 && count(picker) == 3);
        inPopup(R.id.tv_sure).performClick();
        JsonObject q = waitForRequest("1015");
        assertEquals("301", s(q, "scene_id"));
        assertEquals("102", s(q, "room_id"));
        awaitToast("正在测试~");
        assertFalse(popup().isShowing());
        // Still three rooms after the picker closes, so the repeated tap added none.
        assertEquals(3, count(picker));
    }

    /** J24 rule: with no configured rooms the picker says so and its sure button only closes it. */
    @Test
    public void noConfiguredRoomsForSceneTest() {
        // With no device in any room there is nothing to pick; the picker's sure only closes it
        // and no 1034 goes out.
        for (JsonObject d : server.devices.values()) d.remove("room_id");
        SceneSetActivity a = sceneSet(4);
        row(a.findViewById(R.id.lv_scene), 0).findViewById(R.id.tv_task).performClick();
        assertEquals("暂无已配置的包房~", ShadowToast.getTextOfLatestToast());
        inPopup(R.id.tv_sure).performClick();
        assertFalse(popup().isShowing());
        assertNull(lastRequest("1034"));
    }

    /** J25: the menu opens a new scene from all devices; saving stores it and refreshes the list. */
    @Test
    public void addScene() {
        SceneSetActivity a = sceneSet(4);
        a.findViewById(R.id.tv_right).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(0, next.getIntExtra("type", -1));
        // Seven device rows: a new scene starts from every device.
        SceneEditActivity e = edit(next, 7);
        ((EditText) head(e, R.id.et_scene_name)).setText("Night");
        e.findViewById(R.id.tv_save).performClick();
        // operate_type 0 is sent for a new scene; saving an existing one sends its scene_id
        // instead.
        assertEquals("0", s(waitForRequest("1013"), "operate_type"));
        awaitToast("保存成功");
        assertTrue(e.isFinishing());
        // The list reloads to five rows after the editor closes.
        idleUntil(() -> count(a.findViewById(R.id.lv_scene)) == 5);
        JsonObject saved = server.scenes.values().stream().filter(x -> "Night".equals(s(x, "name"))).findFirst().get();
        assertEquals("1", s(saved, "visibility"));
        assertEquals(7, saved.getAsJsonArray("items").size());
    }

    /** J25 rules: each voice-light row shows its own voice type; a lamp's speed bar dragged to 0 and back turns twinkle on again. */
    @Test
    public void sceneRowControls() {
        // A copy of device 203 under id 211 adds a second voice-light row, making 8 groups: group
        // 2 is the original and group 7 the copy.
        JsonObject voice = server.devices.get("203").deepCopy();
        voice.addProperty("device_id", "211");
        server.devices.put("211", voice);
        SceneEditActivity e = edit(intent(SceneEditActivity.class, 0, "添加情景"), 8);
        ExpandableListView elv = e.findViewById(R.id.elv_dev);
        ExpandableListAdapter ad = elv.getExpandableListAdapter();
        // getChildView is called with no recycled view, so first and second are separate child
        // lists.
        ListView first = ad.getChildView(2, 0, true, null, elv).findViewById(R.id.lv_color_choice);
        first.performItemClick(null, 2, 2);
        ListView second = ad.getChildView(7, 0, true, null, elv).findViewById(R.id.lv_color_choice);
        // tv_type is disabled at the clicked position 2 in the first row and at position 0 in the
        // second, so each row keeps its own choice.
        assertFalse(row(first, 2).findViewById(R.id.tv_type).isEnabled());
        assertFalse(row(second, 0).findViewById(R.id.tv_type).isEnabled());
        SeekBar shot = ad.getChildView(3, 0, true, null, elv).findViewById(R.id.sb_lamp_shot);
        // Progress goes to 0 and then 50, each followed by onStopTrackingTouch as a release would
        // send; the saved row then has twinkle_on_off 1 and time 151.
        for (int progress : new int[] {0, 50}) {
            shot.setProgress(progress);
            shadowOf(shot).getOnSeekBarChangeListener().onStopTrackingTouch(shot);
        }
        ((EditText) head(e, R.id.et_scene_name)).setText("Night");
        e.findViewById(R.id.tv_save).performClick();
        JsonArray sent = waitForRequest("1013").getAsJsonArray("scene_list");
        // Indexes in scene_list follow the editor's group order, so 2 is the first voice light and
        // 3 the lamp.
        assertEquals("3", s(sent.get(2).getAsJsonObject(), "led_voice_light_type"));
        assertEquals("1", s(sent.get(3).getAsJsonObject(), "twinkle_on_off"));
        assertEquals("151", s(sent.get(3).getAsJsonObject(), "time"));
    }

    /** J25 rules: an empty name is refused; an unchanged save of a row keeps its visibility. */
    @Test
    public void editSceneRules() {
        // Scene 301 is hidden beforehand to check an unchanged save keeps visibility 0.
        server.scenes.get("301").addProperty("visibility", "0");
        SceneSetActivity a = sceneSet(4);
        ((ListView) a.findViewById(R.id.lv_scene)).performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("type", -1));
        SceneEditActivity e = edit(next, 7);
        // The editor loaded scene 301 through a 1012 carrying its id.
        assertEquals("301", s(lastRequest("1012"), "id"));
        EditText name = (EditText) head(e, R.id.et_scene_name);
        name.setText("");
        e.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入情景名称~", ShadowToast.getTextOfLatestToast());
        // An empty name sends no 1013 at all.
        assertNull(lastRequest("1013"));
        name.setText("Party");
        e.findViewById(R.id.tv_save).performClick();
        JsonObject q = waitForRequest("1013");
        assertEquals("301", s(q, "scene_id"));
        awaitToast("保存成功");
        assertEquals("0", s(server.scenes.get("301"), "visibility"));
    }

    /** J26: the edit screen's task button tests the edited scene in the chosen room. */
    @Test
    public void testEditedSceneInRoom() {
        SceneEditActivity e = edit(intent(SceneEditActivity.class, 1, "情景详情").putExtra("NAME", "Party").putExtra("ID", "301").putExtra("TYPES", "1"), 7);
        e.findViewById(R.id.tv_task).performClick();
        ListView picker = (ListView) inPopup(R.id.pick);
        idleUntil(() -> count(picker) == 2);
        picker.performItemClick(null, 0, 0);
        inPopup(R.id.tv_sure).performClick();
        JsonObject q = waitForRequest("1032");
        assertEquals("101", s(q, "room_id"));
        assertEquals(7, q.getAsJsonArray("device_list").size());
        awaitToast("正在测试。。");
        assertFalse(popup().isShowing());
    }

    /** J26 rule: with no configured rooms the picker says so and no room is tested. */
    @Test
    public void noRoomsForEditedSceneTest() {
        for (JsonObject d : server.devices.values()) d.remove("room_id");
        SceneEditActivity e = edit(intent(SceneEditActivity.class, 1, "情景详情").putExtra("NAME", "Party").putExtra("ID", "301").putExtra("TYPES", "1"), 7);
        waitForRequest("1025");
        e.findViewById(R.id.tv_task).performClick();
        assertEquals("请在相应包房配置设备~", ShadowToast.getTextOfLatestToast());
        inPopup(R.id.tv_sure).performClick();
        assertFalse(popup().isShowing());
        assertNull(lastRequest("1034"));
    }

    /** Picks the template at position (hidden, with a hue of 77 on device 202) on the copy screen and waits until e has applied it. */
    private void copyTemplate(SceneEditActivity e, int position, String templateId) {
        // The template is altered on the server before the copy screen loads it, so the editor can
        // only show these values if it read them from the server.
        server.scenes.get(templateId).addProperty("visibility", "0");
        server.scenes.get(templateId).getAsJsonArray("items").forEach(i -> {
            if ("202".equals(s(i.getAsJsonObject(), "device_id"))) i.getAsJsonObject().addProperty("led_hue", "77");
        });
        head(e, R.id.tv_copy).performClick();
        ShadowActivity.IntentForResult started = shadowOf(e).getNextStartedActivityForResult();
        // The editor starts the copy screen with request code 0; receiveResult below is matched on
        // this same intent.
        assertEquals(0, started.requestCode);
        SceneCopyModelActivity c = open(SceneCopyModelActivity.class, started.intent);
        View list = c.findViewById(R.id.lv_model_choice);
        idleUntil(() -> count(list) == 3);
        ((ListView) list).performItemClick(null, position, position);
        c.findViewById(R.id.btn_sure).performClick();
        assertTrue(c.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        // The two activities are built separately, so the copy screen's result is handed to the
        // editor through receiveResult with the intent it started.
        shadowOf(e).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        ShSwitchView see = (ShSwitchView) head(e, R.id.switch_view_see);
        // The visibility switch turning off shows the template's visibility 0 was applied; the
        // last 1012 must be the template's.
        idleUntil(() -> !see.isOn());
        assertEquals(templateId, s(lastRequest("1012"), "id"));
    }

    /**
     * True if any item is device 202 with led_hue 77; |= keeps an earlier match, and every item
     * needs both keys or s throws.
     */
    private static boolean hasCopiedHue(JsonObject scene) {
        boolean copied = false;
        for (JsonElement i : scene.getAsJsonArray("items"))
            copied |= "202".equals(s(i.getAsJsonObject(), "device_id")) && "77".equals(s(i.getAsJsonObject(), "led_hue"));
        return copied;
    }

    /** J27: copying a template fills the new scene with the template's settings and visibility. */
    @Test
    public void copyTemplateIntoScene() {
        SceneEditActivity e = edit(intent(SceneEditActivity.class, 0, "添加情景"), 7);
        // Position 1 of the copy list is template 303, and the 1012 that loads it carries type 2.
        copyTemplate(e, 1, "303");
        assertEquals("2", s(lastRequest("1012"), "type"));
        ((EditText) head(e, R.id.et_scene_name)).setText("Copy");
        e.findViewById(R.id.tv_save).performClick();
        awaitToast("保存成功");
        JsonObject saved = server.scenes.values().stream().filter(x -> "Copy".equals(s(x, "name"))).findFirst().get();
        // The new scene takes the template's visibility 0 instead of the 1 a plain new scene gets
        // in addScene.
        assertEquals("0", s(saved, "visibility"));
        assertTrue(hasCopiedHue(saved));
    }

    /** J27 rule: a template copied into an existing scene is saved under that scene; the template stays as it was. */
    @Test
    public void copyTemplateIntoExistingScene() {
        SceneEditActivity e = edit(intent(SceneEditActivity.class, 1, "情景详情").putExtra("NAME", "Party").putExtra("ID", "301").putExtra("TYPES", "1"), 7);
        copyTemplate(e, 2, "304");
        // The template's JSON is captured before saving to prove the save leaves it untouched.
        String template = server.scenes.get("304").toString();
        e.findViewById(R.id.tv_save).performClick();
        assertEquals("301", s(waitForRequest("1013"), "scene_id"));
        awaitToast("保存成功");
        assertEquals("Party", s(server.scenes.get("301"), "name"));
        assertTrue(hasCopiedHue(server.scenes.get("301")));
        assertEquals(template, server.scenes.get("304").toString());
    }

    /** J27 rule: with no template listed, confirm returns nothing. */
    @Test
    public void confirmWithoutTemplates() {
        // With every scene cleared the copy list loads empty; count returns 0 only once an adapter
        // is set.
        server.scenes.clear();
        SceneCopyModelActivity c = open(SceneCopyModelActivity.class, null);
        idleUntil(() -> count(c.findViewById(R.id.lv_model_choice)) == 0);
        c.findViewById(R.id.btn_sure).performClick();
        // Confirming with nothing listed leaves the copy screen open.
        assertFalse(c.isFinishing());
    }

    /** J28: a template's detail icon opens it read-only. */
    @Test
    public void viewTemplateReadOnly() {
        SceneCopyModelActivity c = open(SceneCopyModelActivity.class, null);
        View list = c.findViewById(R.id.lv_model_choice);
        idleUntil(() -> count(list) == 3);
        // Row 2 is template 304; its detail icon opens the editor with type 2.
        row(list, 2).findViewById(R.id.iv_detail).performClick();
        Intent next = shadowOf(c).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("type", -1));
        SceneEditActivity e = edit(next, 7);
        assertEquals("304", s(lastRequest("1012"), "id"));
        EditText name = (EditText) head(e, R.id.et_scene_name);
        assertEquals("Birthday", name.getText().toString());
        assertFalse(name.isEnabled());
        assertEquals(View.GONE, e.findViewById(R.id.tv_save).getVisibility());
        assertEquals(View.GONE, head(e, R.id.tv_copy).getVisibility());
    }
}
