package com.ixvafen.kjtopic.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixvafen.kjtopic.fragment.PlaceholderFragment;

import java.util.List;

/**
 * Pages of the exam pager (LianXiActivity): exactly the given question fragments, whose fields the
 * activity reads. setType(1) turns every page to review mode (my answer against the correct one).
 */
public class PageAdapter extends FragmentPagerAdapter {
    private final List<? extends PlaceholderFragment> list;

    public PageAdapter(FragmentManager fm, List<? extends PlaceholderFragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public void setType(int type) {
        for (PlaceholderFragment fragment : list) {
            fragment.setReview(type == 1);
        }
    }
}
