/*
 * Handles the reply to saving sensor settings in SensorSetActivity. On success it shows a toast
 * and starts CountDownUtil's finish timer, and otherwise it shows the server's error. onStart
 * posts EnableSaveRunnable so that canSubmit is restored.
 */
package cn.talletor.light_control.activity;

import android.os.Handler;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;
import cn.talletor.light_control.util.CountDownUtil;

import com.google.gson.Gson;

import org.json.JSONObject;

class SaveSettingsCallback extends RequestCallback {
    final SensorSetActivity activity;

    SaveSettingsCallback(SensorSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // canSubmit is re-enabled 1500 ms after the request starts, whatever the result.
        new Handler().postDelayed(new EnableSaveRunnable(this), 1500);
    }

    @Override
    public void onSuccess(JSONObject response) {
        Gson gson = new Gson();
        ResponseEntity res = gson.fromJson(response.toString(), ResponseEntity.class);
        if(res.getResponse().isResult_code()) {
            activity.showToast("保存成功");
            CountDownUtil.startFinishTimer(activity);
        }
        else {
            activity.showToast(res.getResponse().getError_msg());
        }
    }

    @Override
    public void onFinish() {

    }
}
