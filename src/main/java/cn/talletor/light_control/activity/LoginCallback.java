/*
 * Handles the login reply. On success it stores the branch ID, the typed user name and the typed
 * password in preferences, shows a toast, starts MainActivity and closes the login screen one
 * second later through LoginFinishTask. On failure it shows the server's error message.
 */
package cn.talletor.light_control.activity;

import android.content.Intent;
import android.os.Handler;

import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.RequestCallback;
import cn.talletor.light_control.util.PrefsUtil;

import com.google.gson.Gson;

import org.json.JSONObject;

class LoginCallback extends RequestCallback{

    final LoginActivity activity;

    LoginCallback(final LoginActivity activity){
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
            PrefsUtil.putString(activity,"BRANCH_ID", entity.getResponse().getBranch_id());
            // The user name and password come from the input fields at reply time, not from the
            // reply.
            PrefsUtil.putString(activity,"USER_ID", activity.etUser.getText().toString());
            PrefsUtil.putString(activity,"PWD", activity.etCheck.getText().toString());
            activity.showToast("登录成功~");

            activity.startActivity(new Intent(activity,MainActivity.class));
            new Handler().postDelayed(new LoginFinishTask(this), 1000);

        }
        else{
            activity.showToast(entity.getResponse().getError_msg());
        }
    }

    @Override
    public void onFinish() {

    }

}
