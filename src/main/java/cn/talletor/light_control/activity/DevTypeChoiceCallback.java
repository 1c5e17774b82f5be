/*
 * Fills the device type grid from the reply's zone list and refreshes the adapter.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

class DevTypeChoiceCallback extends RequestCallback{

    final DevTypeChoiceActivity activity;

    DevTypeChoiceCallback(final DevTypeChoiceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        Gson gson = new Gson();
        ResponseEntity entity = gson.fromJson(jsonObject.toString(), ResponseEntity.class);
        if(entity.getResponse().isResult_code()) {
            // An empty list and a false result code both attach emptyLayout as the grid's empty
            // view. On success the entries are still appended, which adds nothing when the list is
            // empty.
            if(entity.getResponse().getZone_list().size() == 0)
                activity.typeGrid.setEmptyView(activity.emptyLayout);
            activity.typeList.addAll(entity.getResponse().getZone_list());
        }else{
            activity.typeGrid.setEmptyView(activity.emptyLayout);
        }
        // The adapter is notified on both paths.
        activity.typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {

    }

}
