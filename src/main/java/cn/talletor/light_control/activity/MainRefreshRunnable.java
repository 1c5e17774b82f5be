package cn.talletor.light_control.activity;

/**
 * 主界面刷新动画线程
 */
class MainRefreshRunnable implements Runnable {

    final MainActivity msg;
    /**
     * Passes the given value to setRefreshing when the task runs.
     */
    final Boolean refreshing;
    MainRefreshRunnable(MainActivity m,Boolean flag) {
        msg = m;
        refreshing = flag;
    }
    @Override
    public void run() {
        msg.refreshLayout.setRefreshing(refreshing);
    }
}
