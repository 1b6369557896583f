/*
 * Runs the login screen: the user types a phone number and password, and tapping login saves the
 * telephony device id in the app model and passes phone, password and device id to LoginPresenter.
 * When the presenter hands back a UserBean through model, any running MainActivity is finished,
 * this screen closes and a new MainActivity starts. Opened with the extra type "exit", it first
 * shows a dialog saying the account signed in on another device. On every resume the saved phone
 * number, if not empty and a valid mobile number, is filled back into the phone field.
 */
package com.ixvafen.kjtopic.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.base.ToolBarActivity;
import com.ixvafen.kjtopic.beans.UserBean;
import com.ixvafen.kjtopic.presenter.LoginPresenter;
import com.ixvafen.kjtopic.utils.ActivityUtil;
import com.ixvafen.kjtopic.utils.StringUtil;
import com.ixvafen.kjtopic.utils.TextUtil;
import com.ixvafen.kjtopic.view.EntityView;

/*登录的activity
*/
public class LoginActivity extends ToolBarActivity<LoginPresenter> implements EntityView<UserBean> {
    @Bind(R.id.et_tel)      EditText et_tel;
    @Bind(R.id.et_password) EditText et_password;
    public String imei;//唯一标识
    @Override protected int provideContentViewId() {
        return R.layout.ui_activity_login;
    }
    @Override protected String provideTitle() {
        return null;
    }
    @Override public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }
    @Override protected String provideButton() {
        return null;
    }

    @Override protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);
        if ("exit".equals(getIntent().getStringExtra("type"))){
            exit();
        }
    }

    public void exit() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("系统提示");
        alertDialog.setMessage("账号在其他设备登录，如非本人操作，请尽快修改密码");
        alertDialog.setButton("确定", listener);
        alertDialog.setButton2("重置密码", listener);
        alertDialog.show();
    }
    /**
     * setButton fills the positive slot and setButton2 the negative one, so only "重置密码" opens
     * ForgotActivity; "确定" just closes the dialog.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_NEGATIVE: // "重置密码"
                    startActivity(ForgotActivity.class);
                    break;
            }
        }
    };

    @Override protected void onResume() {
        super.onResume();
BaseApp.getModel().setIsIntro("ok");
        if (!StringUtil.isEmpty( BaseApp.getModel().getTel())&&TextUtil.isMobile(BaseApp.getModel().getTel()))TextUtil.setTexts(et_tel,  BaseApp.getModel().getTel());
    }

    public static synchronized String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    @OnClick({R.id.tv_login,R.id.tv_regist,R.id.tv_forgot})protected void message(View view){
        switch (view.getId()){
            case R.id.tv_login://登录按钮点击
                // Input is only trimmed here; empty strings go straight to the presenter.
                String tel = et_tel.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                // The device id is read twice, once to store in the model and once to send with
                // the login request.
                BaseApp.getModel().setImei(getDeviceId(getContext()));
                //获取登录的信息
                presenter.login(rootView,tel,password,getDeviceId(getContext()));
                break;
            case R.id.tv_regist://注册按钮点击
                startActivity(RegisterActivity.class);//跳转到注册页面

                break;
            case R.id.tv_forgot://找回密码点击事件
                startActivity(ForgotActivity.class);//跳转到忘记密码的页面
                break;
        }
    }
    @Override
    public void model(UserBean tuiguang) {
        // mMainActivity is a static reference; the old main screen is closed first so only the
        // newly started one remains.
        if (MainActivity.mMainActivity != null) MainActivity.mMainActivity.finish();
        finish();
        startActivity(MainActivity.class);//回到主页面
    }




}
