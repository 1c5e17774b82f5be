/*
 * Loads the devices that SensorAddPartnerActivity offers as partners. It drops any device whose id
 * already appears in linkedScenes, then calls buildPartners and binds partnerBeans to the list
 * view.
 */
package cn.talletor.light_control.activity;

import android.util.Log;

import cn.talletor.light_control.adapter.PartnerSelectAdapter;
import cn.talletor.light_control.entity.PostJsonEntity.Request.SceneListBean;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

class PartnerDeviceListCallback extends RequestCallback {
    final SensorAddPartnerActivity activity;

    PartnerDeviceListCallback(SensorAddPartnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        Gson gson = new Gson();
        ResponseEntity res = gson.fromJson(response.toString(), ResponseEntity.class);
        if(res.getResponse().isResult_code()) {
            activity.devices.addAll(res.getResponse().getDevice_list());
            // Each linked entry is compared by device id against every loaded device, and a
            // matching device is removed from devices in place.
            for(SceneListBean item : activity.linkedScenes) {
                for(int i = 0; i < activity.devices.size(); i++) {
                    Log.d("id", activity.devices.get(i).getDevice_id() + "---" + item.getDevice_id());
                    if(activity.devices.get(i).getDevice_id().equals(item.getDevice_id())) {
                        activity.devices.remove(i);
                    }
                }
            }

            // buildPartners runs only on a successful reply, and only after the filtering above.
            activity.buildPartners();
        }

        // Here the adapter is given mode 1, while PartnerSceneListCallback passes mode 2. The
        // adapter is rebuilt even when the reply fails, and it then shows partnerBeans as they
        // stand.
        activity.partnerAdapter = new PartnerSelectAdapter(activity.partnerBeans, activity, 1);
        activity.listView.setAdapter(activity.partnerAdapter);
    }

    @Override
    public void onFinish() {

    }
}
