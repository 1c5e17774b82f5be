/*
 * Backs the my-device list, where each row shows a device with a switch whose changes are sent to
 * the server. The binding info from setBindingInfo decides two things: whether rows are masked
 * behind a view that shows a hint, and what each request carries. A switch change goes from
 * MyDeviceSwitchListener to sendDeviceState, which builds a request with the gateway, zone, device
 * id, state and MAC and posts it through DialogRequest with a DeviceSwitchCallback for that row
 * and state.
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
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;
import cn.talletor.light_control.util.ToastUtil;

import com.sevenheaven.iosswitch.ShSwitchView;

import java.util.List;

// 我的设备列表的适配器类
public class MyDeviceAdapter extends BaseAdapter {

    /**
     * Package-visible and kept by reference; row positions index into it.
     */
    List<ResponseEntity.ResponseBean.DeviceListBean> devices;
    /**
     * Counts every switch change across all rows; it is not compared with switchThreshold, so
     * every change is sent.
     */
    int changeCount;
    int switchThreshold;
    private LayoutInflater inflater;
    /**
     * Needed by sendDeviceState: while it is null no request is sent and the user is told to bind
     * a room.
     */
    private String macAddress;
    private String roomId;
    private String zoneId;
    private String gatewayId;
    private Context context;

    /**
     * pos must be a valid index into devices; state is "1" for on and "0" for off as
     * MyDeviceSwitchListener passes it. Only the MAC is checked; the gateway and zone ids are
     * passed on as they are, null included.
     */
    final void sendDeviceState(int pos, String state) {
        if (macAddress == null) {
            ToastUtil.showToast("找不到Mac地址，请绑定包房~");
            return;
        }
        DialogRequest.post(context, RequestBuilder.buildDeviceStateRequest(
                context, gatewayId, zoneId, devices.get(pos).getDevice_id(), state, macAddress),
                true, new DeviceSwitchCallback(this, pos, state));
    }

    /**
     * Stores the online count; nothing reads it, so no switch change is ignored before requests
     * start.
     */
    public void setSwitchThreshold(int switchThreshold) {
        this.switchThreshold = switchThreshold;
    }

    /**
     * Each field is replaced as given, nulls included, and takes effect for rows bound afterwards.
     * With roomId, zoneId and gatewayId all null rows are masked; with only macAddress null rows
     * are open but sendDeviceState sends nothing.
     */
    public void setBindingInfo(String roomId, String zoneId, String gatewayId, String macAddress) {
        this.roomId = roomId;
        this.zoneId = zoneId;
        this.gatewayId = gatewayId;
        this.macAddress = macAddress;
    }

    public ResponseEntity.ResponseBean.DeviceListBean getDeviceAt(int position) {
        return devices.get(position);
    }

    public MyDeviceAdapter(List<ResponseEntity.ResponseBean.DeviceListBean> devices, Context context) {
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
        return position;
    }

    // 初始化每个列表项，并放入Tag
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up once per inflated row and taken from the tag when the row is
        // recycled.
        ScenePanelHolder viewHolder = null;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.layout_my_device_item, null);
            viewHolder = new ScenePanelHolder(this);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.deviceImage = (ImageView) convertView.findViewById(R.id.iv_img);
            viewHolder.markIcon = (ImageView) convertView.findViewById(R.id.iv_mark);
            viewHolder.switchView = (ShSwitchView) convertView.findViewById(R.id.switch_view);
            viewHolder.disableMask = convertView.findViewById(R.id.v_disable);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ScenePanelHolder) convertView.getTag();
        }
        viewHolder.nameText.setText(devices.get(position).getDevice_name());
        // Only the exact string "1" shows the mark; null or any other value hides it.
        if ("1".equals(devices.get(position).getIs_visible())) {
            viewHolder.markIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.markIcon.setVisibility(View.GONE);
        }
        // 显示网络图片，需要使用ImageLoader
        LightAPP.getInstance().getImageLoader().displayImage("http://www.light-control.example/" + devices.get(position).getUrl(),
                viewHolder.deviceImage, LightAPP.getInstance().getDisplayOptions());
        // The listener is attached before setOn; setOn does not notify it, so only taps reach it
        // and count toward changeCount.
        viewHolder.switchView.setOnSwitchStateChangeListener(new MyDeviceSwitchListener(this, position));
        // Status 1 shows the switch on; any other status shows it off.
        viewHolder.switchView.setOn(devices.get(position).getStatus() == 1);
        // Rows are masked only when all three ids are null; the mask gets a click listener that
        // shows the bind hint.
        if (roomId == null && gatewayId == null && zoneId == null) {
            viewHolder.disableMask.setVisibility(View.VISIBLE);
            viewHolder.disableMask.setOnClickListener(new BindHintClickListener(this));
        } else {
            // A single non-null id unmasks the row, even while macAddress is still null.
            viewHolder.disableMask.setVisibility(View.GONE);
        }
        return convertView;
    }

}
