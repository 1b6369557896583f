/*
 * Loads one page of notices with the page and count from the list screen, then passes whatever
 * list comes back, null included, to an attached view.
 */
package com.ixvafen.kjtopic.presenter;

import android.view.View;

import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.beans.NoticeBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.ArrayList;
import java.util.List;

/**
 * The notices (NoticeActivity); the server marks them read for the user.
 */
public class NoticePresenter extends BasePresenter<EntityView<List<NoticeBean>>> {

    @Override
    public void getList(View v, int page, int count) {
        HttpUtils.notice(new SubscriberRes<ArrayList<NoticeBean>>(v) {
            @Override
            public void onSuccess(ArrayList<NoticeBean> model) {
                // No separate call marks notices as read, so fetching a page is the only request
                // made for them.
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
