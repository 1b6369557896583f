package com.ixvafen.kjtopic.presenter;

import android.view.View;

import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.beans.RechargeBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.view.EntityView;

/**
 * Membership (RechargeActivity): the product (with the service phone in tel) and the orders. An order is made unpaid;
 * nothing here marks a payment.
 */
public class RechargePresenter extends BasePresenter<EntityView<RechargeBean>> {

    public void pays(View v) {
        HttpUtils.pays(answer(v), args());
    }

    /** type 1 WeChat, 2 Alipay; the reply has an empty tel and the fields of that payment's request. */
    public void getPay(View v, String shopId, int type) {
        HttpUtils.getPay(answer(v), args("shopId", shopId, "type", type));
    }

    private SubscriberRes<RechargeBean> answer(View v) {
        return new SubscriberRes<RechargeBean>(v) {
            @Override
            public void onSuccess(RechargeBean model) {
                if (view != null && model != null) {
                    view.model(model);
                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }
}
