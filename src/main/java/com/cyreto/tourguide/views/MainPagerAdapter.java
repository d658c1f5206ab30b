/*
 * Serves a ViewPager from a plain list of prebuilt views, attaching and detaching them as the
 * pager asks. getItemPosition reports each view's current list index, or POSITION_NONE once it has
 * left the list. Removal resets the pager's adapter so that it rebuilds its pages from the
 * shortened list.
 */
package com.cyreto.tourguide.views;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class MainPagerAdapter extends PagerAdapter {
    private ArrayList<View> views;

    public MainPagerAdapter() {
        views = new ArrayList<>();
    }

    /**
     * A view no longer in the list returns POSITION_NONE, which lets the pager drop its page. A
     * view still present keeps reporting its current index.
     */
    @Override
    public int getItemPosition(Object object) {
        int index = views.indexOf(object);
        if (index == -1) {
            return POSITION_NONE;
        } else {
            return index;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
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
        return (view == object);
    }

    //自己写的ArrayList添加和填充数组的方法
    public int addView(View v) {
        return addView(v, views.size());
    }

    /**
     * The position must lie from 0 to the current size; otherwise ArrayList.add throws
     * IndexOutOfBoundsException.
     */
    public int addView(View v, int position) {
        views.add(position, v);
        return position;//返回v在数组中的索引值
    }

    //删除v
    public int removeView(ViewPager vp, View v) {
        // A view not in the list gives index -1, which makes views.remove throw.
        return removeView(vp, views.indexOf(v));
    }

    public int removeView(ViewPager vp, int position) {
        // 先解除适配器，删除后再重新设置以刷新页面
        vp.setAdapter(null);
        views.remove(position);
        vp.setAdapter(this);

        return position;
    }

    public View getView(int position) {
        return views.get(position);
    }
}
