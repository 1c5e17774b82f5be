/*
 * Reloads SetDevFragment's devices. On success it appends those whose type is neither 4 nor 9 and
 * redraws the adapter. When refresh is false, it posts Boolean false on EventBus as the request
 * finishes.
 */
package cn.talletor.light_control.fragment;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.entity.ResponseEntity.ResponseBean.DeviceListBean;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

class SetDevRefreshCallback extends RequestCallback {
    final SetDevFragment fragment;
    final boolean refresh;

    SetDevRefreshCallback(SetDevFragment fragment, boolean refresh) {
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
            // Unlike SetDevLoadCallback, no status request follows here and nothing is shown when
            // the server reports failure.
            for (DeviceListBean bean : beans) {
                if (bean.getType() != 4 && bean.getType() != 9) {
                    fragment.devices.add(bean);
                }
            }
            this.fragment.deviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFinish() {
        if (!this.refresh) {
            EventBus.getDefault().post(false);
        }

    }
}
