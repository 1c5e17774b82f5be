package cn.talletor.light_control.widget.swiperefreshlayout;

import java.util.EventObject;

/**
 * A pull-to-refresh; its source is the SwipeRefreshLayout that was pulled.
 */
public class RefreshEvent extends EventObject {

    /**
     * Package-private, so only SwipeRefreshLayout in this package creates events.
     */
    RefreshEvent(SwipeRefreshLayout source) {
        super(source);
    }
}
