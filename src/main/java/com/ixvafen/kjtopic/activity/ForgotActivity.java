/*
 * Runs the password-reset screen. ForgotPresenter checks the phone number, a code is requested and
 * verified through SMSSDK, and a successful verification hands the phone and new password to
 * presenter.forget. flag gates the code button: it is cleared while the MyCount countdown runs and
 * set again when the countdown finishes. The SMSSDK handler registered in initAllMembersView stays
 * live until onDestroy, which also cancels the countdown.
 */
package com.ixvafen.kjtopic.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.ToolBarActivity;
import com.ixvafen.kjtopic.presenter.ForgotPresenter;
import com.ixvafen.kjtopic.utils.ActivityUtil;
import com.ixvafen.kjtopic.view.StateView;

import org.json.JSONObject;

public class ForgotActivity extends ToolBarActivity<ForgotPresenter> implements StateView {

    @Bind(R.id.et_tel)
    EditText et_tel;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.et_password)
    EditText et_password;

    @Override
    public ForgotPresenter createPresenter() {
        return new ForgotPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);
        // Starts true so the first tap on tv_code may request a code; the field's own initializer
        // is false.
        flag = true;
        // The handler reacts to two completed events: a verified code triggers the reset and a
        // sent code shows a notice. Any result other than complete is read as an error.
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                if (result == SMSSDK.RESULT_COMPLETE) {// 回调完成
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//验证码校验成功
                        updateUIPostAsyncTask();
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//验证码已发送
                        snb("验证码已经发送");
                    }
                } else {
                    try {
                        // On failure, data is expected to be a Throwable whose message is JSON
                        // carrying detail and status. A bad cast, a null message or non-JSON text
                        // lands in the catch and shows the generic failure notice.
                        Throwable throwable = (Throwable) data;
                        JSONObject object = new JSONObject(throwable.getMessage());
                        String des = object.optString("detail");//错误描述
                        int status = object.optInt("status");//错误代码
                        // The server's description is shown only when status is positive and
                        // detail is non-empty; otherwise the failure passes without a message.
                        if (status > 0 && !TextUtils.isEmpty(des)) {
                            snb(des);
                        }
                    } catch (Exception e) {
                        snb("发送端新验证码失败，请稍后再试!");
                    }
                }
            }
        });
    }

    private void updateUIPostAsyncTask() {
        // Posting to rootView runs the field reads and the presenter call from the UI thread's
        // queue rather than inside the SMSSDK callback.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                String phone = et_tel.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                presenter.forget(rootView, phone, password);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every SMSSDK handler, not just this screen's, so no callback reaches a destroyed
        // activity. The countdown stops with the screen.
        SMSSDK.unregisterAllEventHandler();
        if (count != null) {
            count.cancel();
        }
    }

    @OnClick({R.id.tv_code, R.id.tv_sure})
    protected void button(View view) {
        String phone = et_tel.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_code:
                // While the countdown runs flag is false, so taps on tv_code do nothing until
                // MyCount.onFinish sets it back.
                if (flag) {
                    hideSoftMethod(et_tel);
                    presenter.validphone(phone);
                }
                break;
            case R.id.tv_sure:
                // Unlike the code button, tv_sure is not gated by flag; each tap passes the
                // trimmed phone, code and password to validDate.
                hideSoftMethod(et_tel);
                String code = et_code.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                presenter.validDate(phone, code, password);
                break;
        }
    }

    private boolean flag = false;
    /**
     * Kept so onDestroy can cancel a running countdown; it is null until the first code request.
     */
    private MyCount count;

    @Override
    public void verification() {//获取验证码
        // Cleared before the countdown starts so no second request can be sent during it.
        flag = false;
        // Runs 60000 ms in total with a tick every 1000 ms.
        count = new MyCount(1 * 60 * 1000, 1000);
        count.start();
    }

    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables the code button and restores its label; the null check covers the view
            // having been unbound.
            flag = true;
            if (tv_code != null) {
                tv_code.setText("验证码");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_code != null) {
                // Integer division drops the fraction, so 59500 ms left shows as 59s.
                tv_code.setText(millisUntilFinished / 1000 + "s");
            }
        }
    }

    @Override
    public void success() {

    }

    @Override
    protected String provideTitle() {
        return "重置密码";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_forgot;
    }
}
