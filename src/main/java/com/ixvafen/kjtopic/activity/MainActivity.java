/*
 * Hosts three tab fragments in fl_content and switches between them through tab and setSelect,
 * which hide every fragment already created and then add or show the chosen one. Only the first
 * tab opens freely; the other two open only when the stored phone number passes TextUtil.isMobile,
 * and otherwise LoginActivity is started. onCreate queues a JPush alias request for the current
 * user id, and onResume refreshes the shared BaseApp model from the server by memberId or
 * registers the device by its id. A local broadcast for OTHERLOGIN triggers a server check that
 * can close every tracked activity and clear the model. The back key asks for confirmation before
 * finishing.
 */
package com.ixvafen.kjtopic.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.base.MyReceiver;
import com.ixvafen.kjtopic.beans.AboutBean;
import com.ixvafen.kjtopic.beans.UserBean;
import com.ixvafen.kjtopic.fragment.CuoTiFragment;
import com.ixvafen.kjtopic.fragment.HomeFragment;
import com.ixvafen.kjtopic.fragment.SelfFragment;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.utils.AESCrypt;
import com.ixvafen.kjtopic.utils.ActivityUtil;
import com.ixvafen.kjtopic.utils.StringUtil;
import com.ixvafen.kjtopic.utils.TextUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MainActivity extends AppCompatActivity {
    @Bind(R.id.iv_cuoti)
    ImageView iv_cuoti;
    @Bind(R.id.iv_tiku)
    ImageView iv_tiku;
    @Bind(R.id.iv_wode)
    ImageView iv_wode;
    @Bind(R.id.ll_cuoti)
    LinearLayout ll_cuoti;
    @Bind(R.id.ll_tiku)
    LinearLayout ll_tiku;
    @Bind(R.id.ll_wode)
    LinearLayout ll_wode;
    @Bind(R.id.tv_cuoti)
    TextView tv_cuoti;
    @Bind(R.id.tv_tiku)
    TextView tv_tiku;
    @Bind(R.id.tv_wode)
    TextView tv_wode;

    /**
     * The message what-code for alias requests. setAlias and the retry in mAliasCallback both post
     * it with the alias String in msg.obj.
     */
    private static final int MSG_SET_ALIAS = 1001;
    public LocalBroadcastManager broadcastManager;
    public BroadcastReceiver mItemViewListClickReceiver;
    /**
     * The cached fragments for indexes 0, 1 and 2, added under the tags "0", "1" and "2". Each
     * stays null until its tab is first shown or the fragment manager restores it.
     */
    private Fragment mTab01;
    private Fragment mTab02;
    private Fragment mTab03;
    /**
     * A static reference to the most recently created instance, set in onCreate. zhuceid uses it
     * as the Context for reading the device id.
     */
    public static Activity mMainActivity;

    /**
     * Every alias request goes through this handler, both the first one from setAlias and the
     * delayed retry, so there is a single path to JPush. Any other what-code is only logged.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // msg.obj has to be a String, because the cast here fails on anything else.
                    // Tags are passed as null.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;

                default:
                    Log.e("TAG", "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Only code 6002 is retried: the same alias is posted again after 1000 * 60 = 60000 ms. A
     * retry can return 6002 again, so retries repeat once a minute until some other code comes
     * back. Every other non-zero code is only logged.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.e("TAG", "Set tag and alias success");
                    break;
                case 6002:
                    Log.e("TAG", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    Log.e("TAG", "Failed with errorCode = " + code);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_activity_main);
        // Binding has to happen before tab or the network callbacks touch the view fields.
        ButterKnife.bind(this);
        // Registering with ActivityUtil lets finishActivitys in otherlogin close this activity
        // along with the others.
        ActivityUtil.addActivity(this);
        // This is set before onResume runs, and onResume may call zhuceid, which reads it.
        mMainActivity = this;
        // The receiver is registered for the whole life of the activity. It is unregistered from
        // the exit dialog and at destroy.
        createLocalBroadcastManager();
        // Tabs the system restored with the saved state are taken up again, not added twice.
        FragmentManager fm = getSupportFragmentManager();
        mTab01 = fm.findFragmentByTag("0");
        mTab02 = fm.findFragmentByTag("1");
        mTab03 = fm.findFragmentByTag("2");
        // Always starts on index 0. On a restore, this hides the other restored tabs and shows
        // mTab01, or creates it if it was not restored.
        setSelect(0);
        setAlias();
    }

    private void setAlias() {
        // Turns the id into a String by concatenation, so an id of 42 becomes the alias "42".
        String uId = BaseApp.getModel().getId() + "";
        // 调用 Handler 来异步设置别名
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, uId));
    }


    @OnClick({R.id.ll_cuoti, R.id.ll_tiku, R.id.ll_wode})
    public void tab(View view) {
        switch (view.getId()) {
            case R.id.ll_tiku:
                tv_tiku.setTextColor(getResources().getColor(R.color.theme_color));
                tv_cuoti.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_wode.setTextColor(getResources().getColor(R.color.theme_blacker));
                iv_tiku.setImageResource(R.mipmap.l_tiku);
                iv_cuoti.setImageResource(R.mipmap.h_cuotiben);
                iv_wode.setImageResource(R.mipmap.h_wode);
                setSelect(0);
                break;
            case R.id.ll_cuoti:
                if (TextUtil.isMobile(BaseApp.getModel().getTel())) {
                    tv_tiku.setTextColor(getResources().getColor(R.color.theme_blacker));
                    tv_cuoti.setTextColor(getResources().getColor(R.color.theme_color));
                    tv_wode.setTextColor(getResources().getColor(R.color.theme_blacker));
                    iv_tiku.setImageResource(R.mipmap.h_tiku);
                    iv_cuoti.setImageResource(R.mipmap.l_cuotiben);
                    iv_wode.setImageResource(R.mipmap.h_wode);
                    setSelect(1);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.ll_wode:
                if (TextUtil.isMobile(BaseApp.getModel().getTel())) {
                    tv_tiku.setTextColor(getResources().getColor(R.color.theme_blacker));
                    tv_cuoti.setTextColor(getResources().getColor(R.color.theme_blacker));
                    tv_wode.setTextColor(getResources().getColor(R.color.theme_color));
                    iv_tiku.setImageResource(R.mipmap.h_tiku);
                    iv_cuoti.setImageResource(R.mipmap.h_cuotiben);
                    iv_wode.setImageResource(R.mipmap.l_gerenzhongxin);
                    setSelect(2);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;

        }
    }

    /**
     * Builds one transaction: every fragment already created is hidden, then the chosen one is
     * either added new or shown. An index outside 0 to 2 leaves all of them hidden. Calling it
     * again for the same index just re-shows the same fragment and never adds a second copy.
     */
    private void setSelect(int index) {
        FragmentManager fm = getSupportFragmentManager();
        //开启事务
        FragmentTransaction transaction = fm.beginTransaction();
        //隐藏所有fragment
        hideFragment(transaction);
        switch (index) {
            case 0:
                if (mTab01 == null) {
                    mTab01 = new HomeFragment();
                    // The tag must match the one onCreate looks up with findFragmentByTag, or a
                    // restored fragment would not be found and a second copy would be added.
                    transaction.add(R.id.fl_content, mTab01, "0");
                } else {
                    transaction.show(mTab01);
                }
                break;
            case 1:
                if (mTab02 == null) {
                    mTab02 = new CuoTiFragment();
                    transaction.add(R.id.fl_content, mTab02, "1");
                } else {
                    transaction.show(mTab02);
                }
                break;
            case 2:
                if (mTab03 == null) {
                    mTab03 = new SelfFragment();
                    transaction.add(R.id.fl_content, mTab03, "2");
                } else {
                    transaction.show(mTab03);
                }
                break;
        }
        // commit schedules the transaction, so the fragment change does not take effect at once.
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (mTab01 != null) {
            transaction.hide(mTab01);
        }
        if (mTab02 != null) {
            transaction.hide(mTab02);
        }
        if (mTab03 != null) {
            transaction.hide(mTab03);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(TextUtil.isMobile(BaseApp.getModel().getTel())){
            againLogin();
        }else {
            zhuceid(ll_tiku);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Static and synchronized, so calls from any instance are serialized on the class lock. It
     * returns whatever TelephonyManager.getDeviceId gives.
     */
    public static synchronized String getDeviceId(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        return tm.getDeviceId();//IMEI
    }

    //注册用户
    public void zhuceid(View view) {
        // Sends the JSON {"telId": deviceId}, AES-encrypted by AESCrypt and passed through
        // StringUtil.replaceBlank, as the single form parameter "args". againLogin and otherlogin
        // use the same envelope.
        HashMap<String, Object> user = new HashMap<>();
        user.put("telId", getDeviceId(mMainActivity));
        String json = StringUtil.toJson(user);
        String args = null;
        try {
            args = AESCrypt.getInstance().encrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String arg = StringUtil.replaceBlank(args);
        Log.e("TAG", arg);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("args", arg);
        HttpUtils.zhuceid(new SubscriberRes<UserBean>(view) {
            @Override
            public void onSuccess(UserBean userBean) {
                // On success, every profile field of the returned UserBean overwrites the shared
                // model, including id and tel. The next onResume uses tel to choose between
                // againLogin and zhuceid.
                BaseApp.getModel().setId(userBean.memberId);
                BaseApp.getModel().setUsername(userBean.userName);
                BaseApp.getModel().setNickName(userBean.nickName);
                BaseApp.getModel().setTel(userBean.tel);
                BaseApp.getModel().setTels(userBean.tels);
                BaseApp.getModel().setPasswords(userBean.passwords);
                BaseApp.getModel().setBirthday(userBean.birthday);
                BaseApp.getModel().setSex(userBean.sex);
                BaseApp.getModel().setSchool(userBean.school);
                BaseApp.getModel().setEducation(userBean.education);
                BaseApp.getModel().setEdutype(userBean.edutype);
                BaseApp.getModel().setAvatar(userBean.img);
                BaseApp.getModel().setLevel(userBean.level);
                BaseApp.getModel().setLevelnum(userBean.levelnum);
                BaseApp.getModel().setAlipay(userBean.alipay);
                BaseApp.getModel().setTrueName(userBean.trueName);
                BaseApp.getModel().setIdcard(userBean.idcard);
                BaseApp.getModel().setMoneys(userBean.moneys);
                BaseApp.getModel().setBackground(userBean.background);
                BaseApp.getModel().setPower(userBean.power);
                BaseApp.getModel().setTimed(userBean.timed);
                BaseApp.getModel().setAddtime(userBean.addtime);
                BaseApp.getModel().setSimulation(userBean.simulation);
                BaseApp.getModel().setBar(userBean.bar);
                BaseApp.getModel().setPapers(userBean.papers);
                BaseApp.getModel().setNums(userBean.nums);
                // The model's version is taken from the bean's android field.
                BaseApp.getModel().setVersion(userBean.android);
                BaseApp.getModel().setAssortId(userBean.assortId);
                BaseApp.getModel().setNames(userBean.names);

            }

            @Override
            public void completeDialog() {
            }
        }, map);
    }

    public void againLogin() {
        // Sends the stored memberId in the same encrypted "args" envelope to selfInfo.
        HashMap<String, Object> user = new HashMap<>();
        user.put("memberId", BaseApp.getModel().getId());
        String json = StringUtil.toJson(user);
        String args = null;
        try {
            args = AESCrypt.getInstance().encrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String arg = StringUtil.replaceBlank(args);
        Log.e("TAG", arg);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("args", arg);
        HttpUtils.selfInfo(new SubscriberRes<UserBean>(ll_wode) {
            @Override
            public void onSuccess(UserBean userBean) {
                // Copies the same fields as zhuceid, except that assortId is left unchanged here.
                BaseApp.getModel().setId(userBean.memberId);
                BaseApp.getModel().setUsername(userBean.userName);
                BaseApp.getModel().setNickName(userBean.nickName);
                BaseApp.getModel().setTel(userBean.tel);
                BaseApp.getModel().setTels(userBean.tels);
                BaseApp.getModel().setPasswords(userBean.passwords);
                BaseApp.getModel().setBirthday(userBean.birthday);
                BaseApp.getModel().setSex(userBean.sex);
                BaseApp.getModel().setSchool(userBean.school);
                BaseApp.getModel().setEducation(userBean.education);
                BaseApp.getModel().setEdutype(userBean.edutype);
                BaseApp.getModel().setAvatar(userBean.img);
                BaseApp.getModel().setLevel(userBean.level);
                BaseApp.getModel().setLevelnum(userBean.levelnum);
                BaseApp.getModel().setAlipay(userBean.alipay);
                BaseApp.getModel().setTrueName(userBean.trueName);
                BaseApp.getModel().setIdcard(userBean.idcard);
                BaseApp.getModel().setMoneys(userBean.moneys);
                BaseApp.getModel().setBackground(userBean.background);
                BaseApp.getModel().setPower(userBean.power);
                BaseApp.getModel().setTimed(userBean.timed);
                BaseApp.getModel().setAddtime(userBean.addtime);
                BaseApp.getModel().setSimulation(userBean.simulation);
                BaseApp.getModel().setBar(userBean.bar);
                BaseApp.getModel().setPapers(userBean.papers);
                BaseApp.getModel().setNums(userBean.nums);
                BaseApp.getModel().setVersion(userBean.android);
                BaseApp.getModel().setNames(userBean.names);

            }

            @Override
            public void completeDialog() {
            }
        }, map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, every bound view field is null.
        ButterKnife.unbind(this);
        broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 创建退出对话框
            AlertDialog isExit = new AlertDialog.Builder(this).create();
            // 设置对话框标题
            isExit.setTitle("系统提示");
            // 设置对话框消息
            isExit.setMessage("确定要退出吗？");
            // 添加选择按钮并注册监听
            isExit.setButton("确定", listener);
            isExit.setButton2("取消", listener);
            // 显示对话框
            isExit.show();
        }
        return false;
    }

    /**
     * 监听对话框里面的button点击事件
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Confirming unregisters the receiver and finishes the activity. Cancelling does
            // nothing beyond the dialog closing.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    if (mItemViewListClickReceiver != null) {
                        Log.e("TAG", "在onDestroy中广播已被杀死");
                        broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
                    }
                    finish();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The filter admits one action only. Because LocalBroadcastManager delivers within this
     * process alone, only code in the app can send it.
     */
    public void createLocalBroadcastManager() {
        //获取本地广播实例
        broadcastManager = LocalBroadcastManager.getInstance(this);
        //创建intentFilter
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.OTHERLOGIN");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Since the filter admits only OTHERLOGIN, this switch has a single case.
                switch (intent.getAction()) {
                    case "android.intent.action.OTHERLOGIN":
                        otherlogin();
                        break;
                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);//在需要的地方注册广播接收者
    }

    public void otherlogin() {
        // Sends the stored memberId together with the stored Imei under the key "code".
        HashMap<String, Object> user = new HashMap<>();
        user.put("memberId", BaseApp.getModel().getId());
        user.put("code", BaseApp.getModel().getImei());
        String json = StringUtil.toJson(user);
        String args = null;
        try {
            args = AESCrypt.getInstance().encrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String arg = StringUtil.replaceBlank(args);
        Log.e("TAG", arg);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("args", arg);
        HttpUtils.otherlogin(new SubscriberRes<AboutBean>(ll_tiku) {
            @Override
            public void onSuccess(AboutBean aboutBean) {
                // isOne is reset to false for any response. Only status 0 takes further action:
                // every activity tracked by ActivityUtil is finished, the model is cleared, and
                // LoginActivity is opened with type "exit". Any other status leaves the session as
                // it is.
                MyReceiver.isOne = false;
                int status = aboutBean.status;
                if (status == 0) {
                    ActivityUtil.finishActivitys();
                    BaseApp.getModel().clear();
                    startActivity(new Intent(BaseApp.getContext(), LoginActivity.class).putExtra("type", "exit"));
                }

            }

            @Override
            public void completeDialog() {
            }
        }, map);
    }
}
