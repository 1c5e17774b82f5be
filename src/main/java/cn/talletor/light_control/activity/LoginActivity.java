/*
 * Fills a user field and a second field from saved preferences. It posts a bind request with both
 * texts once each is non-empty and a network is up, and LoginCallback handles the reply. A tap on
 * the code label, when the user text passes StringUtil.isPhoneNumber and a network is up, disables
 * the label and sends message 0 to LoginCodeHandler. Focus changes on the two fields switch their
 * underline views on and off.
 */
package cn.talletor.light_control.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.NetUtil;
import cn.talletor.light_control.util.PrefsUtil;
import cn.talletor.light_control.util.RequestBuilder;
import cn.talletor.light_control.util.StatusBarUtil;
import cn.talletor.light_control.util.StringUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Left package-private, like the other unmarked fields, so classes in this package that are
     * given this activity can reach them.
     */
    EditText etUser;
    EditText etCheck;
    private Button btnSure;
    TextView tvCheckCode;
    private View lineUser;
    private View lineCheck;

    boolean codeSending;
    int countdown = 60;
    private long currentTime;
    private long lastClickTime;
    Handler handler = new LoginCodeHandler(this);

    private void initViews() {
        etUser = (EditText) findViewById(R.id.et_user);
        etCheck = (EditText) findViewById(R.id.et_check);
        tvCheckCode = (TextView) findViewById(R.id.tv_check_code);
        btnSure = (Button) findViewById(R.id.btn_sure);
        lineUser = findViewById(R.id.line_user);
        lineCheck = findViewById(R.id.line_check);

        btnSure.setOnClickListener(this);
        tvCheckCode.setOnClickListener(this);
        etCheck.setOnFocusChangeListener(this);
        etUser.setOnFocusChangeListener(this);

        // Starts the user underline in the state onFocusChange gives a focused field, because that
        // listener only runs on a later focus change.
        lineUser.setEnabled(false);

        // A missing key leaves the field empty; the stored value is read twice, once for the check
        // and once for the text.
        if (PrefsUtil.getString(this, "USER_ID") != null) {
            etUser.setText(PrefsUtil.getString(this, "USER_ID"));
        }

        if (PrefsUtil.getString(this, "PWD") != null) {
            etCheck.setText(PrefsUtil.getString(this, "PWD"));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // The checks run in order: user field, second field, then network. The first
                // failure shows its toast and stops, and only exactly empty text fails, so a field
                // of spaces passes.
                if ("".equals(etUser.getText().toString())) {
                    showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u573a\u6240ID~");
                    break;
                }

                if ("".equals(etCheck.getText().toString())) {
                    showToast("\u8bf7\u8f93\u5165\u5bc6\u7801");
                    break;
                }

                if (NetUtil.isNetworkAvailable(this)) {
                    login();
                } else {
                    showToast("\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5~");
                }

                break;
            case R.id.tv_check_code:
                // If the user text fails StringUtil.isPhoneNumber, the tap does nothing and shows
                // no toast.
                if (StringUtil.isPhoneNumber(etUser.getText().toString())) {
                    currentTime = System.currentTimeMillis();

                    // Taps within one second of the last accepted tap are ignored, and only an
                    // accepted tap moves lastClickTime. With a tap accepted at 5000 ms, one at
                    // 5600 ms is dropped (600 is not over 1000) and one at 6100 ms goes through.
                    if (currentTime - lastClickTime > 1000L) {
                        lastClickTime = System.currentTimeMillis();

                        if (NetUtil.isNetworkAvailable(this)) {
                            codeSending = false;
                            // A disabled label gets no clicks, so further taps are shut out until
                            // something enables it again.
                            tvCheckCode.setEnabled(false);
                            handler.sendEmptyMessage(0);
                            startCountdown();
                        } else {
                            showToast("\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5~");
                        }
                    }
                }
                break;
        }
    }

    private void startCountdown() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(R.color.white, this);
        setContentView(R.layout.activity_login);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Stops the code countdown, so it no longer touches this screen's views.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void login() {
        // Sends the text of both fields as it is at call time, with the show-dialog flag on;
        // LoginCallback, given this activity, handles the reply.
        DialogRequest.post(this, RequestBuilder.buildBranchBindRequest(
                this, etUser.getText().toString(), etCheck.getText().toString()),
                true, new LoginCallback(this));
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.et_user:
                // The underline is on only while its field lacks focus: gaining focus turns it off
                // and losing focus turns it back on.
                lineUser.setEnabled(hasFocus ? false : true);
                break;
            case R.id.et_check:
                lineCheck.setEnabled(hasFocus ? false : true);
                break;
        }
    }
}
