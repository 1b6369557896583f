/*
 * Checks the phone number and password on the device, then sends them with the device id to the
 * login endpoint. On success it copies the returned user into the app-wide model before telling
 * the view. save is static so that other presenters can store the fresh user that edits return.
 */
package com.ixvafen.kjtopic.presenter;

import android.view.View;

import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.beans.AppModel;
import com.ixvafen.kjtopic.beans.UserBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.utils.StringUtil;
import com.ixvafen.kjtopic.utils.TextUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.HashMap;
import java.util.Map;

/**
 * Login with phone and password (LoginActivity): the user the server returns is stored in the app model.
 */
public class LoginPresenter extends BasePresenter<EntityView<UserBean>> {

    public void login(View v, String tel, final String pwd, String deviceId) {
        // Validation stops before any request: a bad number or an empty password only shows a
        // toast, and the view gets no call.
        if (!TextUtil.isMobile(tel)) {
            ToolsUtils.toast(v.getContext(), "请输入正确的手机号");
            return;
        }
        if (StringUtil.isEmpty(pwd)) {
            ToolsUtils.toast(v.getContext(), "请输入密码");
            return;
        }
        // The body is built by hand as a map and then wrapped by args(json). The login call takes
        // a string, so only the map's "args" entry is sent, through String.valueOf.
        Map<String, Object> json = new HashMap<>();
        json.put("tel", tel);
        json.put("password", pwd);
        json.put("code", deviceId);
        HttpUtils.login(new SubscriberRes<UserBean>(v) {
            @Override
            public void onSuccess(UserBean user) {
                save(user);
                // The typed password is stored apart from the user's fields, and the logged-in
                // flag is set only after the model is filled.
                BaseApp.getModel().setPassword(pwd);
                BaseApp.getModel().setLogin(true);
                if (view != null) {
                    view.model(user);
                }
            }

            @Override
            public void completeDialog() {
            }
        }, String.valueOf(args(json).get("args")));
    }

    /** Keeps the server's user in the app model, as WelcomeActivity.againLogin does. */
    static void save(UserBean user) {
        // user must not be null, since every field is read from it.
        AppModel m = BaseApp.getModel();
        m.setId(user.memberId);
        m.setUsername(user.userName);
        m.setNickName(user.nickName);
        m.setTel(user.tel);
        m.setTels(user.tels);
        m.setPasswords(user.passwords);
        m.setBirthday(user.birthday);
        m.setSex(user.sex);
        m.setSchool(user.school);
        m.setEducation(user.education);
        m.setEdutype(user.edutype);
        m.setAvatar(user.img);
        m.setLevel(user.level);
        m.setLevelnum(user.levelnum);
        m.setAlipay(user.alipay);
        m.setTrueName(user.trueName);
        m.setIdcard(user.idcard);
        m.setMoneys(user.moneys);
        m.setBackground(user.background);
        m.setPower(user.power);
        m.setTimed(user.timed);
        m.setAddtime(user.addtime);
        m.setSimulation(user.simulation);
        m.setBar(user.bar);
        m.setPapers(user.papers);
        m.setNums(user.nums);
        m.setVersion(user.android);
        m.setAssortId(user.assortId);
        m.setNames(user.names);
    }
}
