/*
 * Handles the server reply to deleting one device row in DM_Activity. The row is the list position
 * captured when the request was made.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

class DeleteItemCallback extends RequestCallback {
    final DM_Activity activity;
    final int position;

    DeleteItemCallback(DM_Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        Gson gson = new Gson();
        ResponseEntity res = gson.fromJson(response.toString(), ResponseEntity.class);
        if(res.getResponse().isResult_code()) {
            // The removal uses the captured position, so deviceList must not shift between the
            // request and the reply.
            activity.deviceList.remove(position);
            activity.swipeListView.resetState();
            activity.adapter.notifyDataSetChanged();
        }
        else {
            // On failure the row stays in the list. The swipe state is still reset and the adapter
            // redrawn, and then the server's error message is shown.
            activity.swipeListView.resetState();
            activity.adapter.notifyDataSetChanged();
            activity.showToast(res.getResponse().getError_msg());
        }
    }

    @Override
    public void onFinish() {

    }
}
