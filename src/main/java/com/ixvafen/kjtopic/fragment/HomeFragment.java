/*
 * Runs the home tab of a question bank: a slide banner, the user's name, nickname and exam
 * countdown, and tiles that open practice screens. Each resume asks HomePresenter for home data,
 * which returns through model; model refills the banner and its parallel idList and have lists,
 * updates user views and refetches typelist via getTypea. Switching bank goes through
 * showPopwindow's popup or a local SELECTTYPE broadcast, both ending in presenter.userassort with
 * assortId. initAllMembersView must run first: it creates sdf, registers the receiver that
 * onDestroy unregisters, and starts location once permissions are granted.
 */
package com.ixvafen.kjtopic.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;
import com.xiaosu.lib.permission.PermissionCompat;
import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.activity.ChuanTiActivity;
import com.ixvafen.kjtopic.activity.EveryActivity;
import com.ixvafen.kjtopic.activity.JiKaoActivity;
import com.ixvafen.kjtopic.activity.LiNianActivity;
import com.ixvafen.kjtopic.activity.LoginActivity;
import com.ixvafen.kjtopic.activity.MoNiActivity;
import com.ixvafen.kjtopic.activity.NoticeActivity;
import com.ixvafen.kjtopic.activity.SelfActivity;
import com.ixvafen.kjtopic.activity.SouTiActivity;
import com.ixvafen.kjtopic.activity.SuiJiActivity;
import com.ixvafen.kjtopic.activity.TypeActivity;
import com.ixvafen.kjtopic.activity.WebUrlActivity;
import com.ixvafen.kjtopic.activity.WelcomeActivity;
import com.ixvafen.kjtopic.activity.ZhangJieActivity;
import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.base.ToolBarFragment;
import com.ixvafen.kjtopic.beans.HomeBean;
import com.ixvafen.kjtopic.beans.TypeaBean;
import com.ixvafen.kjtopic.beans.UserBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.presenter.HomePresenter;
import com.ixvafen.kjtopic.utils.AESCrypt;
import com.ixvafen.kjtopic.utils.DateUtil;
import com.ixvafen.kjtopic.utils.StringUtil;
import com.ixvafen.kjtopic.utils.TextUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;
import com.ixvafen.kjtopic.view.EntityView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wheel.DatePicker;

/**
 * 首页：题库
 */
public class HomeFragment extends ToolBarFragment<HomePresenter> implements EntityView<HomeBean> {
    /**
     * HomeFragment$$ViewBinder.bind fills these bound views, so they are null before binding and
     * after unbind.
     */
    @Bind(R.id.cb_banner)
    ConvenientBanner cb_banner;
    @Bind(R.id.iv_zhanwei)
    ImageView iv_zhanwei;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.iv_select)
    ImageView iv_select;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_setting)
    TextView tv_setting;
    @Bind(R.id.tv_qianming)
    TextView tv_qianming;
    @Bind(R.id.rl_time)
    RelativeLayout rl_time;
    /**
     * Request code for the question-search permission prompt; onRequestPermissionsResult matches
     * on it to open SouTiActivity.
     */
    private static final int PERMISSIONS_FOR_TAKE_PHOTO = 10;
    public File file;
    public PopupWindow window;
    /**
     * idList and have run parallel to the banner images: entry i of each comes from slide i of the
     * latest reply, added in the same loop in model.
     */
    public List<String> idList = new ArrayList<>();
    /**
     * A value of 1 at position i makes a tap on slide i open its detail page; any other value
     * makes the tap do nothing.
     */
    public ArrayList<Integer> have = new ArrayList<>();
    /**
     * Holds the chapters from the latest typea reply. It starts empty, so a chapter tap before the
     * reply arrives passes an empty list to ZhangJieActivity.
     */
    public ArrayList<TypeaBean> typelist = new ArrayList<>();
    public LocalBroadcastManager broadcastManager;
    /**
     * Registered in createLocalBroadcastManager and unregistered in onDestroy when it is non-null.
     */
    public BroadcastReceiver mItemViewListClickReceiver;
    public String names;
    public int assortId;
    /**
     * Created once with the fragment, so the date picker's first selection is the day the fragment
     * was built, not the day the picker opens.
     */
    private Calendar calendar = Calendar.getInstance();
    public String m_appNameStr;
    Handler m_mainHandler;
    /**
     * Version name kept in the model; initAllMembersView starts the version task only when it
     * differs from the installed name.
     */
    public String m_newVerName;
    ProgressDialog m_progressDlg;
    @Bind(R.id.tv_dian)
    TextView tv_dian;
    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    // 声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    // 声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    // 声明定位回调监听器
    public AMapLocationListener mLocationListener = null;
    /**
     * Sets up location, permissions, model defaults and the bank-switch receiver, then starts
     * fetching chapters and maybe checking the version.
     */
    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        //声明定位回调监听器
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                Log.e("TAG","位置："+amapLocation.getAoiName());
                // Only a result with error code 0 is used; its province and city go to
                // presenter.province, and the other getter results are discarded.
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
//可在其中解析amapLocation获取相应内容。
                        amapLocation.getLocationType();//获取当前定位结果来源
                        amapLocation.getLatitude();//获取纬度
                        amapLocation.getLongitude();//获取经度
                        amapLocation.getAccuracy();//获取精度信息
                        amapLocation.getAddress();
                        amapLocation.getCountry();//国家信息
                        amapLocation.getProvince();//省信息
                        amapLocation.getCity();//城市信息
                        amapLocation.getDistrict();//城区信息
                        amapLocation.getStreet();//街道信息
                        presenter.province(rootView,amapLocation.getProvince(),amapLocation.getCity());
                        Log.e("TAG","省："+amapLocation.getProvince());
                        Log.e("TAG","市："+amapLocation.getCity());
                        Log.e("TAG","县："+amapLocation.getDistrict());
                        Log.e("TAG","1："+amapLocation.getSpeed());
                    }
                }
            }
        };
        // Camera, storage and coarse location are requested together. Location starts only in
        // onGrant, and onDenied does nothing, so without a grant mLocationClient stays null.
        PermissionCompat.create(getContext())
                .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION)
                .explain("需要获取相机权限", "需要获取存储权限","需要获取定位权限")
                .retry(true)
                .callBack(new OnRequestPermissionsCallBack() {
                    @Override
                    public void onGrant() {
                        //初始化定位
                        mLocationClient = new AMapLocationClient(getContext());
//设置定位回调监听
                        mLocationClient.setLocationListener(mLocationListener);
                        mLocationOption = new AMapLocationClientOption();
                        //设置定位监听
                        if (null != mLocationClient) {
                            // The options object is attached here and again below after it is
                            // configured; the later call applies the mode, interval, address and
                            // timeout settings.
                            mLocationClient.setLocationOption(mLocationOption);
//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//获取最近3s内精度最高的一次定位结果
                            mLocationOption.setOnceLocationLatest(true);
//时间间隔，设置发起定位请求的时间间隔为3000ms
                            mLocationOption.setInterval(3000);
//设置是否返回地址信息
                            mLocationOption.setNeedAddress(true);
//设置是否允许模拟位置
                            mLocationOption.setMockEnable(true);
//单位是毫秒
                            mLocationOption.setHttpTimeOut(8000);
                            mLocationClient.setLocationOption(mLocationOption);
//开始定位
                            mLocationClient.startLocation();
                        }
                    }
                    @Override
                    public void onDenied(String permission, boolean never) {
                    }
                }).build().request();
        // Starts from the stored bank id and name; the SELECTTYPE receiver replaces them when the
        // user picks another bank.
        assortId = BaseApp.getModel().getAssortId();
        names = BaseApp.getModel().getNames();
        // The receiver registered here stays active until onDestroy.
        createLocalBroadcastManager();
        // First-run defaults: theme "day", beiti "no", and a text size of 14 whenever the stored
        // size is 0 or negative.
        if (StringUtil.isEmpty(BaseApp.getModel().getMoshi())){
            BaseApp.getModel().setMoshi("day");
        }
        if (StringUtil.isEmpty(BaseApp.getModel().getBeiti())){
            BaseApp.getModel().setBeiti("no");
        }
        if (BaseApp.getModel().getTextSize()<=0){
            BaseApp.getModel().setTextSize(14);
        }
        iv_col.setVisibility(View.VISIBLE);
        iv_select.setVisibility(View.VISIBLE);
        // sdf must exist before model or the date picker parses a date, since both parse with this
        // pattern.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Fetches chapters now so typelist can be filled before the first home reply triggers
        // another fetch.
        getTypea();
        m_newVerName= BaseApp.getModel().getVersion();
        // The version task runs only when the installed version name does not equal the stored
        // one.
        if (!ToolsUtils.getVerName(getContext()).equals(m_newVerName)) {
            new checkNewestVersionAsyncTask().execute();
        }
    }

    /**
     * Asks for home data each time the fragment resumes, so coming back from login or another
     * screen refreshes it. When the stored phone passes TextUtil.isMobile, the cached name and
     * avatar show before the reply.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.getHome(rootView);
        if (TextUtil.isMobile(BaseApp.getModel().getTel())){
            TextUtil.setText(tv_name,BaseApp.getModel().getUsername());
            TextUtil.getImagePath(getContext(),BaseApp.getModel().getAvatar(),iv_head,1);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_home;
    }

    @Override
    protected String provideTitle() {
        return "题库";
    }

    SimpleDateFormat sdf;
    /**
     * One click handler for every id wired in HomeFragment$$ViewBinder; it branches on the view
     * id. The head, exam-date and nickname branches first need a stored phone that passes
     * TextUtil.isMobile and otherwise open LoginActivity.
     */
    @OnClick({R.id.iv_select,R.id.ll_zhangjie, R.id.ll_suiji, R.id.ll_moni, R.id.ll_meiri,R.id.ll_souti
            , R.id.ll_linian,R.id.ll_jikao,R.id.ll_fengfu,R.id.iv_col,R.id.ll_qianming,R.id.iv_head,R.id.ll_settime})
    protected void message(View view) {
        switch (view.getId()){
            case R.id.iv_head:
                if (TextUtil.isMobile(BaseApp.getModel().getTel())){
                    startActivity(SelfActivity.class);
                }else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_col://消息
                startActivity(NoticeActivity.class);
                break;
            case R.id.ll_settime://设置考试时间
                if (TextUtil.isMobile(BaseApp.getModel().getTel())){
                    DatePicker picker = new DatePicker(getActivity());
                    // Years range from WelcomeActivity.nownian to ten years after it.
                    picker.setRange(WelcomeActivity.nownian, WelcomeActivity.nownian + 10);
                    // Calendar months count from 0, so the +1 makes January, stored as 0, show as
                    // month 1.
                    picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                    picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                        @Override
                        public void onDatePicked(String year, String month, String day) {
                            // The picker's parts are joined with dashes; sdf still parses them
                            // without leading zeros, because SimpleDateFormat ignores field width
                            // when parsing numbers.
                            String date = year + "-" + month + "-" + day;
                            Date date1 = null;
                            Date date2 = null;
                            try {
                                date1 = sdf.parse(WelcomeActivity.nowdate);
                                date2 = sdf.parse(date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // The gap runs from WelcomeActivity.nowdate to the picked day through
                            // DateUtil.getGapCount. Only a positive gap is shown and sent to
                            // presenter.alter with 15 and the date; zero or less only shows a
                            // toast.
                            int days = DateUtil.getGapCount(date1,date2);
                            if (days>0){
                                tv_time.setText(days+"");
                                presenter.alter(rootView,15,date);
                            }else {
                                ToolsUtils.toast(getContext(),"考试时间应大于1天");
                            }
                        }
                    });
                    picker.show();
                }else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_qianming://修改昵称
                if (TextUtil.isMobile(BaseApp.getModel().getTel())){
                    // presenter.dialog gets the nickname view to update, with 0 as its second
                    // argument.
                    presenter.dialog(tv_qianming,0);
                }else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_zhangjie://章节练习
                // ZhangJieActivity gets whatever typelist holds at the moment of the tap.
                startActivity(new Intent(getContext(),ZhangJieActivity.class).putExtra("list",typelist));
                break;
            case R.id.ll_suiji://随机练习
                startActivity(SuiJiActivity.class);
                break;
            case R.id.ll_moni://模拟考试
                startActivity(MoNiActivity.class);
                break;
            case R.id.ll_meiri://每日一练
                startActivity(EveryActivity.class);
                break;
            case R.id.ll_linian://历年真题
                startActivity(LiNianActivity.class);
                break;
            case R.id.ll_jikao:
                startActivity(JiKaoActivity.class);
                break;
            case R.id.ll_fengfu:
                startActivity(ChuanTiActivity.class);
                break;
            case R.id.ll_souti://搜题
                // The search screen needs camera and storage access first, so the check runs
                // before it opens.
                permissionForM();
                break;
            case R.id.iv_select://切换题库
                showPopwindow();
                break;
        }
    }

    /**
     * Builds a new full-screen popup on each call and stores it in window, so the confirm button
     * and the SELECTTYPE receiver dismiss the latest one.
     */
    private void showPopwindow() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vPopWindow = inflater.inflate(R.layout.ui_pop_type, null, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        window = new PopupWindow(vPopWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x38000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.Animation_Popup);
        // The popup is anchored below tv_head, and tv_content shows the bank name now stored in
        // the model.
        ToolsUtils.showAsDropDown(window,tv_head,0,0,0);//设置位置
        TextView tv_content = (TextView) vPopWindow.findViewById(R.id.tv_content);
        TextUtil.setText(tv_content,BaseApp.getModel().getNames());
        TextView tv_enter = (TextView) vPopWindow.findViewById(R.id.tv_enter);
        LinearLayout ll_select = (LinearLayout) vPopWindow.findViewById(R.id.ll_select);
        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseApp.getModel().setNames(names);
                // Confirms with names and assortId, both from the model or from the SELECTTYPE
                // receiver.
                presenter.userassort(rootView,assortId);
                window.dismiss();
            }
        });
        ll_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens TypeActivity for a result; a SELECTTYPE broadcast handled in
                // createLocalBroadcastManager is what applies a choice and closes this popup.
                startActivityForResult(TypeActivity.class, 10086);
            }
        });
        LinearLayout ll_setting = (LinearLayout) vPopWindow.findViewById(R.id.ll_setting);
        ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ll_setting only closes the popup and leaves the stored bank unchanged.
                window.dismiss();
            }
        });
        vPopWindow.setFocusable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();
            }
        });
    }

    /**
     * Applies one home reply to the banner, the user views and the countdown, then refreshes
     * typelist.
     */
    @Override
    public void model(final HomeBean homeBean) {
        List<String> images = new ArrayList<>();
        // Clearing both lists before refilling keeps them the same length as images, which banner
        // taps rely on when they index by position.
        idList.clear();
        have.clear();
        if (homeBean.slide.size()>0){
            for (int i = 0;i<homeBean.slide.size();i++){
                images.add(TextUtil.getImagePaths(homeBean.slide.get(i).imagepath));
                idList.add(homeBean.slide.get(i).slideId);
                have.add(homeBean.slide.get(i).have);
            }
            ToolsUtils.initBannerSetting(cb_banner, images);
            cb_banner.setVisibility(View.VISIBLE);
            iv_zhanwei.setVisibility(View.GONE);
        } else {
            // With no slides, the banner hides and a placeholder is chosen by the stored tiku
            // title; a title matching none of the six keeps iv_zhanwei's current image.
            cb_banner.setVisibility(View.GONE);
            iv_zhanwei.setVisibility(View.VISIBLE);
            if ("法律职业资格".equals(BaseApp.getModel().getTiku())){
                iv_zhanwei.setImageResource(R.mipmap.falvzhiyezige);
            }else if ("执业(助理)医师".equals(BaseApp.getModel().getTiku())){
                iv_zhanwei.setImageResource(R.mipmap.zhiyeyishi);
            }else if ("执业药师".equals(BaseApp.getModel().getTiku())){
                iv_zhanwei.setImageResource(R.mipmap.zhiyeyaoshi);
            }else if ("护士资格".equals(BaseApp.getModel().getTiku())){
                iv_zhanwei.setImageResource(R.mipmap.hushizige);
            }else if ("一级消防工程师".equals(BaseApp.getModel().getTiku())){
                iv_zhanwei.setImageResource(R.mipmap.yijixiaofang);
            }else if ("卫生资格".equals(BaseApp.getModel().getTiku())){
                iv_zhanwei.setImageResource(R.mipmap.weishengzige);
            }
        }
        // The listener is set even with no slides; the banner is then hidden, so it gets no taps.
        cb_banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                Map<String, Object> map = new HashMap<>();
                // i is the slide position: a tap on the third slide reads idList.get(2) and
                // have.get(2).
                map.put("slideId", idList.get(i));
                String args = StringUtil.toJson(map);
                String argsId = null;
                try {
                    // The slide id travels as JSON like {"slideId": id}, AES-encrypted and then
                    // stripped of blank characters before it is passed as the Id extra.
                    argsId = AESCrypt.getInstance().encrypt(args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                argsId = StringUtil.replaceBlank(argsId);
                Log.e("TAG", argsId);
                if (have.get(i)==1) {
                    startActivity(new Intent(getContext(),WebUrlActivity.class).putExtra("title","活动详情").putExtra("Id",argsId).putExtra("type",1));
                }
            }
        });
        // The reply's user name shows only when the stored phone passes TextUtil.isMobile;
        // otherwise a login prompt shows.
        if (TextUtil.isMobile(BaseApp.getModel().getTel())){
            TextUtil.setText(tv_name,homeBean.user.userName);
        }else {
            TextUtil.setText(tv_name,"请登录");
        }
        // The nickname is replaced only when the reply has a non-empty one, so an empty value
        // keeps the current text.
        if (!StringUtil.isEmpty(homeBean.user.nickName)){
            TextUtil.setText(tv_qianming,homeBean.user.nickName);
        }
        // With no exam time, the set-time prompt replaces the countdown. Otherwise the days from
        // WelcomeActivity.nowdate are counted the same way as in the date picker.
        if (StringUtil.isEmpty(homeBean.user.time)){
            tv_setting.setVisibility(View.VISIBLE);
            rl_time.setVisibility(View.GONE);
        }else {
            tv_setting.setVisibility(View.GONE);
            rl_time.setVisibility(View.VISIBLE);
            Date date1 = null;
            Date date2 = null;
            try {
                date1 = sdf.parse(WelcomeActivity.nowdate);
                date2 = sdf.parse(homeBean.user.time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int days = DateUtil.getGapCount(date1,date2);
            tv_time.setText(days+"");
        }
        TextUtil.getImagePath(getContext(),homeBean.user.img,iv_head,1);
        // A stored assortId of 0 or less means no bank is chosen, so the bank popup opens by
        // itself.
        if (BaseApp.getModel().getAssortId()<=0){
            showPopwindow();
        }
        // Each home reply refetches chapters, so typelist follows the current bank.
        getTypea();
    }
    /**
     * Builds {"memberId": id} as JSON, AES-encrypts it, strips blank characters and sends it under
     * the key "args"; a successful reply replaces typelist as a whole.
     */
    public void getTypea(){
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getId());
        String args = StringUtil.toJson(map);
        String argsId = null;
        try {
            argsId = AESCrypt.getInstance().encrypt(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        argsId = StringUtil.replaceBlank(argsId);
        HashMap<String, Object> mapl = new HashMap<>();
        mapl.put("args", argsId);
        Log.e("TAG",argsId);
        HttpUtils.typea(new SubscriberRes<ArrayList<TypeaBean>>(rootView) {
            @Override
            public void completeDialog() {
            }
            @Override
            public void onSuccess(ArrayList<TypeaBean> model) {
                typelist = model;
            }
        }, mapl);
    }

    /**
     * Uses the same encrypted memberId request as getTypea, sent to tuisong; tv_dian shows when
     * movementb equals 1 and is hidden for any other value.
     */
    public void tuisong(View view){
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getId());
        String args = StringUtil.toJson(map);
        String argsId = null;
        try {
            argsId = AESCrypt.getInstance().encrypt(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        argsId = StringUtil.replaceBlank(argsId);
        Log.e("TAG",argsId);
        HashMap<String, Object> mapl = new HashMap<>();
        mapl.put("args", argsId);
        HttpUtils.tuisong(new SubscriberRes<UserBean>(view){
            @Override
            public void completeDialog() {
            }

            @Override
            public void onSuccess(UserBean model) {
                if (model.movementb ==1 ){
                    tv_dian.setVisibility(View.VISIBLE);
                }else {
                   tv_dian.setVisibility(View.GONE);
                }
            }
        },mapl);
    }

    /**
     * 搜题权限
     */
    private void permissionForM() {
        // The search screen opens only when all three permissions are already held; otherwise all
        // three are requested under one code.
        if ((ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            startActivity(SouTiActivity.class);
        } else {
            //不具有获取权限，需要进行权限申请
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSIONS_FOR_TAKE_PHOTO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_FOR_TAKE_PHOTO: {
                // Only the first result is checked, which belongs to CAMERA because it is first in
                // the requested array.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //权限申请成功，进入搜题界面
                    startActivity(SouTiActivity.class);
                }
            }
            break;
            // Other request codes go to the parent class, so permission prompts from elsewhere
            // still get their callbacks.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Shows the installed and stored version names. Confirming opens this package's store page
     * through goToMarket, and the negative button only closes the dialog.
     */
    private void doNewVersionUpdate() {
        String verName = ToolsUtils.getVerName(getContext());
        String message = "当前版本：" + verName + " ,发现新版本："
                + m_newVerName + " ,是否更新？";

        new AlertDialog.Builder(getContext())
                .setTitle("软件更新")
                .setMessage(message)
                .setPositiveButton("更新",  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HomeFragment.goToMarket(getContext(),"com.ixvafen.kjtopic");
                    }

                })
                .setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
    }
    //跳转到应用市场
    public static void goToMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * doInBackground runs off the main thread, and its Boolean reaches onPostExecute on the main
     * thread, where a dialog can be shown.
     */
    class checkNewestVersionAsyncTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Boolean result = false;
            ToolsUtils.getVerName(getContext());
            String newVer = null;
            // Keeps at most the first three characters: a five-character name becomes its first
            // three, and a name of three or fewer is kept whole.
            if (m_newVerName.length() > 3) {
                newVer = m_newVerName.substring(0, 3);
            } else {
                newVer = m_newVerName;
            }

            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The update dialog is shown only when doInBackground returns true.
            if (result) {
                doNewVersionUpdate();
            }

            super.onPostExecute(result);
        }
    }

    /**
     * LocalBroadcastManager delivers only broadcasts sent inside this app through the same
     * manager, and only the SELECTTYPE action is registered.
     */
    public void createLocalBroadcastManager() {
        //1.获取LocalBroadcastManager实例
        broadcastManager = LocalBroadcastManager.getInstance(getContext());// 创建实例
        IntentFilter intentFilter = new IntentFilter();
        //2.注册广播接收者
        intentFilter.addAction("android.intent.action.SELECTTYPE");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extras are read before the action check; a missing assortId extra gives 0.
                names = intent.getStringExtra("title");
                String titles = intent.getStringExtra("titles");
                assortId = intent.getIntExtra("assortId", 0);
                switch (intent.getAction()) {
                    case "android.intent.action.SELECTTYPE":
                        BaseApp.getModel().setNames(names);
                        BaseApp.getModel().setTiku(titles);
                        // jixu is reset to an empty string on every bank switch.
                        BaseApp.getModel().setJixu("");
                        // window is null until showPopwindow has run once, so the check avoids
                        // dismissing a popup that was never built.
                        if (window!=null){
                            window.dismiss();
                        }
                        ToolsUtils.toast(getContext(),"您已切换至"+names+"题库");
                        // Sends the newly chosen assortId to the presenter, the same call the
                        // popup's confirm button makes.
                        presenter.userassort(rootView,assortId);
                        break;
                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }


    /**
     * Unregisters the receiver and releases the location client; the client may be null when
     * location permission was never granted.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mItemViewListClickReceiver != null) {
            Log.e("TAG", "在onDestroy中广播已被杀死");
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);//解除注册
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

}
