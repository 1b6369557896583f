package com.ixvafen.kjtopic.presenter;

import android.view.View;

import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.beans.EveryBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.ArrayList;
import java.util.Map;

/**
 * The daily question (EveryActivity): load it with its statistics, collect it, record the answer.
 */
public class EveryPresenter extends BasePresenter<EntityView<EveryBean>> {

    public void getEvery(View v) {
        HttpUtils.every(new SubscriberRes<EveryBean>(v) {
            @Override
            public void onSuccess(EveryBean model) {
                if (view != null && model != null) {
                    view.model(model);
                }
            }

            @Override
            public void completeDialog() {
            }
        }, args());
    }

    /** type 1 collects, 2 removes. */
    public void collect(View v, String topicId, int type) {
        LianXiPresenter.sendCollect(v, topicId, type);
    }

    /** Records the answer {topicId, status} under the given history kind (1 = daily question). */
    public void back(View v, Map map, int type) {
        ArrayList<Map> topics = new ArrayList<>();
        topics.add(map);
        LianXiPresenter.sendBack(v, 0, topics, type, 0, "", "", new LianXiPresenter.Quiet(v));
    }
}
