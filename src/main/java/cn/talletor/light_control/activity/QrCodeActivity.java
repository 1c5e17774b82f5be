/*
 * Sends a bind request that pairs the MAC field's text, filled by a QR scan or by typing, with a
 * room picked from a list loaded from the server. onResume opens the camera at once if the preview
 * surface exists, and otherwise surfaceCreated does it. Once the driver opens, a CaptureHandler is
 * created; onPause quits it and closes the camera. handleDecode gives beep and vibration feedback,
 * fills the MAC field and binds at once when a room is already picked. initDialogs requests the
 * room list once during onCreate, and the bind takes its room from rooms at selectedRoomIndex.
 */
package cn.talletor.light_control.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.talletor.light_control.R;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;
import cn.talletor.light_control.widget.Dialog_view;
import cn.talletor.light_control.widget.TitleView;
import cn.talletor.light_control.widget.zxing.camera.CameraManager;
import cn.talletor.light_control.widget.zxing.decoding.CaptureHandler;
import cn.talletor.light_control.widget.zxing.decoding.InactivityTimer;
import cn.talletor.light_control.widget.zxing.view.ViewfinderView;

import com.dpizarro.uipicker.library.picker.PickerUI;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class QrCodeActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

    private CaptureHandler captureHandler;
    private ViewfinderView viewfinderView;
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    /**
     * Set when the popup's confirm button applies a pick; both bind paths refuse to send until it
     * is true, and nothing here clears it.
     */
    private boolean roomSelected;
    private TitleView titleView;
    EditText macEdit;
    TextView roomText;
    TextView roomNameText;
    TextView macText;
    TextView alertText;
    Dialog alertDialog;
    Dialog successDialog;
    /**
     * One index into both rooms and roomNames, so the two lists must stay in the same order; it
     * starts at -1.
     */
    int selectedRoomIndex = -1;
    List<String> roomNames = new ArrayList<>();
    List<ResponseEntity.ResponseBean.DataRoomBean> rooms = new ArrayList<>();
    PopupWindow roomPopup;
    PickerUI picker;
    private String scanResult;

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // 打开摄像头，初始化驱动
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            // A camera that fails to open, with IOException or any RuntimeException, leaves
            // captureHandler null, so no decoding runs until a later resume opens it.
            return;
        } catch (RuntimeException e) {
            return;
        }
        // Created only when absent; onPause nulls it, so each resume that opens the camera gets a
        // new one.
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this, decodeFormats, characterSet);
        }
    }

    private void bindRoom(int load) {
        // rooms.get throws if selectedRoomIndex is out of range, which is why callers check
        // roomSelected first. load goes out as a string: 1 from a scan or the bind button, 2 from
        // the alert dialog's confirm.
        DialogRequest.post(this, RequestBuilder.buildRoomDeviceRequest(this,
                rooms.get(selectedRoomIndex).getRoom_no(), rooms.get(selectedRoomIndex).getRoom_id(),
                macEdit.getText().toString(), load + ""), true, new QrBindResultCallback(this));
    }

    private void initDialogs() {
        View tt = View.inflate(this, R.layout.layout_dialog_alert, null);
        alertDialog = new Dialog_view(this, tt, R.style.dialog);
        alertText = (TextView) tt.findViewById(R.id.tv_alert);
        TextView tvo = (TextView) tt.findViewById(R.id.tv_oks);
        TextView tvc = (TextView) tt.findViewById(R.id.tv_cancel);
        tvo.setOnClickListener(this);
        // Its own listener keeps this button, which shares the tv_cancel id with the popup's
        // cancel, out of onClick, where that id closes the popup.
        tvc.setOnClickListener(new QrCloseClickListener(this));

        View success = View.inflate(this, R.layout.layout_dialog_band_success, null);
        successDialog = new Dialog_view(this, success, R.style.dialog);
        roomNameText = (TextView) success.findViewById(R.id.tv_room);
        macText = (TextView) success.findViewById(R.id.tv_mac);
        TextView sureText = (TextView) success.findViewById(R.id.tv_sure_d);
        sureText.setOnClickListener(this);

        // Alpha 100 of 255, about 39% opaque, gives the room popup a dark grey backdrop.
        ColorDrawable dw = new ColorDrawable(Color.argb(100, 34, 34, 34));
        View contentView = View.inflate(this, R.layout.layout_pw_text_room, null);
        roomPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        roomPopup.setTouchable(true);
        roomPopup.setOutsideTouchable(true);
        roomPopup.setBackgroundDrawable(dw);

        TextView sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        picker = (PickerUI) contentView.findViewById(R.id.pick);
        // The picker neither closes itself nor reacts to item clicks; picks reach QrPickerListener
        // and take effect only through the tv_sure button.
        picker.setAutoDismiss(false);
        picker.setUseBlur(false);
        picker.setItemsClickables(false);
        picker.setOnClickItemPickerUIListener(new QrPickerListener(this));
        // The room list is requested once, here during onCreate; QrRoomLoadCallback handles the
        // reply.
        loadRooms();
        // 响应
        sure.setOnClickListener(this);
        cancel.setOnClickListener(this);
        contentView.setOnClickListener(new QrRoomPopupDismissListener(this));
    }

    private void loadRooms() {
        DialogRequest.post(this, RequestBuilder.buildRoomStatusRequest(this, null, null, null), true, new QrRoomLoadCallback(this));
    }

    private void initBeep() {
        // Runs only when the beep is wanted and no player exists, so later resumes reuse the
        // prepared player.
        if (playBeep && mediaPlayer == null) {
            this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                // The beep plays at 10% volume on both channels.
                mediaPlayer.setVolume(0.10f, 0.10f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // A failed load drops the player, so playBeepAndVibrate skips the sound while
                // vibration still works.
                mediaPlayer = null;
            }
        }
    }

    /**
     * Field initializers run at construction, so this listener is set before onResume first calls
     * initBeep.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new QrBeepRewindListener(this);

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 ms on each decode.
            vibrator.vibrate(200);
        }
    }

    @Override
    protected void onDestroy() {
        // Shuts down the inactivity timer and frees the beep player; the camera itself is closed
        // in onPause.
        inactivityTimer.shutdown();
        if (mediaPlayer != null) mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        CameraManager.init(getApplication());

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        titleView = (TitleView) findViewById(R.id.tl);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        macEdit = (EditText) findViewById(R.id.et_mac);
        roomText = (TextView) findViewById(R.id.tv_room);
        Button btn = (Button) findViewById(R.id.btn_sure);
        initDialogs();
        titleView.setOnMenuClickListener(this);
        roomText.setOnClickListener(this);
        btn.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        // 关闭摄像头
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // hasSurface is true only between surfaceCreated and surfaceDestroyed. Until the surface
        // exists, this activity registers as its callback and surfaceCreated opens the camera.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        // The beep is decided again on each resume: any ringer mode other than normal turns it
        // off.
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeep();
        vibrate = true;
    }


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(surfaceHolder);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Cleared so the next onResume waits for a new surface instead of opening the camera on a
        // destroyed one.
        hasSurface = false;

    }

    public void handleDecode(Result result, Bitmap bitmap) {
        // Resets the inactivity timer and gives beep and vibration feedback before the text is
        // checked.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String scanResult = result.getText();
        // Empty text only shows a toast. Any other text replaces the MAC field and is sent at once
        // with load 1 if a room is picked; otherwise a toast is shown.
        if (scanResult.equals("")) {
            Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT)
                    .show();
        } else {
            this.scanResult = scanResult;
            macEdit.setText(scanResult);
            if (roomSelected) {
                bindRoom(1);
            } else {
                showToast("\u8bf7\u9009\u62e9\u5305\u623f\u8fdb\u884c\u7ed1\u5b9a~");
            }
        }
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        // Null while paused or after a failed camera open.
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_room:
                roomPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);//相对于父控件的位置（例如正中央Gravity.CENTER，下方Gravity.BOTTOM等），可以设置偏移或无偏移
                break;
            case R.id.btn_sure:
                // 绑定包房
                if (roomSelected) {
                    // Binding needs a picked room and then a non-empty MAC field, checked in that
                    // order.
                    if (!"".equals(macEdit.getText().toString())) {
                        bindRoom(1);
                    } else {
                        showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684MAC\u5730\u5740");
                    }
                } else {
                    showToast("\u8bf7\u9009\u62e9\u8981\u7ed1\u5b9a\u7684\u5305\u623f");
                }
                break;
            case R.id.tv_cancel:
                roomPopup.dismiss();
                break;
            case R.id.tv_oks:
                // Sends the bind again with load 2 for the room already chosen and the current MAC
                // text.
                bindRoom(2);
                alertDialog.dismiss();
                break;
            case R.id.tv_sure_d:
                // 跳转到我的包房
                startActivity(new Intent(this, BandedRoomActivity.class));
                successDialog.dismiss();
                break;
            case R.id.tv_sure:
                // With no rooms loaded (selectedRoomIndex still -1, or no room at all) there is
                // nothing to choose, so the popup just closes.
                if (roomNames.size() == 0) {
                    roomPopup.dismiss();
                    break;
                }
                // Shows the chosen name and sets roomSelected, which unlocks both bind paths.
                roomText.setText(roomNames.get(selectedRoomIndex));
                roomPopup.dismiss();
                roomSelected = true;
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, BandedRoomActivity.class));
                break;
        }
    }
}
