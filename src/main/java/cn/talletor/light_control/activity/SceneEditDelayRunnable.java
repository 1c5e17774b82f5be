/*
 * Sets the activity's canSave flag back to true; SceneEditSaveCallback posts it 1500 ms after a
 * save request ends.
 */
package cn.talletor.light_control.activity;

class SceneEditDelayRunnable implements Runnable {
    final SceneEditSaveCallback callback;

    SceneEditDelayRunnable(SceneEditSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.canSave = true;
    }
}
