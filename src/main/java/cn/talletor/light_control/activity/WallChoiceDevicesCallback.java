/*
 * Builds the device list for the wall choice screen from a device list reply, skipping devices of
 * type 4 and 9. It then creates a new WallDeviceTypeAdapter over deviceList and attaches it to the
 * list view.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.adapter.WallDeviceTypeAdapter;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.entity.ResponseEntity.ResponseBean;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

class WallChoiceDevicesCallback extends RequestCallback{

    final WallChoiceTypeActivity activity;

    WallChoiceDevicesCallback(final WallChoiceTypeActivity activity){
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
            for(ResponseBean.DeviceListBean listBean : entity.getResponse().getDevice_list()){
                if(listBean.getType()!=4 && listBean.getType()!=9)
                    activity.deviceList.add(listBean);//不显示类型4和9的设备
            }
        }
        // The adapter is created even when the result code is false, so the screen then shows
        // whatever deviceList already holds, possibly nothing.
        activity.deviceAdapter = new WallDeviceTypeAdapter(activity.deviceList,activity);
        activity.listView.setAdapter(activity.deviceAdapter);
    }

    @Override
    public void onFinish() {

    }

}
