/*
 * Called by SwipeRefreshLayout on each pull to refresh, with an event whose source is that layout.
 */
package cn.talletor.light_control.widget.swiperefreshlayout;

public interface OnRefreshListener {
    void onRefresh(RefreshEvent event);
}
