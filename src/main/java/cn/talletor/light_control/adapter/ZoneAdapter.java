/*
 * Shows zones as items with a name and a photo loaded from a remote address. Recycled views keep
 * their ZoneHolder in the tag. Positions index straight into the list passed to the constructor.
 */
package cn.talletor.light_control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.app.LightAPP;
import cn.talletor.light_control.entity.ResponseEntity;

import java.util.List;

public class ZoneAdapter extends BaseAdapter {

    private List<ResponseEntity.ResponseBean.ZoneListBean> zones;
    private Context context;
    private LayoutInflater inflater;

    public ZoneAdapter(List<ResponseEntity.ResponseBean.ZoneListBean> list, Context context) {
        super();
        this.zones = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ResponseEntity.ResponseBean.ZoneListBean getZone(int position) {
        return zones.get(position);
    }

    @Override
    public int getCount() {
        return zones.size();
    }

    @Override
    public Object getItem(int position) {
        return getZone(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZoneHolder holder;
        if (convertView == null) {
            // A null parent means the item layout's root params from XML are not applied.
            convertView = inflater.inflate(R.layout.layout_search_item, null);
            holder = new ZoneHolder(this);
            holder.photo = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_type);
            convertView.setTag(holder);
        } else {
            holder = (ZoneHolder) convertView.getTag();
        }
        holder.nameText.setText(zones.get(position).getName());
        // The photo_url is appended to a fixed host prefix and loaded into the cached image view
        // by the app-wide loader with its shared display options.
        LightAPP.getInstance().getImageLoader().displayImage("http://www.host.example/" + zones.get(position).getPhoto_url(), holder.photo, LightAPP.getInstance().getDisplayOptions());
        return convertView;
    }
}
