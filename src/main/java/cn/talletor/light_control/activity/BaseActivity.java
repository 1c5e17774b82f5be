/*
 * Base activity that registers each instance with AppManager when it is created and removes it
 * when it is destroyed. It also tints the status bar with the title colour and offers a toast
 * helper.
 */
package cn.talletor.light_control.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.talletor.light_control.R;
import cn.talletor.light_control.app.AppManager;
import cn.talletor.light_control.util.StatusBarUtil;
import cn.talletor.light_control.util.ToastUtil;

public class BaseActivity extends FragmentActivity {

	protected void showToast(String msg) {
		ToastUtil.showToast(this, msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The matching removeActivity in onDestroy keeps the manager from holding destroyed
		// activities.
		AppManager.getInstance().addActivity(this);
		StatusBarUtil.setStatusBarColor(R.color.title_bg, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getInstance().removeActivity(this);
	}
}
