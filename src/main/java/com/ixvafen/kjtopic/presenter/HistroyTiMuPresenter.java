package com.ixvafen.kjtopic.presenter;

import android.view.View;

import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.beans.HistroyBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions this user answered in one subject (classId from the category picker), newest first, each with the
 * kind of practice it was answered in (HistroyTiMuActivity).
 */
public class HistroyTiMuPresenter extends BasePresenter<EntityView<List<HistroyBean>>> {
    private String classId = "";

    public void setClassId(String classId) {
        this.classId = classId;
    }

    @Override
    public void getList(View v, int page, int count) {
        HttpUtils.histories(new SubscriberRes<ArrayList<HistroyBean>>(v) {
            @Override
            public void onSuccess(ArrayList<HistroyBean> model) {
                if (view != null) {
                    view.model(model);
                }
            }

            @Override
            public void completeDialog() {
            }
        }, args("classId", classId, "page", page, "count", count));
    }
}
