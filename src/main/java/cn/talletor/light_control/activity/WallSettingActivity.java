/*
 * First step of setting a wall key. On opening, it requests the pressed key's code for the device
 * MAC and room MAC from the intent, through WallSettingKeyCodeCallback, which receives this
 * activity. The user can fetch the code again, open the key history, or go on to
 * WallSetTypeChoiceActivity once a non-empty code is held. The activity is an EventBus subscriber
 * while it lives, and a posted Float of 1 clears the held code.
 */
package cn.talletor.light_control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.app.AppManager;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.RequestBuilder;
import cn.talletor.light_control.widget.TitleView;

import de.greenrobot.event.EventBus;

/**
 * 请求按键码，并准备跳入下一页（类型选择）
 */
public class WallSettingActivity extends BaseActivity implements View.OnClickListener {

    private TitleView tl;
    private Button btnNext;
    private ImageView ivHistory;
    /**
     * tvKey and keyCode are package-visible; this class only reads keyCode and clears both.
     */
    TextView tvKey;
    private TextView tvGetKey;
    String keyCode;
    private int resetCount;
    private String mac;
    private String devId;
    private String roomMac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_set);
        Intent it = getIntent();
        mac = it.getStringExtra("MAC");
        devId = it.getStringExtra("DEV_ID");
        roomMac = it.getStringExtra("ROOM_MAC");
        //注册事件订阅者
        EventBus.getDefault().register(this);
        tvKey = (TextView) findViewById(R.id.tv_key_value);
        tvGetKey = (TextView) findViewById(R.id.tv_get_key);
        tl = (TitleView) findViewById(R.id.tl);
        btnNext = (Button) findViewById(R.id.btn_next);
        ivHistory = (ImageView) findViewById(R.id.iv_history);
        btnNext.setOnClickListener(this);
        tvGetKey.setOnClickListener(this);
        ivHistory.setOnClickListener(this);
        tl.setOnMenuClickListener(this);
        // Fetches the key code once at start; a tap on tv_get_key repeats the same request.
        getKeyValue();
        initViews();
    }

    private void initViews() {

    }

    /**
     * 请求按键码
     */
    private void getKeyValue() {
        DialogRequest.post(this,RequestBuilder.buildDeviceMacRequest(this,mac,roomMac),true,new WallSettingKeyCodeCallback(this));

    }
    /**
     * 事件处理方法：值为1时清空已获取的按键码
     */
    public void onEventMainThread(Float f) {
        // greenrobot EventBus calls this method on the main thread for each posted Float, so views
        // can be changed directly. Values other than 1 are ignored.
        if (f.floatValue() == 1) {
            resetCount++;
            keyCode = null;
            tvKey.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        Intent it = null;
        switch (v.getId()) {
            case R.id.tv_get_key:
                getKeyValue();
                break;
            case R.id.iv_history:
                it = new Intent(this, WallSetHistoryActivity.class);
                it.putExtra("MAC",mac);
                startActivity(it);
                break;
            case R.id.btn_next:
                // Null and empty codes both count as missing, as after a reset event, so the next
                // step only ever receives a non-empty KEY_CODE.
                if (keyCode != null && !"".equals(keyCode)) {
                    it = new Intent(this, WallSetTypeChoiceActivity.class);
                    // ROOM_MAC is not passed on; the next screen gets only the key code, device id
                    // and device MAC.
                    it.putExtra("KEY_CODE",keyCode);
                    it.putExtra("DEV_ID",devId);
                    it.putExtra("MAC",mac);
                    startActivity(it);
                }else {
                    showToast("按键值获取失败，请重新获取~");
                }
                break;
            // tv_right is handled for the listener set on the title with setOnMenuClickListener,
            // and it closes this screen.
            case R.id.tv_right:
                AppManager.getAppManager().finishActivity(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // This pairs with the register call in onCreate. Without it, EventBus would keep the
        // destroyed activity as a subscriber.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
