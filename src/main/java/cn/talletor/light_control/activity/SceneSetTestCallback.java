/*
 * Handles the reply to a scene test on the scene setting screen. Success shows a testing notice
 * and closes the room popup, while failure shows the server's error message and leaves the popup
 * open.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

class SceneSetTestCallback extends RequestCallback {
    final SceneSetActivity activity;

    SceneSetTestCallback(SceneSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        ResponseEntity res = new Gson().fromJson(response.toString(), ResponseEntity.class);
        if (res.getResponse().isResult_code()) {
            activity.showToast("正在测试~");
            activity.roomPopup.dismiss();
        } else {
            activity.showToast(res.getResponse().getError_msg());
        }
    }

    @Override
    public void onFinish() {

    }
}
