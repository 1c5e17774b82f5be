/*
 * Shows rooms in a grid cell layout, one name per cell. The cell's background and text colour
 * reflect whether the room is configured. Recycled cells keep their RoomHolder in the view tag.
 * Positions index straight into the list given to the constructor, which the adapter keeps by
 * reference and does not copy.
 */
package cn.talletor.light_control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.entity.ResponseEntity;

import java.util.List;

public class RoomAdapter extends BaseAdapter {

    private List<ResponseEntity.ResponseBean.DataRoomBean> rooms;
    private LayoutInflater inflater;
    private Context context;

    public RoomAdapter(List<ResponseEntity.ResponseBean.DataRoomBean> list, Context context) {
        super();
        this.rooms = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ResponseEntity.ResponseBean.DataRoomBean getRoom(int position) {
        return rooms.get(position);
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return getRoom(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoomHolder holder;
        if (convertView == null) {
            // A null parent here means the cell layout's root params from XML are not applied.
            convertView = inflater.inflate(R.layout.layout_room_gv_item, null);
            holder = new RoomHolder(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_room);
            convertView.setTag(holder);
        } else {
            holder = (RoomHolder) convertView.getTag();
        }
        // Text, background and colour are all reset on each bind, so a recycled cell never keeps
        // another room's look.
        holder.nameText.setText(rooms.get(position).getName());
        // 已配置的包房使用选中样式
        if (rooms.get(position).getConfigure_status() == 0) {
            // A configure_status of exactly 0 gives the unselected shape with black text; any
            // other value, e.g. 1 or 2, takes the else branch.
            holder.nameText.setBackgroundResource(R.drawable.shape_room_unselect);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black_3));
        } else {
            holder.nameText.setBackgroundResource(R.drawable.shape_room_selected);
            // Colours are looked up from resources on every bind through the adapter's context.
            holder.nameText.setTextColor(context.getResources().getColor(R.color.white));
        }
        return convertView;
    }
}
