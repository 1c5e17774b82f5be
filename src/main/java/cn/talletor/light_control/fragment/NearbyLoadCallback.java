/*
 * Appends the nearby devices returned by the server to the fragment's list and redraws the
 * adapter. When a pull-to-refresh is showing, its indicator is stopped 200 ms after the request
 * finishes.
 */
package cn.talletor.light_control.fragment;

import android.os.Handler;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

class NearbyLoadCallback extends RequestCallback {
    final NearbyDevFragment fragment;

    NearbyLoadCallback(NearbyDevFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(JSONObject object) {
        ResponseEntity entity = new Gson().fromJson(object.toString(), ResponseEntity.class);
        if (entity.getResponse().isResult_code()) {
            // Appends rather than replaces, so a caller such as the swipe-refresh listener clears
            // the list first.
            this.fragment.devices.addAll(entity.getResponse().getDevice_list());
        }
        this.fragment.deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        if (this.fragment.refreshLayout.isRefreshing()) {
            (new Handler()).postDelayed(new NearbyRefreshRunnable(this), 200L);
        }
    }
}
