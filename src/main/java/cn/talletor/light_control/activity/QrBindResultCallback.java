/*
 * Handles the QR bind check reply for QrCodeActivity. On success with exist 1 it asks the user to
 * confirm rebinding. With any other exist value it fills the success dialog from the room and MAC
 * fields and shows it. On failure it shows the server's error_msg.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.entity.ResponseEntity;

import com.google.gson.Gson;

import org.json.JSONObject;

import cn.talletor.light_control.net.RequestCallback;

/**
 * 二维码绑定结果回调(判断是否存在mac)
 */
class QrBindResultCallback extends RequestCallback {

    final QrCodeActivity activity;
    QrBindResultCallback(QrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        ResponseEntity result = new Gson().fromJson(response.toString(),ResponseEntity.class);
        if (result.getResponse().isResult_code()) {
            // Only the value 1 takes the confirm-rebind path; every other value is treated as a
            // new binding.
            if (result.getResponse().getExist() == 1) {
                // The room and MAC texts are read from the views when the reply arrives, not when
                // the request was sent.
                activity.alertText.setText("确认此机顶盒重新绑定到 " + activity.roomText.getText().toString() + " 包房？");
                activity.alertDialog.show();
            }else{
                activity.roomNameText.setText("包房： " + activity.roomText.getText().toString());
                activity.macText.setText("MAC:  " + activity.macEdit.getText().toString());
                activity.successDialog.show();
            }
        }else {
            activity.showToast("绑定失败" + result.getResponse().getError_msg());
        }
    }

    @Override
    public void onFinish() {

    }
}
