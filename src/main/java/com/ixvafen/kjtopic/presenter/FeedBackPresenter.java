package com.ixvafen.kjtopic.presenter;

import android.view.View;

import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.utils.ToolsUtils;
import com.ixvafen.kjtopic.view.StateView;

/**
 * Reports an error in a question (FeedBackActivity).
 */
public class FeedBackPresenter extends BasePresenter<StateView> {

    /** types: the ticked error kinds, comma separated; description as typed; topicId of the question. */
    public void report(final View v, String types, String description, String topicId) {
        HttpUtils.report(new SubscriberRes<Object>(v) {
            @Override
            public void onSuccess(Object model) {
                ToolsUtils.toast(v.getContext(), "提交成功，感谢您的反馈");
                if (view != null) {
                    view.success();
                }
            }

            @Override
            public void completeDialog() {
            }
        }, args("types", types, "description", description, "topicId", topicId));
    }
}
