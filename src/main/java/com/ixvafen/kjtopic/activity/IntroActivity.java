/*
 * Runs the first-launch guide: three full-screen images in a ViewPager with a row of dot
 * indicators, plus a hint overlay shown only while the stored intro marker is empty.
 * onPageSelected keeps the focused dot and flag in step with the page. onTouch reads flag so that
 * lifting a finger on the last page stores the marker and opens LoginActivity. zhuceid is a
 * separate entry path: it registers by device id and, on success, copies the returned user into
 * BaseApp's model before opening MainActivity.
 */
package com.ixvafen.kjtopic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.adapter.BasePagerAdapter;
import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.beans.UserBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.utils.AESCrypt;
import com.ixvafen.kjtopic.utils.ActivityUtil;
import com.ixvafen.kjtopic.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class IntroActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnTouchListener {

    private Context context;
    private int[] images;//引导页图片
    private ImageView[] indicators = null;//引导页分页指示标
    private ImageView iv_zhishi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_activity_intro);
        this.context = this;
        ActivityUtil.addActivity(this);
        // The page count and the indicator count both follow this array's length.
        images = new int[]{R.mipmap.pic_1, R.mipmap.pic_2, R.mipmap.pic_3};
        initView();

    }

    private void initView() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpage);
        final LinearLayout indicator = (LinearLayout) findViewById(R.id.indicator);
        //指向是否引导页
        iv_zhishi = (ImageView) findViewById(R.id.iv_zhishi);
        // The overlay appears only until the marker is set, which onTouch does when the user
        // leaves from the last page. A tap on the overlay hides it for the current visit.
        if (StringUtil.isEmpty(BaseApp.getModel().getIsIntro())){
            iv_zhishi.setVisibility(View.VISIBLE);
        }else {
            iv_zhishi.setVisibility(View.GONE);
        }
        iv_zhishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_zhishi.setVisibility(View.GONE);
            }
        });
        ArrayList<View> views = new ArrayList<View>();
        // Each loop pass adds one page view and one matching dot. The first dot starts focused
        // because the pager opens on page 0.
        indicators = new ImageView[images.length];
        for (int i = 0; i < images.length; i++) {
            ImageView iv = new ImageView(context);
            iv.setBackgroundResource(images[i]);
            views.add(iv);
            indicators[i] = new ImageView(context);

            indicators[i].setBackgroundResource(R.mipmap.ic_page_indicator);
            if (i == 0) {
                indicators[i].setBackgroundResource(R.mipmap.ic_page_indicator_focused);
            }
            indicator.addView(indicators[i]);
        }

        BasePagerAdapter basePagerAdapter = new BasePagerAdapter(views);
        viewPager.setAdapter(basePagerAdapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setOnTouchListener(this);
    }

    /**
     * -1 marks that no touch has been seen yet; onTouch fills it on the first event.
     */
    private float mLastX = -1;
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * True only while the last page is selected; onTouch reads it.
     */
    private boolean flag = false;

    /**
     * 监听滑动到最后一页
     * @param position
     */
    @Override
    public void onPageSelected(int position) {
        // With three images the last index is 2, so only page 2 sets flag.
        if (position == indicators.length - 1) {
            flag = true;
        } else {
            flag = false;
        }
        // Each pass re-marks the selected dot as focused and resets every other dot. For example,
        // selecting page 1 leaves dot 1 focused and dots 0 and 2 plain.
        for (int i = 0; i < indicators.length; i++) {
            indicators[position].setBackgroundResource(R.mipmap.ic_page_indicator_focused);
            if (position == i) {
                continue;
            }
            indicators[i].setBackgroundResource(R.mipmap.ic_page_indicator);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (mLastX == -1) mLastX = ev.getRawX();
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mLastX = ev.getRawX();
            }
            break;

            case MotionEvent.ACTION_UP: {
                //滑动到最后一页
                if (flag == true) {
                    // Any ACTION_UP while the last page is selected triggers this, whether from a
                    // tap or a swipe. The marker is saved first so the hint overlay stays hidden
                    // on later visits.
                    BaseApp.getModel().setIsIntro("ok");
                    startActivityForAnim(LoginActivity.class);

                }
            }
            break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 以设备号注册并进入主界面
     */
    public void zhuceid(View view) {
        // The request body is built in stages: telId is put into JSON, the JSON is encrypted with
        // AESCrypt, blanks are stripped, and the result is sent as the single args parameter.
        HashMap<String, Object> map = new HashMap<>();
        map.put("telId", getDeviceId(context));

        String json = StringUtil.toJson(map);
        String encrypt = null;
        try {
            encrypt = AESCrypt.getInstance().encrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String args = StringUtil.replaceBlank(encrypt);

        Log.e("TAG", args);
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("args", args);
        // On success the returned UserBean's fields are copied one by one into BaseApp's model;
        // then MainActivity opens and this screen finishes.
        HttpUtils.zhuceid(new SubscriberRes<UserBean>(view) {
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
                // The reply's img goes in as the avatar and its android field is stored as the
                // version.
                BaseApp.getModel().setVersion(model.android);
                BaseApp.getModel().setAssortId(model.assortId);
                BaseApp.getModel().setNames(model.names);
                startActivity(new Intent(IntroActivity.this, MainActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                IntroActivity.this.finish();
            }

            // Overridden to do nothing when the request completes.
            @Override
            public void completeDialog() {
            }
        }, map2);
    }

    /**
     * 获取手机唯一标识码
     *
     * @param context
     * @return
     */
    public static synchronized String getDeviceId(Context context) {
        // Reads the device identifier from TelephonyManager; because the method is static and
        // synchronized, it locks on the class.
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = telephonyManager.getDeviceId();
        return deviceId;
    }

    /**
     * 跳动画方法
     *
     * @param clazz
     */
    private void startActivityForAnim(Class clazz) {
        // The slide transition is set right after startActivity. finish removes the guide from the
        // back stack so Back does not return to it.
        startActivity(new Intent(IntroActivity.this, clazz));
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        IntroActivity.this.finish();
    }
}
