package cn.talletor.light_control.widget.swiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pull-to-refresh around one scrolling child; a pull sets refreshing and reports a RefreshEvent.
 * Pulls are ignored while disabled.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The inherited nested OnRefreshListener hides the package's own one here, hence the full name.
    public void setOnRefreshListener(final cn.talletor.light_control.widget.swiperefreshlayout.OnRefreshListener listener) {
        super.setOnRefreshListener(new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The listener must not be null; a refresh would then throw here. Each pull gets a
                // new event.
                listener.onRefresh(new RefreshEvent(SwipeRefreshLayout.this));
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, the touch is never handed to the base class, so no pull is tracked and
        // false is returned.
        return isEnabled() && super.onTouchEvent(event);
    }
}
