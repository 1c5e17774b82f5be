/*
 * Click listener that opens UserActivity from the main activity it was built with, whatever view
 * was tapped.
 */
package cn.talletor.light_control.activity;

import android.content.Intent;
import android.view.View;

// 打开用户界面的点击监听器
class UserClickListener implements View.OnClickListener {
    final MainActivity activity;

    UserClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(View view) {
        activity.startActivity(new Intent(activity, UserActivity.class));
    }
}
