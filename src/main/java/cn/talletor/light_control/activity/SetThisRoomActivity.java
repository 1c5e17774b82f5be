/*
 * Shows a device's name and asks the server for its status to find the room it belongs to. The
 * name and id come from the intent extras "NAME" and "DEV_ID", and RoomNameCallback handles the
 * reply.
 */
package cn.talletor.light_control.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.entity.ResponseEntity;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class SetThisRoomActivity extends BaseActivity {
    TextView roomText;
    private TextView devText;
    private String devId;

    List<ResponseEntity.ResponseBean.DataRoomBean> rooms=new ArrayList<>();
    private void loadRoomInfo(){
        // Reads devId, so it must run after onCreate has read "DEV_ID" from the intent.
        String json=RequestBuilder.buildDeviceStatusRequest(this,devId);
        DialogRequest.post(this,json,true,new RoomNameCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_room);
        roomText= (TextView) findViewById(R.id.tv_room);
        devText= (TextView) findViewById(R.id.tv_dev);
        devText.setText(getIntent().getStringExtra("NAME"));
        devId=getIntent().getStringExtra("DEV_ID");
        loadRoomInfo();
    }
}
