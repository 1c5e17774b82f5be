/*
 * When run, this starts LoginActivity and then finishes the splash activity through AppManager, so
 * the splash screen closes once login opens.
 */
package cn.talletor.light_control.activity;

import android.content.Intent;

import cn.talletor.light_control.app.AppManager;

class SplashNavigateRunnable implements Runnable {
    final SplashActivity activity;

    SplashNavigateRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        AppManager.getInstance().finishActivity(activity);
    }
}
