/*
 * Shows a splash layout with a white status bar for two seconds, then SplashNavigateRunnable moves
 * on.
 */
package cn.talletor.light_control.activity;

import android.os.Bundle;
import android.os.Handler;

import cn.talletor.light_control.R;
import cn.talletor.light_control.util.StatusBarUtil;

public class SplashActivity extends BaseActivity {
    /**
     * The handler is created on the main thread, so the posted runnable runs there, and onDestroy
     * uses it to remove that runnable.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(R.color.white,SplashActivity.this);
        setContentView(R.layout.activity_splash);
        // The delay is 2000 ms, or two seconds.
        handler.postDelayed(new SplashNavigateRunnable(this), 2000L);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash screen early cancels the navigation to the login screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
