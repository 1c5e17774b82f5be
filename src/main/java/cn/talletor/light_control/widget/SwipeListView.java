/*
 * A ListView whose rows slide left by scrolling the row view itself, up to the width of its
 * item_right child. onInterceptTouchEvent records where the touch went down and which row it hit.
 * It takes over the gesture once startSwipe sees a mostly sideways move past the slop.
 * onTouchEvent then follows the finger and, on release, snaps the row fully open or shut. openRow
 * holds the open row. A touch going down on any other row closes it and consumes the rest of that
 * gesture.
 */
package cn.talletor.light_control.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.util.ScreenUtil;

/**
 * ListView whose rows (item_left and item_right side by side) slide left to show item_right.
 * At most one row is open; a touch on another row closes it.
 */
public class SwipeListView extends ListView {

    public interface OnSwipeItemClickListener {
        void onItemClicked(View view, int position);
    }

    private final int rightViewWidth;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * The visible row view under the last touch-down, or null when the touch missed every row.
     */
    private View touchedRow;
    private View openRow;
    /**
     * The row's scrollX when the swipe began, so dragging an already open row continues from its
     * open offset.
     */
    private int startScroll;
    private boolean swiping;
    /**
     * Set when a touch-down closed another row. onTouchEvent then consumes the rest of the
     * gesture, so it neither scrolls the list nor clicks.
     */
    private boolean closing;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightViewWidth = ScreenUtil.dpToPx(context, 120);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Width in pixels that adapters give to each row's item_right. */
    public int getRightViewWidth() {
        return rightViewWidth;
    }

    public boolean isMenuClosed() {
        return openRow == null;
    }

    /** True when no row is open; otherwise closes the open row and returns false. */
    public boolean canOpenItem() {
        if (openRow == null) {
            return true;
        }
        closeMenu();
        return false;
    }

    public void closeMenu() {
        if (openRow != null) {
            openRow.scrollTo(0, 0);
            openRow = null;
        }
    }

    /** Closes every visible row, e.g. after the data changed under them. */
    public void resetState() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).scrollTo(0, 0);
        }
        openRow = null;
        swiping = false;
    }

    public void setOnItemClickListener(final OnSwipeItemClickListener listener) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When a row is open, the click only closes it and never reaches the listener.
                if (canOpenItem()) {
                    listener.onItemClicked(view, position);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            closing = false;
            int position = pointToPosition((int) downX, (int) downY);
            // pointToPosition gives an adapter position, and subtracting the first visible
            // position gives the child index. Example: position 12 with first visible 10 is child
            // 2.
            touchedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            if (openRow != null && openRow != touchedRow) {
                closeMenu();
                closing = true;
                // Intercepting the touch-down routes this gesture to onTouchEvent, which swallows
                // it while closing is set.
                return true;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (closing) {
            return true;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
            // A finger moving left makes the difference negative, which raises the scroll and
            // reveals the pane. Example: start 0, finger from 300 to 220 gives 80, clamped to
            // between 0 and the pane width.
            int scroll = startScroll - (int) (ev.getX() - downX);
            touchedRow.scrollTo(Math.max(0, Math.min(scroll, paneWidth(touchedRow))), 0);
            return true;
        }
        if (swiping && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            swiping = false;
            // Example: for a 240 px pane, a release at scrollX 130 is past 120 and opens the row
            // to 240, while a release at 100 shuts it.
            boolean open = touchedRow.getScrollX() > paneWidth(touchedRow) / 2;
            touchedRow.scrollTo(open ? paneWidth(touchedRow) : 0, 0);
            // A row released shut clears openRow, even when it was the open row.
            openRow = open ? touchedRow : null;
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Starts a swipe once the finger moved sideways past the slop on a row that has a right pane. */
    private boolean startSwipe(MotionEvent ev) {
        if (!swiping && touchedRow != null && paneWidth(touchedRow) > 0) {
            float dx = Math.abs(ev.getX() - downX);
            // The move must exceed both the slop and the vertical distance, so ordinary vertical
            // list scrolling still wins.
            if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                swiping = true;
                startScroll = touchedRow.getScrollX();
                // The cancel sent to the list's own handling drops its pressed state and scroll
                // tracking, so the swipe is not also taken as a click.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
        }
        // Stays true for every later move of the swipe, not only the move that started it.
        return swiping;
    }

    private static int paneWidth(View row) {
        View right = row.findViewById(R.id.item_right);
        // A missing or hidden pane gives width 0, and startSwipe never slides such rows.
        return right == null || right.getVisibility() != VISIBLE ? 0 : right.getWidth();
    }
}
