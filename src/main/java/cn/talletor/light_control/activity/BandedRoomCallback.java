/*
 * Handles the reply to the bound-room request for BandedRoomActivity. The JSON is parsed with Gson
 * into ResponseEntity, and on success its scene list is appended to the activity's sceneList.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 已绑定包房信息回调
 */
class BandedRoomCallback extends RequestCallback {
    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    final BandedRoomActivity activity;
    BandedRoomCallback(BandedRoomActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(JSONObject response) {
        ResponseEntity result = new Gson().fromJson(response.toString(),ResponseEntity.class);
        if (result.getResponse().isResult_code()) {
            // addAll appends and sceneList is not cleared here, so entries from earlier replies
            // stay in the list.
            activity.sceneList.addAll(result.getResponse().getScene_list());
        }
        // This runs whether or not result_code is true, so the list redraws in both cases.
        activity.adapter.notifyDataSetChanged();
    }
}
