/*
 * Shows scenes as rows with a name, an optional mark icon and an on/off switch. It also sends a
 * scene update request when a switch is flipped. The room fields set by setRoomInfo decide whether
 * rows are blocked by a mask and whether a request can be built. switchStates holds the on/off
 * value each switch is drawn with. SceneSwitchCallback changes it after a reply, then redraws the
 * list.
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
import cn.talletor.light_control.entity.PostJsonEntity;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;
import cn.talletor.light_control.util.ToastUtil;

import com.sevenheaven.iosswitch.ShSwitchView;

import java.util.ArrayList;
import java.util.List;

public class SceneAdapter extends BaseAdapter {

    private List<PostJsonEntity.Request.SceneListBean> scenes;
    private LayoutInflater inflater;
    private Context context;
    /**
     * These four fields stay null until setRoomInfo is called; getView and applyScene both test
     * them.
     */
    private String roomId;
    private String gatewayId;
    private String controllerId;
    private String macAddress;

    /**
     * One entry per scene, read by getView for each position, so resetSwitches must run before the
     * list first draws or after the scene list changes size, else get(position) throws.
     */
    List<Boolean> switchStates = new ArrayList<>();

    public SceneAdapter(List<PostJsonEntity.Request.SceneListBean> list, Context context) {
        this.scenes = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public PostJsonEntity.Request.SceneListBean getScene(int position) {
        return scenes.get(position);
    }

    @Override
    public int getCount() {
        return scenes.size();
    }

    @Override
    public Object getItem(int position) {
        return getScene(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SceneItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_scene_item, null);
            holder = new SceneItemHolder(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_scene);
            holder.markIcon = (ImageView) convertView.findViewById(R.id.iv_mark);
            holder.switchView = (ShSwitchView) convertView.findViewById(R.id.switch_view);
            holder.disableMask = convertView.findViewById(R.id.v_disable);
            convertView.setTag(holder);
        } else {
            holder = (SceneItemHolder) convertView.getTag();
        }
        holder.nameText.setText(scenes.get(position).getName());
        // getVisibility must be non-null; only the exact string "1" shows the mark, any other
        // value hides it.
        holder.markIcon.setVisibility(scenes.get(position).getVisibility().equals("1") ? View.VISIBLE : View.GONE);
        // The mask covers a row only when room, controller and gateway ids are all null; setting
        // any one of them uncovers it.
        if (roomId == null && controllerId == null && gatewayId == null) {
            holder.disableMask.setVisibility(View.VISIBLE);
            holder.disableMask.setOnClickListener(new SceneNoRoomClickListener(this));
        } else {
            holder.disableMask.setVisibility(View.GONE);
        }
        // A new listener per bind ties the switch to its current position, since recycled rows
        // move between positions.
        holder.switchView.setOnSwitchStateChangeListener(new SceneSwitchListener(this, position));
        // The switch is drawn from switchStates, not from the scene data, so a redraw undoes a
        // flip that was never recorded there.
        holder.switchView.setOn(switchStates.get(position));
        return convertView;
    }

    /**
     * Called by SceneSwitchListener with "1" or "0"; it does not touch switchStates, which
     * SceneSwitchCallback updates once the reply arrives.
     */
    final void applyScene(int position, String state) {
        // A null MAC address stops the request with a toast, even when the ids are set, and the
        // switch stays flipped until the next redraw.
        if (macAddress == null) {
            ToastUtil.showToast("找不到Mac地址，请绑定包房~");
        } else {
            // The scene's type is turned into a string by concatenation, and the final true is
            // passed to DialogRequest.post together with a callback bound to this row.
            DialogRequest.post(context, RequestBuilder.buildSceneUpdateRequest(context, controllerId, gatewayId, scenes.get(position).getScene_id(),
                    scenes.get(position).getName(), state, scenes.get(position).getType() + "", macAddress),
                    true, new SceneSwitchCallback(this, position));
        }
    }

    /**
     * 将所有开关状态重置为关闭
     */
    public void resetSwitches() {
        // Rebuilds the list to match the current scene count, e.g. 3 scenes give [false, false,
        // false].
        switchStates.clear();
        for (int i = 0; i < scenes.size(); i++) {
            switchStates.add(false);
        }
    }

    /**
     * 设置所属包房信息(控制板，网关ID，Mac地址)
     */
    public void setRoomInfo(String rId, String gId, String cId, String mac) {
        // Any of these may be null; nulls in all three ids bring the mask back on the next redraw.
        roomId = rId;
        controllerId = cId;
        gatewayId = gId;
        macAddress = mac;
    }
}
