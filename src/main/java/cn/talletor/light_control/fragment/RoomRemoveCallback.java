/*
 * Completes a device removal in RoomDevFragment. On success the row at the captured position is
 * dropped, the swipe menu is closed, the list is redrawn and EventBus events announce the change.
 * On failure the server error is toasted.
 */
package cn.talletor.light_control.fragment;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class RoomRemoveCallback extends RequestCallback {
    final RoomDevFragment fragment;
    /**
     * Index captured when the request was sent; the list must not have shifted before the reply
     * arrives.
     */
    final int position;

    RoomRemoveCallback(RoomDevFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject object) {
        ResponseEntity entity = new Gson().fromJson(object.toString(), ResponseEntity.class);
        if (entity.getResponse().isResult_code()) {
            this.fragment.devices.remove(this.position);
            this.fragment.deviceList.closeMenu();
            this.fragment.deviceAdapter.notifyDataSetChanged();
            // Posts Integer 3, then either a fixed refresh string when the room is now empty or
            // the room id. Subscribers can tell the two cases apart by event type.
            EventBus.getDefault().post(3);
            if (this.fragment.devices.size() == 0) {
                EventBus.getDefault().post("刷新");
            } else {
                EventBus.getDefault().post(this.fragment.roomId);
            }
        } else {
            this.fragment.showToast(entity.getResponse().getError_msg());
        }

    }

    @Override
    public void onFinish() {

    }
}
