/*
 * Checks the three password fields locally, then sends the old and new password and reports
 * success to the view.
 */
package com.ixvafen.kjtopic.presenter;

import android.view.View;

import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.utils.StringUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;
import com.ixvafen.kjtopic.view.StateView;

/**
 * Change password (ChangeActivity): the server checks the old one; success() logs the user out.
 */
public class ChangePresenter extends BasePresenter<StateView> {

    public void changePassword(final View v, String oldPwd, String newPwd, String newPwds) {
        // The checks run in order and only the first failure is shown; e.g. old "abc" with new
        // "12345" yields the six-character message. The confirmation newPwds is only compared here
        // and never sent.
        String msg = StringUtil.isEmpty(oldPwd) ? "请输入原密码" : StringUtil.isEmpty(newPwd) || newPwd.length() < 6
                ? "请输入至少6位的新密码" : !newPwd.equals(newPwds) ? "两次输入的新密码不一致" : null;
        if (msg != null) {
            ToolsUtils.toast(v.getContext(), msg);
            return;
        }
        HttpUtils.changePassword(new SubscriberRes<Object>(v) {
            @Override
            public void onSuccess(Object model) {
                // v.getContext() is called here, so v must be non-null whenever a success can
                // arrive.
                ToolsUtils.toast(v.getContext(), "密码修改成功，请重新登录");
                if (view != null) {
                    view.success();
                }
            }

            @Override
            public void completeDialog() {
            }
        }, args("oldpassword", oldPwd, "newpassword", newPwd));
    }
}
