/*
 * Shows the user page with about, update check and logout entries, all routed through one onClick.
 * Logout takes two steps: the entry opens a confirm dialog built once in onCreate. The dialog's OK
 * and cancel views send their clicks to the same handler.
 */
package cn.talletor.light_control.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.app.AppManager;
import cn.talletor.light_control.widget.Dialog_view;

/**
 * 用户信息界面
 */
public class UserActivity extends BaseActivity implements View.OnClickListener {

    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

        TextView about = (TextView) findViewById(R.id.tv_about);
        TextView updata = (TextView) findViewById(R.id.tv_update);
        TextView logout = (TextView) findViewById(R.id.tv_logout);
        // The dialog is built during onCreate, so it exists before tv_logout can be tapped.
        initDialog();

        about.setOnClickListener(this);
        updata.setOnClickListener(this);
        logout.setOnClickListener(this);
    }

    private void initDialog() {
        View view = View.inflate(this, R.layout.layout_dialog_alert, null);
        dialog = new Dialog_view(this, view, R.style.dialog);
        TextView alert = (TextView) view.findViewById(R.id.tv_alert);
        TextView ok = (TextView) view.findViewById(R.id.tv_oks);
        TextView cal = (TextView) view.findViewById(R.id.tv_cancel);
        alert.setText("确认退出登录~");
        ok.setOnClickListener(this);
        cal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // IDs from the page and from the dialog's view share this switch, so they must stay
        // distinct.
        switch (v.getId()) {
            case R.id.tv_about:
            startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.tv_update://检查更新
            // No request is made here; the message is always the same.
            showToast("已经是最新版本");
                break;
            case R.id.tv_logout:
                dialog.show();
                break;
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
            case R.id.tv_oks:
            // Opens login first, then dismisses the dialog before finishing so its window is not
            // left attached. After that it finishes this screen and MainActivity through
            // AppManager.
            startActivity(new Intent(this, LoginActivity.class));
            dialog.dismiss();
            AppManager.getAppManager().finishActivity(this);
            AppManager.getAppManager().finishActivityByClass(MainActivity.class);
            showToast("退出成功");
            break;
        }
    }
}
