package com.ixvafen.kjtopic.presenter;

import android.view.View;

import cn.smssdk.SMSSDK;

import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.utils.StringUtil;
import com.ixvafen.kjtopic.utils.TextUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;
import com.ixvafen.kjtopic.view.StateView;

/**
 * Registration (RegisterActivity): SMS code through SMSSDK; the screen's SMSSDK handler calls register once the code
 * checks out, which creates the account on the server.
 */
public class RegisterPresenter extends BasePresenter<StateView> {

    public void validphone(String tel) {
        if (sendCode(tel) && view != null) {
            view.verification();
        }
    }

    public void validDate(String tel, String code, String pwd) {
        submitCode(tel, code, pwd);
    }

    public void register(final View v, String tel, String pwd) {
        HttpUtils.register(new SubscriberRes<Object>(v) {
            @Override
            public void onSuccess(Object model) {
                ToolsUtils.toast(v.getContext(), "注册成功，请登录");
                if (view != null) {
                    view.success();
                }
            }

            @Override
            public void completeDialog() {
            }
        }, args("tel", tel, "password", pwd));
    }

    /** Asks SMSSDK for a code when the number is a mobile number; false (with a message) otherwise. */
    static boolean sendCode(String tel) {
        if (!TextUtil.isMobile(tel)) {
            ToolsUtils.toast(BaseApp.getContext(), "请输入正确的手机号");
            return false;
        }
        SMSSDK.getVerificationCode("86", tel);
        return true;
    }

    /** Checks the form and hands the code to SMSSDK, whose handler answers on the screen. */
    static void submitCode(String tel, String code, String pwd) {
        String msg = !TextUtil.isMobile(tel) ? "请输入正确的手机号" : StringUtil.isEmpty(code) ? "请输入验证码"
                : StringUtil.isEmpty(pwd) || pwd.length() < 6 ? "请输入至少6位的密码" : null;
        if (msg != null) {
            ToolsUtils.toast(BaseApp.getContext(), msg);
            return;
        }
        SMSSDK.submitVerificationCode("86", tel, code);
    }
}
