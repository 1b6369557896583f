package com.ixvafen.kjtopic.presenter;

import android.view.View;
import android.widget.TextView;

import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.beans.HomeBean;
import com.ixvafen.kjtopic.beans.UserBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.view.EntityView;

/**
 * Question-bank tab (HomeFragment): slides and user card, location, exam date, signature and the chosen bank.
 * Here dialog code 0 edits the signature (nickName, shown in tv_qianming), sent to "alter" as code 4;
 * SelfActivity's code 0 is the name.
 */
public class HomePresenter extends BasePresenter<EntityView<HomeBean>> {
    private String place;

    public void getHome(View v) {
        HttpUtils.home(new SubscriberRes<HomeBean>(v) {
            @Override
            public void onSuccess(HomeBean home) {
                if (view != null && home != null) {
                    view.model(home);
                }
            }

            @Override
            public void completeDialog() {
            }
        }, args());
    }

    /** Stored once per place: the location client repeats every few seconds. */
    public void province(View v, String province, String city) {
        if ((province + city).equals(place)) {
            return;
        }
        place = province + city;
        HttpUtils.province(saved(v), args("province", province, "city", city));
    }

    public void alter(View v, int code, String value) {
        SelfInfoPresenter.send(code, value, saved(v));
    }

    public void dialog(TextView tv, int code) {
        SelfInfoPresenter.edit(tv, code == 0 ? 4 : code);
    }

    public void userassort(View v, int assortId) {
        HttpUtils.userassort(saved(v), args("assortId", assortId));
    }

    /** Keeps the user the server answers with. */
    private static SubscriberRes<UserBean> saved(View v) {
        return new SubscriberRes<UserBean>(v) {
            @Override
            public void onSuccess(UserBean user) {
                if (user != null) {
                    LoginPresenter.save(user);
                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }
}
