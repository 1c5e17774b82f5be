/*
 * Loads the room list for SetThisRoomActivity and shows every room name in roomText, each name
 * followed by a space.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.entity.ResponseEntity.ResponseBean.DataRoomBean;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

class RoomNameCallback extends RequestCallback {
    final SetThisRoomActivity activity;

    RoomNameCallback(SetThisRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        Gson gson = new Gson();
        ResponseEntity result = gson.fromJson(response.toString(), ResponseEntity.class);
        if(result.getResponse().isResult_code()) {
            // New rooms are appended to rooms, and the text is built from the whole list, so any
            // rooms held from earlier replies appear again.
            activity.rooms.addAll(result.getResponse().getRoom_list());
            StringBuffer sb = new StringBuffer();
            for(ResponseEntity.ResponseBean.DataRoomBean item : activity.rooms) {
                sb.append(item.getName() + " ");
            }

            // After a failed reply this line is never reached, and roomText keeps its previous
            // text.
            activity.roomText.setText(sb.toString());
        }
    }

    @Override
    public void onFinish() {

    }
}
