/*
 * Backs the place-settings list: each zone row has a name, a mark for template places, and a right
 * panel with delete and edit buttons. getView inflates a row once and keeps its views in a
 * PlaceViewHolder tag; bindViewHolder refreshes text, widths, mark and listeners on every call.
 * Delete and edit taps go through PlaceDeleteClickListener and PlaceEditClickListener, which check
 * the zone type before calling the callbacks set here.
 */
package cn.talletor.light_control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.entity.ResponseEntity;

import java.util.List;

// 位置列表的适配器类
public class PlaceListAdapter extends BaseAdapter {

    /**
     * Package-visible so the click listeners can check the zone type at tap time.
     */
    List<ResponseEntity.ResponseBean.ZoneListBean> zones;
    PlaceDeleteCallback deleteCallback = null;
    PlaceEditCallback editCallback = null;

    /**
     * Width in pixels given to each row's right panel.
     */
    private int width = 0;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Throws for a position outside the list, as List.get does; getItem and getView rely on it.
     */
    public ResponseEntity.ResponseBean.ZoneListBean getZoneAt(int pos) {
        return zones.get(pos);
    }

    public PlaceListAdapter(Context context, List<ResponseEntity.ResponseBean.ZoneListBean> zones, int width) {
        this.context = context;
        this.zones = zones;
        this.inflater = LayoutInflater.from(context);
        this.width = width;
    }

    public void setDeleteCallback(PlaceDeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    public void setEditCallback(PlaceEditCallback editCallback) {
        this.editCallback = editCallback;
    }

    // 设置位置列表项的ViewHolder
    private void bindViewHolder(ResponseEntity.ResponseBean.ZoneListBean zone, PlaceViewHolder holder, int position) {
        holder.placeText.setText(zone.getZone_name());
        // The left view fills the row and the right view takes exactly width pixels, e.g. width
        // 180 gives a 180-pixel button panel.
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, // 此处设置控件布局样式(长宽)
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        leftParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        holder.leftView.setLayoutParams(leftParams);
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, // 此处设置控件布局样式(长宽)
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        rightParams.width = width;
        holder.rightView.setLayoutParams(rightParams);

        // Type 1 places hide the mark and every other type shows it, the same split the click
        // listeners use to refuse changes.
        if (zones.get(position).getType() == 1) {
            holder.markImage.setVisibility(View.GONE);
        } else {
            holder.markImage.setVisibility(View.VISIBLE);
        }

        // New listeners are made on each bind so a recycled row acts on its current zone, never on
        // the one it showed before.
        holder.deleteButton.setOnClickListener(new PlaceDeleteClickListener(this, position));
        holder.editButton.setOnClickListener(new PlaceEditClickListener(this, position));
    }

    @Override
    public int getCount() {
        return zones.size();
    }

    @Override
    public Object getItem(int position) {
        return getZoneAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow a zone when the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a newly inflated row looks up its views; a recycled row brings its holder in the
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_place_set_item, null);
            PlaceViewHolder placeViewHolder = new PlaceViewHolder(this);
            placeViewHolder.placeText = (TextView) convertView.findViewById(R.id.tv_place);
            placeViewHolder.deleteButton = (TextView) convertView.findViewById(R.id.tv_del);
            placeViewHolder.editButton = (TextView) convertView.findViewById(R.id.tv_edit);
            placeViewHolder.markImage = (ImageView) convertView.findViewById(R.id.iv_mark);
            placeViewHolder.leftView = convertView.findViewById(R.id.item_left);
            placeViewHolder.rightView = convertView.findViewById(R.id.item_right);
            convertView.setTag(placeViewHolder);
        }
        bindViewHolder(getZoneAt(position), (PlaceViewHolder) convertView.getTag(), position);
        return convertView;
    }


}
