/*
 * A CountDownTimer that ignores ticks and, when it finishes, asks AppManager to finish the
 * activity it holds. The stored Context is cast to Activity at that point, so any other kind of
 * Context fails with ClassCastException when the timer ends.
 */
package cn.talletor.light_control.util;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;

import cn.talletor.light_control.app.AppManager;

final class FinishActivityTimer extends CountDownTimer {

    final Context context;

    FinishActivityTimer(long millisInFuture, long countDownInterval, Context context) {
        super(millisInFuture, countDownInterval);
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        AppManager.getInstance().finishActivity((Activity) context);
        // Cancels this timer only; a newer one stored in CountDownUtil.timer keeps running.
        cancel();
    }

}
