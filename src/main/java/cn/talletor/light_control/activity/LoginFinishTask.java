/*
 * Finishes, through the AppManager singleton, the activity held by the LoginCallback it was given;
 * that activity is read when the task runs.
 */
package cn.talletor.light_control.activity;

import cn.talletor.light_control.app.AppManager;

// 将回调所属的界面交给AppManager处理的任务
class LoginFinishTask implements Runnable {
    final LoginCallback target;

    LoginFinishTask(LoginCallback loginCallback) {
        this.target = loginCallback;
    }

    @Override
    public void run() {
        AppManager.getInstance().finishActivity(target.activity);
    }

}
