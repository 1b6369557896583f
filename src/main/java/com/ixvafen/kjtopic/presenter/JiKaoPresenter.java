package com.ixvafen.kjtopic.presenter;

import android.view.View;

import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.beans.JiKaoBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.ArrayList;
import java.util.List;

/**
 * The machine exams of the user's question bank, a page at a time (JiKaoActivity).
 */
public class JiKaoPresenter extends BasePresenter<EntityView<List<JiKaoBean>>> {

    @Override
    public void getList(View v, int page, int count) {
        HttpUtils.machines(answer(v), args("page", page, "count", count));
    }

    /** Hands the page to the screen (MoNiPresenter's mock exams come in the same shape). */
    SubscriberRes<ArrayList<JiKaoBean>> answer(View v) {
        return new SubscriberRes<ArrayList<JiKaoBean>>(v) {
            @Override
            public void onSuccess(ArrayList<JiKaoBean> model) {
                if (view != null) {
                    view.model(model);
                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }
}
