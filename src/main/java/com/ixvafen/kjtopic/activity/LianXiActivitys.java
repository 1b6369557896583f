/*
 * Runs a question-practice screen: the type extra picks one of eight loaders, each sending an
 * AES-encrypted JSON request and then building, per returned question, one pager page, one
 * answer-card entry with status -1 and one mylist row, in the same order so that a pager position
 * indexes all three. Question pages report answers through local broadcasts, which the receiver
 * copies into those lists. Timed types count seconds in the static count and show them through a
 * main-thread Handler. Forward swipes by a user whose power is 0 raise quota counters. One dialog
 * listener either submits answered entries or leads to recharge, depending on isVip.
 */
package com.ixvafen.kjtopic.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.adapter.DaTiKaAdapters;
import com.ixvafen.kjtopic.adapter.PageAdapters;
import com.ixvafen.kjtopic.base.BaseAdapter;
import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.base.ToolBarActivity;
import com.ixvafen.kjtopic.beans.ArrayBean;
import com.ixvafen.kjtopic.beans.BaoGaoBean;
import com.ixvafen.kjtopic.beans.DaTiKaBean;
import com.ixvafen.kjtopic.beans.EveryBean;
import com.ixvafen.kjtopic.beans.JiXuBean;
import com.ixvafen.kjtopic.beans.ShareBean;
import com.ixvafen.kjtopic.fragment.PlaceholderFragments;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.presenter.LianXiPresenter;
import com.ixvafen.kjtopic.utils.AESCrypt;
import com.ixvafen.kjtopic.utils.ActivityUtil;
import com.ixvafen.kjtopic.utils.StringUtil;
import com.ixvafen.kjtopic.utils.TextUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;
import com.ixvafen.kjtopic.view.EntityView;
import com.ixvafen.kjtopic.widget.DragFloatActionButton;
import com.ixvafen.kjtopic.widget.SuperViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 练习
 */

public class LianXiActivitys extends ToolBarActivity<LianXiPresenter> implements EntityView<BaoGaoBean> {
    @Bind(R.id.container)
    SuperViewPager container;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.iv_setting)
    ImageView iv_setting;
    @Bind(R.id.tv_setting)
    TextView tv_setting;
    @Bind(R.id.tv_pause)
    TextView tv_pause;
    @Bind(R.id.iv_pause)
    ImageView iv_pause;
    @Bind(R.id.iv_delect)
    ImageView iv_delect;
    @Bind(R.id.tv_delect)
    TextView tv_delect;
    @Bind(R.id.iv_datika)
    ImageView iv_datika;
    @Bind(R.id.tv_datika)
    TextView tv_datika;
    @Bind(R.id.iv_share)
    ImageView iv_share;
    @Bind(R.id.tv_collect)
    TextView tv_collect;
    @Bind(R.id.iv_collect)
    ImageView iv_collect;
    /**
     * Pages handed to the pager. Entry i belongs to question i of the loaded set and matches
     * dtklist and mylist at the same position.
     */
    private List<PlaceholderFragments> list = new ArrayList<>();
    /**
     * Written only by the settings toggle, as the negation of the stored beiti value. Inside this
     * class, the back handling reads the model's beiti value rather than this field.
     */
    public boolean isBei;
    /**
     * Mirrors the collectd flag of the question at index. It is refreshed from the data on each
     * page selection and flipped by the collect button.
     */
    public boolean isCollect;
    /**
     * Chooses what the shared dialog listener does. submit() sets it true, so the positive button
     * submits. limit() sets it false, so the positive button opens recharge and the negative one
     * closes the screen.
     */
    public boolean isVip;
    /**
     * The classId extra. getBar sends it, and the type 0 back handling saves it as topicId in the
     * resume record.
     */
    public String classId;
    /**
     * Current pager position, updated by every page listener. Collect, share and error report read
     * dtklist.get(index), so it must stay below dtklist's size.
     */
    public int index = 0;
    /**
     * Holds the loaded set. Its content list is the same object the page listeners read, so
     * collectd values written through it by the collect button are seen again when a page is
     * revisited.
     */
    public ArrayBean<EveryBean> arrayBean;
    DragFloatActionButton tv_move;
    public LocalBroadcastManager broadcastManager;
    public BroadcastReceiver mItemViewListClickReceiver;
    public DaTiKaAdapters adapte;
    /**
     * Last topic id used by the collect or delete buttons. The broadcast receiver and testone use
     * their own local variables of the same name.
     */
    public String topicId = "";
    /**
     * Pixel offset from the previous onPageScrolled call, starting at -1. It is compared with the
     * new offset to tell the swipe direction.
     */
    private int lastValue = -1;
    /**
     * True when the latest scroll frames moved toward the next page. It starts true, and is set
     * false before jumps from the answer card so that those are not counted against the quota.
     */
    private boolean isLeft = true;
    @Bind(R.id.ll_delect)
    LinearLayout ll_delect;
    /**
     * Same list object as arrayBean.content. The receiver writes each reported answer and status
     * into the row at the position that matches dtklist.
     */
    public ArrayList<EveryBean> mylist;
    @Bind(R.id.ll_di)
    LinearLayout ll_di;
    /**
     * Answer card: one entry per question with its topic id and status, where -1 means unanswered.
     * jiaojuan reads it to count blanks, the submit listener builds the payload from it, and it is
     * passed to ResultActivity.
     */
    public ArrayList<DaTiKaBean> dtklist = new ArrayList<>();
    @Bind(R.id.ll_pause)
    LinearLayout ll_pause;
    public String title;
    private static int delay = 1000;  //定时器开将延时1000毫秒
    private static int period = 1000;  //定时器循环的周期为1000毫秒
    private static final int UPDATE_TEXTVIEW = 0;
    /**
     * Created lazily by startTimer and set to null by stopTimer, because a cancelled Timer cannot
     * schedule again.
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Elapsed seconds shown in tv_time. It is static; it is reset to 0 when the screen starts and on
     * the submit path in listener.
     */
    private static int count = 0;
    /**
     * Checked by the timer task before it counts each second. While it is true the task keeps
     * sleeping without incrementing count.
     */
    private boolean isPause = false;
    private boolean isStop = true;
    /**
     * At most one of the three paper ids is set, by its type branch at startup. The submit
     * listener picks the request kind from whichever one is non-empty. zhang comes from the intent
     * and is copied into the resume record.
     */
    public String paperesId, papersId, zhang, simulationId;
    /**
     * Mode from the type extra, default 0, set once at startup. It selects the loader, the timer
     * and head visibility, the quota counter, and whether back saves a resume record.
     */
    public int type = 0;
    public int types = 0;
    @Bind(R.id.ll_datika)
    LinearLayout ll_datika;
    /**
     * Static handle to the instance set up most recently, assigned in initAllMembersView.
     */
    public static Activity lianxi;
    public static int isover = 0;//0未交卷
    /**
     * Handles the bottom-bar buttons and the share icon. Collect, share and error reporting act on
     * dtklist.get(index), so they assume a set has been loaded. Delete instead uses the topicId
     * extra from the intent.
     */
    @OnClick({R.id.iv_share, R.id.ll_collect, R.id.ll_datika, R.id.ll_delect, R.id.ll_pause, R.id.ll_setting})
    protected void button(View view) {
        switch (view.getId()) {
            case R.id.ll_pause:
                // Counting stops before the pause popup shows, and only its continue button starts
                // the timer again.
                stopTimer();
                showPopwindowPause();
                break;
            case R.id.ll_collect:
                // The flag is toggled first. Then 1 is sent when the question is now collected and
                // 2 when it is not, and the new collectd is written back into the shared content
                // list so that revisiting the page shows the same state.
                isCollect = !isCollect;
                topicId = dtklist.get(index).topicId;
                if (isCollect) {
                    arrayBean.content.get(index).collectd = 1;
                    presenter.collect(rootView, topicId, 1);
                    iv_collect.setImageResource(R.mipmap.l_shoucang);
                } else {
                    arrayBean.content.get(index).collectd = 0;
                    presenter.collect(rootView, topicId, 2);
                    // Any mode other than "day" gets the night icon here.
                    if (BaseApp.getModel().getMoshi().equals("day")) {
                        iv_collect.setImageResource(R.mipmap.h_shoucang);
                    } else {
                        iv_collect.setImageResource(R.mipmap.y_shoucang);
                    }
                }
                break;
            case R.id.ll_datika:
                showPopwindowDaTiKa();
                break;
            case R.id.ll_delect:
                // The delete popup removes the topic named by the launching intent's topicId
                // extra.
                topicId = getIntent().getStringExtra("topicId");
                showPopwindowDel(getContext(), topicId);
                break;
            case R.id.ll_setting:
                showPopwindowSetting();
                break;
            case R.id.iv_share:
                // Share request: the topic id is wrapped in JSON, encrypted with AESCrypt,
                // stripped of blanks by StringUtil.replaceBlank and posted as the single args
                // field. Every request in this class uses the same encoding.
                Map map = new HashMap();
                map.put("topicId", dtklist.get(index).topicId);
                String s = StringUtil.toJson(map);
                String encrypt = null;
                try {
                    encrypt = AESCrypt.getInstance().encrypt(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String trim = StringUtil.replaceBlank(encrypt);
                Log.e("TAG", trim);
                HashMap<String, Object> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put("args", trim);
                // The share sheet opens only in onSuccess, with the title, url, content and image
                // the server returned. completeDialog does nothing because no loading dialog was
                // shown for this request.
                SubscriberRes<ShareBean> shareBeanSubscriberRes = new SubscriberRes<ShareBean>(rootView) {

                    @Override
                    public void onSuccess(ShareBean bean) {
                        ToolsUtils.showShare(getContext(), bean.title, bean.url, bean.content, bean.img);
                    }

                    @Override
                    public void completeDialog() {

                    }
                };
                HttpUtils.stshare(shareBeanSubscriberRes, stringStringHashMap);
                break;
        }
    }

    @Override
    protected String provideTitle() {
        // Caches the title extra in the field. The submit listener compares it with the
        // random-practice label, and the back handling saves it in the resume record.
        this.title = getIntent().getStringExtra("title");
        return title;
    }


    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activty_lianxi;
    }

    @Override
    public LianXiPresenter createPresenter() {
        return new LianXiPresenter();
    }

    /**
     * Shared by the submit and quota dialogs. isVip, set by whichever of submit() or limit() ran
     * last, decides what each button means.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(final DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:
                    // Submit path: every answered card entry becomes a map of topicId and status,
                    // with topicId parsed to int. Example: statuses [-1, 1, 0] give two maps, for
                    // the second and third questions. A topic id that is not a decimal integer
                    // makes Integer.parseInt throw NumberFormatException.
                    if (isVip) {
                        ArrayList<Map> list1 = new ArrayList<>();
                        for (int i = 0; i < dtklist.size(); i++) {
                            if (dtklist.get(i).status != -1) {
                                Map<String, Object> map1 = new HashMap<>();
                                map1.put("topicId", Integer.parseInt(dtklist.get(i).topicId));
                                map1.put("status", dtklist.get(i).status);
                                list1.add(map1);
                            }
                        }
                        // The elapsed time is sent as the text currently shown in tv_time, not as
                        // the count value.
                        String s1 = tv_time.getText().toString();
                        // Type 0 clears the saved resume record on submit, since back only writes
                        // one while isover is 0.
                        if (type == 0) {
                            BaseApp.getModel().setJixu("");
                        }
                        // Nothing is sent when no question is answered. The user gets a toast, and
                        // the timer keeps running.
                        if (list1.size() != 0) {
                            // The id that is set decides the request, checked in this order:
                            // papersId, then paperesId, then simulationId. With none set it is a
                            // plain practice, whose arguments differ when the title equals the
                            // random-practice label. The numeric arguments go unchanged to
                            // LianXiPresenter.back.
                            if (!StringUtil.isEmpty(papersId)) {
                                presenter.back(rootView, 1, list1, 4, 1, papersId, s1);
                            } else if (!StringUtil.isEmpty(paperesId)) {
                                presenter.back(rootView, 2, list1, 4, 1, paperesId, s1);
                            } else if (!StringUtil.isEmpty(simulationId)) {
                                presenter.back(rootView, 3, list1, 2, 2, simulationId, s1);
                            } else {
                                if ("随机练习".equals(title)) {
                                    presenter.back(rootView, 0, list1, 3, 0, "", s1);
                                } else {
                                    presenter.back(rootView, 0, list1, 4, 0, "", s1);
                                }
                            }
                            // The shared seconds counter is reset and the timer stopped only after
                            // a request has been sent.
                            count = 0;
                            stopTimer();
                        } else {
                            ToolsUtils.toast(getContext(), "至少做一道题才能交卷");
                        }
                    } else {
                        // Quota dialog: the positive button opens recharge and leaves this screen
                        // open. onResume shows the dialog again if the counter is still over the
                        // limit.
                        startActivity(RechargeActivity.class);
                    }
                    break;
                case AlertDialog.BUTTON_NEGATIVE:
                    // On the quota dialog the negative button closes the screen. On the submit
                    // dialog it only dismisses the dialog, so the user keeps working.
                    if (!isVip) {
                        finishActivity();
                    }
                    break;
            }
        }
    };

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Registers the screen with ActivityUtil and applies the stored text and day/night style
        // before any question is loaded.
        ActivityUtil.addActivity(LianXiActivitys.this);
        setTextStyle();
        lianxi = LianXiActivitys.this;
        // isover and count are static and survive between instances. Both are reset here so that a
        // new session starts unsubmitted at zero seconds.
        isover = 0;
        count = 0;
        classId = getIntent().getStringExtra("classId");
        history = getIntent().getStringExtra("history");
        // The floating submit button is looked up directly, not bound, and is hidden. Both a tap
        // and a long press run jiaojuan, which opens the submit confirmation.
        tv_move = findViewById(R.id.tv_move);
        tv_move.setVisibility(View.GONE);
        tv_move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jiaojuan();
            }
        });
        tv_move.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                jiaojuan();
                return true;
            }
        });
        zhang = getIntent().getStringExtra("zhang");
        // Toolbar back: with beiti set to "yes" the screen just closes. Otherwise, for type 0
        // while isover is 0, a JiXuBean with title, classId and zhang is stored as JSON through
        // setJixu before closing. onKeyDown repeats this logic for the hardware back key.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApp.getModel().getBeiti().equals("yes")) {
                    finishActivity();
                } else {
                    if (isover == 0) {
                        if (type == 0) {
                            JiXuBean jiXuBean = new JiXuBean();
                            jiXuBean.title = title;
                            jiXuBean.topicId = classId;
                            jiXuBean.zhang = zhang;
                            Gson gson = new Gson();
                            String s = gson.toJson(jiXuBean);
                            BaseApp.getModel().setJixu(s);
                            finishActivity();
                        } else {
                            finishActivity();
                        }
                    } else {
                        finishActivity();
                    }
                }
            }
        });
        // For the wrong-question title, the delete button replaces the answer-card button.
        if (!StringUtil.isEmpty(title)) {
            if (title.equals("我的错题")) {
                ll_delect.setVisibility(View.VISIBLE);
                ll_datika.setVisibility(View.GONE);
            }
        }
        // Each type picks its loader and which header to show: types 1, 2 and 4 show the timer
        // text and pause button, the others show tv_head. A type outside 0 to 7 starts no loader.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            tv_time.setVisibility(View.GONE);
            tv_head.setVisibility(View.VISIBLE);
            ll_pause.setVisibility(View.GONE);
            getBar(classId);
        } else if (type == 1) {
            tv_time.setVisibility(View.VISIBLE);
            tv_head.setVisibility(View.GONE);
            ll_pause.setVisibility(View.VISIBLE);
            paperesId = getIntent().getStringExtra("paperesId");
            testmachine(paperesId);
        } else if (type == 2) {
            tv_time.setVisibility(View.VISIBLE);
            tv_head.setVisibility(View.GONE);
            ll_pause.setVisibility(View.VISIBLE);
            papersId = getIntent().getStringExtra("papersId");
            testexam(papersId);
        } else if (type == 3) {
            tv_time.setVisibility(View.GONE);
            tv_head.setVisibility(View.VISIBLE);
            ll_pause.setVisibility(View.GONE);
            String chapter = getIntent().getStringExtra("classId");
            testclassexam(chapter);
        } else if (type == 4) {
            tv_time.setVisibility(View.VISIBLE);
            tv_head.setVisibility(View.GONE);
            ll_pause.setVisibility(View.VISIBLE);
            simulationId = getIntent().getStringExtra("simulationId");
            // Types 1, 2 and 4 read their own id extra into a field so the submit listener can
            // later tell the request kind.
            testsimulation(simulationId);
        } else if (type == 5) {
            //单试题
            tv_time.setVisibility(View.GONE);
            tv_head.setVisibility(View.VISIBLE);
            ll_pause.setVisibility(View.GONE);
            ll_datika.setVisibility(View.GONE);
            // Type 5 shows one question by its topicId extra and hides the answer card.
            testone(getIntent().getStringExtra("topicId"));
        } else if (type == 6) {
            tv_time.setVisibility(View.GONE);
            tv_head.setVisibility(View.VISIBLE);
            ll_pause.setVisibility(View.GONE);
            String num = getIntent().getStringExtra("num");
            // Type 6 passes the num extra as a string. Type 7 reuses the classId extra, like type
            // 3.
            test_random(num);
        } else if (type == 7) {
            tv_time.setVisibility(View.GONE);
            tv_head.setVisibility(View.VISIBLE);
            ll_pause.setVisibility(View.GONE);
            String chapter = getIntent().getStringExtra("classId");
            test_randomtype(chapter);
        }
        // Registers the receiver that fills dtklist from question pages and closes the loading
        // dialog on request.
        createLocalBroadcastManager();
        // Replaces the plain background that setTextStyle gave ll_di with a rounded drawable for
        // the current mode. Later calls to setTextStyle from the settings popup set a plain color
        // again.
        if (BaseApp.getModel().getMoshi().equals("day")) {
            ll_di.setBackgroundResource(R.drawable.radius_solid_white);
        } else {
            ll_di.setBackgroundResource(R.drawable.radius_solid_night);
        }
    }


    /**
     * Sends memberId and the given topicId, encrypted into args, through HttpUtils.del_error. On
     * success it toasts and closes the screen. No loading dialog is shown, so completeDialog is
     * empty.
     */
    public void delect(final View view, String topicId) {
        Map map = new HashMap();
        map.put("memberId", BaseApp.getModel().getId());
        map.put("topicId", topicId);
        String s = StringUtil.toJson(map);
        String encrypt = null;
        try {
            encrypt = AESCrypt.getInstance().encrypt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String trim = StringUtil.replaceBlank(encrypt);
        Log.e("TAG", trim);
        HashMap<String, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("args", trim);
        SubscriberRes<ArrayList<String>> arrayListSubscriberRes = new SubscriberRes<ArrayList<String>>(view) {
            @Override
            public void onSuccess(ArrayList<String> s) {
                ToolsUtils.toast(getContext(), "已移除错题");
                finishActivity();
            }

            @Override
            public void completeDialog() {

            }
        };
        HttpUtils.del_error(arrayListSubscriberRes, stringStringHashMap);
    }

    /**
     * Runs on the main thread through mHandler. It formats the static seconds counter with
     * TextUtil.getTime and does nothing if tv_time is null.
     */
    private void updateTextView() {
        if (tv_time != null) {
            tv_time.setText(TextUtil.getTime(count));
        }
    }

    /**
     * Type 0 loader: requests the set for classId behind a loading dialog, which completeDialog
     * closes. A non-empty result becomes mode-0 pages and answer-card entries. A null or empty
     * result shows a toast and closes the screen.
     */
    public void getBar(String classId) {
        Map map = new HashMap();
        map.put("memberId", BaseApp.getModel().getId());
        map.put("classId", classId);
        String s = StringUtil.toJson(map);
        String encrypt = null;
        try {
            encrypt = AESCrypt.getInstance().encrypt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String trim = StringUtil.replaceBlank(encrypt);
        HashMap<String, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("args", trim);
        Log.e("TAG", trim);
        showZLDialog();
        SubscriberRes<ArrayBean<EveryBean>> subscriber = new SubscriberRes<ArrayBean<EveryBean>>(rootView) {
            @Override
            public void onSuccess(final ArrayBean<EveryBean> data) {
                // A null body, null content or zero questions all take the else branch, so the
                // code below may index content.get(0) safely.
                if (data != null && data.content != null && data.content.size() != 0) {
                    arrayBean = data;
                    mylist = data.content;
                    // One fragment and one card entry are appended per question, in order. dtklist
                    // and list are not cleared beforehand, so positions match the set only while a
                    // single load has filled them.
                    for (int i = 0; i < data.content.size(); i++) {
                        String title = getIntent().getStringExtra("title");
                        // Each page gets its 1-based number and the total, for example 3 of 10 for
                        // the third question, plus this loader's mode 0.
                        PlaceholderFragments placeHolderFragment = PlaceholderFragments.newInstance(title, i + 1, data.content.size(), data.content.get(i), 0);
                        DaTiKaBean daTiKaBean = new DaTiKaBean();
                        daTiKaBean.status = -1;
                        daTiKaBean.topicId = data.content.get(i).topicId;
                        dtklist.add(daTiKaBean);
                        list.add(placeHolderFragment);
                    }
                    // The first page's collect state is set by hand because the page listener is
                    // installed only afterwards and so is not called for the initial page.
                    container.setAdapter(new PageAdapters(getSupportFragmentManager(), list));
                    container.setCurrentItem(0);
                    if (data.content.get(0).collectd == 0) {
                        isCollect = false;
                        if (BaseApp.getModel().getMoshi().equals("day")) {
                            iv_collect.setImageResource(R.mipmap.h_shoucang);
                        } else {
                            iv_collect.setImageResource(R.mipmap.y_shoucang);
                        }
                    } else {
                        isCollect = true;
                        iv_collect.setImageResource(R.mipmap.l_shoucang);
                    }
                    // Keeps two pages on each side of the visible one alive.
                    container.setOffscreenPageLimit(2);
                    container.setOnPageChangeListener(
                            new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    // Direction test: while a drag is under way, a larger pixel
                                    // offset than in the last frame means movement toward the next
                                    // page. Example: lastValue 120 and positionOffsetPixels 180
                                    // set isLeft true; a following 150 sets it false. lastValue is
                                    // updated on every call, settled frames included.
                                    if (positionOffset != 0.0) {
                                        if (lastValue >= positionOffsetPixels) {
                                            isLeft = false;
                                        } else if (lastValue < positionOffsetPixels) {
                                            isLeft = true;
                                        }
                                    }
                                    lastValue = positionOffsetPixels;
                                }

                                @Override
                                public void onPageSelected(int i) {
                                    // index follows the selection first, so the collect button and
                                    // popups act on the new page.
                                    index = i;
                                    // Quota counting applies only to forward moves by a user whose
                                    // power is 0. getBar runs only for type 0, so of these
                                    // branches only the first applies here. It notifies the
                                    // presenter with 2, adds one to the bar counter, and opens the
                                    // membership dialog once bar exceeds getNums(). Example: with
                                    // nums 20, bar goes from 20 to 21 and the dialog shows.
                                    if (isLeft) {
                                        if (BaseApp.getModel().getPower() == 0) {
                                            if (type == 0 || type == 6 || type == 7) {
                                                presenter.limit(rootView, 2);
                                                BaseApp.getModel().setBar(BaseApp.getModel().getBar() + 1);
                                                if (BaseApp.getModel().getBar() > BaseApp.getModel().getNums()) {
                                                    limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                                }
                                            } else if (type == 2||type==3) {
                                                presenter.limit(rootView, 3);
                                                BaseApp.getModel().setPapers(BaseApp.getModel().getPapers() + 1);
                                                if (BaseApp.getModel().getPapers() > BaseApp.getModel().getNums()) {
                                                    limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                                }
                                            } else if (type == 4) {
                                                presenter.limit(rootView, 1);
                                                BaseApp.getModel().setPapers(BaseApp.getModel().getPapers() + 1);
                                                if (BaseApp.getModel().getSimulation() > BaseApp.getModel().getNums()) {
                                                    limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                                }
                                            }
                                        }
                                    }
                                    // isCollect and the collect icon are refreshed from the
                                    // selected question's collectd. This includes values the
                                    // collect button wrote earlier.
                                    if (data.content.get(i).collectd == 0) {
                                        isCollect = false;
                                        if (BaseApp.getModel().getMoshi().equals("day")) {
                                            iv_collect.setImageResource(R.mipmap.h_shoucang);
                                        } else {
                                            iv_collect.setImageResource(R.mipmap.y_shoucang);
                                        }
                                    } else {
                                        isCollect = true;
                                        iv_collect.setImageResource(R.mipmap.l_shoucang);
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int i) {

                                }
                            });
                } else {
                    ToolsUtils.toast(getContext(), "没有相关题目");
                    finishActivity();
                }
            }

            @Override
            public void completeDialog() {
                // Closes the loading dialog opened before the request. The receiver can also close
                // it when a dismiss broadcast arrives.
                dissmissZLDialog();
            }
        };
        HttpUtils.bar(subscriber, stringStringHashMap);

    }

    /**
     * Type 1 loader for paperesId: builds mode-1 pages and answer-card entries and starts the
     * elapsed timer on a non-empty result. Its page listener only tracks index and collect state,
     * so this mode neither tracks direction nor counts quota.
     */
    public void testmachine(String paperesId) {
        Map map = new HashMap();
        map.put("memberId", BaseApp.getModel().getId());
        map.put("paperesId", paperesId);
        String s = StringUtil.toJson(map);
        String encrypt = null;
        try {
            encrypt = AESCrypt.getInstance().encrypt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String trim = StringUtil.replaceBlank(encrypt);
        HashMap<String, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("args", trim);
        Log.e("TAG", trim);
        showZLDialog();
        SubscriberRes<ArrayBean<EveryBean>> subscriber = new SubscriberRes<ArrayBean<EveryBean>>(rootView) {
            @Override
            public void onSuccess(final ArrayBean<EveryBean> data) {
                if (data != null && data.content != null && data.content.size() != 0) {
                    arrayBean = data;
                    mylist = data.content;
                    // The timer starts only when data has arrived. An empty result closes the
                    // screen without ever starting it.
                    startTimer();
                    for (int i = 0; i < data.content.size(); i++) {
                        String title = getIntent().getStringExtra("title");
                        PlaceholderFragments placeHolderFragment = PlaceholderFragments.newInstance(title, i + 1, data.content.size(), data.content.get(i), 1);
                        DaTiKaBean daTiKaBean = new DaTiKaBean();
                        daTiKaBean.status = -1;
                        daTiKaBean.topicId = data.content.get(i).topicId;
                        dtklist.add(daTiKaBean);
                        list.add(placeHolderFragment);
                    }
                    container.setAdapter(new PageAdapters(getSupportFragmentManager(), list));
                    container.setOffscreenPageLimit(2);
                    container.setCurrentItem(0);
                    if (data.content.get(0).collectd == 0) {
                        isCollect = false;
                        if (BaseApp.getModel().getMoshi().equals("day")) {
                            iv_collect.setImageResource(R.mipmap.h_shoucang);
                        } else {
                            iv_collect.setImageResource(R.mipmap.y_shoucang);
                        }
                    } else {
                        isCollect = true;
                        iv_collect.setImageResource(R.mipmap.l_shoucang);
                    }
                    container.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            index = i;
                            if (data.content.get(i).collectd == 0) {
                                isCollect = false;
                                if (BaseApp.getModel().getMoshi().equals("day")) {
                                    iv_collect.setImageResource(R.mipmap.h_shoucang);
                                } else {
                                    iv_collect.setImageResource(R.mipmap.y_shoucang);
                                }
                            } else {
                                isCollect = true;
                                iv_collect.setImageResource(R.mipmap.l_shoucang);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {
                        }
                    });
                } else {
                    ToolsUtils.toast(getContext(), "没有相关题目");
                    finishActivity();
                }
            }

            @Override
            public void completeDialog() {
                dissmissZLDialog();
            }
        };
        HttpUtils.testmachine(subscriber, stringStringHashMap);
    }

    /**
     * Type 2 loader for papersId: builds mode-2 pages, starts the timer and installs the counting
     * listener. In that listener only the type 2/3 branch applies: the papers counter rises by one
     * per forward move and is compared with getNums().
     */
    public void testexam(String papersId) {
        Map map = new HashMap();
        map.put("memberId", BaseApp.getModel().getId());
        map.put("papersId", papersId);
        String s = StringUtil.toJson(map);
        String encrypt = null;
        try {
            encrypt = AESCrypt.getInstance().encrypt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String trim = StringUtil.replaceBlank(encrypt);
        HashMap<String, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("args", trim);
        Log.e("TAG", trim);
        showZLDialog();
        SubscriberRes<ArrayBean<EveryBean>> subscriber = new SubscriberRes<ArrayBean<EveryBean>>(rootView) {
            @Override
            public void onSuccess(final ArrayBean<EveryBean> data) {
                if (data != null && data.content != null && data.content.size() != 0) {
                    arrayBean = data;
                    mylist = data.content;
                    // Timing begins with the page building, so the time sent on submit covers only
                    // the period after the data arrived.
                    startTimer();
                    for (int i = 0; i < data.content.size(); i++) {
                        String title = getIntent().getStringExtra("title");
                        PlaceholderFragments placeHolderFragment = PlaceholderFragments.newInstance(title, i + 1, data.content.size(), data.content.get(i), 2);
                        DaTiKaBean daTiKaBean = new DaTiKaBean();
                        daTiKaBean.status = -1;
                        daTiKaBean.topicId = data.content.get(i).topicId;
                        dtklist.add(daTiKaBean);
                        list.add(placeHolderFragment);
                    }
                    container.setAdapter(new PageAdapters(getSupportFragmentManager(), list));
                    container.setCurrentItem(0);
                    if (data.content.get(0).collectd == 0) {
                        isCollect = false;
                        if (BaseApp.getModel().getMoshi().equals("day")) {
                            iv_collect.setImageResource(R.mipmap.h_shoucang);
                        } else {
                            iv_collect.setImageResource(R.mipmap.y_shoucang);
                        }
                    } else {
                        isCollect = true;
                        iv_collect.setImageResource(R.mipmap.l_shoucang);
                    }
                    container.setOffscreenPageLimit(2);
                    container.setOnPageChangeListener(
                            new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    if (positionOffset != 0.0) {
                                        if (lastValue >= positionOffsetPixels) {
                                            isLeft = false;
                                        } else if (lastValue < positionOffsetPixels) {
                                            isLeft = true;
                                        }
                                    }
                                    lastValue = positionOffsetPixels;
                                }

                                @Override
                                public void onPageSelected(int i) {
                                    index = i;
                                    // Only forward swipes reach the counter. Jumps from the answer
                                    // card first set isLeft false and are skipped.
                                    if (isLeft) {
                                        if (BaseApp.getModel().getPower() == 0) {
                                            if (type == 0 || type == 6 || type == 7) {
                                                presenter.limit(rootView, 2);
                                                BaseApp.getModel().setBar(BaseApp.getModel().getBar() + 1);
                                                if (BaseApp.getModel().getBar() > BaseApp.getModel().getNums()) {
                                                    limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                                }
                                            } else if (type == 2||type==3) {
                                                presenter.limit(rootView, 3);
                                                BaseApp.getModel().setPapers(BaseApp.getModel().getPapers() + 1);
                                                if (BaseApp.getModel().getPapers() > BaseApp.getModel().getNums()) {
                                                    limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                                }
                                            } else if (type == 4) {
                                                presenter.limit(rootView, 1);
                                                BaseApp.getModel().setPapers(BaseApp.getModel().getPapers() + 1);
                                                if (BaseApp.getModel().getSimulation() > BaseApp.getModel().getNums()) {
                                                    limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                                }
                                            }
                                        }
                                    }
                                    if (data.content.get(i).collectd == 0) {
                                        isCollect = false;
                                        if (BaseApp.getModel().getMoshi().equals("day")) {
                                            iv_collect.setImageResource(R.mipmap.h_shoucang);
                                        } else {
                                            iv_collect.setImageResource(R.mipmap.y_shoucang);
                                        }
                                    } else {
                                        isCollect = true;
                                        iv_collect.setImageResource(R.mipmap.l_shoucang);
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int i) {
                                }
                            });
                } else {
                    ToolsUtils.toast(getContext(), "没有相关题目");
                    finishActivity();
                }
            }

            @Override
            public void completeDialog() {
                dissmissZLDialog();
            }
        };
        HttpUtils.testexam(subscriber, stringStringHashMap);
    }

    /**
     * Type 3 loader for the classId extra: mode-3 pages with no timer. Its listener counts forward
     * moves in the same papers counter as type 2.
     */
    public void testclassexam(String classId) {
        Map map = new HashMap();
        map.put("memberId", BaseApp.getModel().getId());
        map.put("classId", classId);
        String s = StringUtil.toJson(map);
        String encrypt = null;
        try {
            encrypt = AESCrypt.getInstance().encrypt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String trim = StringUtil.replaceBlank(encrypt);
        HashMap<String, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("args", trim);
        Log.e("TAG", trim);
        showZLDialog();
        SubscriberRes<ArrayBean<EveryBean>> subscriber = new SubscriberRes<ArrayBean<EveryBean>>(rootView) {
            @Override
            public void onSuccess(final ArrayBean<EveryBean> data) {
                if (data != null && data.content != null && data.content.size() != 0) {
                    arrayBean = data;
                    mylist = data.content;
                    for (int i = 0; i < data.content.size(); i++) {
                        String title = getIntent().getStringExtra("title");
                        PlaceholderFragments placeHolderFragment = PlaceholderFragments.newInstance(title, i + 1, data.content.size(), data.content.get(i), 3);
                        DaTiKaBean daTiKaBean = new DaTiKaBean();
                        daTiKaBean.status = -1;
                        daTiKaBean.topicId = data.content.get(i).topicId;
                        dtklist.add(daTiKaBean);
                        list.add(placeHolderFragment);
                    }
                    container.setAdapter(new PageAdapters(getSupportFragmentManager(), list));
                    container.setCurrentItem(0);
                    if (data.content.get(0).collectd == 0) {
                        isCollect = false;
                        if (BaseApp.getModel().getMoshi().equals("day")) {
                            iv_collect.setImageResource(R.mipmap.h_shoucang);
                        } else {
                            iv_collect.setImageResource(R.mipmap.y_shoucang);
                        }
                    } else {
                        isCollect = true;
                        iv_collect.setImageResource(R.mipmap.l_shoucang);
                    }
                    container.setOffscreenPageLimit(2);
                    container.setOnPageChangeListener(
                            new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    if (positionOffset != 0.0) {
                                        if (lastValue >= positionOffsetPixels) {
                                            isLeft = false;
                                        } else if (lastValue < positionOffsetPixels) {
                                            isLeft = true;
                                        }
                                    }
                                    lastValue = positionOffsetPixels;
                                }

                                @Override
                                public void onPageSelected(int i) {
                                    index = i;
                                    if (isLeft) {
                                        if (BaseApp.getModel().getPower() == 0) {
                                            if (type == 0 || type == 6 || type == 7) {
                                                presenter.limit(rootView, 2);
                                                BaseApp.getModel().setBar(BaseApp.getModel().getBar() + 1);
                                                if (BaseApp.getModel().getBar() > BaseApp.getModel().getNums()) {
                                                    limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                                }
                                            } else if (type == 2||type==3) {
                                                presenter.limit(rootView, 3);
                                                BaseApp.getModel().setPapers(BaseApp.getModel().getPapers() + 1);
                                                if (BaseApp.getModel().getPapers() > BaseApp.getModel().getNums()) {
                                                    limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                                }
                                            } else if (type == 4) {
                                                presenter.limit(rootView, 1);
                                                BaseApp.getModel().setPapers(BaseApp.getModel().getPapers() + 1);
                                                if (BaseApp.getModel().getSimulation() > BaseApp.getModel().getNums()) {
                                                    limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                                }
                                            }
                                        }
                                    }
                                    if (data.content.get(i).collectd == 0) {
                                        isCollect = false;
                                        if (BaseApp.getModel().getMoshi().equals("day")) {
                                            iv_collect.setImageResource(R.mipmap.h_shoucang);
                                        } else {
                                            iv_collect.setImageResource(R.mipmap.y_shoucang);
                                        }
                                    } else {
                                        isCollect = true;
                                        iv_collect.setImageResource(R.mipmap.l_shoucang);
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int i) {
                                }
                            });
                } else {
                    ToolsUtils.toast(getContext(), "没有相关题目");
                    finishActivity();
                }
            }

            @Override
            public void completeDialog() {
                dissmissZLDialog();
            }
        };
        HttpUtils.testclassexam(subscriber, stringStringHashMap);
    }

    /**
     * Type 4 loader for simulationId: builds mode-4 pages, starts the timer, and installs a
     * listener whose type 4 branch applies.
     */
    public void testsimulation(String simulationId) {
        Map map = new HashMap();
        map.put("memberId", BaseApp.getModel().getId());
        map.put("simulationId", simulationId);
        String s = StringUtil.toJson(map);
        String encrypt = null;
        try {
            encrypt = AESCrypt.getInstance().encrypt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String trim = StringUtil.replaceBlank(encrypt);
        HashMap<String, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("args", trim);
        Log.e("TAG", trim);
        showZLDialog();
        SubscriberRes<ArrayBean<EveryBean>> subscriber = new SubscriberRes<ArrayBean<EveryBean>>(rootView) {
            @Override
            public void onSuccess(final ArrayBean<EveryBean> data) {
                if (data != null && data.content != null && data.content.size() != 0) {
                    arrayBean = data;
                    mylist = data.content;
                    startTimer();
                    for (int i = 0; i < data.content.size(); i++) {
                        String title = getIntent().getStringExtra("title");
                        PlaceholderFragments placeHolderFragment = PlaceholderFragments.newInstance(title, i + 1, data.content.size(), data.content.get(i), 4);
                        DaTiKaBean daTiKaBean = new DaTiKaBean();
                        daTiKaBean.status = -1;
                        daTiKaBean.topicId = data.content.get(i).topicId;
                        dtklist.add(daTiKaBean);
                        list.add(placeHolderFragment);
                    }
                    container.setAdapter(new PageAdapters(getSupportFragmentManager(), list));
                    container.setCurrentItem(0);
                    if (data.content.get(0).collectd == 0) {
                        isCollect = false;
                        if (BaseApp.getModel().getMoshi().equals("day")) {
                            iv_collect.setImageResource(R.mipmap.h_shoucang);
                        } else {
                            iv_collect.setImageResource(R.mipmap.y_shoucang);
                        }
                    } else {
                        isCollect = true;
                        iv_collect.setImageResource(R.mipmap.l_shoucang);
                    }
                    container.setOffscreenPageLimit(2);
                    container.setOnPageChangeListener(
                            new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    if (positionOffset != 0.0) {
                                        if (lastValue >= positionOffsetPixels) {
                                            isLeft = false;
                                        } else if (lastValue < positionOffsetPixels) {
                                            isLeft = true;
                                        }
                                    }
                                    lastValue = positionOffsetPixels;
                                }

                                @Override
                                public void onPageSelected(int i) {
                                    index = i;
                                    if (isLeft) {
                                        if (BaseApp.getModel().getPower() == 0) {
                                            if (type == 0 || type == 6 || type == 7) {
                                                presenter.limit(rootView, 2);
                                                BaseApp.getModel().setBar(BaseApp.getModel().getBar() + 1);
                                                if (BaseApp.getModel().getBar() > BaseApp.getModel().getNums()) {
                                                    limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                                }
                                            } else if (type == 2||type==3) {
                                                presenter.limit(rootView, 3);
                                                BaseApp.getModel().setPapers(BaseApp.getModel().getPapers() + 1);
                                                if (BaseApp.getModel().getPapers() > BaseApp.getModel().getNums()) {
                                                    limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                                }
                                            } else if (type == 4) {
                                                presenter.limit(rootView, 1);
                                                // The simulation counter itself is raised before the
                                                // comparison. Example: simulation 5 becomes 6, and
                                                // the dialog shows when getNums() is 5.
                                                BaseApp.getModel().setSimulation(BaseApp.getModel().getSimulation() + 1);
                                                if (BaseApp.getModel().getSimulation() > BaseApp.getModel().getNums()) {
                                                    limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                                }
                                            }
                                        }
                                    }
                                    if (data.content.get(i).collectd == 0) {
                                        isCollect = false;
                                        if (BaseApp.getModel().getMoshi().equals("day")) {
                                            iv_collect.setImageResource(R.mipmap.h_shoucang);
                                        } else {
                                            iv_collect.setImageResource(R.mipmap.y_shoucang);
                                        }
                                    } else {
                                        isCollect = true;
                                        iv_collect.setImageResource(R.mipmap.l_shoucang);
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int i) {
                                }
                            });
                } else {
                    ToolsUtils.toast(getContext(), "没有相关题目");
                    finishActivity();
                }
            }

            @Override
            public void completeDialog() {
                dissmissZLDialog();
            }
        };
        HttpUtils.testsimulation(subscriber, stringStringHashMap);
    }

    /**
     * Type 5 loader for a single topicId, with no loading dialog. The returned question is wrapped
     * into a one-item set so that the shared fields and card logic work as they do for lists.
     */
    public void testone(String topicId) {
        Map map = new HashMap();
        map.put("memberId", BaseApp.getModel().getId());
        map.put("topicId", topicId);
        String s = StringUtil.toJson(map);
        String encrypt = null;
        try {
            encrypt = AESCrypt.getInstance().encrypt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String trim = StringUtil.replaceBlank(encrypt);
        HashMap<String, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("args", trim);
        Log.e("TAG", trim);
        SubscriberRes<EveryBean> subscriber = new SubscriberRes<EveryBean>(rootView) {
            @Override
            public void onSuccess(final EveryBean data) {
                // The wrapper is built before the null check. With a null body, arrayBean and
                // mylist therefore hold one null item while the screen closes.
                ArrayBean<EveryBean> data1 = new ArrayBean<>();
                ArrayList<EveryBean> list1 = new ArrayList<>();
                list1.add(data);
                data1.content = list1;
                arrayBean = data1;
                mylist = list1;
                if (data != null) {
                    if (data.collectd == 0) {
                        isCollect = false;
                        if (BaseApp.getModel().getMoshi().equals("day")) {
                            iv_collect.setImageResource(R.mipmap.h_shoucang);
                        } else {
                            iv_collect.setImageResource(R.mipmap.y_shoucang);
                        }
                    } else {
                        isCollect = true;
                        iv_collect.setImageResource(R.mipmap.l_shoucang);
                    }
                    // Builds page 1 of 1 in mode 5 with a single card entry.
                    PlaceholderFragments placeHolderFragment = PlaceholderFragments.newInstance(getIntent().getStringExtra("title"), 1, 1, data, 5);
                    DaTiKaBean daTiKaBean = new DaTiKaBean();
                    daTiKaBean.status = -1;
                    daTiKaBean.topicId = data.topicId;
                    dtklist.add(daTiKaBean);
                    list.add(placeHolderFragment);
                    container.setAdapter(new PageAdapters(getSupportFragmentManager(), list));
                    container.setCurrentItem(0);
                    if (data.collectd == 0) {
                        isCollect = false;
                        if (BaseApp.getModel().getMoshi().equals("day")) {
                            iv_collect.setImageResource(R.mipmap.h_shoucang);
                        } else {
                            iv_collect.setImageResource(R.mipmap.y_shoucang);
                        }
                    } else {
                        isCollect = true;
                        iv_collect.setImageResource(R.mipmap.l_shoucang);
                    }
                    container.setOffscreenPageLimit(2);
                    container.setOnPageChangeListener(
                            new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                // With one page only index is tracked; there is no direction or
                                // quota handling.
                                @Override
                                public void onPageSelected(int i) {
                                    index = i;
                                }

                                @Override
                                public void onPageScrollStateChanged(int i) {
                                }
                            });
                } else {
                    ToolsUtils.toast(getContext(), "没有相关题目");
                    finishActivity();
                }
            }

            @Override
            public void completeDialog() {
            }
        };
        HttpUtils.testone(subscriber, stringStringHashMap);
    }

    /**
     * Type 6 loader: sends the num extra as a string and builds mode-6 pages. Forward swipes count
     * in the bar counter, as in type 0.
     */
    public void test_random(String num) {
        Map map = new HashMap();
        map.put("memberId", BaseApp.getModel().getId());
        map.put("num", num);
        String s = StringUtil.toJson(map);
        String encrypt = null;
        try {
            encrypt = AESCrypt.getInstance().encrypt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String trim = StringUtil.replaceBlank(encrypt);
        HashMap<String, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("args", trim);
        Log.e("TAG", trim);
        showZLDialog();
        SubscriberRes<ArrayBean<EveryBean>> subscriber = new SubscriberRes<ArrayBean<EveryBean>>(rootView) {
            @Override
            public void onSuccess(final ArrayBean<EveryBean> data) {
                if (data != null && data.content != null && data.content.size() != 0) {
                    arrayBean = data;
                    mylist = data.content;
                    for (int i = 0; i < data.content.size(); i++) {
                        String title = getIntent().getStringExtra("title");
                        PlaceholderFragments placeHolderFragment = PlaceholderFragments.newInstance(title, i + 1, data.content.size(), data.content.get(i), 6);
                        DaTiKaBean daTiKaBean = new DaTiKaBean();
                        daTiKaBean.status = -1;
                        daTiKaBean.topicId = data.content.get(i).topicId;
                        dtklist.add(daTiKaBean);
                        list.add(placeHolderFragment);
                    }
                    container.setAdapter(new PageAdapters(getSupportFragmentManager(), list));
                    container.setCurrentItem(0);
                    if (data.content.get(0).collectd == 0) {
                        isCollect = false;
                        if (BaseApp.getModel().getMoshi().equals("day")) {
                            iv_collect.setImageResource(R.mipmap.h_shoucang);
                        } else {
                            iv_collect.setImageResource(R.mipmap.y_shoucang);
                        }
                    } else {
                        isCollect = true;
                        iv_collect.setImageResource(R.mipmap.l_shoucang);
                    }
                    container.setOffscreenPageLimit(2);
                    container.setOnPageChangeListener(
                            new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    if (positionOffset != 0.0) {
                                        if (lastValue >= positionOffsetPixels) {
                                            isLeft = false;
                                        } else if (lastValue < positionOffsetPixels) {
                                            isLeft = true;
                                        }
                                    }
                                    lastValue = positionOffsetPixels;
                                }

                                @Override
                                public void onPageSelected(int i) {
                                    index = i;
                                    if (isLeft) {
                                        if (BaseApp.getModel().getPower() == 0) {
                                            if (type == 0 || type == 6 || type == 7) {
                                                presenter.limit(rootView, 2);
                                                BaseApp.getModel().setBar(BaseApp.getModel().getBar() + 1);
                                                if (BaseApp.getModel().getBar() > BaseApp.getModel().getNums()) {
                                                    limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                                }
                                            } else if (type == 2||type==3) {
                                                presenter.limit(rootView, 3);
                                                BaseApp.getModel().setPapers(BaseApp.getModel().getPapers() + 1);
                                                if (BaseApp.getModel().getPapers() > BaseApp.getModel().getNums()) {
                                                    limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                                }
                                            } else if (type == 4) {
                                                presenter.limit(rootView, 1);
                                                BaseApp.getModel().setPapers(BaseApp.getModel().getPapers() + 1);
                                                if (BaseApp.getModel().getSimulation() > BaseApp.getModel().getNums()) {
                                                    limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                                }
                                            }
                                        }
                                    }
                                    if (data.content.get(i).collectd == 0) {
                                        isCollect = false;
                                        if (BaseApp.getModel().getMoshi().equals("day")) {
                                            iv_collect.setImageResource(R.mipmap.h_shoucang);
                                        } else {
                                            iv_collect.setImageResource(R.mipmap.y_shoucang);
                                        }
                                    } else {
                                        isCollect = true;
                                        iv_collect.setImageResource(R.mipmap.l_shoucang);
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int i) {
                                }
                            });
                } else {
                    ToolsUtils.toast(getContext(), "没有相关题目");
                    finishActivity();
                }
            }

            @Override
            public void completeDialog() {
                dissmissZLDialog();
            }
        };
        HttpUtils.test_random(subscriber, stringStringHashMap);
    }

    /**
     * Type 7 loader: requests by classId, builds mode-7 pages, and counts forward swipes in the
     * bar counter.
     */
    public void test_randomtype(String classId) {
        Map map = new HashMap();
        map.put("memberId", BaseApp.getModel().getId());
        map.put("classId", classId);
        String s = StringUtil.toJson(map);
        String encrypt = null;
        try {
            encrypt = AESCrypt.getInstance().encrypt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String trim = StringUtil.replaceBlank(encrypt);
        HashMap<String, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("args", trim);
        Log.e("TAG", trim);
        showZLDialog();
        SubscriberRes<ArrayBean<EveryBean>> subscriber = new SubscriberRes<ArrayBean<EveryBean>>(rootView) {
            @Override
            public void onSuccess(final ArrayBean<EveryBean> data) {
                if (data != null && data.content != null && data.content.size() != 0) {
                    arrayBean = data;
                    mylist = data.content;
                    for (int i = 0; i < data.content.size(); i++) {
                        String title = getIntent().getStringExtra("title");
                        PlaceholderFragments placeHolderFragment = PlaceholderFragments.newInstance(title, i + 1, data.content.size(), data.content.get(i), 7);
                        DaTiKaBean daTiKaBean = new DaTiKaBean();
                        daTiKaBean.status = -1;
                        daTiKaBean.topicId = data.content.get(i).topicId;
                        dtklist.add(daTiKaBean);
                        list.add(placeHolderFragment);
                    }
                    container.setAdapter(new PageAdapters(getSupportFragmentManager(), list));
                    container.setCurrentItem(0);
                    if (data.content.get(0).collectd == 0) {
                        isCollect = false;
                        if (BaseApp.getModel().getMoshi().equals("day")) {
                            iv_collect.setImageResource(R.mipmap.h_shoucang);
                        } else {
                            iv_collect.setImageResource(R.mipmap.y_shoucang);
                        }
                    } else {
                        isCollect = true;
                        iv_collect.setImageResource(R.mipmap.l_shoucang);
                    }
                    container.setOffscreenPageLimit(2);
                    container.setOnPageChangeListener(
                            new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    if (positionOffset != 0.0) {
                                        if (lastValue >= positionOffsetPixels) {
                                            isLeft = false;
                                        } else if (lastValue < positionOffsetPixels) {
                                            isLeft = true;
                                        }
                                    }
                                    lastValue = positionOffsetPixels;
                                }

                                @Override
                                public void onPageSelected(int i) {
                                    index = i;
                                    if (isLeft) {
                                        if (BaseApp.getModel().getPower() == 0) {
                                            if (type == 0 || type == 6 || type == 7) {
                                                presenter.limit(rootView, 2);
                                                BaseApp.getModel().setBar(BaseApp.getModel().getBar() + 1);
                                                if (BaseApp.getModel().getBar() > BaseApp.getModel().getNums()) {
                                                    limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                                }
                                            } else if (type == 2||type==3) {
                                                presenter.limit(rootView, 3);
                                                BaseApp.getModel().setPapers(BaseApp.getModel().getPapers() + 1);
                                                if (BaseApp.getModel().getPapers() > BaseApp.getModel().getNums()) {
                                                    limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                                }
                                            } else if (type == 4) {
                                                presenter.limit(rootView, 1);
                                                BaseApp.getModel().setPapers(BaseApp.getModel().getPapers() + 1);
                                                if (BaseApp.getModel().getSimulation() > BaseApp.getModel().getNums()) {
                                                    limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                                }
                                            }
                                        }
                                    }
                                    if (data.content.get(i).collectd == 0) {
                                        isCollect = false;
                                        if (BaseApp.getModel().getMoshi().equals("day")) {
                                            iv_collect.setImageResource(R.mipmap.h_shoucang);
                                        } else {
                                            iv_collect.setImageResource(R.mipmap.y_shoucang);
                                        }
                                    } else {
                                        isCollect = true;
                                        iv_collect.setImageResource(R.mipmap.l_shoucang);
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int i) {

                                }
                            });
                } else {
                    ToolsUtils.toast(getContext(), "没有相关题目");
                    finishActivity();
                }
            }

            @Override
            public void completeDialog() {
                dissmissZLDialog();
            }
        };
        HttpUtils.test_randomtype(subscriber, stringStringHashMap);
    }

    /**
     * The popup currently shown. Each show method replaces it, and the handlers inside a popup
     * dismiss whatever this field holds when they run.
     */
    public PopupWindow window;

    /**
     * 设置窗口
     */
    private void showPopwindowSetting() {
        // Settings popup: full-screen, focusable, dimmed with the translucent black ARGB color
        // 0x38000000 and anchored at tv_time. It offers text size, day or night mode, the beiti
        // switch, and an error report on the current question. Each choice is written to the
        // shared model immediately and announced by the CHANGESTYLES broadcast.
        View popview = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ui_pop_setting, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        window = new PopupWindow(popview, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x38000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.Animation_Popup);
        ToolsUtils.showAsDropDown(window, tv_time, 0, 0, 0);
        LinearLayout ll_beiti = popview.findViewById(R.id.ll_beiti);
        // The beiti row shows for types 0, 5, 6 and 7. For other types it shows only when the
        // history extra is non-empty.
        if (type == 0||type==5||type==6||type==7) {
            ll_beiti.setVisibility(View.VISIBLE);
        } else {
            if(StringUtil.isEmpty(history)){
                ll_beiti.setVisibility(View.GONE);
            }else{
                ll_beiti.setVisibility(View.VISIBLE);
            }
        }
        TextView tv_twelve = popview.findViewById(R.id.tv_twelve);
        TextView tv_fourteen = popview.findViewById(R.id.tv_fourteen);
        TextView tv_sixteen = popview.findViewById(R.id.tv_sixteen);
        TextView tv_eighteen = popview.findViewById(R.id.tv_eighteen);
        // Highlights the stored size. A value other than 12, 14, 16 or 18 leaves all four labels
        // as the layout colored them.
        if (BaseApp.getModel().getTextSize() == 12) {
            tv_twelve.setTextColor(getResources().getColor(R.color.theme_color));
            tv_fourteen.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_sixteen.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_eighteen.setTextColor(getResources().getColor(R.color.theme_blacker));
        } else if (BaseApp.getModel().getTextSize() == 14) {
            tv_twelve.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_fourteen.setTextColor(getResources().getColor(R.color.theme_color));
            tv_sixteen.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_eighteen.setTextColor(getResources().getColor(R.color.theme_blacker));
        } else if (BaseApp.getModel().getTextSize() == 16) {
            tv_twelve.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_fourteen.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_sixteen.setTextColor(getResources().getColor(R.color.theme_color));
            tv_eighteen.setTextColor(getResources().getColor(R.color.theme_blacker));
        } else if (BaseApp.getModel().getTextSize() == 18) {
            tv_twelve.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_fourteen.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_sixteen.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_eighteen.setTextColor(getResources().getColor(R.color.theme_color));
        }
        tv_twelve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size is saved before setTextStyle sends its restyle broadcast.
                BaseApp.getModel().setTextSize(12);
                tv_twelve.setTextColor(getResources().getColor(R.color.theme_color));
                tv_fourteen.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_sixteen.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_eighteen.setTextColor(getResources().getColor(R.color.theme_blacker));
                setTextStyle();
            }
        });
        tv_fourteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseApp.getModel().setTextSize(14);
                tv_twelve.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_fourteen.setTextColor(getResources().getColor(R.color.theme_color));
                tv_sixteen.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_eighteen.setTextColor(getResources().getColor(R.color.theme_blacker));
                setTextStyle();
            }
        });
        tv_sixteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseApp.getModel().setTextSize(16);
                tv_twelve.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_fourteen.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_sixteen.setTextColor(getResources().getColor(R.color.theme_color));
                tv_eighteen.setTextColor(getResources().getColor(R.color.theme_blacker));
                setTextStyle();
            }
        });
        tv_eighteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseApp.getModel().setTextSize(18);
                tv_twelve.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_fourteen.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_sixteen.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_eighteen.setTextColor(getResources().getColor(R.color.theme_color));
                setTextStyle();
            }
        });
        LinearLayout ll_day = popview.findViewById(R.id.ll_day);
        ImageView iv_day = popview.findViewById(R.id.iv_day);
        TextView tv_day = popview.findViewById(R.id.tv_day);
        LinearLayout ll_night = popview.findViewById(R.id.ll_night);
        ImageView iv_night = popview.findViewById(R.id.iv_night);
        TextView tv_night = popview.findViewById(R.id.tv_night);
        ll_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores "day" or "night", updates the popup's own icons, and restyles the bar.
                // setTextStyle styles only these two exact strings.
                BaseApp.getModel().setMoshi("day");
                iv_day.setImageResource(R.mipmap.l_rijian);
                iv_night.setImageResource(R.mipmap.h_yejian);
                tv_day.setTextColor(getResources().getColor(R.color.theme_color));
                tv_night.setTextColor(getResources().getColor(R.color.theme_blacker));
                setTextStyle();
            }
        });
        ll_night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseApp.getModel().setMoshi("night");
                iv_day.setImageResource(R.mipmap.h_rijian);
                iv_night.setImageResource(R.mipmap.l_yejian);
                tv_day.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_night.setTextColor(getResources().getColor(R.color.theme_color));
                setTextStyle();
            }
        });
        if (BaseApp.getModel().getMoshi().equals("day")) {
            iv_day.setImageResource(R.mipmap.l_rijian);
            iv_night.setImageResource(R.mipmap.h_yejian);
            tv_day.setTextColor(getResources().getColor(R.color.theme_color));
            tv_night.setTextColor(getResources().getColor(R.color.theme_blacker));
        } else {
            iv_day.setImageResource(R.mipmap.h_rijian);
            iv_night.setImageResource(R.mipmap.l_yejian);
            tv_day.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_night.setTextColor(getResources().getColor(R.color.theme_color));
        }
        ImageView iv_select = popview.findViewById(R.id.iv_select);
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles from the stored beiti value. The broadcast tells registered listeners to
                // restyle at once.
                isBei = !BaseApp.getModel().getBeiti().equals("yes");
                if (isBei) {
                    BaseApp.getModel().setBeiti("yes");
                    iv_select.setImageResource(R.mipmap.kaiqi);
                } else {
                    iv_select.setImageResource(R.mipmap.guanbi);
                    BaseApp.getModel().setBeiti("no");
                }
                Intent intent = new Intent("android.intent.action.CHANGESTYLES");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        });
        // The switch image starts from the stored beiti value, not from isBei.
        if (BaseApp.getModel().getBeiti().equals("yes")) {
            iv_select.setImageResource(R.mipmap.kaiqi);
        } else {
            iv_select.setImageResource(R.mipmap.guanbi);
        }
        LinearLayout ll_error = popview.findViewById(R.id.ll_error);
        ll_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens feedback for the question at index, then closes the popup.
                getContext().startActivity(new Intent(getContext(), FeedBackActivity.class)
                        .putExtra("topicId", dtklist.get(index).topicId));
                window.dismiss();
            }
        });
        LinearLayout ll_setting = popview.findViewById(R.id.ll_setting);
        ll_setting.setOnClickListener(new View.OnClickListener() {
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

    /**
     * 答题卡窗口
     */
    private void showPopwindowDaTiKa() {
        // Answer-card popup: a six-column grid over dtklist itself, so statuses already reported
        // by the pages appear in it. Tapping a cell jumps the pager to that position.
        View popview = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ui_pop_datika, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        window = new PopupWindow(popview, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x38000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.Animation_Popup);
        ToolsUtils.showAsDropDown(window, tv_time, 0, 0, 0);
        RecyclerView recycle_view = popview.findViewById(R.id.recycle_view);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6);
        recycle_view.setLayoutManager(layoutManager);
        adapte = new DaTiKaAdapters(getContext());
        adapte.addDatas(dtklist, 1);
        recycle_view.setAdapter(adapte);
        adapte.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // a jump is not a swipe: the page listener must neither score nor count it
                isLeft = false;
                container.setCurrentItem(position);
                window.dismiss();
            }
        });
        TextView tv_submit = popview.findViewById(R.id.tv_submit);
        // The popup's own submit button is hidden, although its handler still calls jiaojuan.
        tv_submit.setVisibility(View.GONE);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jiaojuan();
            }
        });
        LinearLayout ll_datika = popview.findViewById(R.id.ll_datika);
        ll_datika.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Submit confirmation: counts unanswered card entries (status -1) and words the dialog to
     * match. Example: 10 entries with 3 at -1 give a message naming 3; with no blanks the plain
     * confirmation shows. listener handles the chosen button.
     */
    public void jiaojuan() {
        int unanswered = 0;
        for (int i = 0; i < dtklist.size(); i++) {
            if (dtklist.get(i).status == -1) {
                unanswered++;
            }
        }
        if (unanswered > 0) {
            submit("您还有" + unanswered + "道题未作答，确定要交卷吗？");
        } else {
            submit("确定要交卷吗？");
        }
    }

    /**
     * 暂停
     */
    private void showPopwindowPause() {
        // Pause popup, shown after button() has stopped the timer, so its time text stays frozen.
        // Continue restarts counting with a new Timer. The other button hides the pause bar and
        // closes the popup without restarting the timer.
        View popview = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ui_pop_pause, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        window = new PopupWindow(popview, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x38000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.Animation_Popup);
        ToolsUtils.showAsDropDown(window, tv_time, 0, 0, 0);
        TextView tv_time1 = popview.findViewById(R.id.tv_time);
        // Copies the elapsed text at the moment of pausing into the popup.
        TextUtil.setText(tv_time1, tv_time.getText().toString());
        TextView tv_no = popview.findViewById(R.id.tv_no);
        TextView tv_continue = popview.findViewById(R.id.tv_continue);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_pause.setVisibility(View.GONE);
                window.dismiss();
            }
        });
        tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimer();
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

    /**
     * 切换字体大小和切换风格
     */
    private void setTextStyle() {
        // Applies day or night colors and icons to the bottom bar, then broadcasts CHANGESTYLES so
        // that registered receivers restyle. A mode other than exactly "day" or "night" changes no
        // views but still broadcasts. The collect icon is set to the uncollected image for the
        // mode.
        if (BaseApp.getModel().getMoshi().equals("day")) {
            ll_di.setBackgroundResource(R.color.white);
            tv_collect.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_datika.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_delect.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_setting.setTextColor(getResources().getColor(R.color.theme_blacker));
            iv_collect.setImageResource(R.mipmap.h_shoucang);
            iv_datika.setImageResource(R.mipmap.b_fenleika);
            iv_delect.setImageResource(R.mipmap.h_shanchu);
            iv_setting.setImageResource(R.mipmap.h_more);
        } else if (BaseApp.getModel().getMoshi().equals("night")) {
            ll_di.setBackgroundResource(R.color.theme_night_bg_qian);
            tv_collect.setTextColor(getResources().getColor(R.color.theme_night_text));
            tv_datika.setTextColor(getResources().getColor(R.color.theme_night_text));
            tv_delect.setTextColor(getResources().getColor(R.color.theme_night_text));
            tv_setting.setTextColor(getResources().getColor(R.color.theme_night_text));
            iv_collect.setImageResource(R.mipmap.y_shoucang);
            iv_datika.setImageResource(R.mipmap.h_fenleika);
            iv_delect.setImageResource(R.mipmap.shanchu2);
            iv_setting.setImageResource(R.mipmap.y_gengduo);
        }
        Intent intent = new Intent("android.intent.action.CHANGESTYLES");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * 启动定时器
     */
    private void startTimer() {
        // Starts counting on a fresh Timer and TimerTask pair once stopTimer has cleared them. A
        // TimerTask can be scheduled only once, so calling this twice without stopTimer in between
        // makes Timer.schedule throw IllegalStateException.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            // Each run first posts the current count for display, then sleeps one second and adds
            // one, and keeps sleeping while isPause is true. Example: successive runs show 0, 1
            // and 2, so the shown value trails count by the second slept in that run.
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    //需要做的事:发送消息
                    sendMessage(UPDATE_TEXTVIEW);
                    while (true) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                        }
                        if (isPause) {
                            continue;
                        } else {
                            count++;
                            break;
                        }
                    }
                }
            };
        }
        // The first run comes after delay ms, then runs repeat at about period ms on the Timer's
        // single background thread.
        if (mTimer != null && mTimerTask != null) {
            mTimer.schedule(mTimerTask, delay, period);
        }
    }

    /**
     * 暂停定时器
     */
    private void stopTimer() {

        // Cancels and drops both objects so that the next startTimer builds new ones. count is
        // kept, so a resumed timer continues from where it stopped.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Called from the timer thread. Views are touched only when mHandler handles the message on
     * the main thread.
     */
    public void sendMessage(int id) {
        if (mHandler != null) {
            Message message = Message.obtain(mHandler, id);
            mHandler.sendMessage(message);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so updateTextView may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TEXTVIEW:
                    updateTextView();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if it was created. The timer is then stopped so its
        // thread stops posting updates.
        if (mItemViewListClickReceiver != null) {
            Log.e("TAG", "在onDestroy中广播已被杀死");
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
        stopTimer();
    }

    public void submit(String s) {
        // Marks the dialog as a submit dialog before showing it, because limit() reuses the same
        // listener with the opposite meaning.
        isVip = true;
        AlertDialog dialog = new AlertDialog.Builder(LianXiActivitys.this).create();
        dialog.setTitle("系统提示");
        dialog.setMessage(s);
        // setButton sets BUTTON_POSITIVE and setButton2 sets BUTTON_NEGATIVE, which are the two
        // cases listener handles.
        dialog.setButton("确定交卷", listener);
        dialog.setButton2("继续做题", listener);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the quota each time the screen returns, for example from RechargeActivity,
        // without counting. The mode's counter must exceed getNums() for the dialog to show. Types
        // 1 and 5 are not checked.
        if (BaseApp.getModel().getPower() == 0) {
            if (type == 0 || type == 6 || type == 7) {
                if (BaseApp.getModel().getBar() > BaseApp.getModel().getNums()) {
                    limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                }
            } else if (type == 2||type==3) {
                if (BaseApp.getModel().getPapers() > BaseApp.getModel().getNums()) {
                    limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                }
            } else if (type == 4) {
                if (BaseApp.getModel().getSimulation() > BaseApp.getModel().getNums()) {
                    limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                }
            }
        }
    }

    public void limit(String s) {
        // Marks the dialog as a quota dialog. It cannot be cancelled by back or by outside taps,
        // so the user must choose recharge or leave.
        isVip = false;
        AlertDialog dialog = new AlertDialog.Builder(LianXiActivitys.this).create();
        dialog.setTitle("系统提示");
        dialog.setCancelable(false);
        dialog.setMessage(s);
        dialog.setButton("前往充值", listener);
        dialog.setButton2("返回", listener);
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back go to the default handling unchanged.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Same branches as the toolbar back button: beiti "yes" closes at once, and type 0 before
        // submission saves the JiXuBean resume record first.
        if (BaseApp.getModel().getBeiti().equals("yes")) {
            finishActivity();
        } else {
            if (isover == 0) {
                if (type == 0) {
                    JiXuBean jiXuBean = new JiXuBean();
                    jiXuBean.title = title;
                    jiXuBean.zhang = zhang;
                    jiXuBean.topicId = classId;
                    Gson gson = new Gson();
                    String s = gson.toJson(jiXuBean);
                    BaseApp.getModel().setJixu(s);
                    finishActivity();
                } else {
                    finishActivity();
                }
            } else {
                finishActivity();
            }
        }
        // Each path finishes the screen. Returning false leaves the event to the default handling
        // as well.
        return false;
    }

    /**
     * 创建本地广播管理者
     */
    public void createLocalBroadcastManager() {
        //1. 获取本地广播管理者
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        //2.指定广播接收的消息,广播消息过滤器
        IntentFilter intentFilter = new IntentFilter();
        // The receiver listens for two local actions: answer reports from the question pages and
        // requests to close the loading dialog.
        intentFilter.addAction("android.intent.action.DATIKAS");
        intentFilter.addAction("android.intent.action.DISMISSTYDIALOGS");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //具体的逻辑
                String topicId = intent.getStringExtra("topicId");
                // A report without a status extra counts as -1, which marks the question
                // unanswered again.
                int status = intent.getIntExtra("status", -1);
                String myanswer = intent.getStringExtra("myanswer");
                switch (intent.getAction()) {
                    case "android.intent.action.DATIKAS":
                        // Reports that arrive before a set is loaded are ignored. Each card entry
                        // with the reported topic id is updated, and mylist at the same position
                        // gets the answer and status. This relies on both lists being built in the
                        // same order; for example, a match at card position 4 updates mylist row
                        // 4.
                        if (mylist != null && dtklist != null) {
                            for (int i = 0; i < dtklist.size(); i++) {
                                if (dtklist.get(i).topicId.equals(topicId)) {
                                    dtklist.get(i).status = status;
                                    mylist.get(i).myanswer = myanswer;
                                    mylist.get(i).status = status;
                                }
                            }
                        }
                        break;
                    case "android.intent.action.DISMISSTYDIALOGS":
                        // Counts dismiss broadcasts in timunumber, then closes the loading dialog
                        // if one exists.
                        timunumber = timunumber + 1;
                        if (dialogs != null) {
                            dissmissZLDialog();
                        }
                        break;
                }
            }
        };
        //3.注册广播
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }

    /**
     * Set from the history extra at startup. A non-empty value shows the beiti row for types
     * outside 0, 5, 6 and 7.
     */
    public String history = "";
    public int timunumber = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Presenter callback with the report: opens ResultActivity with the report and the answer
     * card, using request code 11111. onActivityResult above only delegates to the superclass.
     */
    @Override
    public void model(BaoGaoBean data) {
        startActivityForResult(new Intent(this, ResultActivity.class).putExtra("data", data)
                .putExtra("list", dtklist), 11111);
    }

    public void showPopwindowDel(Context context, final String topicId) {
        // Delete confirmation popup anchored at tv_head. Confirm calls delect with rootView and
        // the given topic id and then closes; the other buttons only close.
        View popview = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ui_pop_delect, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        window = new PopupWindow(popview, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x38000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.Animation_Popup);
        ToolsUtils.showAsDropDown(window, tv_head, 0, 0, 0);
        TextView tv_no = popview.findViewById(R.id.tv_no);
        TextView tv_sure = popview.findViewById(R.id.tv_sure);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delect(rootView, topicId);
                window.dismiss();
            }
        });
        LinearLayout ll_setting = popview.findViewById(R.id.ll_setting);
        ll_setting.setOnClickListener(new View.OnClickListener() {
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
