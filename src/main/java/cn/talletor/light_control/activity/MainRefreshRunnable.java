/*
 * Wraps a setRefreshing call on the activity's refreshLayout with a flag fixed at construction, so
 * it can be handed on as a Runnable.
 */
package cn.talletor.light_control.activity;

/**
 * 主界面刷新动画线程
 */
class MainRefreshRunnable implements Runnable {

    final MainActivity activity;
    /**
     * Boxed Boolean, unboxed at setRefreshing; a null flag would throw NullPointerException there.
     */
    final Boolean refreshing;
    MainRefreshRunnable(MainActivity activity,Boolean flag) {
        this.activity = activity;
        refreshing = flag;
    }
    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(refreshing);
    }
}
