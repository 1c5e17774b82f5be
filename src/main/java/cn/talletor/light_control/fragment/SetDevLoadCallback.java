/*
 * Loads the devices for SetDevFragment and keeps only those whose type is neither 4 nor 9. When at
 * least one remains, the follow-up step loadDevicesByMac(refresh) is started. When none remain, or
 * the server reports failure, a toast is shown and the adapter is redrawn. The progress dialog is
 * closed in onFinish.
 */
package cn.talletor.light_control.fragment;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.entity.ResponseEntity.ResponseBean.DeviceListBean;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class SetDevLoadCallback extends RequestCallback {
    final SetDevFragment fragment;
    /**
     * Passed on to loadDevicesByMac, so the follow-up request runs with the same refresh flag.
     */
    final boolean refresh;

    SetDevLoadCallback(SetDevFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject object) {

        ResponseEntity entity = new Gson().fromJson(object.toString(), ResponseEntity.class);
        if (entity.getResponse().isResult_code()) {
            List<DeviceListBean> beans = entity.getResponse().getDevice_list();
            for (DeviceListBean bean : beans) {
                // Example: a reply with types 4, 9 and 2 adds only the type-2 device, so an empty
                // list grows to size 1 and loadDevicesByMac runs.
                if (bean.getType() != 4 && bean.getType() != 9) {
                    fragment.devices.add(bean);
                }
            }

            // Checks the fragment's whole list, so devices already present before this reply also
            // count.
            if (this.fragment.devices.size() != 0) {
                this.fragment.loadDevicesByMac(this.refresh);
            } else {
                this.fragment.showToast("暂无可控制设备，请绑定设备至该包房~");
                this.fragment.deviceAdapter.notifyDataSetChanged();
            }
        } else {
            // This specific error is shown once as a hint to pick a configured room;
            // incrementing roomHintCount stops it from repeating.
            if ("查询不到搜索设备类型".equals(entity.getResponse().getError_msg()) && this.fragment.roomHintCount == 0) {
                this.fragment.showToast("请选择已配置的包房~");
                this.fragment.roomHintCount++;
            } else {
                this.fragment.showToast(entity.getResponse().getError_msg());
            }

            // Redrawn on failure too, so the grid stays in step with whatever the list holds.
            this.fragment.deviceAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onFinish() {
        DialogRequest.getProgressDialog().dismiss();
    }
}
