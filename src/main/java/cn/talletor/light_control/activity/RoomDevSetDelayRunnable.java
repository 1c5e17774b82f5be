/*
 * Sets the activity's canRequest gate back to true when run; RoomDevSetSaveCallback posts it after
 * each device request finishes.
 */
package cn.talletor.light_control.activity;

class RoomDevSetDelayRunnable implements Runnable {
    final RoomDevSetSaveCallback callback;

    RoomDevSetDelayRunnable(RoomDevSetSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.canRequest = true;
    }
}
