/*
 * Fills DM_Activity's deviceList from a device list reply and updates the surrounding views. Type
 * 1 keeps every device, and any other type keeps only devices whose type is 9. The adapter is
 * refreshed afterwards even when the result code is false.
 */
package cn.talletor.light_control.activity;

import android.view.View;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.entity.ResponseEntity.ResponseBean;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class DmDeviceListCallback extends RequestCallback {

    final DM_Activity activity;

    DmDeviceListCallback(final DM_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        Gson gson = new Gson();
        ResponseEntity entity = gson.fromJson(jsonObject.toString(), ResponseEntity.class);
        if(entity.getResponse().isResult_code()){
            List<ResponseBean.DeviceListBean> list = entity.getResponse().getDevice_list();
            if(activity.type ==1){
                activity.deviceList.addAll(list);
            }else{
                for(ResponseBean.DeviceListBean bean : list){
                    if(bean.getType()==9)activity.deviceList.add(bean);
                }
            }
        }
        // Visibility changes only when changed is false. A non-empty list shows satView; an empty
        // one hides the footer and satView and sets emptyView as the list's empty view.
        if(!activity.changed) {
            if(activity.deviceList.size()>0)
                activity.satView.setVisibility(View.VISIBLE);
            else{
                activity.footView.setVisibility(View.INVISIBLE);
                activity.satView.setVisibility(View.GONE);
                activity.swipeListView.setEmptyView(activity.emptyView);
            }
            activity.changed = false;
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {

    }

}
