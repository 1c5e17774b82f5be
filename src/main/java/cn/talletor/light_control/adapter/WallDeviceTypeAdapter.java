/*
 * Lists devices as rows with a name and an icon loaded from a URL under the fixed host. getView
 * inflates a row once and keeps its name and icon views in a WallDeviceTypeViewHolder tag, then on
 * every call rewrites both from the device at that position, so a recycled row never shows stale
 * data.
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

// 墙板设备类型列表项的适配器类
public class WallDeviceTypeAdapter extends BaseAdapter {

    private List<ResponseEntity.ResponseBean.DeviceListBean> devices;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Throws for a position outside the list, as List.get does; getItem relies on it.
     */
    public ResponseEntity.ResponseBean.DeviceListBean getDeviceAt(int position) {
        return devices.get(position);
    }

    /**
     * The list is kept by reference, so changes to it appear after notifyDataSetChanged.
     */
    public WallDeviceTypeAdapter(List<ResponseEntity.ResponseBean.DeviceListBean> devices, Context context) {
        this.devices = devices;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return getDeviceAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow a device when the list changes order.
        return position;
    }

    // 初始化列表项，每个页面会被重用，放进Tag里
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WallDeviceTypeViewHolder viewHolder = null;
        // Only a newly inflated row looks up its views; a recycled row takes its holder from the
        // tag.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.layout_wall_dev_type_item, null);
            viewHolder = new WallDeviceTypeViewHolder(this);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_dev);
            viewHolder.iconImage = (ImageView) convertView.findViewById(R.id.iv_dev);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WallDeviceTypeViewHolder) convertView.getTag();
        }
        // The name and the icon below are set on each call, for new and recycled rows alike.
        viewHolder.nameText.setText(devices.get(position).getDevice_name());
        // 显示网络图片，需要使用ImageLoader
        LightAPP.getInstance().getImageLoader().displayImage("http://www.light-control.example/" + devices.get(position).getUrl(),
                viewHolder.iconImage, LightAPP.getInstance().getDisplayOptions());

        return convertView;
    }
}
