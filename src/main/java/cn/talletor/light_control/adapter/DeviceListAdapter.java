/*
 * Backs a device ListView whose rows take one of two layouts chosen by mode. getView inflates a
 * row once and keeps its views in a DeviceViewHolder tag; bindViewHolder then refills every field
 * on each call, because a recycled row still carries the previous device's text and visibility.
 * Mode 1 labels the button for testing and gives the right panel a fixed width; any other mode
 * hides that panel and shows either an unconfigured row with a type label or a configured one with
 * its room. Button taps go to the config callback and right-panel taps to the edit callback, each
 * with the row position.
 */
package cn.talletor.light_control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.app.LightAPP;
import cn.talletor.light_control.entity.ResponseEntity;

import java.util.List;

// 设备列表ListView的适配器类
public class DeviceListAdapter extends BaseAdapter {

    private List<ResponseEntity.ResponseBean.DeviceListBean> devices;
    private LayoutInflater inflater;
    /**
     * Package-visible so DeviceEditClickListener can read it when a right panel is tapped; null
     * means those taps are ignored.
     */
    DeviceEditCallback editCallback = null;
    /**
     * Package-visible so DeviceConfigClickListener can read it when a task button is tapped; null
     * means those taps are ignored.
     */
    DeviceConfigCallback configCallback = null;
    /**
     * 1 selects the test layout in bindViewHolder; any other value selects the configuration
     * layout.
     */
    private int mode = 0;
    /**
     * Width in pixels given to each row's right panel in mode 1.
     */
    private int width = 0;
    private Context context;

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, as List.get does; getItem
     * and getView rely on it.
     */
    public ResponseEntity.ResponseBean.DeviceListBean getDeviceAt(int position) {
        return devices.get(position);
    }

    /**
     * The list is kept by reference, so changes to it appear after notifyDataSetChanged.
     */
    public DeviceListAdapter(Context context, List<ResponseEntity.ResponseBean.DeviceListBean> devices, int width, int mode) {
        this.context = context;
        this.devices = devices;
        this.inflater = LayoutInflater.from(context);
        this.mode = mode;
        this.width = width;
    }

    public void setEditCallback(DeviceEditCallback editCallback) {
        this.editCallback = editCallback;
    }

    public void setConfigCallback(DeviceConfigCallback configCallback) {
        this.configCallback = configCallback;
    }

    // 设置列表项的ViewHolder
    private void bindViewHolder(ResponseEntity.ResponseBean.DeviceListBean device, DeviceViewHolder holder, int position) {
        // Test layout: the room label and mark are hidden and the device's name, type and zone are
        // shown.
        if (mode == 1) {
            holder.belongText.setVisibility(View.GONE);
            holder.taskButton.setText("测试");
            holder.markImage.setVisibility(View.GONE);
            holder.nameText.setText("设备名称：" + device.getDevice_name());
            holder.typeText.setText("设备类型：" + device.getDevice_type_name());
            holder.placeText.setText("设备位置：" + device.getZone_name());
            holder.belongText.setText("所属包厢：");
            // Types 4 and 9 get no test button; e.g. type 1 shows it and type 4 hides it.
            if (device.getType() != 4 && device.getType() != 9) {
                holder.taskButton.setVisibility(View.VISIBLE);
            } else {
                holder.taskButton.setVisibility(View.GONE);
            }
            // Built fresh on each bind so the left view fills the row and the right view takes
            // exactly width pixels, e.g. width 200 gives a 200-pixel panel.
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
        } else {
            // Configuration layout: the right panel is gone, so its edit listener cannot be
            // reached in this mode.
            holder.belongText.setVisibility(View.VISIBLE);
            holder.rightView.setVisibility(View.GONE);
            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, // 此处设置控件布局样式(长宽)
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            leftParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.leftView.setLayoutParams(leftParams);
            // A device with no room name counts as unconfigured: it gets the configure label,
            // blank name, zone and room, a type label from its numeric type, and the mark icon.
            if (device.getName() == null) {
                holder.taskButton.setText("配置");
                String type = "";
                // Types without a case here, such as 5 to 7, leave the type label empty.
                switch (device.getType()) {
                    case 0:
                        type = "开关型继电器";
                        break;
                    case 1:
                        type = "LED灯";
                        break;
                    case 2:
                        type = "LED声效灯";
                        break;
                    case 3:
                        type = "遥头灯";
                        break;
                    case 4:
                        type = "墙板";
                        break;
                    case 8:
                        type = "温度感应器";
                        break;
                    case 9:
                        type = "人体感应器";
                        break;
                }
                holder.nameText.setText("设备名称：");
                holder.typeText.setText("设备类型：" + type);
                holder.placeText.setText("设备位置：");
                holder.belongText.setText("所属包厢：");
                holder.markImage.setVisibility(View.VISIBLE);
            } else {
                // A device bound to a room gets the reconfigure label, no mark, and its name,
                // type, zone and room name.
                holder.taskButton.setText("重新配置");
                holder.markImage.setVisibility(View.GONE);
                holder.nameText.setText("设备名称：" + device.getDevice_name());
                holder.typeText.setText("设备类型：" + device.getDevice_type_name());
                holder.placeText.setText("设备位置：" + device.getZone_name());
                holder.belongText.setText("所属包厢：" + device.getName());
            }
        }
        // Shared by both modes: the MAC, the icon loaded from a URL under the fixed host, and the
        // click listeners.
        holder.numberText.setText("设备号：" + device.getMac());
        LightAPP.getInstance().getImageLoader().displayImage("http://www.light-control.example/" + device.getUrl(), holder.iconImage, LightAPP.getInstance().getDisplayOptions());
        // New listeners are made on each bind so a recycled row reports its current position,
        // never the one it held before.
        holder.taskButton.setOnClickListener(new DeviceConfigClickListener(this, position));
        holder.rightView.setOnClickListener(new DeviceEditClickListener(this, position));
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a newly inflated row looks up its views; a recycled row reuses the holder kept in
        // its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_dev_list_item, null);
            DeviceViewHolder deviceViewHolder = new DeviceViewHolder(this);
            deviceViewHolder.numberText = (TextView) convertView.findViewById(R.id.tv_dev_num);
            deviceViewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_dev_name);
            deviceViewHolder.placeText = (TextView) convertView.findViewById(R.id.tv_dev_place);
            deviceViewHolder.typeText = (TextView) convertView.findViewById(R.id.tv_dev_type);
            deviceViewHolder.belongText = (TextView) convertView.findViewById(R.id.tv_dev_belong);
            deviceViewHolder.taskButton = (Button) convertView.findViewById(R.id.btn_task);
            deviceViewHolder.iconImage = (ImageView) convertView.findViewById(R.id.iv_dev);
            deviceViewHolder.markImage = (ImageView) convertView.findViewById(R.id.iv_mark);
            deviceViewHolder.leftView = convertView.findViewById(R.id.item_left);
            deviceViewHolder.rightView = convertView.findViewById(R.id.item_right);
            convertView.setTag(deviceViewHolder);
        }
        // Binding runs for new and recycled rows alike.
        bindViewHolder(getDeviceAt(position), (DeviceViewHolder) convertView.getTag(), position);
        return convertView;
    }
}
