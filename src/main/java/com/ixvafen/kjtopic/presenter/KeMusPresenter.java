package com.ixvafen.kjtopic.presenter;

import android.view.View;

import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.beans.KeMuBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.ArrayList;
import java.util.List;

/**
 * The subjects of the user's question bank with their question counts (KeMuActivity, random practice by subject;
 * KeMuFragment, the subject exams).
 */
public class KeMusPresenter extends BasePresenter<EntityView<List<KeMuBean>>> {

    @Override
    public void getList(View v, int page, int count) {
        HttpUtils.subjects(new SubscriberRes<ArrayList<KeMuBean>>(v) {
            @Override
            public void onSuccess(ArrayList<KeMuBean> model) {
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
