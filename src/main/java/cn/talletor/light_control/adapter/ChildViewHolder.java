package cn.talletor.light_control.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.talletor.light_control.widget.ColorPicker;
import cn.talletor.light_control.widget.ExpandListView;
import cn.talletor.light_control.widget.ProgressTextView;

import com.sevenheaven.iosswitch.ShSwitchView;

/**
 * Caches the child-row views. Each row holds all three control layouts, and binding shows only the
 * one matching the device type. The lampTimeSeekBar and lampImgSeekBar fields are never looked up
 * or bound.
 */
public class ChildViewHolder {
    ShSwitchView switchView;
    LinearLayout layout7cai;
    LinearLayout layoutLamp;
    LinearLayout layoutLed;
    SeekBar shotSeekBar;
    SeekBar saturationSeekBar7cai;
    SeekBar lampShotSeekBar;
    SeekBar lampSaturationSeekBar;
    SeekBar lampTimeSeekBar;
    SeekBar lampImgSeekBar;
    SeekBar lampRlSeekBar;
    SeekBar lampUdSeekBar;
    ProgressTextView saturationText7cai;
    ProgressTextView lampSaturationText;
    ProgressTextView lampRlText;
    ProgressTextView lampUdText;
    SeekBar lightSeekBar7cai;
    SeekBar lampLightSeekBar;
    ProgressTextView lightText7cai;
    ProgressTextView lampLightText;
    ColorPicker colorPicker7cai;
    ColorPicker lampColorPicker;
    TextView satText;
    ExpandListView colorChoiceList;
    TypeChoiceAdapter colorAdapter;
    View disableView;
    View disableFrame;
    protected ChildViewHolder() { }
}
