/*
 * Completes a device delete for one list position. On success that row is removed from devices.
 * Either way the swipe menu is closed and the list redrawn, and a failure also shows the server's
 * error message.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

class SmDeleteCallback extends RequestCallback {
    final SM_Activity activity;
    final int position;

    SmDeleteCallback(SM_Activity activity, int pos) {
        this.activity = activity;
        position = pos;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        ResponseEntity res = new Gson().fromJson(response.toString(), ResponseEntity.class);
        if (res.getResponse().isResult_code()) {
            // position is fixed when the callback is built, so devices must not be reordered or
            // shortened before the reply arrives; remove(int) deletes by index.
            activity.devices.remove(position);
            activity.listView.closeMenu();
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.listView.closeMenu();
            activity.adapter.notifyDataSetChanged();
            activity.showToast(res.getResponse().getError_msg());
        }
    }

    @Override
    public void onFinish() {

    }
}
