/*
 * Loads a sensor's saved settings into SensorSetActivity. The on/off state drives the switch, the
 * condition drives the trigger label, and linked entries are split into deviceList and sceneList
 * by linkage type. Both adapters are redrawn afterward, even when the reply fails.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.entity.PostJsonEntity.Request.SceneListBean;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import java.util.Iterator;

import org.json.JSONObject;

class SensorSettingsCallback extends RequestCallback {
    final SensorSetActivity activity;

    SensorSettingsCallback(SensorSetActivity activity) {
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
            activity.state = res.getResponse().getOn_off();
            // A state of 1 turns the switch on, and any other value shows it off.
            activity.stateSwitch.setOn(activity.state == 1);
            activity.condition = res.getResponse().getCondition();
            // A condition of 1 picks the first label, and any other value picks the second.
            activity.typeChoiceView.setName(activity.condition == 1 ? "有人时" : "没人时");
            if(res.getResponse().getScene_list() != null) {
                for(SceneListBean item : res.getResponse().getScene_list()) {
                    // Linkage type "0" files the entry as a device and "1" as a scene. Any other
                    // value is dropped, and a null linkage type makes equals throw.
                    if(item.getLinkage_type().equals("0")) {
                        activity.deviceList.add(item);
                    }

                    else
                        if(item.getLinkage_type().equals("1")) {
                            activity.sceneList.add(item);
                            // Each time a scene is added, device_id is cleared on every entry in
                            // sceneList, including earlier ones, so no stored scene keeps a device
                            // id.
                            Iterator<SceneListBean> iterator = activity.sceneList.iterator();
                            while(iterator.hasNext()) {
                                iterator.next().setDevice_id(null);
                            }
                        }
                }
            }

        }

        else {
            activity.showToast(res.getResponse().getError_msg());
        }

        activity.deviceAdapter.notifyDataSetChanged();
        activity.sceneAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {

    }
}
