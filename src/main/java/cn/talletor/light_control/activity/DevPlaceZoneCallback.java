/*
 * Appends the zones from a successful reply to the activity's zoneList and refreshes the place
 * adapter.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

class DevPlaceZoneCallback extends RequestCallback{

    final DevPlace_NameActivity activity;

    DevPlaceZoneCallback(final DevPlace_NameActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        Gson gson = new Gson();
        ResponseEntity entity = gson.fromJson(jsonObject.toString(), ResponseEntity.class);
        if(entity.getResponse().isResult_code())
            activity.zoneList.addAll(entity.getResponse().getZone_list());
        // The adapter is notified even when the result code is false, so the list redraws with
        // whatever zoneList already holds.
        activity.placeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {

    }

}
