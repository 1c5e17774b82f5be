/*
 * Shows the outcome of a device test started from RoomDevFragment as a toast. When the server's
 * result code is true it shows a fixed in-progress message; otherwise it shows the server's error
 * text. Nothing else in the fragment changes.
 */
package cn.talletor.light_control.fragment;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

class RoomTestCallback extends RequestCallback {
    final RoomDevFragment fragment;

    RoomTestCallback(RoomDevFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(JSONObject object) {

        ResponseEntity entity = new Gson().fromJson(object.toString(), ResponseEntity.class);
        if (entity.getResponse().isResult_code()) {
            this.fragment.showToast("正在测试。。");
        } else {
            this.fragment.showToast(entity.getResponse().getError_msg());
        }
    }

    @Override
    public void onFinish() {

    }
}
