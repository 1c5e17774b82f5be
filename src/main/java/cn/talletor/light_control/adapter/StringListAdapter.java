/*
 * Shows a list of strings with one selectable row, which is drawn enabled while every other row is
 * drawn disabled. A parallel list of booleans marks which row is selected. selectItem updates it
 * and redraws. setSelectedSilently only moves the selection indexes, and refreshChecked rebuilds
 * the boolean list from the current selection.
 */
package cn.talletor.light_control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.talletor.light_control.R;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;
    private LayoutInflater inflater;
    private List<Boolean> checked = new ArrayList<>();
    /**
     * Index whose flag selectItem clears before checking a new row; -1 means none to clear.
     */
    private int lastSelected;
    /**
     * Only refreshChecked reads this, to decide which row starts checked.
     */
    private int selected;

    private int gravity;

    public StringListAdapter(List<String> items, Context context, int initialSel, int gravity) {
        super();
        this.items = items;
        this.context = context;
        lastSelected = initialSel;
        selected = initialSel;
        inflater = LayoutInflater.from(context);
        this.gravity = gravity;
        // Builds one flag per item, so checked matches items from the start; -1 or any
        // out-of-range index leaves every row unchecked.
        refreshChecked();
    }

    /**
     * Call again after items changes size, since getView reads checked.get(position) for every
     * position.
     */
    public void refreshChecked() {
        checked.clear();
        for (int i = 0; i < items.size(); i ++) {
            if (i == selected) {
                checked.add(true);
            } else {
                checked.add(false);
            }
        }
    }

    /**
     * 只记录选中位置，不刷新列表
     */
    public void setSelectedSilently(int position) {
        // The flags in checked stay as they were until refreshChecked runs.
        selected = position;
        lastSelected = position;
    }

    public void selectItem(int position) {
        // lastSelected must be -1 or a valid index, else set throws.
        if (lastSelected != -1) {
            checked.set(lastSelected, false);
        }
        // Picking the row already selected first clears it and then flips it back to true, so it
        // stays checked; e.g. lastSelected 1 and position 3 leave only row 3 true.
        checked.set(position, !checked.get(position));
        lastSelected = position;
        selected = position;
        notifyDataSetChanged();
    }

    public String getString(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getString(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StringItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_rooms_lv_item, null);
            holder = new StringItemHolder(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_room);
            convertView.setTag(holder);
        } else {
            holder = (StringItemHolder) convertView.getTag();
        }
        holder.nameText.setText(items.get(position));
        holder.nameText.setGravity(gravity);
        // With an empty checked list the enabled state is left as the view had it.
        if (checked.size() > 0) {
            holder.nameText.setEnabled(checked.get(position));
        }
        return convertView;
    }
}
