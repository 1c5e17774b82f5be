/*
 * Handles the reply to a scene save. Success shows a toast, posts the event 1 on the default
 * EventBus and finishes the activity through AppManager; failure shows a retry message. onFinish
 * reopens canSave 1500 ms later.
 */
package cn.talletor.light_control.activity;

import android.os.Handler;

import cn.talletor.light_control.app.AppManager;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class SceneEditSaveCallback extends RequestCallback {
    final SceneEditActivity activity;

    SceneEditSaveCallback(SceneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        ResponseEntity res = new Gson().fromJson(response.toString(), ResponseEntity.class);
        if (res.getResponse().isResult_code()) {
            activity.showToast("保存成功");
            EventBus.getDefault().post(1);
            AppManager.getInstance().finishActivity(activity);
        } else {
            activity.showToast("请求失败，请重试~");
        }
    }

    @Override
    public void onFinish() {
        // The delay keeps canSave closed a little longer after each outcome, so repeated taps
        // can't send duplicate saves. The Handler binds to the Looper of the thread calling
        // onFinish.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new SceneEditDelayRunnable(this), 1500);
    }
}
