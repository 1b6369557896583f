/*
 * Screen where the user buys a product by Alipay or WeChat Pay. On setup it asks the presenter for
 * product data, and each resume refreshes the member profile into the shared BaseApp model. That
 * model's power flag sets the pay button label and decides whether a purchase is allowed. The
 * field type holds the chosen pay channel, and a pay tap asks the presenter for an order. model
 * receives both product details and payment parameters and tells them apart by whether tel is
 * empty. Alipay results come back through mHandler, which marks the member as a buyer and closes
 * the screen on success.
 */
package com.ixvafen.kjtopic.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;
import com.xiaosu.lib.permission.PermissionCompat;
import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.base.ToolBarActivity;
import com.ixvafen.kjtopic.beans.RechargeBean;
import com.ixvafen.kjtopic.beans.UserBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.presenter.RechargePresenter;
import com.ixvafen.kjtopic.utils.AESCrypt;
import com.ixvafen.kjtopic.utils.ActivityUtil;
import com.ixvafen.kjtopic.utils.AuthResult;
import com.ixvafen.kjtopic.utils.PayResult;
import com.ixvafen.kjtopic.utils.StringUtil;
import com.ixvafen.kjtopic.utils.TextUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.HashMap;
import java.util.Map;

public class RechargeActivity extends ToolBarActivity<RechargePresenter> implements EntityView<RechargeBean> {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_new_money)
    TextView tv_new_money;
    @Bind(R.id.tv_old_money)
    TextView tv_old_money;

    @Bind(R.id.iv_alipay)
    ImageView iv_alipay;
    @Bind(R.id.iv_wx)
    ImageView iv_wx;

    @Bind(R.id.tv_pay)
    TextView tv_pay;
    /**
     * Chosen pay channel: 1 for WeChat and 2 for Alipay, set by the option rows. It starts at 2 to
     * match the Alipay icon that initAllMembersView shows as selected.
     */
    public int type = 2;
    /**
     * Consultation number copied from product data by model. While it is empty, the call option
     * shows a toast instead of the popup.
     */
    public String phone;
    /**
     * Id of the product to pay for, filled in by model. A pay tap while it is empty shows a toast
     * instead of requesting an order.
     */
    public String shopId;
    public PopupWindow window;
    /**
     * Message codes that mHandler switches on. The Alipay worker thread sends SDK_PAY_FLAG
     * together with the payV2 result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @Override
    protected String provideTitle() {
        return "充值购买";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_recharge;
    }

    @Override
    public RechargePresenter createPresenter() {
        return new RechargePresenter();
    }

    /**
     * The icons are set to match the default type of 2 before the product data is requested.
     */
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);
        iv_alipay.setImageResource(R.mipmap.xuanzhong);
        iv_wx.setImageResource(R.mipmap.weixuanzhong);
        presenter.pays(rootView);
    }



    /**
     * Runs on every return to the screen, so a login or purchase finished elsewhere shows up in
     * the pay button label.
     */
    @Override
    protected void onResume() {
        super.onResume();
        againLogin();
    }

    /**
     * Sends the member id as the JSON object memberId, encrypted with AESCrypt and passed through
     * replaceBlank, as the single request argument args. On success it overwrites every listed
     * profile field of the shared model with the reply.
     */
    public void againLogin() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getId());
        String json = StringUtil.toJson(map);
        String s = null;
        try {
            s = AESCrypt.getInstance().encrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String baseUrl = StringUtil.replaceBlank(s);
        Log.e("TAG", baseUrl);
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("args", baseUrl);
        // tv_title is the view handed to SubscriberRes. completeDialog is overridden empty, so
        // this refresh does nothing extra when it completes.
        HttpUtils.selfInfo(new SubscriberRes<UserBean>(tv_title) {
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
                // A power of 1 means already bought, and any other value offers the purchase.
                // message reads the same stored flag, but it lets an order go ahead only when
                // power is exactly 0.
                if (model.power==1){
                    TextUtil.setText(tv_pay,"已购买");
                }else {
                    TextUtil.setText(tv_pay,"立即购买");
                }
            }

            @Override
            public void completeDialog() {

            }
        }, maps);
    }

    /**
     * Single click handler for the pay button and the three option rows, bound through the
     * generated ViewBinder. The choices are told apart by view id.
     */
    @OnClick({R.id.tv_pay, R.id.ll_wx, R.id.ll_alipay, R.id.ll_call})
    protected void message(View v) {
        switch (v.getId()) {
            //微信
            case R.id.ll_wx:
                //支付宝icon
                iv_alipay.setImageResource(R.mipmap.weixuanzhong);
                //微信icon
                iv_wx.setImageResource(R.mipmap.xuanzhong);
                // The two payment rows only swap the selection icons and record the channel.
                // Nothing is ordered until the pay button is tapped.
                type = 1;
                break;
            //支付宝
            case R.id.ll_alipay:
                //支付宝icon
                iv_alipay.setImageResource(R.mipmap.xuanzhong);
                //微信icon
                iv_wx.setImageResource(R.mipmap.weixuanzhong);
                type = 2;
                break;
            //打电话
            case R.id.ll_call:
                // The number is read only after CALL_PHONE is granted, because the popup's call
                // button dials directly with ACTION_CALL. A denial does nothing.
                PermissionCompat.create(this).permissions(Manifest.permission.CALL_PHONE).explain("需要获取拨打电话权限").retry(true).callBack(new OnRequestPermissionsCallBack() {
                    @Override
                    public void onGrant() {
                        if (StringUtil.isEmpty(phone)) {
                            ToolsUtils.toast(getContext(),"没有咨询电话");
                        } else {
                            showPopwindowCall("欢迎拨打咨询电话", phone);
                        }
                    }
                    @Override
                    public void onDenied(String permission, boolean isBanForever) {
                    }
                }).build().request();
                break;
            //支付课程
            case R.id.tv_pay:
                // Checks run in this order. A stored tel that is not a mobile number sends the
                // user to login. A member whose power is not 0 is refused. A product id must be
                // present. Only after all three does the presenter request an order for the
                // channel in type.
                if (TextUtil.isMobile(BaseApp.getModel().getTel())){
                    if (BaseApp.getModel().getPower()==0){
                        if (!StringUtil.isEmpty(shopId)){
                            presenter.getPay(rootView, shopId, type);
                        }else {
                            ToolsUtils.toast(getContext(),"当前没有可购买产品");
                        }
                    } else {
                        ToolsUtils.toast(getContext(),"您已购买过该产品");
                    }
                }else {
                    startActivity(LoginActivity.class);
                }
                break;

        }
    }

    /**
     * Handles two kinds of reply. A non-empty tel marks product data, which fills the price views,
     * though only when name is also present. An empty tel is taken as payment parameters for the
     * channel currently in type.
     */
    @Override
    public void model(RechargeBean model) {
        if (!StringUtil.isEmpty(model.tel)){
            phone = model.tel;
            if (!StringUtil.isEmpty(model.name)){
                shopId = model.shopId;
                TextUtil.setText(tv_title,model.name);
                // Here type is the product's price mode, not the pay channel. Mode 1 shows the
                // plain price and hides the discount lines. Modes 2 and 3 show moneysa or moneysb
                // with their discount rate and end date.
                if (model.type == 1){
                    TextUtil.setText(tv_new_money, "价格：" + model.moneys + "元");
                    tv_old_money.setVisibility(View.GONE);
                    tv_time.setVisibility(View.GONE);
                }else if (model.type == 2){
                    TextUtil.setText(tv_new_money, "优惠价：" + model.moneysa + "元");
                    tv_old_money.setVisibility(View.VISIBLE);
                    tv_time.setVisibility(View.VISIBLE);
                    TextUtil.setText(tv_time, "限时特惠" + model.zhea + "折（截止时间" + model.enda + "）");
                }else if (model.type == 3){
                    TextUtil.setText(tv_new_money, "优惠价：" + model.moneysb + "元");
                    TextUtil.setText(tv_time, "限时特惠" + model.zheb + "折（截止时间" + model.endb + "）");
                    tv_old_money.setVisibility(View.VISIBLE);
                    tv_time.setVisibility(View.VISIBLE);
                }
                // Whenever name is present, the original price is written and struck through, even
                // in mode 1 where its view is hidden.
                TextUtil.setText(tv_old_money, "原价：" + model.moneys + "元");
                tv_old_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }else {
            // Alipay's payV2 blocks until the user finishes paying, so it runs on a new thread and
            // posts its result map back through mHandler.
            if (type == 2) {
                final String orderInfo = model.orderString;
                Log.e("TAG", model.orderString);
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(RechargeActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread alipayThread = new Thread(payRunnable);
                alipayThread.start();
            } else if (type == 1) {
                // For WeChat, the app is registered under the appid from the reply, and each
                // signed field of the reply is copied into a PayReq before it is sent.
                IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);
                wxapi.registerApp(model.appid);
                PayReq req = new PayReq();
                req.appId = model.appid;
                req.partnerId = model.partnerid;
                req.prepayId = model.prepayid;
                req.packageValue = model.packages;
                req.nonceStr = model.noncestr;
                req.timeStamp = model.timestamp;
                req.sign = model.sign;
                wxapi.sendReq(req);
            }
        }

    }

    /**
     * Created on the thread that constructs the activity, so handleMessage runs there and can show
     * toasts and finish the screen.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(RechargeActivity.this, "支付成功",
                                Toast.LENGTH_SHORT).show();
                        // Setting power to 1 in the shared model makes later pay taps show the
                        // already-bought toast without waiting for a profile refresh.
                        BaseApp.getModel().setPower(1);
                        finishActivity();
                    } else {
                        Toast.makeText(RechargeActivity.this, "支付失败",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // The auth code appears in the toast whether authorization succeeds or fails.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(RechargeActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(RechargeActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Builds a full-screen popup that shows the title and phone, anchored below tv_title. Its call
     * button dials the phone and closes the popup, and tapping ll_tuzi only closes it. Each call
     * replaces window with a new popup.
     */
    private void showPopwindowCall(String title, final String phone) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.ui_pop_call, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x38000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.Animation_Popup);
        // The popup is shown first, and its texts and listeners are set afterwards through
        // contentView.
        ToolsUtils.showAsDropDown(window, tv_title, 0, 0, 0);
        TextView textView = (TextView) contentView.findViewById(R.id.tv_call_title);
        TextView tvTel = (TextView) contentView.findViewById(R.id.tv_tel);
        TextUtil.setText(textView, title);
        TextUtil.setText(tvTel, phone);
        TextView textAitem = (TextView) contentView.findViewById(R.id.tv_call);
        textAitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call without a dialer confirmation, which is why the
                // CALL_PHONE grant is required before this popup can open.
                startActivity(new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:" + phone)));
                window.dismiss();
            }
        });

        LinearLayout tuiLayout = (LinearLayout) contentView.findViewById(R.id.ll_tuzi);
        tuiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();
            }
        });

    }
}
