/*
 * Second level of the category picker: it shows the child TypeBean list sent by TypeActivity
 * instead of loading one. A tap broadcasts the choice and finishes both levels.
 */
package com.ixvafen.kjtopic.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.adapter.TypeAdapter;
import com.ixvafen.kjtopic.base.RecycleViewActivity;
import com.ixvafen.kjtopic.beans.TypeBean;
import com.ixvafen.kjtopic.presenter.TypePresenter;

import java.util.ArrayList;

public class TypeTwoActivity extends RecycleViewActivity<TypePresenter, TypeAdapter, TypeBean> {

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected TypeAdapter provideAdapter() {
        return new TypeAdapter(getContext());
    }

    public String title;
    @Override
    protected String provideTitle() {
        // Kept in a field so that a later pick can report this parent name as titles.
        title = getIntent().getStringExtra("title");
        return title;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_recycle_list;
    }

    @Override
    public TypePresenter createPresenter() {
        return new TypePresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The rows come only from the serializable "list" extra, added as a whole through
        // addDatas; no presenter load runs here.
        ArrayList<TypeBean> list = (ArrayList<TypeBean>) getIntent().getSerializableExtra("list");
        adapter.addDatas(list,0);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Same broadcast as a leaf pick in TypeActivity, but title is the child's name and titles
        // is the parent's. The first level is finished before this one, so the user returns past
        // both.
        Intent intent = new Intent("android.intent.action.SELECTTYPE");
        intent.putExtra("title", adapter.mData.get(position).name);
        intent.putExtra("titles", title);
        intent.putExtra("assortId", adapter.mData.get(position).assortId);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        if (TypeActivity.mActivity != null) {
            TypeActivity.mActivity.finish();
        }
        finish();
    }
}
