/*
 * Handles the reply to a place operation and branches on the operType string given at
 * construction. On success the list is reloaded, or the selected zone is flagged, posted on the
 * EventBus and updated locally; the edit field is then cleared and the dialog dismissed. On
 * failure the server's error message is shown.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class DevPlaceOperateCallback extends RequestCallback{

    final DevPlace_NameActivity activity;
    final String operType;

    DevPlaceOperateCallback(final DevPlace_NameActivity activity, final String operType){
        this.activity = activity;
        this.operType = operType;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        Gson gson = new Gson();
        ResponseEntity entity = gson.fromJson(jsonObject.toString(), ResponseEntity.class);
        if(entity.getResponse().isResult_code())
        {
            // Type "0" empties zoneList before asking the activity to load places again.
            if("0".equals(operType)){
                activity.zoneList.clear();
                activity.loadPlaces();
            }else if("2".equals(operType)){
                activity.zoneList.get(activity.selectedIndex).setOperator(2);//用作标志
                EventBus.getDefault().post(activity.zoneList.get(activity.selectedIndex));
                activity.zoneList.remove(activity.selectedIndex);
                activity.placeListView.closeMenu();

                activity.placeAdapter.notifyDataSetChanged();
            }else{
                activity.zoneList.get(activity.selectedIndex).setOperator(1);//用作标志
                EventBus.getDefault().post(activity.zoneList.get(activity.selectedIndex));
                activity.placeListView.closeMenu();
                activity.zoneList.clear();
                activity.loadPlaces();
                activity.placeAdapter.notifyDataSetChanged();
            }
            activity.placeEdit.setText(null);
            activity.editDialog.dismiss();
        }else{
            activity.showToast(entity.getResponse().getError_msg());
        }
    }

    @Override
    public void onFinish() {

    }

}
