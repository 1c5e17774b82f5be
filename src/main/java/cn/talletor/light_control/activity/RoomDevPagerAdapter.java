/*
 * Supplies the two pages of the room device screen to a ViewPager: one fragment lists the room's
 * devices and one lists nearby devices, both built once in the constructor from the activity's
 * name, id, no and mac. Page titles come from the titles array and are shown in upper case.
 */
package cn.talletor.light_control.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.talletor.light_control.fragment.NearbyDevFragment;
import cn.talletor.light_control.fragment.RoomDevFragment;

class RoomDevPagerAdapter extends FragmentStatePagerAdapter {
    final RoomDevListActivity activity;
    String[] titles;
    Fragment[] fragments;

    public RoomDevPagerAdapter(RoomDevListActivity listActivity, FragmentManager fm, String[] titles) {
        super(fm);
        activity = listActivity;
        this.titles = titles;
        // The array is sized by titles, but slots 0 and 1 are filled unconditionally, so titles
        // needs at least two entries or the constructor throws ArrayIndexOutOfBoundsException.
        fragments = new Fragment[this.titles.length];
        fragments[0] = RoomDevFragment.newInstance(listActivity.name, listActivity.id, listActivity.no, listActivity.mac);
        fragments[1] = NearbyDevFragment.newInstance(listActivity.name, listActivity.id, listActivity.no, listActivity.mac);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position].toString().toUpperCase();
    }
}
