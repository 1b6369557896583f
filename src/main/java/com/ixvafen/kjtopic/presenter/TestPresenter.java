/*
 * Loads one page of the user's handed-in papers and machine exams with the given page and count,
 * then passes the list, null included, to an attached view.
 */
package com.ixvafen.kjtopic.presenter;

import android.view.View;

import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.beans.TestBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.ArrayList;
import java.util.List;

/**
 * The past papers and machine exams this user has handed in, newest first (TestActivity, to redo them).
 */
public class TestPresenter extends BasePresenter<EntityView<List<TestBean>>> {

    @Override
    public void getList(View v, int page, int count) {
        HttpUtils.tested(new SubscriberRes<ArrayList<TestBean>>(v) {
            @Override
            public void onSuccess(ArrayList<TestBean> model) {
                // Only a detached view stops the update; an empty or null list reaches the screen
                // unchanged.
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
