/*
 * Shows a list of devices, each as a row with a name, type, zone, a remote icon, and a right-hand
 * pane of fixed width. Rows are recycled through DeviceItemHolder stored as the view tag. Every
 * bind attaches a fresh DeviceItemClickListener that carries the row's position. A tap on the
 * right pane reaches the ItemClickListener given to the constructor.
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
import cn.talletor.light_control.app.LightAPP;
import cn.talletor.light_control.entity.ResponseEntity;

import java.util.List;

public class DmDeviceListAdapter extends BaseAdapter {

    private Context context;
    private List<ResponseEntity.ResponseBean.DeviceListBean> beans;
    private LayoutInflater inflater;
    /**
     * Width in pixels given to each row's right pane; the left pane fills the rest.
     */
    private int itemWidth = 0;

    /**
     * Package-private so DeviceItemClickListener can read it when a tap happens; null leaves
     * right-pane taps ignored.
     */
    ItemClickListener itemClickListener = null;

    public DmDeviceListAdapter(Context context, List<ResponseEntity.ResponseBean.DeviceListBean> beans, int itemWidth, ItemClickListener listener) {
        this.context = context;
        this.beans = beans;
        this.inflater = LayoutInflater.from(context);
        this.itemWidth = itemWidth;
        this.itemClickListener = listener;
    }

    public ResponseEntity.ResponseBean.DeviceListBean getBean(int position) {
        return beans.get(position);
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceItemHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout root's own layout params are dropped,
            // which is one reason bindItem sets the pane params explicitly.
            convertView = inflater.inflate(R.layout.layout_our_dm_item, null);
            holder = new DeviceItemHolder(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_dev);
            holder.placeText = (TextView) convertView.findViewById(R.id.tv_dev_place);
            holder.typeText = (TextView) convertView.findViewById(R.id.tv_dev_type);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_dev);
            holder.leftPane = convertView.findViewById(R.id.item_left);
            holder.rightPane = convertView.findViewById(R.id.item_right);
            holder.container = convertView.findViewById(R.id.ll_item);
            // The holder rides on the view tag, so the else branch can recover it for a recycled
            // view.
            convertView.setTag(holder);
        } else {
            holder = (DeviceItemHolder) convertView.getTag();
        }

        // Binding runs for new and recycled views alike, overwriting anything left over from the
        // row's previous position.
        bindItem(getBean(position), holder, position);
        return convertView;
    }

    private void bindItem(ResponseEntity.ResponseBean.DeviceListBean bean, DeviceItemHolder holder, int position) {
        holder.nameText.setText(bean.getDevice_name());
        holder.typeText.setText("设备类型: " + bean.getDevice_type_name());
        holder.placeText.setText("设备位置: " + bean.getZone_name());
        // The device's relative url is appended to a fixed host prefix and loaded through the
        // app-wide image loader with its shared display options.
        LightAPP.getInstance().getImageLoader().displayImage("http://www.host.example/" + bean.getUrl(), holder.icon, LightAPP.getInstance().getDisplayOptions());

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.leftPane.setLayoutParams(lp);

        // The right pane is exactly itemWidth wide; with 0, as when the constructor gets 0, it
        // takes no width.
        LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.rightPane.setLayoutParams(rp);

        // A new listener on every bind is needed because a recycled view may now show a different
        // position.
        holder.rightPane.setOnClickListener(new DeviceItemClickListener(this, position));
    }
}
