/*
 * Handles the reply to a DevApplyNewActivity request. The JSON is parsed into a ResponseEntity,
 * and when the result code is true a success toast is shown and the finish timer is started.
 */
package cn.talletor.light_control.activity;

import android.view.Gravity;
import android.widget.Toast;

import cn.talletor.light_control.R;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;
import cn.talletor.light_control.util.CountDownUtil;
import cn.talletor.light_control.util.ScreenUtil;

import com.google.gson.Gson;

import org.json.JSONObject;

class DevApplyResultCallback extends RequestCallback{

    final DevApplyNewActivity activity;

    DevApplyResultCallback(final DevApplyNewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        Gson gson = new Gson();
        ResponseEntity entity = gson.fromJson(jsonObject.toString(), ResponseEntity.class);
        // A false result code shows no message, toast or timer, and the activity stays open.
        if(entity.getResponse().isResult_code()) {
            Toast toast = Toast.makeText(activity,
                    activity.getResources().getString(R.string.apply_success), Toast.LENGTH_SHORT);
            // CENTER gravity with a y offset of 150 dp, converted to pixels for the screen
            // density, places the toast that far below the centre.
            toast.setGravity(Gravity.CENTER, 0, ScreenUtil.dpToPx(activity, 150));
            toast.show();
            CountDownUtil.startFinishTimer(activity);
        }
    }

    @Override
    public void onFinish() {

    }

}
