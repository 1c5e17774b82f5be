/*
 * Loads the sensor device list. From a successful device list response, only devices of type 9 are
 * appended, and the adapter is refreshed at the end whatever the result.
 */
package cn.talletor.light_control.activity;

import android.view.View;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

class SmLoadCallback extends RequestCallback {
    final SM_Activity activity;

    SmLoadCallback(SM_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        ResponseEntity res = new Gson().fromJson(response.toString(), ResponseEntity.class);
        if (res.getResponse().isResult_code()) {
            for (ResponseEntity.ResponseBean.DeviceListBean device : res.getResponse().getDevice_list()) {
                if (device.getType() == 9)
                    activity.devices.add(device);
            }
        }
        // The views are updated only while pending is false. With any devices, satText is shown.
        // With none, the footer is made invisible, satText is hidden and emptyText becomes the
        // list's empty view.
        if (!activity.pending) {
            if (activity.devices.size() > 0) {
                activity.satText.setVisibility(View.VISIBLE);
            } else {
                activity.footView.setVisibility(View.INVISIBLE);
                activity.satText.setVisibility(View.GONE);
                activity.listView.setEmptyView(activity.emptyText);
            }
            activity.pending = false;
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {

    }
}
