/*
 * Loads one page of the user's answer reports and passes the list to the attached view.
 */
package com.ixvafen.kjtopic.presenter;

import android.view.View;

import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.beans.BaoGaoBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer reports (BaoGaoActivity): one page of the user's reports, newest first.
 */
public class BaoGaoPresenter extends BasePresenter<EntityView<List<BaoGaoBean>>> {

    @Override
    public void getList(View v, int page, int count) {
        // The ArrayList type argument lets Gson build the list directly from the reply's JSON
        // array; page and count are passed through to the server unchanged.
        HttpUtils.baogao(new SubscriberRes<ArrayList<BaoGaoBean>>(v) {
            @Override
            public void onSuccess(ArrayList<BaoGaoBean> list) {
                if (view != null) {
                    // A null reply is replaced by an empty list, so the view always gets a list,
                    // never null.
                    view.model(list == null ? new ArrayList<BaoGaoBean>() : list);
                }
            }

            @Override
            public void completeDialog() {
            }
        }, args("page", page, "count", count));
    }
}
