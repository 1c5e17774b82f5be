/*
 * Holds the views of one place row, found once in PlaceListAdapter.getView; deleteButton and
 * editButton are TextViews acting as the right panel's buttons.
 */
package cn.talletor.light_control.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class PlaceViewHolder {
    final PlaceListAdapter adapter;
    TextView placeText, deleteButton, editButton;
    ImageView markImage;
    View leftView;
    View rightView;

    protected PlaceViewHolder(PlaceListAdapter placeListAdapter) {
        this.adapter = placeListAdapter;
    }
}
