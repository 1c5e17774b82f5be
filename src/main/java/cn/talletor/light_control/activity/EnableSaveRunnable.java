/*
 * SaveSettingsCallback.onStart posts this after a delay, and when it runs it sets the activity's
 * canSubmit flag back to true.
 */
package cn.talletor.light_control.activity;

class EnableSaveRunnable implements Runnable {
    final SaveSettingsCallback owner;

    EnableSaveRunnable(SaveSettingsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.canSubmit = true;
    }
}
