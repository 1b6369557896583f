/*
 * Shows an answer card as a six-column grid of 100 entries, built again on each init. Every third
 * entry, starting at index 0, gets status 1 and the rest get status 0. The entries go into the
 * static datika list and from there to the adapter. Item clicks do nothing.
 */
package com.ixvafen.kjtopic.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.adapter.DaTiKaAdapter;
import com.ixvafen.kjtopic.base.RecycleViewActivity;
import com.ixvafen.kjtopic.beans.DaTiKaBean;
import com.ixvafen.kjtopic.presenter.DaTiKaPresenter;
import com.ixvafen.kjtopic.utils.ActivityUtil;

import java.util.ArrayList;

public class DaTiKaActivity extends RecycleViewActivity<DaTiKaPresenter, DaTiKaAdapter, DaTiKaBean> {

    /**
     * Being static, this list is shared by every instance and outlives the screen; each screen
     * refills it.
     */
    public static ArrayList<DaTiKaBean> datika = new ArrayList<>();

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        // With six columns, 100 entries make 16 full rows and a 17th row of 4.
        return new GridLayoutManager(getContext(), 6);
    }

    @Override
    protected DaTiKaAdapter provideAdapter() {
        return new DaTiKaAdapter(getContext());
    }

    @Override
    protected String provideTitle() {
        return "答题卡";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public DaTiKaPresenter createPresenter() {
        return new DaTiKaPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);

        // Clearing first keeps the shared list at exactly 100 entries, however many times a screen
        // is created.
        datika.clear();
        for (int i = 0; i < 100; i++) {
            DaTiKaBean daTiKaBean = new DaTiKaBean();
            // Indexes 0, 3, 6 up to 99 get status 1, which is 34 entries; the other 66 get 0.
            if (i % 3 == 0) {
                daTiKaBean.status = 1;
            } else {
                daTiKaBean.status = 0;
            }
            datika.add(daTiKaBean);
        }
        // The adapter is given the shared static list itself, not a separate list.
        adapter.addDatas(datika, 1);
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
