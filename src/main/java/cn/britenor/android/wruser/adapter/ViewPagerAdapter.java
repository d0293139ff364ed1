/*
 * Serves a fixed list of prebuilt page views and their titles to a ViewPager, using each view
 * itself as the page key.
 */
package cn.britenor.android.wruser.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager Adapter
 */
public class ViewPagerAdapter extends PagerAdapter {
    private List<View> views;
    private String[] titles;

    public ViewPagerAdapter(List<View> list, String[] titles) {
        views = list;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as views, or this throws for the later pages.
        return titles[position];
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returning the view itself is what lets isViewFromObject match pages by identity.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
