/*
 * Fills the device setting list from a device list response, then refreshes the adapter.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

class RoomDevSetLoadCallback extends RequestCallback {
    final RoomDevSetActivity activity;

    RoomDevSetLoadCallback(RoomDevSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        ResponseEntity res = new Gson().fromJson(response.toString(), ResponseEntity.class);
        if (res.getResponse().isResult_code()) {
            for (ResponseEntity.ResponseBean.DeviceListBean device : res.getResponse().getDevice_list()) {
                // Only devices whose type equals the activity's types are kept. If result_code is
                // false nothing is added, but the adapter is still notified below.
                if (activity.types == device.getType()) {
                    activity.devices.add(device);
                }
            }
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {

    }
}
