package cn.talletor.light_control.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * canRequest acts as a gate against sending a second device request before the previous one has
 * finished.
 */
class RoomDevSetItemClickListener implements AdapterView.OnItemClickListener {
    final RoomDevSetActivity activity;

    RoomDevSetItemClickListener(RoomDevSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.canRequest) {
            // Only type 4 records selectedIndex and sends with false; every other type sends with
            // true.
            if (activity.types != 4) {
                activity.sendDeviceRequest(position, true);
            } else {
                activity.selectedIndex = position;
                activity.sendDeviceRequest(position, false);
            }
        } else {
            Log.d("click", "已发送请求~");
        }
    }
}
