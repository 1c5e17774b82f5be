/*
 * Caches the text view of one row for StringListAdapter.
 */
package cn.talletor.light_control.adapter;

import android.widget.TextView;

class StringItemHolder {

    final StringListAdapter adapter;

    TextView nameText;

    StringItemHolder(StringListAdapter adapter) {
        this.adapter = adapter;
    }
}
