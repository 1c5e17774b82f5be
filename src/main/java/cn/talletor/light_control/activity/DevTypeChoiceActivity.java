/*
 * Shows the device types returned by request "1004" in a grid for picking. DevEditActivity starts
 * it for a result with code 1 and reads "ID", "type" and "NAME" from that result. The apply link
 * opens DevApplyNewActivity without waiting for a result.
 */
package cn.talletor.light_control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.adapter.ZoneAdapter;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows device types in a grid; the link below it applies for a new type.
 */
public class DevTypeChoiceActivity extends BaseActivity implements View.OnClickListener {
    GridView typeGrid;
    View emptyLayout;
    ZoneAdapter typeAdapter;
    /**
     * The adapter holds this same list instance, and onCreate creates the adapter before it posts
     * the request.
     */
    List<ResponseEntity.ResponseBean.ZoneListBean> typeList = new ArrayList<>();

    @Override
    public void onClick(View v) {
        // Only tv_apply is registered with this listener, so the view's id is not checked.
        startActivity(new Intent(this, DevApplyNewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_type_choice);
        typeGrid = (GridView) findViewById(R.id.gv_dev_types);
        emptyLayout = findViewById(R.id.ll_empty);
        findViewById(R.id.tv_apply).setOnClickListener(this);
        typeAdapter = new ZoneAdapter(typeList, this);
        typeGrid.setAdapter(typeAdapter);
        typeGrid.setOnItemClickListener(new DevTypeChoiceItemClickListener(this));
        DialogRequest.post(this, RequestBuilder.buildDevicePhotoRequest(this, "1004", null, null, null, null, null), true, new DevTypeChoiceCallback(this));
    }
}
