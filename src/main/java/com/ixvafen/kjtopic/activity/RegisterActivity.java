/*
 * Registration screen where the user enters a phone number, an SMS code and a password twice, and
 * ticks an agreement box. Tapping tv_code calls presenter.validphone while flag allows it.
 * verification() then clears flag and starts a 60-second countdown that sets it again when it
 * ends. Tapping tv_sure checks that the passwords match and the box is ticked, then calls
 * presenter.validDate. An SMSSDK event handler registered at init reacts to a successfully
 * submitted code by posting presenter.register with the phone and password, and it shows the error
 * details from failed callbacks. onDestroy unregisters the handlers and cancels any running
 * countdown.
 */
package com.ixvafen.kjtopic.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.ToolBarActivity;
import com.ixvafen.kjtopic.presenter.RegisterPresenter;
import com.ixvafen.kjtopic.utils.ActivityUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;
import com.ixvafen.kjtopic.view.StateView;

import org.json.JSONObject;

/**
 * description：注册
 */

public class RegisterActivity extends ToolBarActivity<RegisterPresenter> implements StateView{
    @Bind(R.id.et_tel)
    EditText et_tel;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.et_passwords)
    EditText et_passwords;
    @Bind(R.id.iv_selects)
    ImageView iv_selects;
    /**
     * flag gates code requests. It is set true at init and when the countdown finishes, and false
     * while the countdown runs.
     */
    private boolean flag=false;
    public boolean isAgree =false;
    /**
     * countdowntimer stays null until verification() first creates it, and each call replaces it
     * with a new timer.
     */
    private MyCount countdowntimer;
    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);
        flag = true;
        // The handler stays registered until onDestroy, and both success and failure feedback go
        // through snb.
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                if (result == SMSSDK.RESULT_COMPLETE) {//回调完成
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE){
                        //验证码验证成功
                        updateUIPostAsyncTask();
                    }else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE){
                        //获取验证码成功
                        snb("验证码已经发送");
                    }
                } else {
                    // On failure, data is cast to Throwable and its message is parsed as JSON. For
                    // example, {"status":3,"detail":"x"} shows "x". If status is not above zero or
                    // detail is empty, nothing is shown. If the cast or the parse throws, a
                    // generic message is shown.
                    try {
                        JSONObject obj = new JSONObject(((Throwable) data).getMessage());
                        final String des = obj.optString("detail");//错误描述
                        int status = obj.optInt("status");//错误代码
                        if (status > 0 && !TextUtils.isEmpty(des)) {
                            snb(des);
                            return;
                        }
                    } catch (Exception e) {
                        snb("发送端新验证码失败，请稍后再试!");
                    }
                }
            }
        });
    }
    /**
     * Posting to rootView runs the field reads and presenter.register on the main thread, whatever
     * thread delivered the SMSSDK event.
     */
    private void updateUIPostAsyncTask(){
        //执行post操作
        rootView.post(new Runnable() {
            @Override
            public void run() {
                String tel = et_tel.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                presenter.register(rootView, tel, password);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterAllEventHandler removes every handler registered with SMSSDK, not only the one
        // added in initAllMembersView.
        SMSSDK.unregisterAllEventHandler();
        // The timer is still null if no code was ever requested.
        if (countdowntimer != null) {
            countdowntimer.cancel();
        }
    }

    @OnClick({R.id.tv_sure, R.id.tv_code, R.id.iv_selects, R.id.tv_xieyi})
    protected void message(View view) {
        String tel = et_tel.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_code://验证码

                // While a countdown runs, flag is false, so taps on tv_code do nothing.
                if (flag) {
                    hideSoftMethod(et_tel);
                    presenter.validphone(tel);
                }
                break;
            case R.id.tv_sure://完成
                hideSoftMethod(et_tel);
                String code = et_code.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                // The password check comes first. For example, "abc" against "abd" shows the
                // mismatch toast even when the agreement is ticked.
                if (!password.equals(et_passwords.getText().toString().trim())) {
                    ToolsUtils.toast(getContext(), "两次输入的密码不一致");
                } else if (isAgree) {
                    presenter.validDate(tel, code, password);
                } else {
                    ToolsUtils.toast(getContext(),"您需要同意开卷会员协议方可注册");
                }
                break;
            case R.id.tv_xieyi:
                startActivity(new Intent(getContext(), WebUrlActivity.class).putExtra("title", "用户协议").putExtra("type", 0));
                break;
            case R.id.iv_selects://协议
                // Each tap flips agreement and swaps the checkbox image to match.
                isAgree = !isAgree;
                if (isAgree) {
                    iv_selects.setImageResource(R.mipmap.b_xuanzhong);
                } else {
                    iv_selects.setImageResource(R.mipmap.b_weixuan);
                }
                break;
        }
    }

    /**
     * Inner countdown whose callbacks write the activity's flag and tv_code text.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            flag = true;
            // tv_code is null-checked because unbind sets it to null.
            if (tv_code != null)
                tv_code.setText("验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_code != null)
                tv_code.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_register;
    }

    @Override
    protected String provideTitle() {
        return "注册";
    }
    @Override
    public void success(){

    }

    @Override
    protected String provideButton() {
        return null;
    }
    /**
     * With 60000 ms and a 1000 ms interval, the label counts down roughly once per second from
     * about 60s, and tv_code stays disabled until onFinish.
     */
    @Override
    public void verification(){
        flag = false;
        countdowntimer = new MyCount(60000, 1000);
        countdowntimer.start();
    }
}
