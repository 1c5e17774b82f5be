/*
 * Delayed task posted by RoomLoadDevCallback that hides the room device list's pull-to-refresh
 * indicator.
 */
package cn.talletor.light_control.fragment;

class RoomRefreshRunnable implements Runnable {
    final RoomLoadDevCallback callback;

    RoomRefreshRunnable(RoomLoadDevCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.refreshLayout.setRefreshing(false);
    }
}
