/*
 * Merges device statuses from the server into SetDevFragment's list by MAC. It then counts how
 * many listed devices have status 1 and gives that count to the adapter as its switch threshold.
 * In onFinish it posts Boolean false when refresh is false and schedules a list redraw 100 ms
 * later through StatusRefreshRunnable.
 */
package cn.talletor.light_control.fragment;

import android.os.Handler;
import android.util.Log;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.entity.ResponseEntity.ResponseBean.DeviceListBean;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

class SetDevStatusCallback extends RequestCallback {
    final SetDevFragment fragment;
    final boolean refresh;

    SetDevStatusCallback(SetDevFragment fragment, boolean refresh) {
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
            // Compares every listed device with every returned bean; if several beans share a MAC,
            // the last one's status is kept. Devices missing from the reply keep their old status.
            for (DeviceListBean device : this.fragment.devices) {
                for (DeviceListBean bean : beans) {
                    // Calls equals on the listed device's MAC, so every device in the list needs a
                    // non-null MAC here.
                    if (device.getMac().equals(bean.getMac())) {
                        device.setStatus(bean.getStatus());
                    }
                }
            }

            // The count is taken over the listed devices only, so types 4 and 9 do not count.
            int count = 0;
            Iterator<DeviceListBean> iterator = this.fragment.devices.iterator();

            while (iterator.hasNext()) {
                DeviceListBean item = iterator.next();
                if (item.getStatus() == 1) {
                    ++count;
                }
            }

            // Example: three listed devices with statuses 1, 0 and 1 give a threshold of 2.
            this.fragment.deviceAdapter.setSwitchThreshold(count);
            Log.d("count", count + "");
        }

    }

    @Override
    public void onFinish() {
        if (!this.refresh) {
            EventBus.getDefault().post(false);
        }
        (new Handler()).postDelayed(new StatusRefreshRunnable(this), 100L);
    }
}
