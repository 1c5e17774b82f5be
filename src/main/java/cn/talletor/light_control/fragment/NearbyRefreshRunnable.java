/*
 * Delayed task posted by NearbyLoadCallback that hides the fragment's pull-to-refresh indicator.
 */
package cn.talletor.light_control.fragment;

class NearbyRefreshRunnable implements Runnable {
    final NearbyLoadCallback callback;

    NearbyRefreshRunnable(NearbyLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.refreshLayout.setRefreshing(false);
    }
}
