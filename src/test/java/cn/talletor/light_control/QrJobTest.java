/*
 * Covers binding a set-top box to a room on QrCodeActivity and listing bound rooms on
 * BandedRoomActivity. pickRoom opens the room popup, waits until its picker holds three rooms and
 * confirms one; dialogWith polls until the latest showing dialog contains a given view. One flow
 * types a MAC and goes through a rebind confirmation, another draws a QR code into a camera
 * preview frame so the scan path fills et_mac and binds. Each flow is checked through the 1022 or
 * 1023 requests the server recorded and the MAC stored in its rooms map.
 */
package cn.talletor.light_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.talletor.light_control.activity.BandedRoomActivity;
import cn.talletor.light_control.activity.MainActivity;
import cn.talletor.light_control.activity.QrCodeActivity;
import cn.talletor.light_control.widget.zxing.camera.CameraManager;

import com.dpizarro.uipicker.library.picker.PickerUI;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

public class QrJobTest extends JobTestBase {

    @Before
    public void beep() {
        // ShadowMediaPlayer needs media info for any data source it is handed; this provider
        // answers every source with a 200 ms clip and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /**
     * index is the picker position 0 to 2 (the tests pick 1 for A02); the popup is found as the
     * application's latest popup window, so it must be the one tv_room just opened.
     */
    private void pickRoom(QrCodeActivity a, int index) {
        a.findViewById(R.id.tv_room).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        PickerUI picker = pop.findViewById(R.id.pick);
        // The picker fills asynchronously; waiting for all three rooms makes sure index points at
        // a loaded entry before it is clicked.
        idleUntil(() -> picker.getCount() == 3);
        picker.performItemClick(null, index, index);
        pop.findViewById(R.id.tv_sure).performClick();
    }

    /**
     * One flow can show several dialogs, a confirmation and then a success, so the wait also
     * requires the target view to tell them apart.
     */
    private Dialog dialogWith(int id) {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** J31: from DMFragment's stb, a typed MAC for a room that has a box asks to rebind, then binds with type 2. */
    @Test
    public void typedMacRebindsRoom() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.device_manage).performClick();
        // Idling runs the device_manage fragment transaction so the stb view exists before it is
        // clicked.
        shadowOf(main.getMainLooper()).idle();
        main.findViewById(R.id.stb).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        QrCodeActivity a = Robolectric.buildActivity(QrCodeActivity.class, intent).setup().get();
        pickRoom(a, 1);
        assertEquals("A02", text(a.getWindow().getDecorView(), R.id.tv_room));
        ((EditText) a.findViewById(R.id.et_mac)).setText("AABBCCDDEEFF");
        a.findViewById(R.id.btn_sure).performClick();
        // By now a 1022 with type 1 has been sent; type 2 only appears after the confirmation
        // below.
        Dialog alert = dialogWith(R.id.tv_oks);
        assertEquals("确认此机顶盒重新绑定到 A02 包房？", text(alert.getWindow().getDecorView(), R.id.tv_alert));
        assertEquals("1", lastRequest("1022").get("type").getAsString());
        alert.findViewById(R.id.tv_oks).performClick();
        Dialog success = dialogWith(R.id.tv_sure_d);
        assertEquals("2", lastRequest("1022").get("type").getAsString());
        assertEquals("MAC:  AABBCCDDEEFF", text(success.getWindow().getDecorView(), R.id.tv_mac));
        // Room 102 on the server now holds the typed MAC, the effect of the type 2 bind.
        assertEquals("AABBCCDDEEFF", server.rooms.get("102").get("mac").getAsString());
        success.findViewById(R.id.tv_sure_d).performClick();
        assertEquals(BandedRoomActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** J31: a preview frame holding a QR code of a MAC is decoded into et_mac and binds the chosen room. */
    @Test
    public void scannedMacBindsChosenRoom() throws Exception {
        ActivityController<QrCodeActivity> c = Robolectric.buildActivity(QrCodeActivity.class).setup();
        QrCodeActivity a = c.get();
        pickRoom(a, 2);
        SurfaceView view = a.findViewById(R.id.preview_view);
        // Every registered callback's surfaceCreated is called by hand, which is what lets the
        // activity open the camera read on the next step.
        for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks())
            cb.surfaceCreated(view.getHolder());
        // Reads CameraManager's private camera field by reflection to reach the Camera whose
        // preview callback is fired.
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode("ACCF23000999", BarcodeFormat.QR_CODE, 300, 300);
        // Sized as a 4:2:0 YUV frame: width*height luminance bytes followed by width*height/2
        // chroma bytes; only the luminance plane is drawn on.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 255 gives a white background; dark QR modules are then written as 0.
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < 300; y++)
            for (int x = 0; x < 300; x++)
                if (qr.get(x, y)) frame[(y + 50) * size.width + x + 50] = 0;
        shadowOf(camera).invokePreviewCallback(frame);
        dialogWith(R.id.tv_sure_d);
        assertEquals("ACCF23000999", ((EditText) a.findViewById(R.id.et_mac)).getText().toString());
        assertEquals("ACCF23000999", server.rooms.get("103").get("mac").getAsString());
        // The controller was kept instead of only the activity so it can be paused once the scan
        // flow is done.
        c.pause();
    }

    /** J31 rules: the room picker's sure before the rooms load chooses nothing; binding needs a chosen room and a non-empty MAC. */
    @Test
    public void bindNeedsRoomAndMac() {
        QrCodeActivity a;
        // Building the activity and pressing the popup's sure both happen inside
        // synchronized(server), which is how this test makes sure come before the rooms load.
        synchronized (server) {
            a = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
            a.findViewById(R.id.tv_room).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sure).performClick();
        }
        ((EditText) a.findViewById(R.id.et_mac)).setText("AABBCCDDEEFF");
        a.findViewById(R.id.btn_sure).performClick();
        // This toast shows the early sure left no room chosen.
        assertEquals("请选择要绑定的包房", ShadowToast.getTextOfLatestToast());
        pickRoom(a, 0);
        ((EditText) a.findViewById(R.id.et_mac)).setText("");
        a.findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入正确的MAC地址", ShadowToast.getTextOfLatestToast());
        // No 1022 at all means neither refused attempt reached the server.
        assertNull(lastRequest("1022"));
    }

    /** J32: the scan screen's menu opens the list of rooms with a bound box (1023). */
    @Test
    public void menuListsBoundRooms() {
        QrCodeActivity a = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        a.findViewById(R.id.tv_right).performClick();
        BandedRoomActivity b = Robolectric.buildActivity(BandedRoomActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ListView list = b.findViewById(R.id.lv_name);
        // Two rows are expected from 1023; row 1 is built through getView with no recycled view
        // and must show A02 with its MAC in dashed pairs.
        idleUntil(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("A02", text(row, R.id.tv_room));
        assertEquals("MAC: 00-0A-00-00-01-02", text(row, R.id.tv_mac));
    }
}
