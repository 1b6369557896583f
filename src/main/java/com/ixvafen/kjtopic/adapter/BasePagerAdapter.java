/*
 * Pages a fixed list of existing views. The same view objects are added and removed as the pager
 * moves, with no inflating.
 */
package com.ixvafen.kjtopic.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages that are ready-made views (the intro pictures): page i is views.get(i).
 */
public class BasePagerAdapter extends PagerAdapter {
    private ArrayList<View> views;

    public BasePagerAdapter(ArrayList<View> views) {
        // A null list gives a pager with zero pages.
        this.views = views == null ? new ArrayList<View>() : views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent, so a view still attached elsewhere is detached before
        // it is added again.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        // The view itself is the page key that isViewFromObject compares.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
