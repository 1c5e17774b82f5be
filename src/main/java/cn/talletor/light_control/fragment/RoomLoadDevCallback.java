/*
 * Appends the devices of the current room to RoomDevFragment's list, or toasts the server error,
 * and redraws the adapter either way. If pull-to-refresh is active, RoomRefreshRunnable stops its
 * indicator 200 ms after the request finishes.
 */
package cn.talletor.light_control.fragment;

import android.os.Handler;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

class RoomLoadDevCallback extends RequestCallback {
    final RoomDevFragment fragment;

    RoomLoadDevCallback(RoomDevFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(JSONObject object) {
        ResponseEntity entity = new Gson().fromJson(object.toString(), ResponseEntity.class);
        if (entity.getResponse().isResult_code()) {
            this.fragment.devices.addAll(entity.getResponse().getDevice_list());
        } else {
            this.fragment.showToast(entity.getResponse().getError_msg());
        }
        // Redrawn on failure too, so a list emptied by the refresh listener shows as empty.
        this.fragment.deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        if (this.fragment.refreshLayout.isRefreshing()) {
            (new Handler()).postDelayed(new RoomRefreshRunnable(this), 200L);
        }
    }
}
