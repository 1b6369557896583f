/*
 * Fetches the frequently missed questions grouped by subject, shows the empty-state picture
 * iv_kong only when that list is empty, and passes the list to the view.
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
 * Frequently missed questions of the user's question bank, grouped by subject (YiCuoActivity).
 */
public class YiCuoPresenter extends BasePresenter<EntityView<ArrayList<TypeBBean>>> {

    public void getyicuo(View v) {
        HttpUtils.yicuo(new SubscriberRes<ArrayList<TypeBBean>>(v) {
            @Override
            public void onSuccess(ArrayList<TypeBBean> model) {
                // A null answer becomes an empty list, so iv_kong is shown and the view still
                // receives a list.
                if (model == null) {
                    model = new ArrayList<>();
                }
                // iv_kong may be null; the view update below still happens.
                if (iv_kong != null) {
                    iv_kong.setVisibility(model.isEmpty() ? View.VISIBLE : View.GONE);
                }
                if (view != null) {
                    view.model(model);
                }
            }

            @Override
            public void completeDialog() {
            }
        }, args());
    }
}
