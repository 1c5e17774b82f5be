/*
 * Shows a grid of sensor types fetched with request "1003", and handles picks through
 * ZoneItemClickListener. ZoneListCallback fills zones, which the adapter shares, so the grid is
 * set up before the request is posted. SensorSetActivity opens it with request code 1 and reads
 * back "ID" and "NAME".
 */
package cn.talletor.light_control.activity;

import android.os.Bundle;
import android.widget.GridView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.adapter.ZoneAdapter;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class SensorTypeChoiceActivity extends BaseActivity {
    private GridView typeGrid;

    ZoneAdapter typeAdapter;
    List<ResponseEntity.ResponseBean.ZoneListBean> zones=new ArrayList<>();
    private void loadTypes(){
        // The five nulls leave every other filter of the photo request unset; only the code "1003"
        // is given.
        DialogRequest.post(this,RequestBuilder.buildDevicePhotoRequest(this,"1003",null,null,null,null,null),true,new ZoneListCallback(this));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor_type);
        typeGrid=(GridView)findViewById(R.id.gv_dev_types);
        typeAdapter=new ZoneAdapter(zones,this);
        typeGrid.setAdapter(typeAdapter);
        typeGrid.setOnItemClickListener(new ZoneItemClickListener(this));
        loadTypes();

    }
}
