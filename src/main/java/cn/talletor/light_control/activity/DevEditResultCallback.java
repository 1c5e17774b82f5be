/*
 * Handles the reply to a DevEditActivity submit. On success it shows a toast, posts the String "1"
 * on the default EventBus and starts the finish timer; on failure it shows the server's error
 * message.
 */
package cn.talletor.light_control.activity;

import android.os.Handler;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;
import cn.talletor.light_control.util.CountDownUtil;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class DevEditResultCallback extends RequestCallback {

    final DevEditActivity activity;

    DevEditResultCallback(final DevEditActivity activity){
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
            activity.showToast("操作成功！");
            EventBus.getDefault().post("1");
            CountDownUtil.startFinishTimer(activity);
        }else{
            activity.showToast(entity.getResponse().getError_msg());
        }
    }

    @Override
    public void onFinish() {
        // Submission is re-enabled 1500 ms later through DevEditResetRunnable, posted on a Handler
        // bound to the Looper of the thread calling onFinish.
        new Handler().postDelayed(new DevEditResetRunnable(this), 1500);
    }

}
