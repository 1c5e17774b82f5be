/*
 * Supplies the banner ViewPager with one full-size ImageView per drawable resource id in the list;
 * pages are built on demand and removed again when the pager drops them.
 */
package cn.talletor.light_control.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

// Banner轮播图ViewPager的Adapter类
public class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    private List<Integer> images;

    public BannerPagerAdapter(Context context, List<Integer> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {

        // Each page object is its own view, so an identity check is enough.
        return v == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = null;
        // With an empty list nothing is added and null comes back.
        if(images.size() != 0) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(images.get(position));
            container.addView(imageView);
        }
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView returned by instantiateItem, hence the cast.
        container.removeView((View) object);
    }
}
