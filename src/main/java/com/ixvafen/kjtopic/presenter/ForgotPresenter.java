/*
 * Lets a user reset a password in three calls: validphone sends the SMS code, validDate submits
 * it, and forget stores the new password.
 */
package com.ixvafen.kjtopic.presenter;

import android.view.View;

import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.utils.ToolsUtils;
import com.ixvafen.kjtopic.view.StateView;

/**
 * Password reset (ForgotActivity): the same SMS code steps as registration, then the new password is stored.
 */
public class ForgotPresenter extends BasePresenter<StateView> {

    public void validphone(String phone) {
        // verification() runs only when sendCode returns true and a view is still attached.
        if (RegisterPresenter.sendCode(phone) && view != null) {
            view.verification();
        }
    }

    public void validDate(String phone, String code, String pwd) {
        RegisterPresenter.submitCode(phone, code, pwd);
    }

    public void forget(final View v, String phone, String pwd) {
        HttpUtils.forget(new SubscriberRes<Object>(v) {
            @Override
            public void onSuccess(Object model) {
                ToolsUtils.toast(v.getContext(), "密码已重置，请登录");
                if (view != null) {
                    view.success();
                }
            }

            @Override
            public void completeDialog() {
            }
        }, args("tel", phone.trim(), "password", pwd));
    }
}
