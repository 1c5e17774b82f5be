/*
 * Handles the save reply for the type choice screen. On success it shows a toast, finishes the
 * activity through AppManager and posts the float 1 on the default EventBus; otherwise it shows
 * the server's error message.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.app.AppManager;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

//保存类型
class WallSetTypeSaveCallback extends RequestCallback{

    final WallSetTypeChoiceActivity activity;

    WallSetTypeSaveCallback(final WallSetTypeChoiceActivity activity){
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
            activity.showToast("保存成功~");
            //先finish当前的
            AppManager.getInstance().finishActivity(activity);
            // The event is a boxed Float with value 1.0, unlike the String "1" posted by
            // DevEditResultCallback.
            EventBus.getDefault().post((float) 1);
        }
        else
            activity.showToast(entity.getResponse().getError_msg());
    }

    @Override
    public void onFinish() {

    }
}
