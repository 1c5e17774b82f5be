/*
 * Fills RoomChoiceActivity's lists from the room list reply. When no area, type or state filter is
 * set, the area and type lists are rebuilt with a 全部 entry first. The room list is replaced on
 * every successful reply, and the room adapter is then redrawn.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.entity.ResponseEntity.ResponseBean.RoomBean;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 房间列表回调（区域、类型、房间）
 */
class RoomListCallback extends RequestCallback {
    final RoomChoiceActivity activity;
    RoomListCallback(RoomChoiceActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        ResponseEntity result = new Gson().fromJson(response.toString(),ResponseEntity.class);
        if (result.getResponse().isResult_code()) {
            // With all three codes null, the reply is treated as unfiltered and the filter lists
            // are refreshed. Filtered replies leave them as they are.
            if (activity.areaCode == null && activity.typeCode == null && activity.stateCode == null) {
                activity.areaList.clear();
                activity.typeList.clear();
                // One RoomBean named 全部 is shared by both lists at index 0, ahead of the server's
                // entries.
                RoomBean rb = new RoomBean();
                rb.setName("全部");
                activity.areaList.add(rb);
                activity.typeList.add(rb);
                activity.areaList.addAll(result.getResponse().getData_room_area());
                activity.typeList.addAll(result.getResponse().getData_room_type());
            }
            // rooms is cleared before the null check. A null data_room therefore leaves an empty
            // list without the toast, while an empty non-null list shows it.
            activity.rooms.clear();
            if (result.getResponse().getData_room() != null) {
                activity.rooms.addAll(result.getResponse().getData_room());
                if (activity.rooms.size() == 0) {
                    activity.showToast("暂无可操作包房~");
                }
            }
            // The adapter is only notified on success; a failed reply leaves the old rows on
            // screen.
            activity.roomAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFinish() {

    }
}
