/*
 * Runnable that sets canSubmit back to true on the DevEditActivity reached through the given
 * result callback.
 */
package cn.talletor.light_control.activity;

class DevEditResetRunnable implements Runnable {

    final DevEditResultCallback callback;

    DevEditResetRunnable(final DevEditResultCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.canSubmit = true;
    }

}
