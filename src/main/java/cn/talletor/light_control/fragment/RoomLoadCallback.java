/*
 * Fills MyDeviceFragment's room list from the server and restores the current room from the saved
 * roomId. If a matching room is found, its name is shown, its id, name and number are written to
 * the fragment and to preferences, and its devices are loaded. Otherwise the stored room is
 * cleared, the room popup may be offered, the device fragment is shown if missing and the
 * adapter's selection is reset. The progress dialog is closed when the request finishes.
 */
package cn.talletor.light_control.fragment;

import cn.talletor.light_control.R;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.net.RequestCallback;
import cn.talletor.light_control.util.PrefsUtil;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class RoomLoadCallback extends RequestCallback {
    final MyDeviceFragment fragment;

    RoomLoadCallback(MyDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(JSONObject object) {
        ResponseEntity entity = new Gson().fromJson(object.toString(), ResponseEntity.class);
        if (entity.getResponse().isResult_code()) {
            if (entity.getResponse().getData_room() != null) {
                // Null room data is skipped, but the loop below still runs over any rooms the list
                // already held.
                this.fragment.rooms.addAll(entity.getResponse().getData_room());
            }

            int i;
            // Builds roomNames in step with rooms and records the index whose id equals the saved
            // roomId; with duplicate ids the last match wins. Example: a saved id matching the
            // third room sets selectedRoom to 2.
            for (i = 0; i < this.fragment.rooms.size(); ++i) {
                this.fragment.roomNames.add((this.fragment.rooms.get(i)).getName());
                if (this.fragment.roomId != null && this.fragment.roomId.equals((this.fragment.rooms.get(i)).getRoom_id())) {
                    this.fragment.selectedRoom = i;
                }
            }

            Map<String, String> map;
            // Both -1 and -2 count as no selection; any other value is used as an index into rooms
            // and roomNames.
            if (this.fragment.selectedRoom != -1 && this.fragment.selectedRoom != -2) {
                this.fragment.roomAdapter.setSelectedSilently(this.fragment.selectedRoom);
                this.fragment.roomChoiceText.setText(this.fragment.roomNames.get(this.fragment.selectedRoom));
                this.fragment.cbbImage.setImageResource(R.mipmap.btn_cbb_normal);
                this.fragment.roomId = (this.fragment.rooms.get(this.fragment.selectedRoom)).getRoom_id();
                this.fragment.roomName = (this.fragment.rooms.get(this.fragment.selectedRoom)).getName();
                this.fragment.roomNo = (this.fragment.rooms.get(this.fragment.selectedRoom)).getRoom_no();
                map = new HashMap<>();
                map.put("ROOM_NAME", this.fragment.roomName);
                map.put("ROOM_NO", this.fragment.roomNo);
                map.put("ROOM_ID", this.fragment.roomId);
                PrefsUtil.putAll(this.fragment.getActivity(), map);
                this.fragment.loadRoomDevices(false, this.fragment.selectedRoom);
            } else {
                // The popup is offered only when there are rooms to pick and selectedRoom is not
                // -2.
                if (this.fragment.roomNames.size() != 0 && this.fragment.selectedRoom != -2) {
                    this.fragment.showRoomPopup();
                }

                this.fragment.roomChoiceText.setText("请选择要控制的包房");
                this.fragment.cbbImage.setImageResource(R.mipmap.btn_cbb_normal);
                map = new HashMap<>();
                // Null is written for all three keys, matching the fields cleared below.
                map.put("ROOM_NAME", null);
                map.put("ROOM_NO", null);
                map.put("ROOM_ID", null);
                this.fragment.roomId = null;
                this.fragment.roomNo = null;
                this.fragment.roomName = null;
                PrefsUtil.putAll(this.fragment.getActivity(), map);
                if (this.fragment.deviceFragment == null) {
                    this.fragment.showDeviceFragment();
                }

                this.fragment.roomAdapter.setSelectedSilently(-1);
                this.fragment.roomAdapter.refreshChecked();
                this.fragment.roomAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onFinish() {
        // Closes the progress dialog from DialogRequest, independent of which branch onSuccess
        // took.
        DialogRequest.getProgressDialog().dismiss();
    }
}
