/*
 * Fetches the about-us content from the server once and passes it to the attached view.
 */
package com.ixvafen.kjtopic.presenter;

import android.view.View;

import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.beans.AboutBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.view.EntityView;

/**
 * About us (AboutActivity): the server's text.
 */
public class AboutPresenter extends BasePresenter<EntityView<AboutBean>> {

    /**
     * When the reply is null or the view has detached, nothing is shown. Because completeDialog is
     * empty, a failure only produces SubscriberRes's toast.
     */
    public void about(View v) {
        HttpUtils.about(new SubscriberRes<AboutBean>(v) {
            @Override
            public void onSuccess(AboutBean about) {
                if (view != null && about != null) {
                    view.model(about);
                }
            }

            @Override
            public void completeDialog() {
            }
        }, args());
    }
}
