/*
 * Fetches one stored report by markId and passes it to the attached view. A null report or a
 * missing view ends the reply without any call.
 */
package com.ixvafen.kjtopic.presenter;

import android.view.View;

import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.beans.ScoreBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.view.EntityView;

/**
 * A stored report by its mark id (ScoreActivity).
 */
public class ScorePresenter extends BasePresenter<EntityView<ScoreBean>> {

    public void marks(View v, String markId) {
        // markId is handed to args without any check here.
        HttpUtils.marks(new SubscriberRes<ScoreBean>(v) {
            @Override
            public void onSuccess(ScoreBean score) {
                if (view != null && score != null) {
                    view.model(score);
                }
            }

            @Override
            public void completeDialog() {
            }
        }, args("markId", markId));
    }
}
