/*
 * Lists the user's wrongly answered topics on the shared swipe-refresh list base and opens
 * practice for a tapped entry. This class supplies the layout, a vertical LinearLayoutManager, the
 * adapter and the presenter. It reloads through presenter.getList on every resume, using the
 * base's page and count.
 */
package com.ixvafen.kjtopic.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.activity.LianXiActivitys;
import com.ixvafen.kjtopic.adapter.TimeErrorAdapter;
import com.ixvafen.kjtopic.base.SwipeRefreshFragment;
import com.ixvafen.kjtopic.beans.TimeErrorBean;
import com.ixvafen.kjtopic.presenter.TimeErrorPresenter;

public class  TimeErrorFragment extends SwipeRefreshFragment<TimeErrorPresenter, TimeErrorAdapter, TimeErrorBean> {
    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_list;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected TimeErrorAdapter provideAdapter() {
        // The adapter receives the presenter as well as the context.
        return new TimeErrorAdapter(getContext(), presenter);
    }

    @Override
    public TimeErrorPresenter createPresenter() {
        return new TimeErrorPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from practice reloads the list with whatever page and
        // count the base holds then.
        presenter.getList(rootView, page, count);
    }

    @Override
    public void onItemClick(View view, int position) {
        // isover is a static field on LianXiActivitys, so it is reset to 0 before each launch.
        // position indexes adapter.mData, and type 5 travels with the topic id and the title.
        LianXiActivitys.isover = 0;
        startActivity(new Intent(getContext(), LianXiActivitys.class).putExtra("title", "我的错题").putExtra("topicId", adapter.mData.get(position).topicId).putExtra("type", 5));
    }
}
