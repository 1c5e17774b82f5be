/*
 * Handles the room detail reply for RoomChoiceActivity. If the room has a MAC, it opens
 * RoomDevListActivity with the room's name, id, number and MAC as extras. A null MAC means the
 * room is not bound yet, and a failed result shows the server error; both cases end in a toast
 * asking the user to bind.
 */
package cn.talletor.light_control.activity;

import android.content.Intent;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 房间详情回调
 */
class RoomDetailCallback extends RequestCallback {

    final RoomChoiceActivity activity;
    /**
     * The list position saved when the request was sent. It indexes activity.rooms, which must still
     * match when the reply arrives.
     */
    final int position;
    RoomDetailCallback(RoomChoiceActivity activity,int pos) {
        this.activity = activity;
        position = pos;
    }
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        ResponseEntity result = new Gson().fromJson(response.toString(),ResponseEntity.class);
        if (result.getResponse().isResult_code()) {
            // Success alone is not enough: the MAC must be non-null before the device list can
            // open.
            if (result.getResponse().getMac() != null) {
                Intent it = new Intent(activity,RoomDevListActivity.class);
                // The extra keys NAME, ID, NO and MAC are what RoomDevListActivity receives.
                it.putExtra("NAME",activity.rooms.get(position).getName());
                it.putExtra("ID",activity.rooms.get(position).getRoom_id());
                it.putExtra("NO",activity.rooms.get(position).getRoom_no());
                it.putExtra("MAC",result.getResponse().getMac());
                activity.startActivity(it);
            }else {
                activity.showToast("该包房还未绑定，请绑定~");
            }
        }else {
            // The server's error_msg is shown with a prompt to bind appended.
            activity.showToast(result.getResponse().getError_msg() + ",请绑定~");
        }
    }

    @Override
    public void onFinish() {

    }
}
