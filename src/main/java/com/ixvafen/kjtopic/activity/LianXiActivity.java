/*
 * Runs one question session: the intent "type" picks the endpoint that loads the questions, and
 * its callback builds one PlaceholderFragment and one DaTiKaBean answer-sheet entry per question,
 * in the same order, inside a SuperViewPager. In modes 1 to 4 the page listeners grade the page
 * left on a forward swipe, while a local DATIKA broadcast from the pages records answers and moves
 * on; listeners also count free-user quota and refresh the collect icon. Popups for settings, the
 * answer card, pause and saved-exam review share the window field, and a Timer thread drives the
 * clock through mHandler. Leaving with some answers goes through jiaojuan, submit and the shared
 * dialog listener to presenter.back, and the report returns through model() to ResultActivity.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.adapter.DaTiKaAdapter;
import com.ixvafen.kjtopic.adapter.PageAdapter;
import com.ixvafen.kjtopic.base.BaseAdapter;
import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.base.ToolBarActivity;
import com.ixvafen.kjtopic.beans.ArrayBean;
import com.ixvafen.kjtopic.beans.BaoGaoBean;
import com.ixvafen.kjtopic.beans.DaTiKaBean;
import com.ixvafen.kjtopic.beans.EveryBean;
import com.ixvafen.kjtopic.beans.ShareBean;
import com.ixvafen.kjtopic.fragment.PlaceholderFragment;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.presenter.LianXiPresenter;
import com.ixvafen.kjtopic.utils.AESCrypt;
import com.ixvafen.kjtopic.utils.ActivityUtil;
import com.ixvafen.kjtopic.utils.StringUtil;
import com.ixvafen.kjtopic.utils.TextUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;
import com.ixvafen.kjtopic.utils.saveUtils;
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
 * As an EntityView<BaoGaoBean> it receives the submission report in model(), which forwards it
 * with the answer sheet to ResultActivity; createPresenter supplies the LianXiPresenter used for
 * the collect, limit and back requests.
 */
public class LianXiActivity extends ToolBarActivity<LianXiPresenter> implements EntityView<BaoGaoBean> {
    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activty_lianxi;
    }

    /**
     * Pager of question pages; a page position is the index into list and dtklist, and in modes
     * that keep a loaded set also into arrayBean.content, which the collect code and page
     * listeners rely on.
     */
    @Bind(R.id.container)
    SuperViewPager container; //中间内容共有部分
    /**
     * Clock label, visible in modes 1, 2 and 4; its text is copied into the pause popup and sent
     * as the time argument when the exam is submitted.
     */
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_datika)
    TextView tv_datika;
    @Bind(R.id.tv_collect)
    TextView tv_collect;
    @Bind(R.id.tv_delect)
    TextView tv_delect;
    @Bind(R.id.tv_setting)
    TextView tv_setting;
    @Bind(R.id.iv_datika)
    ImageView iv_datika;
    @Bind(R.id.iv_collect)
    ImageView iv_collect;
    @Bind(R.id.iv_delect)
    ImageView iv_delect;
    @Bind(R.id.iv_setting)
    ImageView iv_setting;
    @Bind(R.id.tv_pause)
    TextView tv_pause;
    @Bind(R.id.iv_pause)
    ImageView iv_pause;
    @Bind(R.id.iv_share)
    ImageView iv_share;
    /**
     * Pause control row, shown together with the clock; the pause popup's tv_no button hides it,
     * and the review popup's retry button shows it again.
     */
    @Bind(R.id.ll_pause)
    LinearLayout ll_pause;
    /**
     * Bottom bar; initAllMembersView gives it a rounded drawable for the current mode, and
     * setTextStyle replaces that with a plain colour whenever the mode or text size is changed
     * from the settings popup.
     */
    @Bind(R.id.ll_di)
    LinearLayout ll_di;

    /**
     * Question pages in display order. The loaders append to this list and to dtklist in one loop,
     * so position i in both describes the same question; the grading code reads list.get(i - 1)
     * and writes dtklist and mylist at the matching position.
     */
    private List<PlaceholderFragment> list = new ArrayList<>();
    /**
     * The most recently created popup. Each show method overwrites it, several buttons dismiss it,
     * and onKeyDown checks isShowing on it so that Back does not open the submit dialog over an
     * open popup.
     */
    public PopupWindow window;
    /**
     * Answer sheet, one entry per question: status -1 means unanswered, 1 means the chosen letters
     * equal anoption, 0 means answered but different. It drives the card grid, the exit rule, the
     * submitted topicId and status pairs, and the list extra sent to ResultActivity.
     */
    public ArrayList<DaTiKaBean> dtklist = new ArrayList<>();
    /**
     * Position of the page on screen, set by each onPageSelected listener; share, collect, error
     * report and the DATIKA receiver all act on the question at this position.
     */
    public int index = 0;

    /**
     * Collect state of the current question. It is reloaded from collectd on page changes and
     * flipped by the collect button, and setTextStyle picks the collect icon from it.
     */
    public boolean isCollect;
    public String topicId = ""; // 收藏需要的id
    /**
     * Assigned only by the loaders for modes 1 to 4; onResume uses it to switch the pages to
     * setType(1) in review mode.
     */
    public PageAdapter pageAdapter;
    /**
     * Exam ids from the intent. At submission the first non-empty one, checked in the order
     * papersId, paperesId, simulationId, chooses the presenter.back arguments; paperesId is also
     * the key under which a machine exam's answers are saved and read back.
     */
    public String paperesId;
    public String simulationId;
    public String papersId;

    /**
     * Pixel offset of the previous onPageScrolled call, starting at -1; each scroll listener
     * compares it with the next offset to tell the direction.
     */
    private int lastValue = -1;
    /**
     * True when the last scroll moved forward; onPageSelected grades the page just left and counts
     * quota only while it is true. Example: offsets 120 then 300 set it true, 300 then 40 set it
     * false.
     */
    private boolean isLeft = true;
    /**
     * Clock thread and its task; startTimer creates them when null and stopTimer cancels and nulls
     * both, so a restart after a pause builds new ones.
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Elapsed ticks shown in tv_time. It is static, cleared when an exam starts and after a submission.
     */
    private static int count = 0;
    /**
     * Timer delay and period in milliseconds. Because run also sleeps at least 1000 ms and a Timer
     * does not overlap runs of one task, ticks come roughly one second apart.
     */
    private static int delay = 1000;
    private static int period = 1000;// 1s
    /**
     * While true the timer task keeps sleeping in one-second steps before count++, so the clock
     * stands still without cancelling the Timer.
     */
    private boolean isPause = false;    //是否暂停
    private boolean isStop = true;  // 结束
    /**
     * Mode from the intent extra "type", default 0: initAllMembersView starts getBar for 0,
     * testmachine for 1, testexam for 2, testclassexam for 3, testsimulation for 4, testone for 5,
     * test_random for 6 and test_randomtype for 7. The value also picks the free-quota counter and
     * whether the settings popup shows the memorise row.
     */
    public int type = 0;
    public int types = 0;
    /**
     * Question set from the latest loader; the page listeners read collectd from it at index and
     * the collect button writes collectd back. testone and the review path leave it unset.
     */
    public ArrayBean<EveryBean> arrayBean;
    public int timunumber = 0;
    /**
     * Saved JSON of a submitted machine exam, read under paperesId; when it is not empty the
     * review-or-retry popup is offered instead of loading at once.
     */
    public String datas;
    /**
     * Built at machine-exam submission as paperesId mapped to the JSON of mylist, then written
     * with saveUtils; this is what datas reads on the next opening.
     */
    public HashMap<String, String> mymap;
    /**
     * Draggable floating button; its click and long click both run the exit rule, and review mode
     * hides it.
     */
    DragFloatActionButton tv_move;
    /**
     * Static handle to the latest initialised instance, assigned in initAllMembersView.
     */
    public static Activity lianxi;
    /**
     * Review flag shared by all instances: 0 while answering, 1 once a saved exam is opened for
     * review. Non-zero hides the submit controls and tv_move, skips grading in the simulation
     * listener and makes every exit leave without the submit dialog.
     */
    public static int isover = 0;

    @Override
    protected String provideTitle() {
        // Stores the intent title; the fragments receive the same extra, and the submission
        // listener compares this field with a fixed title to choose the random-practice arguments.
        title = getIntent().getStringExtra("title");
        return title;
    }

    public String title;

    @Override
    public LianXiPresenter createPresenter() {
        return new LianXiPresenter();
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        // Base setup runs first; setTextStyle then runs before any question loads, while isCollect
        // is still false, so the collect icon starts in its uncollected form.
        super.initAllMembersView();
        ActivityUtil.addActivity(this);
        setTextStyle();
        lianxi = this;
        // isover and count are static. Resetting them here keeps review mode and the clock of one
        // instance from carrying into the next.
        isover = 0;
        count = 0;
        tv_move = (DragFloatActionButton) findViewById(R.id.tv_move);
        tv_move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exit rule, also used by iv_back and the card's submit button: count unanswered
                // entries. If all are unanswered, an empty sheet included since 0 equals 0, leave;
                // otherwise ask to submit while answering, or leave in review mode. Example: 10
                // questions with 3 answered gives 7, not 10, so jiaojuan runs.
                int number = 0;
                for (int i = 0; i < dtklist.size(); i++) {
                    if (dtklist.get(i).status == -1)
                        number++;
                }
                if (number == dtklist.size()) {
                    finishActivity();
                    stopTimer();
                } else {
                    if (isover == 0)
                        jiaojuan();
                    else {
                        finishActivity();
                        stopTimer();
                    }
                }
            }
        });

        // Same rule as the click; returning true consumes the long press so the click listener
        // does not also fire.
        tv_move.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int number = 0;
                for (int i = 0; i < dtklist.size(); i++) {
                    if (dtklist.get(i).status == -1)
                        number++;
                }
                if (number == dtklist.size()) {
                    finishActivity();
                    stopTimer();
                } else {
                    if (isover == 0)
                        jiaojuan();
                    else {
                        finishActivity();
                        stopTimer();
                    }
                }
                return true;
            }
        });

        // The toolbar back arrow follows the same rule instead of finishing at once.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int number = 0;
                for (int i = 0; i < dtklist.size(); i++) {
                    if (dtklist.get(i).status == -1)
                        number++;
                }
                if (number == dtklist.size()) {
                    finishActivity();
                    stopTimer();
                } else {
                    if (isover == 0)
                        jiaojuan();
                    else {
                        finishActivity();
                        stopTimer();
                    }
                }
            }
        });

        // Dispatch on mode. Modes 1, 2 and 4 show the clock and pause row and hide tv_head; the
        // others do the reverse. Any other value loads nothing and leaves an empty pager.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            tv_time.setVisibility(View.GONE);
            tv_head.setVisibility(View.VISIBLE);
            ll_pause.setVisibility(View.GONE);
            getBar(getIntent().getStringExtra("classId"));
        } else if (type == 1) {
            this.paperesId = getIntent().getStringExtra("paperesId");
            // The saved attempt is read with paperesId passed as both arguments of getSettingNote.
            datas = saveUtils.getSettingNote(getContext(), paperesId, paperesId);
            if (!StringUtil.isEmpty(datas)) {
                // With a saved attempt, loading waits for the user's choice; the popup is posted
                // 100 ms later through showPopWindowHandler, so it opens after initAllMembersView
                // has returned rather than from inside it.
                showPopWindowHandler.sendEmptyMessageDelayed(0, 100);
            } else {
                tv_time.setVisibility(View.VISIBLE);
                tv_head.setVisibility(View.GONE);
                ll_pause.setVisibility(View.VISIBLE);
                testmachine(paperesId);
            }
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
            testclassexam(getIntent().getStringExtra("classId"));
        } else if (type == 4) {
            tv_time.setVisibility(View.VISIBLE);
            tv_head.setVisibility(View.GONE);
            ll_pause.setVisibility(View.VISIBLE);
            this.simulationId = getIntent().getStringExtra("simulationId");
            testsimulation(simulationId);
        } else if (type == 5) {
            tv_time.setVisibility(View.GONE);
            tv_head.setVisibility(View.VISIBLE);
            ll_pause.setVisibility(View.GONE);
            // Mode 5 has a single page, so the answer-card icon is hidden.
            iv_datika.setVisibility(View.GONE);
            testone(getIntent().getStringExtra("topicId"));
        } else if (type == 6) {
            tv_time.setVisibility(View.GONE);
            tv_head.setVisibility(View.VISIBLE);
            ll_pause.setVisibility(View.GONE);
            test_random(getIntent().getStringExtra("num"));
        } else if (type == 7) {
            // 根据类型随机抽取题目
            tv_time.setVisibility(View.GONE);
            tv_head.setVisibility(View.VISIBLE);
            ll_pause.setVisibility(View.GONE);
            test_randomtype(getIntent().getStringExtra("classId"));
        }
        // Registers the DATIKA and DISMISSTYDIALOG receiver for every mode; onDestroy unregisters
        // it.
        createLocalBroadcastManager();

        // Runs after setTextStyle, so these rounded backgrounds replace the plain colour it set;
        // later setTextStyle calls from the settings popup set plain colours again.
        if (BaseApp.getModel().getMoshi().equals("day")) {
            ll_di.setBackgroundResource(R.drawable.radius_solid_white);
        } else {
            ll_di.setBackgroundResource(R.drawable.radius_solid_night);
        }
    }

    /**
     * Runs on the main thread through mHandler and shows the static count as formatted by
     * TextUtil.getTime; the null check skips it when tv_time is not bound.
     */
    private void updateTextView() {
        if (null != tv_time)
            tv_time.setText(TextUtil.getTime(count));
    }

    /**
     * What code 0 means depends on the handler: mHandler updates the clock with it,
     * showPopWindowHandler opens the review popup with it.
     */
    private static final int UPDATE_TEXTVIEW = 0;
    /**
     * Created with the no-argument Handler constructor on the thread building the activity, so
     * messages sent from the Timer thread are handled there, where views may be changed.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TEXTVIEW: {
                    updateTextView();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Receives the delayed message 0 posted when a saved machine exam exists, and opens the
     * review-or-retry popup with datas.
     */
    private Handler showPopWindowHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TEXTVIEW: {
                    showPopwindowChakan(datas);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Bottom-bar and share clicks, bound by Butter Knife.
     */
    @OnClick({R.id.ll_datika, R.id.ll_setting, R.id.ll_pause, R.id.iv_share, R.id.ll_collect})
    protected void button(View view) {
        switch (view.getId()) {
            // Share: encrypts the current page's topicId in the same args format as the loaders,
            // and on success passes the returned title, url, content and image to
            // ToolsUtils.showShare. completeDialog does nothing because no loading dialog was
            // shown.
            case R.id.iv_share:
                Map maps = new HashMap();
                maps.put("topicId", dtklist.get(index).topicId);
                String strs = StringUtil.toJson(maps);
                String encrypt = null;
                try {
                    encrypt = AESCrypt.getInstance().encrypt(strs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String mwss = StringUtil.replaceBlank(encrypt);
                Log.e("TAG", mwss);
                HashMap<String, Object> mapms = new HashMap<>();
                mapms.put("args", mwss);
                HttpUtils.stshare(new SubscriberRes<ShareBean>(rootView) {
                    @Override
                    public void completeDialog() {

                    }

                    @Override
                    public void onSuccess(ShareBean os) {
                        ToolsUtils.showShare(getContext(), os.title, os.url, os.content, os.img);
                    }
                }, mapms);
                break;
            // Collect: flips the local state first, then sends 1 to collect or 2 to remove for the
            // current topic; the icon changes at once without waiting for the request.
            case R.id.ll_collect:
                isCollect = !isCollect;
                topicId = dtklist.get(index).topicId;
                // A saved machine exam under review is backed by its stored list, not by arrayBean.
                if (isCollect) {
                    // testone does not set arrayBean either, so single-topic mode also takes this
                    // skip.
                    if (arrayBean != null) {
                        arrayBean.content.get(index).collectd = 1;
                    }
                    presenter.collect(rootView, topicId, 1);
                    iv_collect.setImageResource(R.mipmap.l_shoucang);
                } else {
                    if (arrayBean != null) {
                        arrayBean.content.get(index).collectd = 0;
                    }
                    presenter.collect(rootView, topicId, 2);
                    // The uncollected icon differs between "day" and any other mode.
                    if (BaseApp.getModel().getMoshi().equals("day")) {
                        iv_collect.setImageResource(R.mipmap.h_shoucang);
                    } else {
                        iv_collect.setImageResource(R.mipmap.y_shoucang);
                    }
                }
                break;
            case R.id.ll_setting:
                showPopwindowSetting();
                break;
            // Pause works only while answering: the timer is cancelled but count is kept, so
            // tv_continue in the popup resumes from the same time.
            case R.id.ll_pause:
                if (isover == 0) {
                    stopTimer();
                    showPopwindowPause();
                }
                break;
            case R.id.ll_datika:
                showPopwindowDaTiKa();
                break;
            default:
                break;
        }
    }

    /**
     * Request pattern shared by all loaders: the parameters become JSON, AESCrypt encrypts them,
     * blanks are removed, and the result is sent as the single "args" field. If encryption throws,
     * the trace is printed and encrypt stays null when it is passed to replaceBlank.
     */
    public void getBar(String classId) {
        Map map = new HashMap();
        map.put("memberId", BaseApp.getModel().getId());
        map.put("classId", classId);
        String str = StringUtil.toJson(map);
        String encrypt = null;
        try {
            encrypt = AESCrypt.getInstance().encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String mws = StringUtil.replaceBlank(encrypt);
        HashMap<String, Object> mapm = new HashMap<>();
        mapm.put("args", mws);
        Log.e("TAG", mws);
        showZLDialog();
        // Loads the mode 0 set; completeDialog closes the loading dialog shown just before the
        // request.
        HttpUtils.bar(new SubscriberRes<ArrayBean<EveryBean>>(rootView) {
            @Override
            public void completeDialog() {
                dissmissZLDialog();
            }

            @Override
            public void onSuccess(ArrayBean<EveryBean> arrayBean) {
                // Missing or empty content shows a toast and closes the screen. Otherwise each
                // question gets a fragment numbered it + 1 of size and an unanswered sheet entry
                // copying topicId and collectd, appended in the same order.
                if (arrayBean == null || arrayBean.content == null || arrayBean.content.size() == 0) {
                    ToolsUtils.toast(getContext(), "没有相关题目");
                    finishActivity();
                } else {
                    LianXiActivity.this.arrayBean = arrayBean;
                    for (int it = 0; it < arrayBean.content.size(); it++) {
                        // The last argument passes the mode to the fragment; each loader passes
                        // its own type number.
                        PlaceholderFragment fragment = PlaceholderFragment.newInstance(getIntent().getStringExtra("title"), it + 1,
                                arrayBean.content.size(), arrayBean.content.get(it), 0);
                        DaTiKaBean dt = new DaTiKaBean();
                        dt.status = -1;
                        dt.topicId = arrayBean.content.get(it).topicId;
                        dt.collectd = arrayBean.content.get(it).collectd;
                        dtklist.add(dt);
                        list.add(fragment);
                    }
                    // This mode does not keep the adapter in pageAdapter, so onResume leaves these
                    // pages alone.
                    container.setAdapter(new PageAdapter(getSupportFragmentManager(), list));
                    container.setCurrentItem(0);
                    // The first page's collect state sets isCollect and the icon before any page
                    // change happens.
                    if (arrayBean.content.get(0).collectd == 0) {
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
                    // Keeps up to two pages on each side of the current one.
                    container.setOffscreenPageLimit(2);
                    container.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
                            // Direction check: a zero offset means the pager has settled, so only
                            // moving offsets change isLeft, while lastValue is updated on every
                            // call.
                            if (positionOffset != 0) {
                                //判断左右滑动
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
                            // Practice mode: answers are recorded by the DATIKA receiver, so this
                            // listener only counts quota and refreshes the collect state.
                            index = i;
                            if (isLeft) {
                                // 判断有没有收费
                                if (BaseApp.getModel().getPower() == 0) {
                                    // Free users (power 0) spend one unit per forward page change:
                                    // presenter.limit reports it with 2 for modes 0, 6 and 7, 3
                                    // for modes 2 and 3, or 1 for mode 4, the local counter is
                                    // raised, and passing getNums opens the limit dialog. Example:
                                    // nums 20 and bar 20 before the swipe gives 21 > 20, so the
                                    // dialog appears.
                                    if (type == 0 || type == 6 || type == 7) {
                                        presenter.limit(rootView, 2);
                                        BaseApp.getModel().setBar(BaseApp.getModel().getBar() + 1);
                                        if (BaseApp.getModel().getBar() > BaseApp.getModel().getNums()) {
                                            limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                        }
                                    } else if (type == 2 || type == 3) {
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
                            // Reads the field, which holds the set stored above, to show the new
                            // page's collect state.
                            if (LianXiActivity.this.arrayBean.content.get(index).collectd == 0) {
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
                }
            }

        }, mapm);
    }

    public void testmachine(String paperesId) {
        Map map = new HashMap();
        map.put("memberId", BaseApp.getModel().getId());
        map.put("paperesId", paperesId);
        String str = StringUtil.toJson(map);
        String encrypt = null;
        try {
            encrypt = AESCrypt.getInstance().encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String mws = StringUtil.replaceBlank(encrypt);
        HashMap<String, Object> mapm = new HashMap<>();
        mapm.put("args", mws);
        Log.e("TAG", mws);
        showZLDialog();
        // Loads a machine exam (mode 1); the review popup's retry button calls this again.
        HttpUtils.testmachine(new SubscriberRes<ArrayBean<EveryBean>>(rootView) {
            @Override
            public void completeDialog() {
                dissmissZLDialog();
            }

            @Override
            public void onSuccess(ArrayBean<EveryBean> arrayBean) {
                if (arrayBean == null || arrayBean.content == null || arrayBean.content.size() == 0) {
                    ToolsUtils.toast(getContext(), "没有相关题目");
                    finishActivity();
                } else {
                    LianXiActivity.this.arrayBean = arrayBean;
                    // The clock starts only once questions have arrived, and mylist becomes the
                    // same list as arrayBean.content, so answers written to mylist are what gets
                    // saved as JSON at submission.
                    startTimer();
                    mylist = arrayBean.content;
                    for (int it = 0; it < arrayBean.content.size(); it++) {
                        PlaceholderFragment fragment = PlaceholderFragment.newInstance(getIntent().getStringExtra("title"), it + 1, arrayBean.content.size(),
                                arrayBean.content.get(it), 1);
                        DaTiKaBean dt = new DaTiKaBean();
                        dt.status = -1;
                        dt.topicId = arrayBean.content.get(it).topicId;
                        dt.collectd = arrayBean.content.get(it).collectd;
                        dtklist.add(dt);
                        list.add(fragment);
                    }
                    pageAdapter = new PageAdapter(getSupportFragmentManager(), list);
                    container.setAdapter(pageAdapter);
                    container.setOffscreenPageLimit(2);
                    container.setCurrentItem(0);
                    if (arrayBean.content.get(0).collectd == 0) {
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
                        public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
                            if (positionOffset != 0) {
                                //判断左右滑动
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
                            // On a forward swipe the page just left, i - 1, is graded from its
                            // xuanze flags; scrolling back grades nothing.
                            index = i;
                            if (isLeft) {
                                String topicId = list.get(i - 1).data.topicId;
                                StringBuilder contentBuilder = new StringBuilder();
                                int myanswer = -1;
                                // Flags 0 to 6 map to letters A to G, each chosen letter appended
                                // with a leading comma. Example: flags 1,0,1,0,0,0,0 build ",A,C".
                                if (list.get(i - 1).xuanze[0] == 1) {
                                    contentBuilder.append(",A");
                                }
                                if (list.get(i - 1).xuanze[1] == 1) {
                                    contentBuilder.append(",B");
                                }
                                if (list.get(i - 1).xuanze[2] == 1) {
                                    contentBuilder.append(",C");
                                }
                                if (list.get(i - 1).xuanze[3] == 1) {
                                    contentBuilder.append(",D");
                                }
                                if (list.get(i - 1).xuanze[4] == 1) {
                                    contentBuilder.append(",E");
                                }
                                if (list.get(i - 1).xuanze[5] == 1) {
                                    contentBuilder.append(",F");
                                }
                                if (list.get(i - 1).xuanze[6] == 1) {
                                    contentBuilder.append(",G");
                                }
                                //保存数据
                                String answerss = "";
                                // substring(1) drops the first comma, so ",A,C" becomes "A,C";
                                // with no flags the answer stays empty.
                                if (!StringUtil.isEmpty(contentBuilder.toString())) {
                                    answerss = contentBuilder.toString().substring(1);
                                }

                                // Grading compares the whole string with anoption: "A,C" against
                                // "A,C" gives 1, against "A" gives 0, and an empty answer gives
                                // -1. Letters are built in A to G order with commas, so anoption
                                // needs the same order and separator to match.
                                if (StringUtil.isEmpty(answerss)) {
                                    myanswer = -1;
                                } else if (answerss.equals(list.get(i - 1).data.anoption)) {
                                    myanswer = 1;
                                } else {
                                    myanswer = 0;
                                }
                                // Finds the sheet entry by topicId rather than by position and
                                // writes the status, and the answer string at that index in
                                // mylist; an empty selection on a forward swipe sets the entry
                                // back to -1 and clears the saved answer.
                                for (int j = 0; j < dtklist.size(); j++) {
                                    if (dtklist.get(j).topicId.equals(topicId)) {
                                        dtklist.get(j).status = myanswer;
                                        mylist.get(j).myanswer = answerss;
                                    }
                                }
                            }
                            // The collect state of the newly shown page is read from arrayBean at
                            // index.
                            if (LianXiActivity.this.arrayBean.content.get(index).collectd == 0) {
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
                }
            }
        }, mapm);
    }

    public void testexam(String papersId) {
        Map map = new HashMap();
        map.put("memberId", BaseApp.getModel().getId());
        map.put("papersId", papersId);
        String str = StringUtil.toJson(map);
        String encrypt = null;
        try {
            encrypt = AESCrypt.getInstance().encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String mws = StringUtil.replaceBlank(encrypt);
        HashMap<String, Object> mapm = new HashMap<>();
        mapm.put("args", mws);
        Log.e("TAG", mws);
        showZLDialog();
        // Loads a paper exam (mode 2): starts the clock once questions arrive and keeps the list
        // in mylist, as testmachine does.
        HttpUtils.testexam(new SubscriberRes<ArrayBean<EveryBean>>(rootView) {
            @Override
            public void completeDialog() {
                dissmissZLDialog();
            }

            @Override
            public void onSuccess(ArrayBean<EveryBean> arrayBean) {
                // Here the field is assigned before the empty check, so it holds whatever arrived
                // even when the screen closes.
                LianXiActivity.this.arrayBean = arrayBean;
                if (arrayBean == null || arrayBean.content == null || arrayBean.content.size() == 0) {
                    ToolsUtils.toast(getContext(), "没有相关题目");
                    finishActivity();
                } else {
                    startTimer();
                    mylist = arrayBean.content;
                    for (int it = 0; it < arrayBean.content.size(); it++) {
                        PlaceholderFragment fragment = PlaceholderFragment.newInstance(getIntent().getStringExtra("title"), it + 1, arrayBean.content.size(),
                                arrayBean.content.get(it), 2);
                        DaTiKaBean dt = new DaTiKaBean();
                        dt.status = -1;
                        dt.topicId = arrayBean.content.get(it).topicId;
                        dt.collectd = arrayBean.content.get(it).collectd;
                        dtklist.add(dt);
                        list.add(fragment);
                    }
                    pageAdapter = new PageAdapter(getSupportFragmentManager(), list);
                    container.setAdapter(pageAdapter);
                    container.setCurrentItem(0);
                    if (arrayBean.content.get(0).collectd == 0) {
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
                    container.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
                            if (positionOffset != 0) {
                                //判断左右滑动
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
                            // Grades the page left exactly as testmachine's listener does, then
                            // counts free-user quota the same way as getBar's listener.
                            if (isLeft) {
                                String topicId = list.get(i - 1).data.topicId;
                                StringBuilder contentBuilder = new StringBuilder();
                                int myanswer = -1;
                                if (list.get(i - 1).xuanze[0] == 1) {
                                    contentBuilder.append(",A");
                                }
                                if (list.get(i - 1).xuanze[1] == 1) {
                                    contentBuilder.append(",B");
                                }
                                if (list.get(i - 1).xuanze[2] == 1) {
                                    contentBuilder.append(",C");
                                }
                                if (list.get(i - 1).xuanze[3] == 1) {
                                    contentBuilder.append(",D");
                                }
                                if (list.get(i - 1).xuanze[4] == 1) {
                                    contentBuilder.append(",E");
                                }
                                if (list.get(i - 1).xuanze[5] == 1) {
                                    contentBuilder.append(",F");
                                }
                                if (list.get(i - 1).xuanze[6] == 1) {
                                    contentBuilder.append(",G");
                                }
                                //保存数据
                                String answerss = "";
                                if (!StringUtil.isEmpty(contentBuilder.toString())) {
                                    answerss = contentBuilder.toString().substring(1);
                                }

                                if (StringUtil.isEmpty(answerss)) {
                                    myanswer = -1;
                                } else if (answerss.equals(list.get(i - 1).data.anoption)) {
                                    myanswer = 1;
                                } else {
                                    myanswer = 0;
                                }
                                for (int j = 0; j < dtklist.size(); j++) {
                                    if (dtklist.get(j).topicId.equals(topicId)) {
                                        dtklist.get(j).status = myanswer;
                                        mylist.get(j).myanswer = answerss;
                                    }
                                }
                                // 判断有没有收费
                                if (BaseApp.getModel().getPower() == 0) {
                                    if (type == 0 || type == 6 || type == 7) {
                                        presenter.limit(rootView, 2);
                                        BaseApp.getModel().setBar(BaseApp.getModel().getBar() + 1);
                                        if (BaseApp.getModel().getBar() > BaseApp.getModel().getNums()) {
                                            limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                        }
                                    } else if (type == 2 || type == 3) {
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
                            if (LianXiActivity.this.arrayBean.content.get(index).collectd == 0) {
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
                }
            }

        }, mapm);
    }

    public void testclassexam(String classId) {
        Map map = new HashMap();
        map.put("memberId", BaseApp.getModel().getId());
        map.put("classId", classId);
        String str = StringUtil.toJson(map);
        String encrypt = null;
        try {
            encrypt = AESCrypt.getInstance().encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String mws = StringUtil.replaceBlank(encrypt);
        HashMap<String, Object> mapm = new HashMap<>();
        mapm.put("args", mws);
        Log.e("TAG", mws);
        showZLDialog();
        // Loads a class exam (mode 3): no clock is started, but answers are graded on forward
        // swipes and kept in mylist.
        HttpUtils.testclassexam(new SubscriberRes<ArrayBean<EveryBean>>(rootView) {
            @Override
            public void completeDialog() {
                dissmissZLDialog();
            }

            @Override
            public void onSuccess(ArrayBean<EveryBean> arrayBean) {
                LianXiActivity.this.arrayBean = arrayBean;
                if (arrayBean == null || arrayBean.content == null || arrayBean.content.size() == 0) {
                    ToolsUtils.toast(getContext(), "没有相关题目");
                    finishActivity();
                } else {
                    mylist = arrayBean.content;
                    for (int it = 0; it < arrayBean.content.size(); it++) {
                        PlaceholderFragment fragment = PlaceholderFragment.newInstance(getIntent().getStringExtra("title"), it + 1, arrayBean.content.size(),
                                arrayBean.content.get(it), 3);
                        DaTiKaBean dt = new DaTiKaBean();
                        dt.status = -1;
                        dt.topicId = arrayBean.content.get(it).topicId;
                        dt.collectd = arrayBean.content.get(it).collectd;
                        dtklist.add(dt);
                        list.add(fragment);
                    }
                    pageAdapter = new PageAdapter(getSupportFragmentManager(), list);
                    container.setAdapter(pageAdapter);
                    container.setCurrentItem(0);
                    if (arrayBean.content.get(0).collectd == 0) {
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
                    container.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
                            if (positionOffset != 0) {
                                //判断左右滑动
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
                            // Same grading and quota steps as testexam's listener.
                            if (isLeft) {
                                String topicId = list.get(i - 1).data.topicId;
                                StringBuilder contentBuilder = new StringBuilder();
                                int myanswer = -1;
                                if (list.get(i - 1).xuanze[0] == 1) {
                                    contentBuilder.append(",A");
                                }
                                if (list.get(i - 1).xuanze[1] == 1) {
                                    contentBuilder.append(",B");
                                }
                                if (list.get(i - 1).xuanze[2] == 1) {
                                    contentBuilder.append(",C");
                                }
                                if (list.get(i - 1).xuanze[3] == 1) {
                                    contentBuilder.append(",D");
                                }
                                if (list.get(i - 1).xuanze[4] == 1) {
                                    contentBuilder.append(",E");
                                }
                                if (list.get(i - 1).xuanze[5] == 1) {
                                    contentBuilder.append(",F");
                                }
                                if (list.get(i - 1).xuanze[6] == 1) {
                                    contentBuilder.append(",G");
                                }
                                //保存数据
                                String answerss = "";
                                if (!StringUtil.isEmpty(contentBuilder.toString())) {
                                    answerss = contentBuilder.toString().substring(1);
                                }

                                if (StringUtil.isEmpty(answerss)) {
                                    myanswer = -1;
                                } else if (answerss.equals(list.get(i - 1).data.anoption)) {
                                    myanswer = 1;
                                } else {
                                    myanswer = 0;
                                }
                                for (int j = 0; j < dtklist.size(); j++) {
                                    if (dtklist.get(j).topicId.equals(topicId)) {
                                        dtklist.get(j).status = myanswer;
                                        mylist.get(j).myanswer = answerss;
                                    }
                                }
                                // 判断有没有收费
                                if (BaseApp.getModel().getPower() == 0) {
                                    if (type == 0 || type == 6 || type == 7) {
                                        presenter.limit(rootView, 2);
                                        BaseApp.getModel().setBar(BaseApp.getModel().getBar() + 1);
                                        if (BaseApp.getModel().getBar() > BaseApp.getModel().getNums()) {
                                            limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                        }
                                    } else if (type == 2 || type == 3) {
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
                            if (LianXiActivity.this.arrayBean.content.get(index).collectd == 0) {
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
                }
            }

        }, mapm);
    }

    /**
     * Question objects whose myanswer fields hold the chosen letters. Modes 1 to 4 alias it to
     * arrayBean.content; the page listeners and the DATIKA receiver write it by sheet position,
     * and machine-exam submission saves it as JSON.
     */
    public ArrayList<EveryBean> mylist;

    public void testsimulation(String simulationId) {
        Map map = new HashMap();
        map.put("memberId", BaseApp.getModel().getId());
        map.put("simulationId", simulationId);
        String str = StringUtil.toJson(map);
        String encrypt = null;
        try {
            encrypt = AESCrypt.getInstance().encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String mws = StringUtil.replaceBlank(encrypt);
        HashMap<String, Object> mapm = new HashMap<>();
        mapm.put("args", mws);
        Log.e("TAG", mws);
        showZLDialog();
        // Loads a simulation (mode 4): starts the clock and grades forward swipes, but skips
        // grading once isover is non-zero.
        HttpUtils.testsimulation(new SubscriberRes<ArrayBean<EveryBean>>(rootView) {
            @Override
            public void completeDialog() {
                dissmissZLDialog();
            }

            @Override
            public void onSuccess(ArrayBean<EveryBean> arrayBean) {
                LianXiActivity.this.arrayBean = arrayBean;
                if (arrayBean == null || arrayBean.content == null || arrayBean.content.size() == 0) {
                    ToolsUtils.toast(getContext(), "没有相关题目");
                    finishActivity();
                } else {
                    mylist = arrayBean.content;
                    startTimer();
                    for (int it = 0; it < arrayBean.content.size(); it++) {
                        PlaceholderFragment fragment = PlaceholderFragment.newInstance(getIntent().getStringExtra("title"), it + 1, arrayBean.content.size(),
                                arrayBean.content.get(it), 4);
                        DaTiKaBean dt = new DaTiKaBean();
                        dt.status = -1;
                        dt.topicId = arrayBean.content.get(it).topicId;
                        dt.collectd = arrayBean.content.get(it).collectd;
                        dtklist.add(dt);
                        list.add(fragment);
                    }
                    pageAdapter = new PageAdapter(getSupportFragmentManager(), list);
                    container.setAdapter(pageAdapter);
                    container.setCurrentItem(0);
                    if (arrayBean.content.get(0).collectd == 0) {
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
                    container.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
                            if (positionOffset != 0) {
                                //判断左右滑动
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
                                // Grading runs only while answering; the quota below is still
                                // counted in review mode.
                                if (isover == 0) {
                                    String topicId = list.get(i - 1).data.topicId;
                                    StringBuilder contentBuilder = new StringBuilder();
                                    int myanswer = -1;
                                    if (list.get(i - 1).xuanze[0] == 1) {
                                        contentBuilder.append(",A");
                                    }
                                    if (list.get(i - 1).xuanze[1] == 1) {
                                        contentBuilder.append(",B");
                                    }
                                    if (list.get(i - 1).xuanze[2] == 1) {
                                        contentBuilder.append(",C");
                                    }
                                    if (list.get(i - 1).xuanze[3] == 1) {
                                        contentBuilder.append(",D");
                                    }
                                    if (list.get(i - 1).xuanze[4] == 1) {
                                        contentBuilder.append(",E");
                                    }
                                    if (list.get(i - 1).xuanze[5] == 1) {
                                        contentBuilder.append(",F");
                                    }
                                    if (list.get(i - 1).xuanze[6] == 1) {
                                        contentBuilder.append(",G");
                                    }
                                    String answerss = "";
                                    //保存数据
                                    if (!StringUtil.isEmpty(contentBuilder.toString())) {
                                        // A non-empty answer is also written straight into the
                                        // question at i - 1; this arrayBean is the callback
                                        // parameter, the same object stored in the field and
                                        // aliased by mylist.
                                        answerss = contentBuilder.toString().substring(1);
                                        arrayBean.content.get(i - 1).myanswer = answerss;
                                    }
                                    if (StringUtil.isEmpty(answerss)) {
                                        myanswer = -1;
                                    } else if (answerss.equals(list.get(i - 1).data.anoption)) {
                                        myanswer = 1;
                                    } else {
                                        myanswer = 0;
                                    }
                                    for (int j = 0; j < dtklist.size(); j++) {
                                        if (dtklist.get(j).topicId.equals(topicId)) {
                                            dtklist.get(j).status = myanswer;
                                            mylist.get(j).myanswer = answerss;
                                        }
                                    }
                                }

                                // 判断有没有收费
                                if (BaseApp.getModel().getPower() == 0) {
                                    if (type == 0 || type == 6 || type == 7) {
                                        presenter.limit(rootView, 2);
                                        BaseApp.getModel().setBar(BaseApp.getModel().getBar() + 1);
                                        if (BaseApp.getModel().getBar() > BaseApp.getModel().getNums()) {
                                            limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                        }
                                    } else if (type == 2 || type == 3) {
                                        presenter.limit(rootView, 3);
                                        BaseApp.getModel().setPapers(BaseApp.getModel().getPapers() + 1);
                                        if (BaseApp.getModel().getPapers() > BaseApp.getModel().getNums()) {
                                            limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                        }
                                    } else if (type == 4) {
                                        presenter.limit(rootView, 1);
                                        // In this listener mode 4 raises the simulation counter,
                                        // the one then compared with getNums.
                                        BaseApp.getModel().setSimulation(BaseApp.getModel().getSimulation() + 1);
                                        if (BaseApp.getModel().getSimulation() > BaseApp.getModel().getNums()) {
                                            limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                        }
                                    }
                                }
                            }
                            if (LianXiActivity.this.arrayBean.content.get(index).collectd == 0) {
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
                }
            }
        }, mapm);
    }


    public void testone(String topicId) {
        Map map = new HashMap();
        map.put("memberId", BaseApp.getModel().getId());
        map.put("topicId", topicId);
        String str = StringUtil.toJson(map);
        String encrypt = null;
        try {
            encrypt = AESCrypt.getInstance().encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String mws = StringUtil.replaceBlank(encrypt);
        HashMap<String, Object> mapm = new HashMap<>();
        mapm.put("args", mws);
        Log.e("TAG", mws);
        // Loads one question (mode 5) without a loading dialog, so completeDialog below is empty.
        HttpUtils.testone(new SubscriberRes<EveryBean>(rootView) {
            @Override
            public void onSuccess(EveryBean everyBean) {
                // A null result shows a toast and closes; otherwise one page numbered 1 of 1 is
                // built in mode 5 with one unanswered sheet entry, and the icon follows
                // everyBean.collectd in its day or night form.
                if (everyBean != null) {
                    if (everyBean.collectd == 0) {
                        if (BaseApp.getModel().getMoshi().equals("day")) {
                            iv_collect.setImageResource(R.mipmap.h_shoucang);
                        } else {
                            iv_collect.setImageResource(R.mipmap.y_shoucang);
                        }
                    } else {
                        iv_collect.setImageResource(R.mipmap.l_shoucang);
                    }
                    PlaceholderFragment fragment = PlaceholderFragment.newInstance(getIntent().getStringExtra("title"), 1, 1, everyBean, 5);
                    DaTiKaBean dt = new DaTiKaBean();
                    dt.status = -1;
                    dt.topicId = everyBean.topicId;
                    dtklist.add(dt);
                    list.add(fragment);
                    container.setAdapter(new PageAdapter(getSupportFragmentManager(), list));
                    container.setCurrentItem(0);
                    if (everyBean.collectd == 0) {
                        if (BaseApp.getModel().getMoshi().equals("day")) {
                            iv_collect.setImageResource(R.mipmap.h_shoucang);
                        } else {
                            iv_collect.setImageResource(R.mipmap.y_shoucang);
                        }
                    } else {
                        iv_collect.setImageResource(R.mipmap.l_shoucang);
                    }
                    container.setOffscreenPageLimit(2);
                    // With one page there is no grading or quota; the listener only records index.
                    container.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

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
        }, mapm);
    }


    public void test_random(String num) {
        Map map = new HashMap();
        map.put("memberId", BaseApp.getModel().getId());
        map.put("num", num);
        String str = StringUtil.toJson(map);
        String encrypt = null;
        try {
            encrypt = AESCrypt.getInstance().encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String mws = StringUtil.replaceBlank(encrypt);
        HashMap<String, Object> mapm = new HashMap<>();
        mapm.put("args", mws);
        Log.e("TAG", mws);
        showZLDialog();
        // Loads a random set (mode 6) whose size comes from the num extra, sent as a string; the
        // result is handled like getBar's practice set.
        HttpUtils.test_random(new SubscriberRes<ArrayBean<EveryBean>>(rootView) {
            @Override
            public void completeDialog() {
                dissmissZLDialog();
            }

            @Override
            public void onSuccess(ArrayBean<EveryBean> arrayBean) {
                LianXiActivity.this.arrayBean = arrayBean;
                if (arrayBean == null || arrayBean.content == null || arrayBean.content.size() == 0) {
                    ToolsUtils.toast(getContext(), "没有相关题目");
                    finishActivity();
                } else {
                    for (int it = 0; it < arrayBean.content.size(); it++) {
                        PlaceholderFragment fragment = PlaceholderFragment.newInstance(getIntent().getStringExtra("title"), it + 1, arrayBean.content.size(),
                                arrayBean.content.get(it), 6);
                        DaTiKaBean dt = new DaTiKaBean();
                        dt.status = -1;
                        dt.topicId = arrayBean.content.get(it).topicId;
                        dt.collectd = arrayBean.content.get(it).collectd;
                        dtklist.add(dt);
                        list.add(fragment);
                    }
                    container.setAdapter(new PageAdapter(getSupportFragmentManager(), list));
                    container.setCurrentItem(0);
                    if (arrayBean.content.get(0).collectd == 0) {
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
                    container.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
                            if (positionOffset != 0) {
                                //判断左右滑动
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
                                // 判断有没有收费
                                if (BaseApp.getModel().getPower() == 0) {
                                    if (type == 0 || type == 6 || type == 7) {
                                        presenter.limit(rootView, 2);
                                        BaseApp.getModel().setBar(BaseApp.getModel().getBar() + 1);
                                        if (BaseApp.getModel().getBar() > BaseApp.getModel().getNums()) {
                                            limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                        }
                                    } else if (type == 2 || type == 3) {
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
                            if (LianXiActivity.this.arrayBean.content.get(index).collectd == 0) {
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
                }
            }

        }, mapm);
    }

    public void test_randomtype(String classId) {
        Map map = new HashMap();
        map.put("memberId", BaseApp.getModel().getId());
        map.put("classId", classId);
        String str = StringUtil.toJson(map);
        String encrypt = null;
        try {
            encrypt = AESCrypt.getInstance().encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String mws = StringUtil.replaceBlank(encrypt);
        HashMap<String, Object> mapm = new HashMap<>();
        mapm.put("args", mws);
        Log.e("TAG", mws);
        showZLDialog();
        // Loads questions drawn for a class (mode 7); handling matches test_random apart from the
        // mode number passed to the fragments.
        HttpUtils.test_randomtype(new SubscriberRes<ArrayBean<EveryBean>>(rootView) {
            @Override
            public void completeDialog() {
                dissmissZLDialog();
            }

            @Override
            public void onSuccess(ArrayBean<EveryBean> arrayBean) {
                LianXiActivity.this.arrayBean = arrayBean;
                if (arrayBean == null || arrayBean.content == null || arrayBean.content.size() == 0) {
                    ToolsUtils.toast(getContext(), "没有相关题目");
                    finishActivity();
                } else {
                    for (int it = 0; it < arrayBean.content.size(); it++) {
                        PlaceholderFragment fragment = PlaceholderFragment.newInstance(getIntent().getStringExtra("title"), it + 1, arrayBean.content.size(),
                                arrayBean.content.get(it), 7);
                        DaTiKaBean dt = new DaTiKaBean();
                        dt.status = -1;
                        dt.topicId = arrayBean.content.get(it).topicId;
                        dt.collectd = arrayBean.content.get(it).collectd;
                        dtklist.add(dt);
                        list.add(fragment);
                    }
                    container.setAdapter(new PageAdapter(getSupportFragmentManager(), list));
                    container.setCurrentItem(0);
                    if (arrayBean.content.get(0).collectd == 0) {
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
                    container.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
                            if (positionOffset != 0) {
                                //判断左右滑动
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
                                // 判断有没有收费
                                if (BaseApp.getModel().getPower() == 0) {
                                    if (type == 0 || type == 6 || type == 7) {
                                        presenter.limit(rootView, 2);
                                        BaseApp.getModel().setBar(BaseApp.getModel().getBar() + 1);
                                        if (BaseApp.getModel().getBar() > BaseApp.getModel().getNums()) {
                                            limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                                        }
                                    } else if (type == 2 || type == 3) {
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
                            if (LianXiActivity.this.arrayBean.content.get(index).collectd == 0) {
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
                }
            }

        }, mapm);
    }

    /**
     * Settings popup: text size, day or night mode, the memorise switch and an error report, each
     * stored through BaseApp.getModel() and applied at once.
     */
    private void showPopwindowSetting() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popupWindow_view = inflater.inflate(R.layout.ui_pop_setting, null, false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        // Full-screen, focusable popup with a ColorDrawable backdrop, placed under tv_time through
        // ToolsUtils.showAsDropDown; it replaces whatever window held.
        window = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x38000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.Animation_Popup);
        ToolsUtils.showAsDropDown(window, tv_time, 0, 0, 0);

        LinearLayout ll_beiti = (LinearLayout) popupWindow_view.findViewById(R.id.ll_beiti);
        // The memorise row appears only in the practice modes 0, 6 and 7.
        if (type == 0 || type == 6 || type == 7) {
            ll_beiti.setVisibility(View.VISIBLE);
        } else {
            ll_beiti.setVisibility(View.GONE);
        }

        // 字号
        TextView tv_twelve = (TextView) popupWindow_view.findViewById(R.id.tv_twelve);
        TextView tv_fourteen = (TextView) popupWindow_view.findViewById(R.id.tv_fourteen);
        TextView tv_sixteen = (TextView) popupWindow_view.findViewById(R.id.tv_sixteen);
        TextView tv_eighteen = (TextView) popupWindow_view.findViewById(R.id.tv_eighteen);

        // Highlights the stored size among 12, 14, 16 and 18; any other value leaves all four
        // labels in their layout colours.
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

        // Each size label stores its size, moves the highlight to itself and calls setTextStyle,
        // whose CHANGESTYLE broadcast lets registered receivers restyle.
        tv_twelve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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


        // 日间/夜间模式
        LinearLayout ll_day = (LinearLayout) popupWindow_view.findViewById(R.id.ll_day);
        final ImageView iv_day = (ImageView) popupWindow_view.findViewById(R.id.iv_day);
        final TextView tv_day = (TextView) popupWindow_view.findViewById(R.id.tv_day);
        LinearLayout ll_night = (LinearLayout) popupWindow_view.findViewById(R.id.ll_night);
        final ImageView iv_night = (ImageView) popupWindow_view.findViewById(R.id.iv_night);
        final TextView tv_night = (TextView) popupWindow_view.findViewById(R.id.tv_night);

        // Day and night store the mode string and swap highlights; setTextStyle matches "day" and
        // "night" exactly.
        ll_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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


        // Initial highlight: any stored value other than "day" is shown as night here.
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

        // Memorise switch: flips isBei and stores "yes" or "no" with the matching icon.
        final ImageView iv_select = (ImageView) popupWindow_view.findViewById(R.id.iv_select);
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isBei = !isBei;
                if (isBei) {
                    BaseApp.getModel().setBeiti("yes");
                    iv_select.setImageResource(R.mipmap.kaiqi);
                } else {
                    iv_select.setImageResource(R.mipmap.guanbi);
                    BaseApp.getModel().setBeiti("no");
                }
            }
        });

        // The shown state comes from the stored string; only "yes" shows the on icon.
        if (BaseApp.getModel().getBeiti().equals("yes")) {
            iv_select.setImageResource(R.mipmap.kaiqi);
        } else {
            iv_select.setImageResource(R.mipmap.guanbi);
        }


        // Opens the feedback screen for the topic on the current page and closes the popup.
        LinearLayout ll_error = (LinearLayout) popupWindow_view.findViewById(R.id.ll_error);
        ll_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(new Intent(getContext(), FeedBackActivity.class).putExtra("topicId", dtklist.get(index).topicId));
                window.dismiss();
            }
        });

        // The header row closes the popup without other changes.
        LinearLayout ll_setting = (LinearLayout) popupWindow_view.findViewById(R.id.ll_setting);
        ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Answer card: a six-column grid of dtklist, a jump on item click, and a submit button while
     * answering.
     */
    private void showPopwindowDaTiKa() {      //这整个函数主要是控制popupWindow的样式可以跟布局文件里面的极其相似，只要稍加修改就行了
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popupWindow_view = inflater.inflate(R.layout.ui_pop_datika, null, false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        window = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x38000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.Animation_Popup);
        ToolsUtils.showAsDropDown(window, tv_time, 0, 0, 0);
        RecyclerView recycle_view = (RecyclerView) popupWindow_view.findViewById(R.id.recycle_view);
        // The adapter is kept in adapte so onResume can refresh the card in review mode.
        recycle_view.setLayoutManager(new GridLayoutManager(getContext(), 6));
        adapte = new DaTiKaAdapter(getContext());
        adapte.addDatas(dtklist, 1);
        recycle_view.setAdapter(adapte);

        adapte.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // a jump is not a swipe: the page listener must neither score nor count it
                isLeft = false;
                container.setCurrentItem(pos);
                window.dismiss();
            }
        });

        TextView tv_submit = (TextView) popupWindow_view.findViewById(R.id.tv_submit);
        // Review mode hides the submit button.
        if (isover != 0)
            tv_submit.setVisibility(View.GONE);
        else
            tv_submit.setVisibility(View.VISIBLE);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same exit rule as tv_move.
                int number = 0;
                for (int i = 0; i < dtklist.size(); i++) {
                    if (dtklist.get(i).status == -1)
                        number++;
                }
                if (number == dtklist.size()) {
                    finishActivity();
                    stopTimer();
                } else {
                    if (isover == 0)
                        jiaojuan();
                    else {
                        finishActivity();
                        stopTimer();
                    }
                }
            }
        });

        // The header row closes the card.
        LinearLayout ll_datika = (LinearLayout) popupWindow_view.findViewById(R.id.ll_datika);
        ll_datika.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    public DaTiKaAdapter adapte;

    /**
     * Counts unanswered entries and opens the submit dialog, with a message naming that count when
     * it is above zero. Example: 3 of 10 unanswered puts 3 into the message.
     */
    public void jiaojuan() {
        int number = 0;
        for (int i = 0; i < dtklist.size(); i++) {
            if (dtklist.get(i).status == -1)
                number++;
        }
        if (number > 0)
            submit("您还有" + number + "道题未作答，确定要交卷吗？");
        else
            submit("确定要交卷吗？");
    }

    /**
     * Pause popup: shows the time as it stood when paused and offers tv_no or tv_continue; the
     * caller has already stopped the timer.
     */
    private void showPopwindowPause() {      //这整个函数主要是控制popupWindow的样式可以跟布局文件里面的极其相似，只要稍加修改就行了
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popupWindow_view = inflater.inflate(R.layout.ui_pop_pause, null, false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        window = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x38000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.Animation_Popup);
        ToolsUtils.showAsDropDown(window, tv_time, 0, 0, 0);
        TextView tv_time1 = (TextView) popupWindow_view.findViewById(R.id.tv_time);
        // Copies the label text, not count, so the popup shows the last value the main thread
        // displayed.
        TextUtil.setText(tv_time1, tv_time.getText().toString());
        TextView tv_no = (TextView) popupWindow_view.findViewById(R.id.tv_no);
        TextView tv_continue = (TextView) popupWindow_view.findViewById(R.id.tv_continue);
        // Dismisses without restarting the timer, so the clock stays stopped.
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 收起暂停面板
                ll_pause.setVisibility(View.GONE);
                window.dismiss();
            }
        });

        // startTimer builds a fresh Timer and task because stopTimer nulled both.
        tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 继续计时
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
        // Swallows Back on the popup's content view, so that key does not leave the paused state.
        window.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Review-or-retry popup for a saved machine exam; unlike the other popups it is not focusable.
     */
    private void showPopwindowChakan(final String datas) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popupWindow_view = inflater.inflate(R.layout.ui_pop_chakan, null, false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        window = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(false);
        ColorDrawable dw = new ColorDrawable(0x38000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.Animation_Popup);
        ToolsUtils.showAsDropDown(window, tv_time, 0, 0, 0);
        TextView tv_no = (TextView) popupWindow_view.findViewById(R.id.tv_no);
        TextView tv_continue = (TextView) popupWindow_view.findViewById(R.id.tv_continue);
        // Retry: clears isover, shows the clock and pause row, and loads the exam again with
        // testmachine.
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //再次答题
                isover = 0;
                tv_time.setVisibility(View.VISIBLE);
                tv_head.setVisibility(View.GONE);
                ll_pause.setVisibility(View.VISIBLE);
                testmachine(paperesId);
                window.dismiss();
            }
        });

        // Review: parses datas back into question objects, sets isover to 1 and hides tv_move.
        tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转查看界面
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the ArrayList<EveryBean> element type
                // that erasure would drop, so Gson builds EveryBean objects rather than maps.
                java.lang.reflect.Type type = new TypeToken<ArrayList<EveryBean>>() {
                }.getType();
                final ArrayList<EveryBean> data = gson.fromJson(datas, type);
                isover = 1;
                tv_move.setVisibility(View.GONE);

                // Pages are built in mode 1 as in testmachine; each status is rebuilt from the
                // saved answer: empty gives -1, equal to anoption gives 1, anything else 0.
                for (int it = 0; it < data.size(); it++) {
                    PlaceholderFragment fragment = PlaceholderFragment.newInstance(getIntent().getStringExtra("title"), it + 1, data.size(),
                            data.get(it), 1);
                    DaTiKaBean dt = new DaTiKaBean();
                    if (StringUtil.isEmpty(data.get(it).myanswer)) {
                        dt.status = -1;
                    } else if (data.get(it).anoption.equals(data.get(it).myanswer)) {
                        dt.status = 1;
                    } else {
                        dt.status = 0;
                    }
                    dt.topicId = data.get(it).topicId;
                    dtklist.add(dt);
                    list.add(fragment);
                }
                // A new adapter not kept in pageAdapter; arrayBean stays unset here, so the
                // listener below reads collect state from data instead.
                container.setAdapter(new PageAdapter(getSupportFragmentManager(), list));
                container.setOffscreenPageLimit(2);
                container.setCurrentItem(0);
                if (data.get(0).collectd == 0) {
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
                // With no scroll handling there is no direction, grading or quota; only index and
                // the collect state change.
                container.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int i) {
                        index = i;
                        if (data.get(i).collectd == 0) {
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
     * Opens ResultActivity with the report and the answer sheet under request code 11111. dtklist
     * goes in as a Serializable ArrayList, so DaTiKaBean must stay serializable; onActivityResult
     * only forwards to super.
     */
    @Override
    public void model(BaoGaoBean data) {
        startActivityForResult(new Intent(this, ResultActivity.class).putExtra("data", data).putExtra("list", dtklist), 11111);
    }

    /**
     * Applies the bottom bar colours and icons for "day" or "night", and any other value leaves
     * them unchanged. It then sends CHANGESTYLE through LocalBroadcastManager so other receivers
     * can restyle. iv_collect shows isCollect in the mode's icons.
     */
    private void setTextStyle() {
        if (BaseApp.getModel().getMoshi().equals("day")) {
            ll_di.setBackgroundResource(R.color.white);
            tv_collect.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_datika.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_delect.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_setting.setTextColor(getResources().getColor(R.color.theme_blacker));
            iv_collect.setImageResource(isCollect ? R.mipmap.l_shoucang : R.mipmap.h_shoucang);
            iv_datika.setImageResource(R.mipmap.b_fenleika);
            iv_delect.setImageResource(R.mipmap.h_shanchu);
            iv_setting.setImageResource(R.mipmap.h_more);
        } else if (BaseApp.getModel().getMoshi().equals("night")) {
            ll_di.setBackgroundResource(R.color.theme_night_bg_qian);
            tv_collect.setTextColor(getResources().getColor(R.color.theme_night_text));
            tv_datika.setTextColor(getResources().getColor(R.color.theme_night_text));
            tv_delect.setTextColor(getResources().getColor(R.color.theme_night_text));
            tv_setting.setTextColor(getResources().getColor(R.color.theme_night_text));
            iv_collect.setImageResource(isCollect ? R.mipmap.l_shoucang : R.mipmap.y_shoucang);
            iv_datika.setImageResource(R.mipmap.h_fenleika);
            iv_delect.setImageResource(R.mipmap.shanchu2);
            iv_setting.setImageResource(R.mipmap.y_gengduo);
        }
        // The style broadcast is sent on every call, even when the mode matched neither branch.
        Intent intent = new Intent("android.intent.action.CHANGESTYLE");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * Creates the Timer and task only when null and schedules the task. A TimerTask can be
     * scheduled only once, so a start must follow stopTimer or come on a fresh instance; the
     * loaders call it once per load and the pause popup after stopTimer.
     */
    private void startTimer() {
        if (mTimer == null)
            mTimer = new Timer();
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // 需要做的事:发送消息
                    sendMessage(UPDATE_TEXTVIEW);
                    // Each run posts the current count, sleeps at least one second (longer while
                    // isPause), then increments. Example: the first run, about 1 s after start,
                    // shows 0, and count is 1 by the time the next run posts.
                    do {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                        }
                    } while (isPause);
                    // count is static; it returns to 0 when an exam starts and after a submission.
                    count++;
                }
            };
        }
        if (mTimer != null && mTimerTask != null)
            mTimer.schedule(mTimerTask, delay, period);
    }

    /**
     * Cancelling the Timer drops its scheduled task and ends its thread; count is not touched, so
     * a later start continues from the same time.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();  // 将原任务从队列中移除
            mTimerTask = null;
        }
    }

    /**
     * Called from the Timer thread; Message.obtain takes a pooled message targeted at mHandler,
     * and the main thread then runs updateTextView.
     */
    public void sendMessage(int id) {
        if (mHandler != null) {
            Message message = Message.obtain(mHandler, id);
            mHandler.sendMessage(message);
        }
    }

    public LocalBroadcastManager broadcastManager;
    public BroadcastReceiver mItemViewListClickReceiver;

    /**
     * Unregisters the broadcast receiver and stops the timer; the thread made by new Timer() is
     * not a daemon and would otherwise keep posting to mHandler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mItemViewListClickReceiver != null) {
            Log.e("TAG", "在onDestroy中广播已被杀死");
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
        stopTimer();
    }

    /**
     * One listener serves both dialogs; isVip, set by submit (true) or limit (false) just before
     * showing, tells them apart. setButton maps to BUTTON_POSITIVE and setButton2 to
     * BUTTON_NEGATIVE.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                // Negative: in the limit dialog it closes the screen; in the submit dialog it only
                // closes the dialog.
                case AlertDialog.BUTTON_NEGATIVE: {
                    // 受限时返回
                    if (!isVip) {
                        finishActivity();
                    }
                    break;
                }
                // Positive: submits from the submit dialog, or opens RechargeActivity from the
                // limit dialog.
                case DialogInterface.BUTTON_POSITIVE:
                    // 交卷
                    if (isVip) {
                        // Only answered entries are sent, as topicId and status pairs. Example:
                        // sheet statuses 1, -1, 0 send two maps.
                        ArrayList<Map> maps = new ArrayList<>();
                        for (int it = 0; it < dtklist.size(); it++) {
                            if (dtklist.get(it).status != -1) {
                                Map map = new HashMap();
                                map.put("topicId", dtklist.get(it).topicId);
                                map.put("status", dtklist.get(it).status);
                                maps.add(map);
                            }
                        }
                        // The clock text at this moment is sent as the elapsed time.
                        String times = tv_time.getText().toString();
                        if (maps.size() != 0) {
                            // Closes any open popup, such as the answer card whose submit button
                            // led here.
                            if (window != null)
                                window.dismiss();
                            // 根据试卷id判断用哪个接口
                            if (!StringUtil.isEmpty(papersId)) {
                                // 试卷考试
                                presenter.back(rootView, 1, maps, 4, 1, papersId, times);
                            } else {
                                // Machine exam: before reporting, saves mylist as JSON under
                                // paperesId, which datas reads on the next opening to offer
                                // review.
                                if (!StringUtil.isEmpty(paperesId)) {
                                    // 机器考试
                                    mymap = new HashMap();
                                    Gson gson = new Gson();
                                    mymap.put(paperesId, gson.toJson(mylist));
                                    saveUtils.saveSettingNote(getContext(), paperesId, mymap);
                                    presenter.back(rootView, 2, maps, 4, 1, paperesId, times);
                                } else if (!StringUtil.isEmpty(simulationId)) {
                                    presenter.back(rootView, 3, maps, 2, 2, simulationId, times);
                                } else if ("随机练习".equals(title)) {
                                    presenter.back(rootView, 0, maps, 3, 0, "", times);
                                } else {
                                    presenter.back(rootView, 0, maps, 4, 0, "", times);
                                }
                            }
                            // After a submission the clock is reset and stopped; with nothing
                            // answered only the toast shows and the clock keeps running.
                            count = 0;
                            stopTimer();
                        } else {
                            ToolsUtils.toast(getContext(), "至少做一道题才能交卷");
                        }
                    } else {
                        startActivity(RechargeActivity.class);
                    }
                    break;
            }
        }
    };

    /**
     * In review mode, hides the floating button and refreshes the card and pages with setType(1).
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isover != 0) {
            tv_move.setVisibility(View.GONE);
            if (adapte != null) {
                adapte.notifyDataSetChanged();
            }
            if (pageAdapter != null) {
                pageAdapter.setType(1);
                pageAdapter.notifyDataSetChanged();
            }
        }
        // For free users each resume repeats the quota check without raising a counter, so a user
        // already over the limit meets the dialog again. Example: mode 2 with papers 21 and nums
        // 20 shows it.
        if (BaseApp.getModel().getPower() == 0) {
            if (type == 0 || type == 6 || type == 7) {
                if (BaseApp.getModel().getBar() > BaseApp.getModel().getNums()) {
                    limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                }
            } else if (type == 2 || type == 3) {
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

    /**
     * Marks the dialog as a submission prompt; it stays cancelable, so Back or an outside tap just
     * closes it without calling the listener.
     */
    public void submit(String msg) {
        isVip = true;
        AlertDialog build = new AlertDialog.Builder(this).create();
        build.setTitle("系统提示");
        build.setMessage(msg);
        build.setButton("确定交卷", listener);
        build.setButton2("继续做题", listener);
        build.show();
    }

    /**
     * isVip selects the branch in listener; isBei holds the memorise switch state and starts
     * false.
     */
    public boolean isVip, isBei;

    /**
     * Marks the dialog as the quota prompt and makes it non-cancelable, so the user must pick
     * recharge or return.
     */
    public void limit(String msg) {
        isVip = false;
        AlertDialog build = new AlertDialog.Builder(this).create();
        build.setTitle("系统提示");
        build.setCancelable(false);
        build.setMessage(msg);
        build.setButton("前往充值", listener);
        build.setButton2("返回", listener);
        build.show();
    }

    /**
     * Back runs the exit rule and returns false; other keys keep their default handling. The
     * submission dialog is not opened while a popup is showing, so it does not stack on top of one.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Same exit rule as the buttons, except that this path leaves stopTimer to onDestroy.
        int number = 0;
        for (int i = 0; i < dtklist.size(); i++) {
            if (dtklist.get(i).status == -1)
                number++;
        }
        if (number == dtklist.size()) {
            finishActivity();
        } else {
            if (isover == 0) {
                // While a popup is showing, Back opens nothing from here.
                if (window != null) {
                    if (!window.isShowing()) {
                        jiaojuan();
                    }
                } else
                    jiaojuan();
            } else
                finishActivity();
        }
        // Returning false for Back without calling super means the default back handling does not
        // run; leaving happens only through finishActivity above.
        return false;
    }

    /**
     * Registers one receiver for two actions on the app-local broadcast bus.
     */
    public void createLocalBroadcastManager() {
        // 创建和注册本地广播
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter filter = new IntentFilter();
        //添加能够接收的广播类型
        filter.addAction("android.intent.action.DATIKA");
        filter.addAction("android.intent.action.DISMISSTYDIALOG");

        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Extras read for either action: topicId, status (default -1) and the answer
                // string.
                String topicId = intent.getStringExtra("topicId");
                int myanswer = intent.getIntExtra("status", -1);
                String answerss = intent.getStringExtra("myanswer");
                switch (intent.getAction()) {
                    case "android.intent.action.DATIKA":
                        // DATIKA: a page reports its answer; the matching entry gets the status,
                        // mylist at that position gets the answer, and the pager moves one page
                        // on. On the last page setCurrentItem(index + 1) is clamped by ViewPager,
                        // so nothing moves.
                        for (int it = 0; it < dtklist.size(); it++) {
                            if (dtklist.get(it).topicId.equals(topicId)) {
                                dtklist.get(it).status = myanswer;
                                mylist.get(it).myanswer = answerss;
                            }
                        }
                        if (index < dtklist.size()) {
                            container.setCurrentItem(index + 1);
                        }
                        break;
                    // DISMISSTYDIALOG closes the loading dialog when the base class has created
                    // one.
                    case "android.intent.action.DISMISSTYDIALOG":
                        if (dialogs != null)
                            dissmissZLDialog();
                        break;
                }
            }
        };

        // 注册广播
        broadcastManager.registerReceiver(mItemViewListClickReceiver, filter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
