/*
 * Runs the entry screen that decides where the app goes next. onCreate fills static year and date
 * fields on a background thread and requests camera, storage, phone-state and coarse-location
 * permissions. onGrant continues to into(), and onDenied finishes the activity. into() offers
 * wireless settings when no network is open, or fades the view and, 1.5 s after the fade, routes
 * by the shared model in BaseApp to the intro, to login, or to an automatic re-login. Every route
 * that leaves the screen goes through startActivityForAnim, which slides to the target and
 * finishes this activity.
 */
package com.ixvafen.kjtopic.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;
import com.xiaosu.lib.permission.PermissionCompat;
import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.beans.UserBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.utils.AESCrypt;
import com.ixvafen.kjtopic.utils.ActivityUtil;
import com.ixvafen.kjtopic.utils.DateUtil;
import com.ixvafen.kjtopic.utils.NetManager;
import com.ixvafen.kjtopic.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelcomeActivity extends Activity {
    private Context context;
    private NetManager netManager;
    /**
     * Written by the thread started in onCreate and read elsewhere as statics; a read before that
     * thread runs sees null here and 0 in nownian.
     */
    public static String nowdate;
    public static int nownian;
    /**
     * Milliseconds waited after the fade animation ends before routing.
     */
    private static int TIME = 1500;
    private View view;
    /**
     * Permissions checked again in into() before re-login; the location permission requested in
     * onCreate is not among them.
     */
    String[] permissions = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
    /**
     * Collects the permissions from the array above that are not yet granted; it is cleared before
     * each check so repeated routing does not build up duplicates.
     */
    List<String> mPermissionList = new ArrayList<>();
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Request code sent with the runtime permission request made in into().
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_CAMERA = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated by hand and kept in a field so into() can animate the root and againLogin can
        // pass it to its subscriber.
        view = View.inflate(this, R.layout.ui_activity_welcome, null);
        setContentView(view);
        ActivityUtil.addActivity(this);
        context = this;
        netManager = new NetManager(context);
        // Computes the date values off the main thread; nothing waits for it, so routing does not
        // depend on these statics.
        new Thread(new Runnable() {
            @Override
            public void run() {
                nownian = DateUtil.nowYear();
                nowdate = DateUtil.nowDate();
            }
        }).start();
        // A grant continues into into(), and a denial reported by the library closes the entry
        // screen.
        PermissionCompat.create(this)
                .permissions(
                        "android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_PHONE_STATE",
                        "android.permission.ACCESS_COARSE_LOCATION"
                )
                .explain("需要获取相机权限",
                        "需要获取存储权限",
                        "需要获取电话状态权限",
                        "需要获取定位权限")
                .retry(true)
                .callBack(new OnRequestPermissionsCallBack() {
                    @Override
                    public void onGrant() {
                        into();
                    }

                    @Override
                    public void onDenied(String permission, boolean never) {
                        finish();
                    }
                })
                .build()
                .request();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void into() {
        // Routing needs the network, so without an open network the user gets a settings dialog
        // instead of the animation.
        if (netManager.isOpenNetwork()) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha);
            view.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The Handler is created in the animation callback on the UI thread, so the
                    // delayed routing also runs there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // a person who pressed back during the wait has left the app
                            if (isFinishing()) {
                                return;
                            }
                            // Routing order: an empty isIntro value opens IntroActivity; otherwise
                            // a nonzero stored id leads to re-login, and id 0 opens LoginActivity.
                            if (StringUtil.isEmpty(BaseApp.getModel().getIsIntro())) {
                                startActivityForAnim(IntroActivity.class);
                            } else {
                                if (BaseApp.getModel().getId() != 0) {
                                    //判断权限集合
                                    mPermissionList.clear();
                                    // againLogin reads the device id through TelephonyManager,
                                    // which needs READ_PHONE_STATE, so re-login runs only when all
                                    // three permissions are granted. Example: if only storage is
                                    // missing, the list holds that one entry and a request for it
                                    // is made instead of logging in.
                                    for (int i = 0; i < permissions.length; i++) {
                                        if (ContextCompat.checkSelfPermission(WelcomeActivity.this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                                            mPermissionList.add(permissions[i]);
                                        }
                                    }
                                    if (mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
                                        againLogin();
                                    } else {//请求权限方法
                                        String[] ps = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
                                        ActivityCompat.requestPermissions(WelcomeActivity.this, ps, MY_PERMISSIONS_REQUEST_CALL_CAMERA);
                                    }

                                } else {
                                    startActivityForAnim(LoginActivity.class);
                                }
                            }
                        }
                    }, TIME);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("没有可用的网络");
            builder.setMessage("是否对网络进行设置?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent;
                    try {
                        // Build.VERSION.SDK is the API level as a string. Above 10 the public
                        // wireless-settings action is used; otherwise the settings component is
                        // targeted directly.
                        if (Integer.valueOf(Build.VERSION.SDK) > 10) {
                            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        } else {
                            intent = new Intent();
                            ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                            intent.setComponent(comp);
                            intent.setAction("android.intent.action.VIEW");
                        }
                        // A failure to start either intent is caught and printed only, so the user
                        // stays on this screen with the dialog closed.
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Declining to set up the network closes the entry screen.
                    finish();
                }
            });
            builder.show();
        }
    }

    /**
     * Reads the telephony device id, which requires READ_PHONE_STATE to be granted; synchronized
     * on the class, so concurrent callers run one at a time.
     */
    public static synchronized String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    /**
     * Sends the device id as the JSON {"telId": id}, encrypted by AESCrypt and passed through
     * StringUtil.replaceBlank, under the form key "args". On success it copies the returned user
     * into the shared model and opens MainActivity, and its completeDialog hook does nothing.
     */
    public void zhuceid(final View view) {
        String args = null;
        Map map = new HashMap();
        map.put("telId", getDeviceId(this.context));
        String json = StringUtil.toJson(map);
        try {
            // If encryption throws, the exception is only printed and args stays null for the
            // following steps.
            args = AESCrypt.getInstance().encrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        args = StringUtil.replaceBlank(args);
        Log.e("TAG", args);
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("args", args);
        HttpUtils.zhuceid(new SubscriberRes<UserBean>(view) {
            @Override
            public void onSuccess(UserBean model) {
                // Later screens read the user from BaseApp, so every response field is copied; img
                // is stored as avatar and android as version.
                BaseApp.getModel().setId(model.memberId);
                BaseApp.getModel().setUsername(model.userName);
                BaseApp.getModel().setNickName(model.nickName);
                BaseApp.getModel().setTel(model.tel);
                BaseApp.getModel().setTels(model.tels);
                BaseApp.getModel().setPasswords(model.passwords);
                BaseApp.getModel().setBirthday(model.birthday);
                BaseApp.getModel().setSex(model.sex);
                BaseApp.getModel().setSchool(model.school);
                BaseApp.getModel().setEducation(model.education);
                BaseApp.getModel().setEdutype(model.edutype);
                BaseApp.getModel().setAvatar(model.img);
                BaseApp.getModel().setLevel(model.level);
                BaseApp.getModel().setLevelnum(model.levelnum);
                BaseApp.getModel().setAlipay(model.alipay);
                BaseApp.getModel().setTrueName(model.trueName);
                BaseApp.getModel().setIdcard(model.idcard);
                BaseApp.getModel().setMoneys(model.moneys);
                BaseApp.getModel().setBackground(model.background);
                BaseApp.getModel().setPower(model.power);
                BaseApp.getModel().setTimed(model.timed);
                BaseApp.getModel().setAddtime(model.addtime);
                BaseApp.getModel().setSimulation(model.simulation);
                BaseApp.getModel().setBar(model.bar);
                BaseApp.getModel().setPapers(model.papers);
                BaseApp.getModel().setNums(model.nums);
                BaseApp.getModel().setVersion(model.android);
                BaseApp.getModel().setAssortId(model.assortId);
                BaseApp.getModel().setNames(model.names);
                startActivityForAnim(MainActivity.class);
            }

            @Override
            public void completeDialog() {
            }
        }, map1);
    }
    /**
     * Builds a login request from the stored tel and password, with the device id as code, and
     * also stores the device id as imei. The encoding matches zhuceid, but HttpUtils.login
     * receives the bare args string instead of a map.
     */
    public void againLogin() {
        String args = null;
        Map map = new HashMap();
        BaseApp.getModel().setImei(getDeviceId(this));
        map.put("tel", BaseApp.getModel().getTel());
        map.put("password", BaseApp.getModel().getPassword());
        map.put("code", getDeviceId(this));
        String json = StringUtil.toJson(map);
        try {
            args = AESCrypt.getInstance().encrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        args = StringUtil.replaceBlank(args);
        // Success fills the model the same way as zhuceid and opens MainActivity; the
        // completeDialog hook opens LoginActivity.
        HttpUtils.login(new SubscriberRes<UserBean>(view) {
            @Override
            public void onSuccess(UserBean model) {
                BaseApp.getModel().setId(model.memberId);
                BaseApp.getModel().setUsername(model.userName);
                BaseApp.getModel().setNickName(model.nickName);
                BaseApp.getModel().setTel(model.tel);
                BaseApp.getModel().setTels(model.tels);
                BaseApp.getModel().setPasswords(model.passwords);
                BaseApp.getModel().setBirthday(model.birthday);
                BaseApp.getModel().setSex(model.sex);
                BaseApp.getModel().setSchool(model.school);
                BaseApp.getModel().setEducation(model.education);
                BaseApp.getModel().setEdutype(model.edutype);
                BaseApp.getModel().setAvatar(model.img);
                BaseApp.getModel().setLevel(model.level);
                BaseApp.getModel().setLevelnum(model.levelnum);
                BaseApp.getModel().setAlipay(model.alipay);
                BaseApp.getModel().setTrueName(model.trueName);
                BaseApp.getModel().setIdcard(model.idcard);
                BaseApp.getModel().setMoneys(model.moneys);
                BaseApp.getModel().setBackground(model.background);
                BaseApp.getModel().setPower(model.power);
                BaseApp.getModel().setTimed(model.timed);
                BaseApp.getModel().setAddtime(model.addtime);
                BaseApp.getModel().setSimulation(model.simulation);
                BaseApp.getModel().setBar(model.bar);
                BaseApp.getModel().setPapers(model.papers);
                BaseApp.getModel().setNums(model.nums);
                BaseApp.getModel().setVersion(model.android);
                BaseApp.getModel().setAssortId(model.assortId);
                BaseApp.getModel().setNames(model.names);
                startActivityForAnim(MainActivity.class);
            }

            @Override
            public void completeDialog() {
                startActivityForAnim(LoginActivity.class);
            }
        }, args);
    }

    /**
     * overridePendingTransition has to follow startActivity for the slide to apply. The finish
     * keeps back navigation from returning to the entry screen.
     */
    private void startActivityForAnim(Class clazz) {
        startActivity(new Intent(this, clazz));
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        finish();
    }
}
