/*
 * Shows a room's devices in two tabs, one per title in tabTitles. initViews reads the room's NAME,
 * ID, NO and MAC extras from the starting intent, titles the screen with the name, and binds a
 * RoomDevPagerAdapter to the ViewPager and then the pager to the SlidingTabLayout.
 */
package cn.talletor.light_control.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.talletor.light_control.R;
import cn.talletor.light_control.widget.SlidingTabLayout;
import cn.talletor.light_control.widget.TitleView;

public class RoomDevListActivity extends BaseActivity {

	String name;

	/**
	 * Passed to RoomDevPagerAdapter, and the tabs show these titles in this order.
	 */
	private static final String[] tabTitles = { "本包房设备", "附近设备" };

	private TitleView titleView;

	private ViewPager viewPager;

	private SlidingTabLayout tabLayout;

	String no;

	String id;
	String mac;

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.tl);
		name = getIntent().getStringExtra("NAME");
		id = getIntent().getStringExtra("ID");
		no = getIntent().getStringExtra("NO");
		mac = getIntent().getStringExtra("MAC");
		// If the NAME extra is missing, the title reads "null" followed by the suffix.
		titleView.setTvTitle(name + " 设备列表");
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		tabLayout = (SlidingTabLayout) findViewById(R.id.tab_dev);
		RoomDevPagerAdapter pagerAdapter = new RoomDevPagerAdapter(this, getSupportFragmentManager(), tabTitles);
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setVisibility(View.VISIBLE);
		tabLayout.setSelectedIndicatorColors(Color.argb(255, 0, 123, 187));
		tabLayout.setCustomTabView(R.layout.tab_view, R.id.tv_tabText);
		// Runs after setAdapter and after the custom tab view is set, so the tabs are
		// built from the adapter's titles.
		tabLayout.setViewPager(viewPager);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dev_list);
		// Must come after setContentView, because initViews looks its views up in that layout.
		initViews();
	}
}
