/*
 * Fills SensorTypeChoiceActivity's zones from the server's zone list and redraws the type adapter.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.entity.ResponseEntity.ResponseBean.ZoneListBean;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class ZoneListCallback extends RequestCallback {
    final SensorTypeChoiceActivity activity;

    ZoneListCallback(SensorTypeChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        Gson gson = new Gson();
        ResponseEntity result = gson.fromJson(response.toString(), ResponseEntity.class);
        if(result.getResponse().isResult_code()) {
            // The reply is copied into a local list, and only zones whose type is 9 are appended
            // to zones. Zones are appended, not replaced, so a repeated reply adds its matches
            // again.
            List<ResponseEntity.ResponseBean.ZoneListBean> zoneList = new ArrayList<>();
            zoneList.addAll(result.getResponse().getZone_list());
            for(ResponseEntity.ResponseBean.ZoneListBean item : zoneList) {
                if(item.getType() == 9) {
                    activity.zones.add(item);
                }
            }
        }
        // The adapter is notified even when the reply fails, and the list then redraws with
        // whatever zones already holds.
        activity.typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {

    }
}
