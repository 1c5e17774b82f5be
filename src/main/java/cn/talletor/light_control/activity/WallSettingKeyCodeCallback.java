/*
 * Reads the wall panel key code from the reply into activity.keyCode and shows it in tvKey.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;

import com.google.gson.Gson;

import org.json.JSONObject;

//获取键值
class WallSettingKeyCodeCallback extends RequestCallback {

    final WallSettingActivity activity;

    WallSettingKeyCodeCallback(final WallSettingActivity activity){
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
            activity.keyCode = entity.getResponse().getKey_code();
            // A null or empty code is treated as no key pressed yet: a toast asks the user to
            // press the panel key first. tvKey keeps its old text, but keyCode is still
            // overwritten.
            if(activity.keyCode == null || "".equals(activity.keyCode))
                activity.showToast("请先按墙板按键，后点击获取键值!");
            else activity.tvKey.setText(activity.keyCode);
        }
        else
            activity.showToast(entity.getResponse().getError_msg());
    }

    @Override
    public void onFinish() {

    }
}
