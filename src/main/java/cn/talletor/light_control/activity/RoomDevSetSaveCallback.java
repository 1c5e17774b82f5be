/*
 * Handles the reply to a device setting request. On success it posts the event 2 and then the room
 * id on the default EventBus. It then either confirms with a toast (config mode) or opens
 * WallSettingActivity for the selected device, and starts the timer that finishes the activity. On
 * failure the server's error message is shown. After either outcome, onFinish reopens the request
 * gate after a delay.
 */
package cn.talletor.light_control.activity;

import android.content.Intent;
import android.os.Handler;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;
import cn.talletor.light_control.util.CountDownUtil;
import cn.talletor.light_control.util.ToastUtil;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class RoomDevSetSaveCallback extends RequestCallback {
    final RoomDevSetActivity activity;
    final boolean configMode;

    RoomDevSetSaveCallback(RoomDevSetActivity activity, boolean savingMode) {
        this.activity = activity;
        configMode = savingMode;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        ResponseEntity res = new Gson().fromJson(response.toString(), ResponseEntity.class);
        if (res.getResponse().isResult_code()) {
            EventBus.getDefault().post(2);
            EventBus.getDefault().post(activity.id);
            if (configMode) {
                ToastUtil.showCenteredToast("成功将此设备配置到" + activity.name);
            } else {
                Intent intent = new Intent(activity, WallSettingActivity.class);
                intent.putExtra("MAC", activity.mac);
                intent.putExtra("ROOM_MAC", activity.roomMac);
                // Reads the device at selectedIndex, so when configMode is false that index must
                // point into devices.
                intent.putExtra("DEV_ID", activity.devices.get(activity.selectedIndex).getDevice_id());
                activity.startActivity(intent);
            }
            CountDownUtil.startFinishTimer(activity);
        } else {
            activity.showToast(res.getResponse().getError_msg());
        }
    }

    @Override
    public void onFinish() {
        // Reopens the canRequest gate 1500 ms after the request ends, so repeated taps can't send
        // duplicate requests.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new RoomDevSetDelayRunnable(this), 1500);
    }
}
