/*
 * Narrows PageAdapter to PlaceholderFragments pages; paging and setType come unchanged from
 * PageAdapter.
 */
package com.ixvafen.kjtopic.adapter;

import android.support.v4.app.FragmentManager;

import com.ixvafen.kjtopic.fragment.PlaceholderFragments;

import java.util.List;

/**
 * Pages of the practice pager (LianXiActivitys).
 */
public class PageAdapters extends PageAdapter {

    public PageAdapters(FragmentManager fm, List<PlaceholderFragments> list) {
        super(fm, list);
    }
}
