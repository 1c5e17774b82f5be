/*
 * Loads rooms into QrCodeActivity's picker. On success the room beans are appended to rooms and
 * their names to roomNames. The picker then gets the names and preselects the middle row, with
 * selectedRoomIndex set to the same index.
 */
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

    final QrCodeActivity activity;
    QrRoomLoadCallback(QrCodeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        ResponseEntity entity = new Gson().fromJson(response.toString(),ResponseEntity.class);
        if (entity.getResponse().isResult_code()) {
            activity.rooms.addAll(entity.getResponse().getData_room());
            // The loop walks all of rooms, not only the beans just added, so names of any earlier
            // entries are added again.
            for (DataRoomBean d:activity.rooms) {
                activity.roomNames.add(d.getName());
            }
            // Example: 5 rooms gives index 2, 4 rooms gives 2, and 0 rooms gives 0. The index is
            // set directly so it matches the preselected row before any tap.
            activity.selectedRoomIndex = activity.roomNames.size() / 2;
            activity.picker.setItems(activity, activity.roomNames);
            activity.picker.setColorTextCenter(R.color.black_3);
            activity.picker.selectPosition(activity.roomNames.size() / 2);
        }
    }

    @Override
    public void onFinish() {

    }
}
