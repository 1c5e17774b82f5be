/*
 * Shows the key history for a device. The MAC from the intent is sent in a device info request,
 * and WallSetHistoryKeyCallback is given this activity so it can reach the non-private datas list
 * and adapter.
 */
package cn.talletor.light_control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.adapter.StringListAdapter;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 按键历史记录
 */
public class WallSetHistoryActivity extends BaseActivity {


    ListView listView;
    StringListAdapter adapter;
    List<String> datas = new ArrayList<>();
    private String mac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_list);
        listView = (ListView) findViewById(R.id.lv_tv_list);
        loadHistory();
    }

    private void loadHistory() {
        // A missing MAC extra leaves mac null, and it is passed to the request builder as it is.
        Intent it = getIntent();
        mac = it.getStringExtra("MAC");
        DialogRequest.post(this,RequestBuilder.buildDeviceInfoRequest(this,mac),true,new WallSetHistoryKeyCallback(this));
    }
}
