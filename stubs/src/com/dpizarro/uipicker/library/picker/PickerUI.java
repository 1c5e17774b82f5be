// Stand-in for PickerUI of the library com.dpizarro.uipicker, which no registry here serves: a
// list of items of which one is selected, by a tap, by scrolling it to the middle, or from code.
// It has no blur and no wheel; a tap always selects.
package com.dpizarro.uipicker.library.picker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PickerUI extends ListView {

    /** Told of the selected item: its column, position and text. */
    public interface PickerUIItemClickListener {
        void onItemClickPickerUI(int which, int position, String valueResult);
    }

    private final List<String> items = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private PickerUIItemClickListener listener;
    private int selected = -1;
    private int centerColor = Color.BLACK;
    private boolean autoDismiss;

    public PickerUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(position == selected ? centerColor : Color.GRAY);
                return view;
            }
        };
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
                if (autoDismiss) {
                    setVisibility(GONE);
                }
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    select(pointToPosition(getWidth() / 2, getHeight() / 2));
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /** When on, the picker hides itself after a tap on an item. */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /** The stand-in draws no blur. */
    public void setUseBlur(boolean useBlur) {
    }

    /** The stand-in has no wheel: a tap always selects. */
    public void setItemsClickables(boolean clickable) {
    }

    public void setOnClickItemPickerUIListener(PickerUIItemClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the items; none is selected until selectPosition. */
    public void setItems(Context context, List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        selected = -1;
        adapter.notifyDataSetChanged();
    }

    public void setColorTextCenter(int colorResId) {
        centerColor = getResources().getColor(colorResId);
        adapter.notifyDataSetChanged();
    }

    /** Selects the item and scrolls it to the middle. */
    public void selectPosition(int position) {
        select(position);
        View row = getChildAt(0);
        setSelectionFromTop(position, (getHeight() - (row == null ? 0 : row.getHeight())) / 2);
    }

    /** Marks the item selected and tells the listener, if the selection changed. */
    private void select(int position) {
        if (position < 0 || position >= items.size() || position == selected) {
            return;
        }
        selected = position;
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onItemClickPickerUI(0, position, items.get(position));
        }
    }
}
