/*
 * Shows a two-column grid of items, each carrying a name and a paperesId, in the shared
 * swipe-refresh list screen. JiKaoPresenter loads the data into JiKaoAdapter, and tapping an item
 * opens LianXiActivity for it.
 */
package com.ixvafen.kjtopic.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.adapter.JiKaoAdapter;
import com.ixvafen.kjtopic.base.SwipeRefreshActivity;
import com.ixvafen.kjtopic.beans.JiKaoBean;
import com.ixvafen.kjtopic.presenter.JiKaoPresenter;
import com.ixvafen.kjtopic.utils.ActivityUtil;

public class JiKaoActivity extends SwipeRefreshActivity<JiKaoPresenter, JiKaoAdapter, JiKaoBean> {

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new GridLayoutManager(getContext(),2);
    }

    @Override
    protected JiKaoAdapter provideAdapter() {
        return new JiKaoAdapter(getContext());
    }

    @Override
    protected String provideTitle() {
        return "机考模拟";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public JiKaoPresenter createPresenter() {
        return new JiKaoPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_list;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Registers the screen with ActivityUtil after the base setup has run, so the screen is
        // part of that utility's tracked activities.
        ActivityUtil.addActivity(this);
    }

    @Override
    public void onItemClick(View item, int position) {
        // Passes the tapped item's name as the title, its paperesId and type 1 as intent extras.
        // position indexes adapter.mData directly, so it must match the adapter's current list.
        startActivity(new Intent(getContext(), LianXiActivity.class)
        .putExtra("title", adapter.mData.get(position).name)
        .putExtra("paperesId", adapter.mData.get(position).paperesId)
        .putExtra("type", 1)
        );
    }
}
