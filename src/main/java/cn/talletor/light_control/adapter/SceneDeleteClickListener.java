/*
 * Forwards a tap on a scene row's delete text to the adapter's delete listener, with the row
 * position fixed at bind time.
 */
package cn.talletor.light_control.adapter;

import android.view.View;

class SceneDeleteClickListener implements View.OnClickListener {

    final SceneSetAdapter adapter;
    final int position;

    SceneDeleteClickListener(SceneSetAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still receives taps, and
        // null ignores them.
        if (adapter.deleteListener != null) {
            adapter.deleteListener.onItemClick(v, position);
        }
    }
}
