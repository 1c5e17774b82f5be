/*
 * Runs a home screen with a banner carousel above two tabs whose fragments share one container.
 * onCreate registers with EventBus and wires the views, then setupBanner adds the device-list
 * fragment, sizes the banner and starts its timer. fragmentManager is set in setupBanner, so tab
 * changes depend on that order. Boolean EventBus events schedule a MainRefreshRunnable and the
 * Integer value 4 scrolls to the top. The back key exits only on a second press within two
 * seconds.
 */
package cn.talletor.light_control.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.talletor.light_control.R;
import cn.talletor.light_control.adapter.BannerPagerAdapter;
import cn.talletor.light_control.app.AppManager;
import cn.talletor.light_control.fragment.DMFragment;
import cn.talletor.light_control.fragment.MyDeviceFragment;
import cn.talletor.light_control.net.DialogRequest;
import cn.talletor.light_control.util.ScreenUtil;
import cn.talletor.light_control.widget.swiperefreshlayout.SwipeRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener {

    private RadioGroup tabGroup;
    private ImageView userIcon;
    private RelativeLayout adLayout;
    private ScrollView scrollView;
    private FragmentManager fragmentManager;
    private DMFragment deviceManageFragment;
    private MyDeviceFragment myDeviceFragment;
    private BannerPagerAdapter bannerAdapter;

    /**
     * Package-private so the listeners and handler built with this activity can reach these views
     * and the banner state below.
     */
    SwipeRefreshLayout refreshLayout;
    ViewPager bannerPager;
    LinearLayout dotsLayout;
    TextView tipText;

    List<Integer> banners = new ArrayList<>();
    int bannerPosition;
    /**
     * True while the device-list tab shows; onCheckedChanged keeps it in step with whether
     * pull-to-refresh is on.
     */
    boolean isMyDeviceTab = true;
    boolean autoScroll;
    Handler bannerHandler = new BannerHandler(this);
    private long lastBackTime;
    private long backPressTime;

    /**
     * Fragments are created only on first use, so either one may still be null here.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (deviceManageFragment != null)
            transaction.hide(deviceManageFragment);
        if (myDeviceFragment != null)
            transaction.hide(myDeviceFragment);
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.sl);
        scrollView = (ScrollView) findViewById(R.id.sv_home);
        tabGroup = (RadioGroup) findViewById(R.id.rg_tab);
        bannerPager = (ViewPager) findViewById(R.id.vp_ad);
        userIcon = (ImageView) findViewById(R.id.iv_user);
        dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
        tipText = (TextView) findViewById(R.id.tv_tip);
        adLayout = (RelativeLayout) findViewById(R.id.rl_ad);

        tabGroup.setOnCheckedChangeListener(this);
        userIcon.setOnClickListener(new UserClickListener(this));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        bannerPager.setOnTouchListener(new BannerTouchListener(this));
    }

    private void setupBanner() {
        fragmentManager = getSupportFragmentManager();
        // 不用点击即显示我的设备
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Added without a tab click so the first tab has content at start; onCheckedChanged later
        // shows this instance instead of adding another.
        myDeviceFragment = MyDeviceFragment.newInstance();
        transaction.add(R.id.fl_main, myDeviceFragment);
        transaction.commit();
        // 滚动到头部
        scrollView.smoothScrollTo(0, 0);
        // 设置上半部高度
        int height = ScreenUtil.getScreenHeight(this);
        // The banner and its container both take 24% of screen height, cut to an int: a 1920 px
        // screen gives 460 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) (height * 0.24));
        bannerPager.setLayoutParams(params);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) (height * 0.24));
        adLayout.setLayoutParams(params1);
        // 模拟数据
        initBanners();
        // 初始化点
        for (int i = 0; i < banners.size() - 2; i++) {
            ImageView dot = new ImageView(this);
            dot.setBackgroundResource(R.drawable.selector_vp_point);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params2.rightMargin = 15;
            dot.setLayoutParams(params2);
            if (i == 0) {
                dot.setSelected(true);
            }
            dotsLayout.addView(dot);
        }
        // 设置ViewPager
        bannerAdapter = new BannerPagerAdapter(this, banners);
        bannerPager.setAdapter(bannerAdapter);
        // Index 1 is the first real image; index 0 is the copy of the last one.
        bannerPager.setCurrentItem(1);
        // Auto-advance is scheduled, 3 s out, only when the list has more than one entry.
        if (banners.size() > 1) {
            bannerHandler.sendEmptyMessageDelayed(0, 3000);
        }
        bannerPager.setOnPageChangeListener(new MainPageChangeListener(this));
    }

    /**
     * Lays the list out as the last real image, the three real images, then the first again: the
     * padding setupBanner relies on for its dot count and start index.
     */
    private void initBanners() {
        banners.add(R.mipmap.banner3);
        banners.add(R.mipmap.banner1);
        banners.add(R.mipmap.banner2);
        banners.add(R.mipmap.banner3);
        banners.add(R.mipmap.banner1);
    }

    // 页面切换 我的 &　配置对应的显示隐藏
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Every created fragment is hidden first, so only the one picked below ends up visible.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (i) {
            case R.id.my_device:
                isMyDeviceTab = true;
                // Pull-to-refresh is active only on the device-list tab.
                refreshLayout.setEnabled(true);
                if (myDeviceFragment == null) {
                    myDeviceFragment = MyDeviceFragment.newInstance();
                    transaction.add(R.id.fl_main, myDeviceFragment);
                } else {
                    transaction.show(myDeviceFragment);
                }
                break;
            case R.id.device_manage:
                isMyDeviceTab = false;
                refreshLayout.setEnabled(false);
                if (deviceManageFragment == null) {
                    deviceManageFragment = DMFragment.newInstance();
                    transaction.add(R.id.fl_main, deviceManageFragment);
                } else {
                    transaction.show(deviceManageFragment);
                }
                break;
        }
        transaction.commit();
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        initViews();
        setupBanner();
    }

    // 不调用父类，不保存任何状态
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Boolean msg) {
        // Each Boolean event schedules its own runnable 100 ms later on a new Handler on the main
        // thread's looper, passing the event value along.
        Handler handler = new Handler();
        handler.postDelayed(new MainRefreshRunnable(this, msg), 100);
    }

    public void onEventMainThread(Integer msg) {
        // Only the value 4 is acted on; any other Integer is ignored.
        if (msg == 4) {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press more than 2 s after the last toast only toasts and returns false without
            // calling super. A press within 2 s exits through AppManager. With the toast at 10000
            // ms, a press at 11500 ms (1500 is not over 2000) exits, while one at 12500 ms toasts
            // again.
            backPressTime = System.currentTimeMillis();
            if (backPressTime - lastBackTime > 2000) {
                showToast("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u8f6f\u4ef6");
                lastBackTime = System.currentTimeMillis();
                return false;
            }
            AppManager.getInstance().exit(MainActivity.this);
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A DialogRequest progress dialog that is still showing when this screen resumes is
        // dismissed here.
        if (DialogRequest.getProgressDialog() != null && DialogRequest.getProgressDialog().isShowing()) {
            DialogRequest.getProgressDialog().dismiss();
        }
    }
}
