/*
 * List screen for TimeNoticeBean items that registers itself with ActivityUtil and starts the
 * first load as soon as it is set up. The adapter receives the presenter as well as the context,
 * and taps on rows do nothing here.
 */
package com.ixvafen.kjtopic.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.adapter.TimeNoticeAdapter;
import com.ixvafen.kjtopic.base.RecycleViewActivity;
import com.ixvafen.kjtopic.beans.TimeNoticeBean;
import com.ixvafen.kjtopic.presenter.TimeNoticePresenter;
import com.ixvafen.kjtopic.utils.ActivityUtil;

public class TimeNoticeActivity extends RecycleViewActivity<TimeNoticePresenter, TimeNoticeAdapter, TimeNoticeBean> {

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected TimeNoticeAdapter provideAdapter() {
        // presenter is read here, so createPresenter must already have run when the base class
        // asks for the adapter.
        return new TimeNoticeAdapter(getContext(), presenter);
    }

    @Override
    protected String provideTitle() { return "时间提醒"; }

    @Override
    protected String provideButton() { return null; }

    @Override
    protected int provideContentViewId() { return R.layout.ui_activity_recycle_list; }

    @Override
    public TimeNoticePresenter createPresenter() { return new TimeNoticePresenter(); }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);
        // Loads with arguments 1 and 20 on every setup, right after the base class has built the
        // list.
        presenter.getList(rootView, 1, 20);
    }

    /**
     * Left empty: tapping a row has no effect on this screen.
     */
    @Override
    public void onItemClick(View view, int position) {
    }
}
