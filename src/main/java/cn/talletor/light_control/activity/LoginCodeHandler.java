/*
 * Drives a once-a-second countdown on the verification code button through what-0 messages. Each
 * message decrements countdown and shows it. When the count reaches zero or codeSending is set,
 * countdown returns to 60, codeSending is cleared and the button is re-enabled; otherwise the next
 * tick is scheduled.
 */
package cn.talletor.light_control.activity;

import android.os.Handler;
import android.os.Message;

class LoginCodeHandler extends Handler {
    final LoginActivity activity;

    LoginCodeHandler(final LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 0:
                activity.tvCheckCode.setText(--activity.countdown+"秒后重发");
                if(activity.countdown<=0 || activity.codeSending) {
                    activity.countdown = 60;
                    activity.codeSending = false;
                    activity.tvCheckCode.setText("获取验证码");
                    activity.tvCheckCode.setEnabled(true);
                }else{
                    activity.handler.sendEmptyMessageDelayed(0, 1000);
                }
                break;
        }
    }
}
