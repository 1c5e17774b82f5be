/*
 * Collects a name and a kind for a new device type and posts them. onCreate wires the type row and
 * the save button to onClick and builds the bottom popup once. Tapping the row shows the popup,
 * and tapping a choice stores its kind code in type and shows the choice's text on the row. Save
 * then posts request "1008" with the name field and that code.
 */
package cn.talletor.light_control.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;
import cn.talletor.light_control.widget.JumpSelectView;

/**
 * Applies for a device type the list does not have yet: its name and its kind ("0" light, "1" sensor).
 */
public class DevApplyNewActivity extends BaseActivity implements View.OnClickListener {
    private EditText nameEdit;
    private JumpSelectView typeView;
    /**
     * Kind code sent with the request, "0" for the first choice and "1" for the second; it stays
     * null until a choice is tapped.
     */
    private String type;
    PopupWindow pickPopup;

    private void initPickPopup() {
        View popup = View.inflate(this, R.layout.layout_pw_set, null);
        TextView way1 = (TextView) popup.findViewById(R.id.tv_way1);
        TextView way2 = (TextView) popup.findViewById(R.id.tv_way2);
        way1.setText("灯光设备");
        way2.setText("感应器");
        way1.setOnClickListener(this);
        way2.setOnClickListener(this);
        // The cancel text and the popup's whole root view each get a separate instance of the same
        // listener class.
        popup.findViewById(R.id.tv_pw_cancel).setOnClickListener(new DevApplyDismissListener(this));
        popup.setOnClickListener(new DevApplyDismissListener(this));
        // The popup is full-screen and focusable (fourth argument true), so its translucent layer
        // covers the activity behind the two choices.
        pickPopup = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pickPopup.setOutsideTouchable(true);
        // Black at alpha 50 out of 255 gives a light dimming behind the choices.
        pickPopup.setBackgroundDrawable(new ColorDrawable(Color.argb(50, 0, 0, 0)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dev_type:
                pickPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_way1:
            case R.id.tv_way2:
                // Any id other than tv_way1 in this branch is tv_way2, so it maps to "1".
                type = v.getId() == R.id.tv_way1 ? "0" : "1";
                typeView.setName(((TextView) v).getText().toString());
                pickPopup.dismiss();
                break;
            case R.id.btn_save:
                // Passes null for every argument except the typed name and the kind code.
                DialogRequest.post(this, RequestBuilder.buildDevicePhotoRequest(this, "1008", null, nameEdit.getText().toString(), null, type, null), true, new DevApplyResultCallback(this));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_apply_new);
        nameEdit = (EditText) findViewById(R.id.et_name);
        typeView = (JumpSelectView) findViewById(R.id.dev_type);
        typeView.setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        initPickPopup();
    }
}
