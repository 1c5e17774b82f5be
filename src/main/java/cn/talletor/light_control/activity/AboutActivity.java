/*
 * Shows the app's label and version: onCreate sets the layout and the title, then fills both text
 * views from the PackageManager entries for this app.
 */
package cn.talletor.light_control.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.widget.TitleView;

/**
 * 关于界面: app name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TitleView title = (TitleView) findViewById(R.id.tl);
        title.setTvTitle("关于");
        PackageManager pm = getPackageManager();
        ((TextView) findViewById(R.id.tv_app_name)).setText(pm.getApplicationLabel(getApplicationInfo()));
        // getPackageInfo declares the checked NameNotFoundException even for the app's own
        // package; on failure the version view keeps its layout text. A versionName of "1.2" shows
        // as "V1.2".
        try {
            ((TextView) findViewById(R.id.tv_version)).setText("V" + pm.getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
