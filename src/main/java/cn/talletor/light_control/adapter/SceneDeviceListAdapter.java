/*
 * Drives an expandable list in which each group is one scene device from sceneList and has exactly
 * one child row holding that device's controls. getGroupView binds the icon, name, expand arrow
 * and on/off switch; getChildView chooses one of three control layouts from the device's numeric
 * type and loads its stored values. Edits flow back through small listener objects that capture
 * this adapter and the group position, and that write strings straight into the shared sceneList
 * entries. The mode given at construction changes the group row's controls, and mode 2 also covers
 * every child with its disable views.
 */
package cn.talletor.light_control.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.app.LightAPP;
import cn.talletor.light_control.entity.PostJsonEntity.Request.SceneListBean;
import cn.talletor.light_control.widget.ColorPicker;
import cn.talletor.light_control.widget.ExpandListView;
import cn.talletor.light_control.widget.ProgressTextView;

import com.sevenheaven.iosswitch.ShSwitchView;

import java.util.ArrayList;
import java.util.List;

public class SceneDeviceListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Fixed at construction: 3 hides the ignore label and the switch and enables delete, 2
     * disables the group and every child, and other values keep the inflated look.
     */
    private int mode;
    /**
     * Held, not copied, and package-private so the listener classes can write edits straight into
     * its entries, which the caller also sees.
     */
    List<SceneListBean> sceneList;
    /**
     * Null until setOnDeleteListener is called; DeleteClickListener checks for null before calling
     * it.
     */
    OnDeleteListener deleteListener;

    /**
     * Filled once from the color_choice string array and handed to every row's TypeChoiceAdapter,
     * so all rows list the same items.
     */
    private List<String> colorChoices = new ArrayList<>();

    public SceneDeviceListAdapter(List<SceneListBean> sceneList, Context context, int mode) {
        this.sceneList = sceneList;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mode = mode;

        String[] colorChoiceKeys = context.getResources().getStringArray(R.array.color_choice);
        for (String key : colorChoiceKeys) {
            colorChoices.add(key);
        }
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public int getGroupCount() {
        // One group per scene entry, each with exactly one child row (see getChildrenCount).
        return sceneList.size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null, because getChildView reads sceneList directly; callers of this method get
        // no data.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are simply positions, and hasStableIds declares them stable.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // Views are inflated and looked up only for a fresh row; a recycled row brings its holder
        // back through the tag.
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.layout_scene_group_item, null);
            groupViewHolder.devIcon = (ImageView) convertView.findViewById(R.id.iv_dev);
            groupViewHolder.expandIcon = (ImageView) convertView.findViewById(R.id.iv_expand);
            groupViewHolder.switchView = (ShSwitchView) convertView.findViewById(R.id.switch_view);
            groupViewHolder.devNameText = (TextView) convertView.findViewById(R.id.tv_dev_name);
            groupViewHolder.deleteText = (TextView) convertView.findViewById(R.id.tv_del);
            groupViewHolder.ignoreText = (TextView) convertView.findViewById(R.id.tv_ignore);
            groupViewHolder.bottomView = convertView.findViewById(R.id.v_bottom);
            groupViewHolder.disableView = convertView.findViewById(R.id.v_disable);
            convertView.setTag(groupViewHolder);
        }
        else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        // Mode 3 hides the ignore label and the switch and wires delete to this position. The mode
        // never changes, so recycled rows never need these settings undone.
        if(mode == 3) {
            groupViewHolder.ignoreText.setVisibility(View.GONE);
            groupViewHolder.switchView.setVisibility(View.GONE);
            groupViewHolder.deleteText.setText("删除");
            groupViewHolder.deleteText.setOnClickListener(new DeleteClickListener(this, groupPosition));
        }
        else if(mode == 2) {
            // Mode 2 covers the group with its disable view and stops the switch from taking
            // input.
            groupViewHolder.disableView.setVisibility(View.VISIBLE);
            groupViewHolder.switchView.setEnabled(false);
        }

        // Hands the icon to the app-wide image loader, with a fixed base address plus the entry's
        // url and the app's shared display options.
        LightAPP.getInstance().getImageLoader().displayImage("http://www.device-images.example/" + sceneList.get(groupPosition).getUrl(), groupViewHolder.devIcon, LightAPP.getInstance().getDisplayOptions());
        // The arrow and the bottom view follow the expanded state on every bind, because recycled
        // rows may come from a group in the other state.
        if (isExpanded) {
            groupViewHolder.expandIcon.setImageResource(R.mipmap.equipment_btn_up);
            groupViewHolder.bottomView.setVisibility(View.GONE);
        } else {
            groupViewHolder.expandIcon.setImageResource(R.mipmap.equipment_btn_down);
            groupViewHolder.bottomView.setVisibility(View.VISIBLE);
        }

        // Outside mode 3 every space becomes a line break, so "Desk Lamp" shows on two lines;
        // device_name must be non-null here.
        if(mode == 3) {
            groupViewHolder.devNameText.setText(sceneList.get(groupPosition).getDevice_name());
        }
        else {
            groupViewHolder.devNameText.setText(sceneList.get(groupPosition).getDevice_name().replace(" ", "\n"));
        }

        // on_off may be null, and then the switch keeps whatever state the recycled row last had.
        if(sceneList.get(groupPosition).getOn_off() != null) {
            groupViewHolder.switchView.setOn(sceneList.get(groupPosition).getOn_off().equals("1"));
        }
        // A new listener on every bind keeps the captured position matching this row even after
        // recycling.
        groupViewHolder.switchView.setOnSwitchStateChangeListener(new GroupSwitchListener(this, groupPosition));

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        // All three control layouts are looked up for every row, since a recycled row may later be
        // bound to a device of any type.
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.layout_scene_child_item, null);
            childViewHolder.disableView = convertView.findViewById(R.id.v_disable);
            childViewHolder.disableFrame = convertView.findViewById(R.id.v_disable_fl);
            childViewHolder.switchView = (ShSwitchView) convertView.findViewById(R.id.switch_view_state);
            childViewHolder.layout7cai = (LinearLayout) convertView.findViewById(R.id.ll_7cai);
            childViewHolder.lightSeekBar7cai = (SeekBar) convertView.findViewById(R.id.sb_7cai_light);
            childViewHolder.lightText7cai = (ProgressTextView) convertView.findViewById(R.id.ptv_7cai_light);
            childViewHolder.shotSeekBar = (SeekBar) convertView.findViewById(R.id.sb_7cai_shot);
            childViewHolder.colorPicker7cai = (ColorPicker) convertView.findViewById(R.id.cp_7cai);
            childViewHolder.saturationSeekBar7cai = (SeekBar) convertView.findViewById(R.id.sb_7cai_saturation);
            childViewHolder.saturationText7cai = (ProgressTextView) convertView.findViewById(R.id.ptv_7cai_saturation);
            childViewHolder.layoutLamp = (LinearLayout) convertView.findViewById(R.id.ll_lamp);
            childViewHolder.lampColorPicker = (ColorPicker) convertView.findViewById(R.id.cp_lamp);
            childViewHolder.lampLightSeekBar = (SeekBar) convertView.findViewById(R.id.sb_lamp_light);
            childViewHolder.lampImgSeekBar = (SeekBar) convertView.findViewById(R.id.sb_lamp_img);
            childViewHolder.lampTimeSeekBar = (SeekBar) convertView.findViewById(R.id.sb_lamp_time);
            childViewHolder.lampShotSeekBar = (SeekBar) convertView.findViewById(R.id.sb_lamp_shot);
            childViewHolder.lampRlSeekBar = (SeekBar) convertView.findViewById(R.id.sb_lamp_rl);
            childViewHolder.lampUdSeekBar = (SeekBar) convertView.findViewById(R.id.sb_lamp_ud);
            childViewHolder.lampSaturationSeekBar = (SeekBar) convertView.findViewById(R.id.sb_lamp_saturation);
            childViewHolder.lampSaturationText = (ProgressTextView) convertView.findViewById(R.id.ptv_lamp_saturation);
            childViewHolder.lampRlText = (ProgressTextView) convertView.findViewById(R.id.ptv_lamp_rl);
            childViewHolder.lampUdText = (ProgressTextView) convertView.findViewById(R.id.ptv_lamp_ud);
            childViewHolder.lampLightText = (ProgressTextView) convertView.findViewById(R.id.ptv_lamp_light);
            childViewHolder.layoutLed = (LinearLayout) convertView.findViewById(R.id.ll_led);
            childViewHolder.satText = (TextView) convertView.findViewById(R.id.tv_sat);
            childViewHolder.colorChoiceList = (ExpandListView) convertView.findViewById(R.id.lv_color_choice);
            // Each child view has its own voice-type adapter, so rows do not share a checked item.
            childViewHolder.colorAdapter = new TypeChoiceAdapter(colorChoices, context, 0);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        //灯开关事件
        childViewHolder.switchView.setOnSwitchStateChangeListener(new DeviceSwitchListener(this, groupPosition));
        // device_on_off must be non-null here; the child switch reflects it, while the group
        // switch reflects on_off.
        childViewHolder.switchView.setOn(sceneList.get(groupPosition).getDevice_on_off().equals("1"));

        // type must parse as an int: 0 hides every control layout, 1 shows the 7cai layout, 2 the
        // led type list and 3 the lamp layout.
        switch (Integer.parseInt(sceneList.get(groupPosition).getType())) {
            case 0:
                childViewHolder.layout7cai.setVisibility(View.GONE);
                childViewHolder.layoutLamp.setVisibility(View.GONE);
                childViewHolder.layoutLed.setVisibility(View.GONE);
                break;
            case 1:
                bindLightChild(childViewHolder, groupPosition);
                break;
            case 2:
                bindVoiceChild(childViewHolder, groupPosition);
                break;
            case 3:
                bindColorChild(childViewHolder, groupPosition);
                break;
            // Any other type changes nothing, so a recycled row keeps the layouts shown for its
            // previous device.
            default:
                break;
        }

        //设备是否可用
        if (mode == 2 || "0".equals(sceneList.get(groupPosition).getOn_off())) {
            // Shown when mode is 2 or the group switch is off. "0".equals tolerates a null on_off,
            // and GroupSwitchListener's notifyDataSetChanged rebinds this row after a toggle.
            childViewHolder.disableFrame.setVisibility(View.VISIBLE);
            childViewHolder.disableView.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.disableFrame.setVisibility(View.GONE);
            childViewHolder.disableView.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, the control panel for that device.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        // The ids come from getGroupId and getChildId, which return positions.
        return true;
    }

    /**
     * Shows the 7cai layout and attaches its listeners for this position, then loads lightness,
     * saturation, twinkle and hue from the entry.
     */
    private void bindLightChild(ChildViewHolder childViewHolder, int groupPosition) {
        childViewHolder.layout7cai.setVisibility(View.VISIBLE);
        childViewHolder.layoutLamp.setVisibility(View.GONE);
        childViewHolder.layoutLed.setVisibility(View.GONE);

        childViewHolder.colorPicker7cai.setOnColorChangeListener(new LampHueListener(this, groupPosition));
        childViewHolder.saturationSeekBar7cai.setOnSeekBarChangeListener(new SaturationSeekListener(this, childViewHolder, groupPosition));
        childViewHolder.lightSeekBar7cai.setOnSeekBarChangeListener(new LightnessSeekListener(this, childViewHolder, groupPosition));
        childViewHolder.shotSeekBar.setOnSeekBarChangeListener(new TwinkleSeekListener(this, groupPosition));

        // These fields must hold decimal integers; Integer.parseInt throws NumberFormatException
        // on null or on any other text.
        int lightVal = Integer.parseInt(sceneList.get(groupPosition).getLed_lightness());
        int saturation = Integer.parseInt(sceneList.get(groupPosition).getLed_saturation());
        int twinkleTime = Integer.parseInt(sceneList.get(groupPosition).getTime());
        // The labels use the same percent-of-240 rule as the seek listeners, so 60 gives 25%.
        childViewHolder.lightText7cai.setProgressText(lightVal, lightVal * 100 / 240 + "%");
        childViewHolder.lightSeekBar7cai.setProgress(lightVal);
        childViewHolder.saturationText7cai.setProgressText(saturation, (saturation * 100 / 240) + "%");
        childViewHolder.saturationSeekBar7cai.setProgress(saturation);
        // twinkle_on_off "0" puts the bar at 0; otherwise progress is 201 minus time, so time 50
        // gives 151, which TwinkleSeekListener turns back into 50.
        if (sceneList.get(groupPosition).getTwinkle_on_off().equals("0")) {
            childViewHolder.shotSeekBar.setProgress(0);
        } else {
            childViewHolder.shotSeekBar.setProgress(201 - twinkleTime);
        }
        int hue = Integer.parseInt(sceneList.get(groupPosition).getLed_hue());
        childViewHolder.colorPicker7cai.setHue(hue);
    }

    /**
     * Shows the lamp layout and wires the hue, saturation, Rl, Ud, lightness and shot listeners
     * for this position, then loads hue, lightness and saturation from the entry.
     */
    private void bindColorChild(ChildViewHolder childViewHolder, int groupPosition) {
        childViewHolder.layoutLamp.setVisibility(View.VISIBLE);
        childViewHolder.layout7cai.setVisibility(View.GONE);
        childViewHolder.layoutLed.setVisibility(View.GONE);

        childViewHolder.lampColorPicker.setOnColorChangeListener(new LampColorListener(this, groupPosition));
        childViewHolder.lampSaturationSeekBar.setOnSeekBarChangeListener(new LampSaturationSeekListener(this, childViewHolder, groupPosition));
        childViewHolder.lampRlSeekBar.setOnSeekBarChangeListener(new LampRlSeekListener(this, childViewHolder));
        childViewHolder.lampUdSeekBar.setOnSeekBarChangeListener(new LampUdSeekListener(this, childViewHolder));
        childViewHolder.lampLightSeekBar.setOnSeekBarChangeListener(new LampLightnessSeekListener(this, childViewHolder, groupPosition));
        // ShotTimeSeekListener writes twinkle_on_off and time when the shot bar is released.
        childViewHolder.lampShotSeekBar.setOnSeekBarChangeListener(new ShotTimeSeekListener(this, groupPosition));

        int lightVal = Integer.parseInt(sceneList.get(groupPosition).getLed_lightness());
        int saturation = Integer.parseInt(sceneList.get(groupPosition).getLed_saturation());
        int hue = Integer.parseInt(sceneList.get(groupPosition).getLed_hue());
        childViewHolder.lampColorPicker.setHue(hue);
        childViewHolder.lampLightText.setProgressText(lightVal, lightVal * 100 / 240 + "%");
        childViewHolder.lampLightSeekBar.setProgress(lightVal);
        childViewHolder.lampSaturationText.setProgressText(saturation, saturation * 100 / 240 + "%");
        childViewHolder.lampSaturationSeekBar.setProgress(saturation);

        // Rl and Ud are set to 180 and 90 on each bind instead of being read from the entry, and
        // their listeners only update the labels.
        childViewHolder.lampRlText.setProgressText(180, "180%");
        childViewHolder.lampRlSeekBar.setProgress(180);
        childViewHolder.lampUdText.setProgressText(90, "90%");
        childViewHolder.lampUdSeekBar.setProgress(90);
    }

    /**
     * Shows the led layout, greys the tail of the sat label, and points the row's own
     * TypeChoiceAdapter at the entry's stored type.
     */
    private void bindVoiceChild(ChildViewHolder childViewHolder, int groupPosition) {
        childViewHolder.layoutLed.setVisibility(View.VISIBLE);
        childViewHolder.layout7cai.setVisibility(View.GONE);
        childViewHolder.layoutLamp.setVisibility(View.GONE);

        // Everything from character 7 to the end turns gray, so the label text must have at least
        // 7 characters or setSpan throws.
        String text = childViewHolder.satText.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan graySpan = new ForegroundColorSpan(context.getResources().getColor(R.color.gray_9));
        builder.setSpan(graySpan, 7, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        childViewHolder.satText.setText(builder);

        // Stored types are 1-based and list items are 0-based, so "1" selects item 0;
        // VoiceTypeClickListener adds the 1 back.
        childViewHolder.colorAdapter.setInitialPosition(Integer.parseInt(sceneList.get(groupPosition).getLed_voice_light_type()) - 1);
        childViewHolder.colorAdapter.resetChecks();

        // Reattached on every bind, together with a click listener bound to this group's position.
        childViewHolder.colorChoiceList.setAdapter(childViewHolder.colorAdapter);
        childViewHolder.colorChoiceList.setOnItemClickListener(new VoiceTypeClickListener(this, groupPosition));
    }
}
