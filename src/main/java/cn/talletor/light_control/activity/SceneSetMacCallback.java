/*
 * Handles a reply that carries a MAC on the scene setting screen. A successful reply with a MAC
 * passes it to applyToRoom. A successful reply whose MAC is null does nothing, and a failed reply
 * shows the server's error message.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

class SceneSetMacCallback extends RequestCallback {
    final SceneSetActivity activity;

    SceneSetMacCallback(SceneSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        ResponseEntity res = new Gson().fromJson(response.toString(), ResponseEntity.class);
        if (res.getResponse().isResult_code()) {
            if (res.getResponse().getMac() != null) {
                activity.applyToRoom(res.getResponse().getMac());
            }
        } else {
            activity.showToast(res.getResponse().getError_msg());
        }
    }

    @Override
    public void onFinish() {

    }
}
