package cn.talletor.light_control.activity;

import cn.talletor.light_control.R;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.entity.ResponseEntity.ResponseBean.DataRoomBean;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 加载包房信息
 */
class QrRoomLoadCallback extends RequestCallback {

    final QrCodeActivity msg;
    QrRoomLoadCallback(QrCodeActivity m) {
        msg = m;
    }
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        ResponseEntity room_list = new Gson().fromJson(response.toString(),ResponseEntity.class);
        if (room_list.getResponse().isResult_code()) {
            // The lists are added to and never cleared, so a repeated load leaves duplicate names.
            msg.rooms.addAll(room_list.getResponse().getData_room());
            for (DataRoomBean d:msg.rooms) {
                msg.roomNames.add(d.getName());
            }
            // The middle room is selected first. For 5 rooms, 5/2 gives index 2. This must match
            // the picker's starting position below.
            msg.selectedRoomIndex = msg.roomNames.size() / 2;
            msg.picker.setItems(msg, msg.roomNames);
            msg.picker.setColorTextCenter(R.color.black_3);
            msg.picker.selectPosition(msg.roomNames.size() / 2);
        }
    }

    @Override
    public void onFinish() {

    }
}
