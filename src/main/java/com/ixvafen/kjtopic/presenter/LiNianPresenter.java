/*
 * Requests one page of past papers, using the page and count the list screen passes, and forwards
 * the reply to the view unchanged.
 */
package com.ixvafen.kjtopic.presenter;

import android.view.View;

import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.beans.LNBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.ArrayList;
import java.util.List;

/**
 * The past papers of the user's question bank (LiNianFragment).
 */
public class LiNianPresenter extends BasePresenter<EntityView<List<LNBean>>> {

    @Override
    public void getList(View v, int page, int count) {
        HttpUtils.papers(new SubscriberRes<ArrayList<LNBean>>(v) {
            @Override
            public void onSuccess(ArrayList<LNBean> model) {
                // Only a detached view blocks the update. A null list is passed through, so the
                // screen must cope with null as well as empty.
                if (view != null) {
                    view.model(model);
                }
            }

            @Override
            public void completeDialog() {
            }
        }, args("page", page, "count", count));
    }
}
