/*
 * Adds a device, or edits one, and posts it as request "1006". initData picks the mode from the
 * "detail" bundle and fills the fields. The place and type rows open pickers for a result, and
 * onActivityResult stores the returned ids and may rebuild the name. Save posts the collected ids,
 * the name, the visibility flag and the mode, but only while canSubmit is still true.
 */
package cn.talletor.light_control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.talletor.light_control.R;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;
import cn.talletor.light_control.widget.JumpSelectView;
import cn.talletor.light_control.widget.TitleView;

import com.sevenheaven.iosswitch.ShSwitchView;

/**
 * Adds a device, or edits one when a "detail" bundle is passed; place and type come from pickers.
 */
public class DevEditActivity extends BaseActivity implements View.OnClickListener {
    private TitleView titleView;
    private EditText nameEdit;
    private JumpSelectView placeView;
    private JumpSelectView typeView;
    private ShSwitchView visibleSwitch;
    private String devId;
    private String zoneId;
    private String devTypeId;
    private String boardType;
    /**
     * 1 when a "detail" bundle was passed and 0 otherwise; submitDevice sends it as the string "1"
     * or "0".
     */
    private int editMode;
    /**
     * Visibility flag sent with the request, "1" or "0"; initData sets it from the bundle and sets
     * the switch to match.
     */
    String visible = "1";
    /**
     * Cleared before posting, so further taps on save send nothing while it stays false.
     */
    boolean canSubmit = true;

    private void initViews() {
        titleView = (TitleView) findViewById(R.id.tl);
        nameEdit = (EditText) findViewById(R.id.et_name);
        placeView = (JumpSelectView) findViewById(R.id.dev_place);
        typeView = (JumpSelectView) findViewById(R.id.dev_type);
        visibleSwitch = (ShSwitchView) findViewById(R.id.switch_view_see);
        Button saveButton = (Button) findViewById(R.id.btn_save);
        placeView.setOnClickListener(this);
        typeView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        visibleSwitch.setOnSwitchStateChangeListener(new DevEditSwitchListener(this));
    }

    private void initData() {
        Bundle bundle = getIntent().getBundleExtra("detail");
        if (bundle != null) {
            titleView.setTvTitle("编辑设备");
            nameEdit.setText(bundle.getString("NAME"));
            placeView.setName(bundle.getString("PLACE"));
            typeView.setName(bundle.getString("TYPES"));
            // In edit mode the type row loses its arrow and its clicks, so only the place can be
            // re-picked, and the type ids come from the bundle.
            typeView.setIvRowVisible(false);
            typeView.setClickable(false);
            devId = bundle.getString("DEV_ID");
            zoneId = bundle.getString("ZONE_ID");
            devTypeId = bundle.getString("DEV_TYPE_ID");
            // Bundle.getInt returns 0 for a missing key, so an absent TYPE_ID becomes "0" and a
            // TYPE_ID of 3 becomes "3".
            boardType = "" + bundle.getInt("TYPE_ID");
            // Only an exact "0" hides the device; null or any other value, including a missing
            // key, gives "1".
            visible = "0".equals(bundle.getString("VESIABLE")) ? "0" : "1";
            editMode = 1;
        } else {
            titleView.setTvTitle("添加设备");
            editMode = 0;
        }
        visibleSwitch.setOn("1".equals(visible));
    }

    private void submitDevice() {
        canSubmit = false;
        DialogRequest.post(this, RequestBuilder.buildDeviceUpdateRequest(this, "1006", zoneId, devTypeId,
                nameEdit.getText().toString(), visible, boardType, devId, "" + editMode), true, new DevEditResultCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            // Request code 0 comes from the place picker; any other code is handled as the type
            // picker's result.
            if (requestCode == 0) {
                zoneId = data.getStringExtra("ID");
                placeView.setName(data.getStringExtra("NAME"));
            } else {
                devTypeId = data.getStringExtra("ID");
                // A missing "type" extra gives "0".
                boardType = "" + data.getIntExtra("type", 0);
                typeView.setName(data.getStringExtra("NAME"));
            }
            // Once both rows have non-empty content, the name is overwritten as place, a space,
            // then type, replacing anything typed. For example, "Hall" and "Lamp" give "Hall
            // Lamp".
            if (!"".equals(typeView.getContent()) && !"".equals(placeView.getContent())) {
                nameEdit.setText(placeView.getContent() + " " + typeView.getContent());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dev_place:
                Intent intent = new Intent(this, DevPlace_NameActivity.class);
                // type 1 makes DevPlace_NameActivity show its place list rather than the preset
                // names.
                intent.putExtra("type", 1);
                startActivityForResult(intent, 0);
                break;
            case R.id.dev_type:
                startActivityForResult(new Intent(this, DevTypeChoiceActivity.class), 1);
                break;
            case R.id.btn_save:
                if (canSubmit) {
                    submitDevice();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_edit);
        initViews();
        initData();
    }
}
