/*
 * Requests the chapters of one subject, sending classId with the request, and gives the view the
 * answer or an empty list when the server returns null.
 */
package com.ixvafen.kjtopic.presenter;

import android.view.View;

import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.beans.TypeBBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.ArrayList;

/**
 * The chapters of a subject with their sections and question counts (ZhangJieActivity).
 */
public class ZhangJiePresenter extends BasePresenter<EntityView<ArrayList<TypeBBean>>> {

    public void chapter(View v, String classId) {
        HttpUtils.chapter(new SubscriberRes<ArrayList<TypeBBean>>(v) {
            @Override
            public void onSuccess(ArrayList<TypeBBean> model) {
                if (view != null) {
                    view.model(model == null ? new ArrayList<TypeBBean>() : model);
                }
            }

            @Override
            public void completeDialog() {
            }
        }, args("classId", classId));
    }
}
