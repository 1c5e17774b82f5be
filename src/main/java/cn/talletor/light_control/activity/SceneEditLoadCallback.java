/*
 * Appends the devices from a device list response to the scene edit activity, then builds the
 * scene device entries from them. buildSceneDevices runs only on success and only after the
 * append.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

class SceneEditLoadCallback extends RequestCallback {
    final SceneEditActivity activity;

    SceneEditLoadCallback(SceneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        ResponseEntity res = new Gson().fromJson(response.toString(), ResponseEntity.class);
        if (res.getResponse().isResult_code()) {
            activity.devices.addAll(res.getResponse().getDevice_list());
            activity.buildSceneDevices();
        }
        // Notified on failure too, so the list redraws whatever it already held.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {

    }
}
