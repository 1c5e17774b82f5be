/*
 * Handles the reply to an on/off request for one row of a device adapter, keeping that row's
 * stored status in step with the outcome. The requested state arrives as a string. When it has to
 * be reversed, "1" becomes 0 and any other value becomes 1. Each time the status is set back, the
 * list is redrawn after a short delay.
 */
package cn.talletor.light_control.adapter;

import android.os.Handler;
import android.util.Log;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;
import cn.talletor.light_control.util.ToastUtil;

import com.google.gson.Gson;

import org.json.JSONObject;

class DeviceSwitchCallback extends RequestCallback {

    final MyDeviceAdapter adapter;
    final int position;
    final String state;

    DeviceSwitchCallback(MyDeviceAdapter adapter, int position, String state) {
        this.adapter = adapter;
        this.position = position;
        this.state = state;
    }

    @Override
    public void onStart() {
        // Called on a network failure: the row keeps the state it had before the tap.
        adapter.devices.get(position).setStatus("1".equals(state) ? 0 : 1);
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one; 200 ms later the whole list rebinds from the updated statuses.
        new Handler().postDelayed(new DeviceRefreshTask(this), 200);
    }

    @Override
    public void onSuccess(JSONObject resp) {
        // Parses the whole reply into ResponseEntity; a reply without a response object would fail
        // on the next line.
        ResponseEntity entity = new Gson().fromJson(resp.toString(), ResponseEntity.class);
        if (entity.getResponse().isResult_code()) {
            Log.d("设备开关", "成功");
            // parseInt throws NumberFormatException if state is not numeric; a request for "0"
            // stores 0.
            adapter.devices.get(position).setStatus(Integer.parseInt(state));
        } else {
            ToastUtil.showToast(entity.getResponse().getError_msg());
            // Reverses the request, e.g. a request for "1" leaves the row at 0, then redraws so
            // the row shows that status again.
            adapter.devices.get(position).setStatus("1".equals(state) ? 0 : 1);
            new Handler().postDelayed(new DeviceRefreshRetryTask(this), 200);
        }
    }

    @Override
    public void onFinish() {}
}
