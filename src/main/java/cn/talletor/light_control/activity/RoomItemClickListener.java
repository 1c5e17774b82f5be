/*
 * Forwards taps in the room list to RoomChoiceActivity.loadRoomDetail; the row position is later
 * used to index the activity's rooms list.
 */
package cn.talletor.light_control.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 房间列表点击事件监听
 */
class RoomItemClickListener implements AdapterView.OnItemClickListener {
    final RoomChoiceActivity activity;
    RoomItemClickListener(RoomChoiceActivity activity) {
        this.activity = activity;
    }
    /**
     * Passes the clicked row position to loadRoomDetail.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.loadRoomDetail(position);
    }
}
