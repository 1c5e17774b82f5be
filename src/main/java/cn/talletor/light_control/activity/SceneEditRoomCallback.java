/*
 * Populates the room picker of the scene edit screen. On success the rooms are appended, and a
 * name is added to configuredRooms for each entry of rooms. The loop walks the whole rooms list,
 * not just the new entries.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.R;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

class SceneEditRoomCallback extends RequestCallback {
    final SceneEditActivity activity;

    SceneEditRoomCallback(SceneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        ResponseEntity res = new Gson().fromJson(response.toString(), ResponseEntity.class);
        if (res.getResponse().isResult_code()) {
            activity.rooms.addAll(res.getResponse().getData_room());
            for (ResponseEntity.ResponseBean.DataRoomBean room : activity.rooms) {
                activity.configuredRooms.add(room.getName());
            }
            // The middle entry is preselected and roomIndex is set to match, so a save without
            // touching the picker uses it. With 5 names both are 2; with none both are 0.
            activity.roomIndex = activity.configuredRooms.size() / 2;
            activity.picker.setItems(activity, activity.configuredRooms);
            activity.picker.setColorTextCenter(R.color.black_3);
            activity.picker.selectPosition(activity.configuredRooms.size() / 2);
        }
    }

    @Override
    public void onFinish() {

    }
}
