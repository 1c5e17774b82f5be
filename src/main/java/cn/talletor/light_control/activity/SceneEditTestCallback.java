/*
 * Handles the reply to a scene test request: success shows a testing notice, and failure shows the
 * server's error message. The popup is dismissed in onFinish, so it closes after the request ends
 * whatever the result.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

class SceneEditTestCallback extends RequestCallback {
    final SceneEditActivity activity;

    SceneEditTestCallback(SceneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        ResponseEntity res = new Gson().fromJson(response.toString(), ResponseEntity.class);
        if (res.getResponse().isResult_code()) {
            activity.showToast("正在测试。。");
        } else {
            activity.showToast(res.getResponse().getError_msg());
        }
    }

    @Override
    public void onFinish() {
        activity.popup.dismiss();
    }
}
