/*
 * First level of a category picker that loads TypeBean items through TypePresenter. Tapping an
 * item with no children ends the pick by sending a local SELECTTYPE broadcast and finishing.
 * Tapping an item with children opens TypeTwoActivity on them instead. The static mActivity lets
 * that second screen finish this one, so both levels close together after a pick.
 */
package com.ixvafen.kjtopic.activity;

import android.app.Activity;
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

public class TypeActivity extends RecycleViewActivity<TypePresenter, TypeAdapter, TypeBean> {

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected TypeAdapter provideAdapter() {
        return new TypeAdapter(getContext());
    }

    @Override
    protected String provideTitle() { return "选择题库"; }

    @Override
    protected String provideButton() { return null; }

    @Override
    protected int provideContentViewId() { return R.layout.ui_activity_recycle_list; }

    @Override
    public TypePresenter createPresenter() { return new TypePresenter(); }

    /**
     * Static so TypeTwoActivity can close this screen after a choice. It holds the most recently
     * set-up instance until that one is destroyed.
     */
    public static Activity mActivity;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Set before the load so that a TypeTwoActivity started from a later tap can find this
        // instance.
        mActivity = this;
        presenter.getList(rootView, 1, 20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mActivity == this) {
            mActivity = null;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // A leaf (son null or empty) is the final choice: its name goes out as both title and
        // titles, with its assortId. A node with, e.g., 3 children instead passes son as a
        // serializable extra to the next level.
        if (adapter.mData.get(position).son == null || adapter.mData.get(position).son.size() == 0) {
            Intent intent = new Intent("android.intent.action.SELECTTYPE");
            intent.putExtra("title", adapter.mData.get(position).name);
            intent.putExtra("titles", adapter.mData.get(position).name);
            intent.putExtra("assortId", adapter.mData.get(position).assortId);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            finish();
        } else {
            startActivity(new Intent(this, TypeTwoActivity.class).
                    putExtra("list", adapter.mData.get(position).son).
                    putExtra("title", adapter.mData.get(position).name));
        }
    }
}
