/*
 * Delayed task posted by SetDevStatusCallback that redraws SetDevFragment's device list after the
 * status update.
 */
package cn.talletor.light_control.fragment;

class StatusRefreshRunnable implements Runnable {
    final SetDevStatusCallback callback;

    StatusRefreshRunnable(SetDevStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.deviceAdapter.notifyDataSetChanged();
    }
}
