/*
 * Handles the server reply to a bind request for one room of MyDeviceFragment and writes the
 * result into the fragment's shared fields. When the reply succeeds and carries a MAC, it stores
 * the MAC and shows the device fragment if none exists. When asked, it also makes the bound room
 * the current one. It then reselects the row in the room adapter. On a failed reply it shows a
 * toast and clears the adapter's selection; a success without a MAC only shows a toast.
 */
package cn.talletor.light_control.fragment;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;
import cn.talletor.light_control.util.PrefsUtil;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class BindCallback extends RequestCallback {
    final MyDeviceFragment fragment;
    /**
     * When true, a successful bind also makes the room at position current: its id, name and
     * number go into the fragment and preferences, the chooser text is updated and the popup is
     * closed.
     */
    final boolean selectAfterBind;
    /**
     * Index into both fragment.rooms and fragment.roomNames; both lists must still hold that index
     * when the reply arrives.
     */
    final int position;

    BindCallback(MyDeviceFragment fragment, boolean selectAfterBind, int position) {
        this.fragment = fragment;
        this.selectAfterBind = selectAfterBind;
        this.position = position;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject object) {
        ResponseEntity entity = new Gson().fromJson(object.toString(), ResponseEntity.class);
        if (entity.getResponse().isResult_code()) {
            if (entity.getResponse().getMac() != null) {
                this.fragment.roomMac = entity.getResponse().getMac();
                if (this.fragment.deviceFragment == null) {
                    this.fragment.showDeviceFragment();
                }

                // The room's id is set to the bound MAC before the bean is posted, so subscribers
                // that read getId() receive the new MAC.
                if (this.selectAfterBind) {
                    (this.fragment.rooms.get(this.position)).setId(entity.getResponse().getMac());
                    EventBus.getDefault().post(this.fragment.rooms.get(this.position));
                    this.fragment.roomId = (this.fragment.rooms.get(this.position)).getRoom_id();
                    this.fragment.roomName = (this.fragment.rooms.get(this.position)).getName();
                    this.fragment.roomNo = (this.fragment.rooms.get(this.position)).getRoom_no();
                    Map<String, String> map = new HashMap<>();
                    map.put("ROOM_NAME", this.fragment.roomName);
                    map.put("ROOM_NO", this.fragment.roomNo);
                    map.put("ROOM_ID", this.fragment.roomId);
                    PrefsUtil.putAll(this.fragment.getActivity(), map);
                    this.fragment.roomChoiceText.setText(this.fragment.roomNames.get(this.position));
                    this.fragment.popupWindow.dismiss();
                }

                // Resets the selection to -1 and refreshes checked state before selecting
                // position, so the adapter moves from no selection to this row.
                this.fragment.roomAdapter.setSelectedSilently(-1);
                this.fragment.roomAdapter.refreshChecked();
                this.fragment.roomAdapter.selectItem(this.position);
            } else {
                this.fragment.showToast("该包房MAC为空，请绑定~");
            }
        } else {
            // A failed bind leaves no row selected; the toast appends a bind prompt to the
            // server's error text.
            this.fragment.showToast(entity.getResponse().getError_msg() + "请绑定~");
            this.fragment.roomAdapter.setSelectedSilently(-1);
            this.fragment.roomAdapter.refreshChecked();
            this.fragment.roomAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onFinish() {

    }
}
