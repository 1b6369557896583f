/*
 * Subject list tab. It starts the first page load itself, because SwipeRefreshFragment leaves that
 * to subclasses, and relies on the base for refresh and paging. A tap opens the subject's exam
 * through LiNianFragment.open, so the same membership check applies as for past papers.
 */
package com.ixvafen.kjtopic.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.activity.LianXiActivity;
import com.ixvafen.kjtopic.adapter.KeMuAdapter;
import com.ixvafen.kjtopic.base.SwipeRefreshFragment;
import com.ixvafen.kjtopic.beans.KeMuBean;
import com.ixvafen.kjtopic.presenter.KeMusPresenter;

/**
 * Tab 科目 of LiNianActivity: the subjects; one opens its exam in LianXiActivity (type 3, classId).
 */
public class KeMuFragment extends SwipeRefreshFragment<KeMusPresenter, KeMuAdapter, KeMuBean> {

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_list;
    }

    @Override
    protected String provideTitle() {
        // Null leaves tv_head untouched.
        return null;
    }

    @Override
    public KeMusPresenter createPresenter() {
        return new KeMusPresenter();
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        // A single vertical column.
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected KeMuAdapter provideAdapter() {
        return new KeMuAdapter(getContext());
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        // This load is not made through the base's load(), so its loading flag stays false. When
        // the answer arrives, model() treats it as page 1 and replaces the rows.
        presenter.getList(rootView, page, count);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's current rows in mData.
        KeMuBean bean = adapter.mData.get(position);
        // Passes through open(), so a user over the allowance sees the upgrade dialog instead of
        // the exam.
        LiNianFragment.open(this, new Intent(getContext(), LianXiActivity.class)
                .putExtra("title", bean.name).putExtra("classId", bean.classId).putExtra("type", 3));
    }
}
