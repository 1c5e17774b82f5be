package cn.talletor.light_control.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 房间列表点击事件监听
 */
class RoomItemClickListener implements AdapterView.OnItemClickListener {
    final RoomChoiceActivity msg;
    RoomItemClickListener(RoomChoiceActivity m) {
        msg = m;
    }
    /**
     * Passes the clicked row position to checkRoom.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        msg.loadRoomDetail(position);
    }
}
