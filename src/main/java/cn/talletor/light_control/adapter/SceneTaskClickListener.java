/*
 * Forwards a tap on a scene row's task text to the adapter's task listener, with the row position
 * fixed at bind time.
 */
package cn.talletor.light_control.adapter;

import android.view.View;

class SceneTaskClickListener implements View.OnClickListener {

    final SceneSetAdapter adapter;
    final int position;

    SceneTaskClickListener(SceneSetAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so null ignores the tap and a later setter still
        // takes effect.
        if (adapter.taskListener != null) {
            adapter.taskListener.onTaskClick(v, position);
        }
    }
}
