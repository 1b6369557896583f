/*
 * Asks the server for the list of question banks and hands it to the attached view, with a null
 * answer replaced by an empty list so the view always gets a list.
 */
package com.ixvafen.kjtopic.presenter;

import android.view.View;

import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.beans.TypeBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.ArrayList;
import java.util.List;

/**
 * Question banks (TypeActivity): the top level, each with its sub-banks in son (shown by TypeTwoActivity).
 */
public class TypePresenter extends BasePresenter<EntityView<List<TypeBean>>> {

    @Override
    public void getList(View v, int page, int count) {
        HttpUtils.assort(new SubscriberRes<ArrayList<TypeBean>>(v) {
            @Override
            public void onSuccess(ArrayList<TypeBean> list) {
                // The view may be gone by the time the answer arrives; the result is then dropped.
                if (view != null) {
                    view.model(list == null ? new ArrayList<TypeBean>() : list);
                }
            }

            // Empty override: nothing extra runs when this request completes.
            @Override
            public void completeDialog() {
            }
        }, args());
    }
}
