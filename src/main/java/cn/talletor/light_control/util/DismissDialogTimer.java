/*
 * A CountDownTimer whose ticks do nothing and whose finish dismisses the dialog it holds;
 * CountDownUtil starts it with a 600 ms duration.
 */
package cn.talletor.light_control.util;

import android.app.Dialog;
import android.os.CountDownTimer;

final class DismissDialogTimer extends CountDownTimer {

    final Dialog dialog;

    DismissDialogTimer(long millisInFuture, long countDownInterval, Dialog dialog) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
    }

}
