/*
 * Requests the history categories with no parameters of its own and hands the list to the attached
 * view when the reply arrives.
 */
package com.ixvafen.kjtopic.presenter;

import android.view.View;

import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.beans.TypeaBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.ArrayList;

/**
 * History (HistoryActivity): the categories (subjects of the user's question bank) its question history is sorted by.
 */
public class HistoryPrsenter extends BasePresenter<EntityView<ArrayList<TypeaBean>>> {

    public void annals(View v) {
        HttpUtils.typea(new SubscriberRes<ArrayList<TypeaBean>>(v) {
            @Override
            public void onSuccess(ArrayList<TypeaBean> model) {
                // A null list is dropped here, unlike the paged list presenters, so the screen
                // keeps what it last showed. A view that detached while the request was pending is
                // skipped.
                if (view != null && model != null) {
                    view.model(model);
                }
            }

            @Override
            public void completeDialog() {
            }
        }, args());
    }
}
