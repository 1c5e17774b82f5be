/*
 * Fills SceneSetActivity's room picker from the server reply. Rooms and their names are rebuilt
 * from scratch, and the picker is given the names and starts at the middle entry.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.R;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.entity.ResponseEntity.ResponseBean.DataRoomBean;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import java.util.Iterator;

import org.json.JSONObject;

class SceneSetRoomListCallback extends RequestCallback {
    final SceneSetActivity activity;

    SceneSetRoomListCallback(SceneSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(JSONObject response) {
        Gson gson = new Gson();
        ResponseEntity res = gson.fromJson(response.toString(), ResponseEntity.class);
        if(res.getResponse().isResult_code()) {
            // Both lists are cleared before refilling, so each name's index in roomNames matches
            // its room's index in roomList.
            activity.roomList.clear();
            activity.roomNames.clear();
            // A missing room list is skipped, leaving the picker empty.
            if(res.getResponse().getData_room() != null) {
                activity.roomList.addAll(res.getResponse().getData_room());
            }

            Iterator<ResponseEntity.ResponseBean.DataRoomBean> iter = activity.roomList.iterator();
            while(iter.hasNext()) {
                activity.roomNames.add(iter.next().getName());
            }

            // Integer division picks the middle entry: 5 rooms give 2, 4 rooms give 2 and an empty
            // list gives 0. roomPosition and the picker's selection are set to the same index.
            activity.roomPosition = activity.roomNames.size() / 2;
            activity.pickerUI.setItems(activity, activity.roomNames);
            activity.pickerUI.setColorTextCenter(R.color.black_3);
            activity.pickerUI.selectPosition(activity.roomNames.size() / 2);
        }
    }

    @Override
    public void onFinish() {
    }
}
