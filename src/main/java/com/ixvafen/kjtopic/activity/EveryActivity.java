/*
 * Shows one daily question, lets the user answer it, and reports the result back through
 * EveryPresenter. initAllMembersView applies the saved display settings and asks the presenter for
 * the question. model, the EntityView callback, receives the EveryBean and fills the title,
 * options A to G, answer, analysis and statistics, and records image paths for the full-screen
 * picture viewer. The click handler message holds all answering state: a type 0 question is graded
 * on the first option tap, while other types toggle the a to g flags until the submit button
 * grades them with rightPicks. Settings from the popup (text size, day or night, recite mode) are
 * saved in BaseApp.getModel() and reapplied by setTextStyle, which also reads everyBean and
 * isOver.
 */
package com.ixvafen.kjtopic.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.adapter.PicturePageAdapter;
import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.base.ToolBarActivity;
import com.ixvafen.kjtopic.beans.EveryBean;
import com.ixvafen.kjtopic.beans.ShareBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.presenter.EveryPresenter;
import com.ixvafen.kjtopic.utils.AESCrypt;
import com.ixvafen.kjtopic.utils.ActivityUtil;
import com.ixvafen.kjtopic.utils.StringUtil;
import com.ixvafen.kjtopic.utils.TextUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;
import com.ixvafen.kjtopic.view.EntityView;
import com.ixvafen.kjtopic.widget.ViewPagerFixed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Daily question screen built on ToolBarActivity with EveryPresenter, whose instance comes from
 * createPresenter and is used through the inherited presenter field. It implements
 * EntityView<EveryBean>, so the loaded question arrives in model. The bound views form four areas:
 * the question card, the answer and analysis card, the statistics card and the bottom bar with
 * collect, settings and share. Each option letter has a row container ll_x, a badge tv_x whose
 * background and colour show selection and grading, a text tv_answer_x with the option wording,
 * and an image iv_x.
 */
public class EveryActivity extends ToolBarActivity<EveryPresenter> implements EntityView<EveryBean> {
    @Bind(R.id.iv_setting)
    ImageView iv_setting;
    /**
     * Question image; its path is the first entry that model adds to mListPicPath, so tapping it
     * opens the viewer on list 1.
     */
    @Bind(R.id.iv_timu)
    ImageView iv_timu;
    /**
     * Option images for A to G. Each is shown only when that option's img is non-empty, and each
     * tap opens viewer list 1 at that image's position.
     */
    @Bind(R.id.iv_a)
    ImageView iv_a;
    @Bind(R.id.iv_b)
    ImageView iv_b;
    @Bind(R.id.iv_c)
    ImageView iv_c;
    @Bind(R.id.iv_d)
    ImageView iv_d;
    @Bind(R.id.iv_e)
    ImageView iv_e;
    @Bind(R.id.iv_f)
    ImageView iv_f;
    @Bind(R.id.iv_g)
    ImageView iv_g;
    /**
     * Collect icon: l_shoucang when collected, otherwise h_shoucang in day mode and y_shoucang in
     * any other mode. model, the collect button and setTextStyle all set it, and all three use
     * this same rule.
     */
    @Bind(R.id.iv_collect)
    ImageView iv_collect;
    /**
     * Image attached to the analysis. Its path goes to mListPicPaths, the second picture list, so
     * tapping it opens the viewer with type 2.
     */
    @Bind(R.id.iv_answer)
    ImageView iv_answer;
    /**
     * Statistics card (times answered, right percentage, collect count). It stays hidden until the
     * question is graded, unless recite mode is on; see setTextStyle.
     */
    @Bind(R.id.ll_all)
    LinearLayout ll_all;
    /**
     * Question card; setTextStyle swaps its background between radius_solid_white and
     * radius_solid_night.
     */
    @Bind(R.id.ll_ti)
    LinearLayout ll_ti;
    /**
     * Answer and analysis card, shown and hidden together with ll_all. Grading in message also
     * makes it visible directly.
     */
    @Bind(R.id.ll_jiexi)
    LinearLayout ll_jiexi;
    /**
     * Bottom bar; setTextStyle gives it white in day mode and theme_night_bg_qian at night.
     */
    @Bind(R.id.ll_di)
    LinearLayout ll_di;
    /**
     * Option rows, which are also the click targets routed to message. model sets a row to GONE
     * when its letter is beyond the option count, so taps only reach rows that have data behind
     * them.
     */
    @Bind(R.id.ll_a)
    LinearLayout ll_a;
    @Bind(R.id.ll_b)
    LinearLayout ll_b;
    @Bind(R.id.ll_c)
    LinearLayout ll_c;
    @Bind(R.id.ll_d)
    LinearLayout ll_d;
    @Bind(R.id.ll_e)
    LinearLayout ll_e;
    @Bind(R.id.ll_f)
    LinearLayout ll_f;
    @Bind(R.id.ll_g)
    LinearLayout ll_g;
    @Bind(R.id.iv_share)
    ImageView iv_share;
    @Bind(R.id.tv_setting)
    TextView tv_setting;
    @Bind(R.id.tv_collect)
    TextView tv_collect;
    /**
     * Shows the user's own answer: for a single tap, the tapped option's option field; after
     * submit, the picked letters joined by commas. Grading colours it theme_color when right and
     * theme_red when wrong.
     */
    @Bind(R.id.tv_false)
    TextView tv_false;
    /**
     * Correct answer text, taken from data.anoption in model.
     */
    @Bind(R.id.tv_true)
    TextView tv_true;
    /**
     * Page background, set to theme_backgrond or theme_night_bg by setTextStyle.
     */
    @Bind(R.id.snack_layout)
    LinearLayout snack_layout;
    /**
     * Analysis text, filled from data.answer after trimming. It is hidden when the answer is
     * empty.
     */
    @Bind(R.id.tv_jiexi)
    TextView tv_jiexi;
    /**
     * Badges for A to G. Their backgrounds switch between radius_text_bg_answer_no, _right and
     * _error as the user picks options and the question is graded.
     */
    @Bind(R.id.tv_a)
    TextView tv_a;
    @Bind(R.id.tv_b)
    TextView tv_b;
    @Bind(R.id.tv_c)
    TextView tv_c;
    @Bind(R.id.tv_d)
    TextView tv_d;
    @Bind(R.id.tv_e)
    TextView tv_e;
    @Bind(R.id.tv_f)
    TextView tv_f;
    @Bind(R.id.tv_g)
    TextView tv_g;
    /**
     * Statistic values: number of times answered, right rate with a percent sign, and collect
     * count.
     */
    @Bind(R.id.tv_all_num)
    TextView tv_all_num;
    @Bind(R.id.tv_all_right)
    TextView tv_all_right;
    @Bind(R.id.tv_all_collect)
    TextView tv_all_collect;
    /**
     * Option wording for A to G, set from option.writing in model.
     */
    @Bind(R.id.tv_answer_a)
    TextView tv_answer_a;
    @Bind(R.id.tv_answer_b)
    TextView tv_answer_b;
    @Bind(R.id.tv_answer_c)
    TextView tv_answer_c;
    @Bind(R.id.tv_answer_d)
    TextView tv_answer_d;
    @Bind(R.id.tv_answer_e)
    TextView tv_answer_e;
    @Bind(R.id.tv_answer_f)
    TextView tv_answer_f;
    @Bind(R.id.tv_answer_g)
    TextView tv_answer_g;
    /**
     * Question title. model renders it as HTML with a coloured type prefix.
     */
    @Bind(R.id.tv_timu)
    TextView tv_timu;
    /**
     * Labels for the statistics values; setTextStyle recolours them for day or night.
     */
    @Bind(R.id.tv_t_all_num)
    TextView tv_t_all_num;
    @Bind(R.id.tv_t_all_right)
    TextView tv_t_all_right;
    @Bind(R.id.tv_t_all_collect)
    TextView tv_t_all_collect;
    /**
     * Label in front of tv_false. Recite mode hides both of them.
     */
    @Bind(R.id.tv_ndda)
    TextView tv_ndda;
    /**
     * Submit button. model shows it for every question type, and a graded submit hides it.
     */
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    /**
     * Headings of the answer and analysis blocks. They are drawn two sizes smaller than the body
     * text; see the end of setTextStyle.
     */
    @Bind(R.id.tv_t_daan)
    TextView tv_t_daan;
    @Bind(R.id.tv_t_jiexi)
    TextView tv_t_jiexi;
    /**
     * Label in front of tv_true.
     */
    @Bind(R.id.tv_zqda)
    TextView tv_zqda;
    /**
     * Set true once the question is graded, either by a type 0 tap or by a submit that passes its
     * checks. While it is true, option taps are ignored, and setTextStyle keeps both cards visible
     * outside recite mode.
     */
    public boolean isOver = false;
    /**
     * True after a correct single-choice tap or a correct graded submit; false after a wrong
     * one.
     */
    public boolean isResult;
    /**
     * Mirror of everyBean.collectd, where 0 means not collected and anything else means collected.
     * The collect button flips it, and model and setTextStyle rebuild it from collectd.
     */
    public boolean isCollect = false;
    //各选项是否选中
    public boolean a;
    /**
     * Flags b to g work like a for option indexes 1 to 6. All of them start false and change only
     * while isOver is false.
     */
    public boolean b;
    public boolean c;
    public boolean d;
    public boolean e;
    public boolean f;
    public boolean g;
    /**
     * Question currently shown. It is null until model runs, and setTextStyle already runs before
     * that, so it checks for null.
     */
    public EveryBean everyBean;
    /**
     * Settings popup. Each showPopwindowSetting call creates a new one, and the listeners inside
     * it dismiss it.
     */
    public PopupWindow window;
    /**
     * Never read by the code shown.
     */
    public String topic;
    /**
     * Copy of everyBean.type. 0 grades on the first tap, and 1 needs at least two picks before
     * submit. Any other value toggles picks and is graded on submit without a minimum count.
     */
    public int type = 0;
    /**
     * Rebuilt on every submit as seven entries, in A to G order: 1 for picked, 0 for not.
     * rightPicks compares its first option.size() entries with each option's status.
     */
    public ArrayList<Integer> daan = new ArrayList<>();//题的答案

    /**
     * Called by the base class to create the presenter behind the presenter field, which loads the
     * question, saves collect changes and reports answers.
     */
    @Override
    public EveryPresenter createPresenter() {
        return new EveryPresenter();
    }

    /**
     * Toolbar title text, 每日一题.
     */
    @Override
    protected String provideTitle() {
        return "每日一题";
    }

    /**
     * null means this screen supplies no toolbar button text.
     */
    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_everyday;
    }

    /**
     * Local copy of recite mode, which is on when the model's Beiti value is "yes". It is read at
     * start and flipped by the popup switch, which saves it back.
     */
    public boolean isBei = false;

    /**
     * Setup hook from the base class. The order matters: setTextStyle runs before getEvery, so the
     * saved colours, sizes and card visibility apply to the empty layout first. That early run is
     * also why everyBean can still be null inside setTextStyle.
     */
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Adds this activity to the list kept by ActivityUtil.
        ActivityUtil.addActivity(this);
        // Any Beiti value other than "yes", including an unexpected one, counts as recite mode
        // off.
        if (BaseApp.getModel().getBeiti().equals("yes")) {//背题模式
            isBei = true;
        } else {//非背题模式
            isBei = false;
        }
        setTextStyle();
        // Shows the share icon, whose taps reach the iv_share case in message.
        iv_share.setVisibility(View.VISIBLE);
        // Starts loading the question through the presenter; the loaded EveryBean comes back
        // through model.
        presenter.getEvery(rootView);
    }


    /**
     * Fills the screen from a loaded question. Both picture lists are replaced first. The question
     * image and option images are then added to mListPicPath in display order, and the analysis
     * image to mListPicPaths. The image listeners find a picture's page with indexOf on its path,
     * so the viewer opens on the tapped image. Example: a question image plus images on options A
     * and C give mListPicPath [question, A, C], so tapping C's image opens page 2.
     */
    @Override
    public void model(EveryBean data) {
        this.everyBean = data;
        this.type = data.type;
        // New lists are made on every call, so paths from an earlier question never stay in the
        // viewer.
        mListPicPath = new ArrayList<String>();
        mListPicPaths = new ArrayList<String>();
        //出题
        if (StringUtil.isEmpty(data.title)) {
            tv_timu.setVisibility(View.GONE);
        } else {
            tv_timu.setVisibility(View.VISIBLE);
            String timu = "";
            // The prefix names the type and appends data.assortment, drawn in #48CDF6 before the
            // title. Example: type 1 gives (多选题 + assortment) followed by the title. Types other
            // than 0, 1 and 2 get the single-choice label 单选题.
            if (data.type == 0) {
                timu = "<font color='#48CDF6'>" + "(单选题" + data.assortment + ")</font>" + data.title;
                tv_submit.setVisibility(View.VISIBLE);
            } else if (data.type == 1) {
                timu = "<font color='#48CDF6'>" + "(多选题" + data.assortment + ")</font>" + data.title;
                tv_submit.setVisibility(View.VISIBLE);
            } else if (data.type == 2) {
                timu = "<font color='#48CDF6'>" + "(不定项" + data.assortment + ")</font>" + data.title;
                tv_submit.setVisibility(View.VISIBLE);
            } else {
                timu = "<font color='#48CDF6'>" + "(单选题" + data.assortment + ")</font>" + data.title;
                tv_submit.setVisibility(View.VISIBLE);
            }
            // Html.fromHtml turns the font tag into a coloured span; any markup inside data.title
            // is rendered the same way.
            tv_timu.setText(Html.fromHtml(timu));
        }
        if (StringUtil.isEmpty(data.img)) {
            iv_timu.setVisibility(View.GONE);
        } else {
            iv_timu.setVisibility(View.VISIBLE);
            // Added before any option path, so the question image is always page 0 of list 1 when
            // it exists.
            mListPicPath.add(TextUtil.getImagePaths(data.img));
            TextUtil.getImagePath(getContext(), data.img, iv_timu, 2);
        }
        // Reads data.img when the tap happens. indexOf returns the first equal entry, so two
        // identical paths both open the earlier page.
        iv_timu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mListPicPath.indexOf(TextUtil.getImagePaths(data.img));
                showPictureDialog(position, 1);
            }
        });
        //解析
        if (StringUtil.isEmpty(data.answer)) {
            tv_jiexi.setVisibility(View.GONE);
        } else {
            tv_jiexi.setVisibility(View.VISIBLE);
            TextUtil.setText(tv_jiexi, data.answer.trim());
        }
        if (StringUtil.isEmpty(data.animg)) {
            iv_answer.setVisibility(View.GONE);
        } else {
            iv_answer.setVisibility(View.VISIBLE);
            // The analysis image is the only entry of mListPicPaths, so it always opens at page 0
            // of list 2.
            mListPicPaths.add(TextUtil.getImagePaths(data.animg));
            TextUtil.getImagePath(getContext(), data.animg, iv_answer, 2);
        }
        iv_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mListPicPaths.indexOf(TextUtil.getImagePaths(data.animg));
                showPictureDialog(position, 2);
            }
        });
        //答案
        TextUtil.setText(tv_true, data.anoption);
        //底下数据
        TextUtil.setText(tv_all_num, data.times);
        // The right rate is formatted by StringUtil.doubleToString and shown with a percent sign,
        // e.g. a value formatted as 75 shows 75%.
        TextUtil.setText(tv_all_right, StringUtil.doubleToString(data.right) + "%");
        TextUtil.setText(tv_all_collect, data.collect);
        // collectd 0 means not collected, and any other value counts as collected. Only the
        // not-collected icon depends on whether the saved mode is day.
        if (data.collectd == 0) {
            isCollect = false;
            if(BaseApp.getModel().getMoshi().equals("day")){
                iv_collect.setImageResource(R.mipmap.h_shoucang);
            }else{
                iv_collect.setImageResource(R.mipmap.y_shoucang);
            }
        } else {
            isCollect = true;
            iv_collect.setImageResource(R.mipmap.l_shoucang);
        }
        //选项
        if (data.option.size() == 0) {//啥都没有
            ll_a.setVisibility(View.GONE);
            ll_b.setVisibility(View.GONE);
            ll_c.setVisibility(View.GONE);
            ll_d.setVisibility(View.GONE);
            ll_e.setVisibility(View.GONE);
            ll_f.setVisibility(View.GONE);
            ll_g.setVisibility(View.GONE);
            tv_a.setVisibility(View.GONE);
            tv_answer_a.setVisibility(View.GONE);
            tv_b.setVisibility(View.GONE);
            tv_answer_b.setVisibility(View.GONE);
            tv_c.setVisibility(View.GONE);
            tv_answer_c.setVisibility(View.GONE);
            tv_d.setVisibility(View.GONE);
            tv_answer_d.setVisibility(View.GONE);
            tv_e.setVisibility(View.GONE);
            tv_answer_e.setVisibility(View.GONE);
            tv_f.setVisibility(View.GONE);
            tv_answer_f.setVisibility(View.GONE);
            tv_g.setVisibility(View.GONE);
            tv_answer_g.setVisibility(View.GONE);
        } else if (data.option.size() == 1) {//一个
            // One option: only row A is visible. Its text is set from writing as it is.
            ll_a.setVisibility(View.VISIBLE);
            ll_b.setVisibility(View.GONE);
            ll_c.setVisibility(View.GONE);
            ll_d.setVisibility(View.GONE);
            ll_e.setVisibility(View.GONE);
            ll_f.setVisibility(View.GONE);
            ll_g.setVisibility(View.GONE);
            tv_a.setVisibility(View.VISIBLE);
            tv_answer_a.setVisibility(View.VISIBLE);
            tv_b.setVisibility(View.GONE);
            tv_answer_b.setVisibility(View.GONE);
            tv_c.setVisibility(View.GONE);
            tv_answer_c.setVisibility(View.GONE);
            tv_d.setVisibility(View.GONE);
            tv_answer_d.setVisibility(View.GONE);
            tv_e.setVisibility(View.GONE);
            tv_answer_e.setVisibility(View.GONE);
            tv_f.setVisibility(View.GONE);
            tv_answer_f.setVisibility(View.GONE);
            tv_g.setVisibility(View.GONE);
            tv_answer_g.setVisibility(View.GONE);
            TextUtil.setText(tv_answer_a, data.option.get(0).writing);
            if (StringUtil.isEmpty(data.option.get(0).img)) {
                iv_a.setVisibility(View.GONE);
            } else {
                iv_a.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(0).img));
                TextUtil.getImagePath(getContext(), data.option.get(0).img, iv_a, 2);
            }
        } else if (data.option.size() == 2) {//两个
            // From here on, each branch trims the option text before setting it and fills the
            // images in letter order, so mListPicPath keeps the same A to G order as the rows.
            ll_a.setVisibility(View.VISIBLE);
            ll_b.setVisibility(View.VISIBLE);
            ll_c.setVisibility(View.GONE);
            ll_d.setVisibility(View.GONE);
            ll_e.setVisibility(View.GONE);
            ll_f.setVisibility(View.GONE);
            ll_g.setVisibility(View.GONE);
            tv_a.setVisibility(View.VISIBLE);
            tv_answer_a.setVisibility(View.VISIBLE);
            tv_b.setVisibility(View.VISIBLE);
            tv_answer_b.setVisibility(View.VISIBLE);
            tv_c.setVisibility(View.GONE);
            tv_answer_c.setVisibility(View.GONE);
            tv_d.setVisibility(View.GONE);
            tv_answer_d.setVisibility(View.GONE);
            tv_e.setVisibility(View.GONE);
            tv_answer_e.setVisibility(View.GONE);
            tv_f.setVisibility(View.GONE);
            tv_answer_f.setVisibility(View.GONE);
            tv_g.setVisibility(View.GONE);
            tv_answer_g.setVisibility(View.GONE);
            TextUtil.setText(tv_answer_a, data.option.get(0).writing.trim());
            if (StringUtil.isEmpty(data.option.get(0).img)) {
                iv_a.setVisibility(View.GONE);
            } else {
                iv_a.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(0).img));
                TextUtil.getImagePath(getContext(), data.option.get(0).img, iv_a, 2);
            }
            TextUtil.setText(tv_answer_b, data.option.get(1).writing.trim());
            if (StringUtil.isEmpty(data.option.get(1).img)) {
                iv_b.setVisibility(View.GONE);
            } else {
                iv_b.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(1).img));
                TextUtil.getImagePath(getContext(), data.option.get(1).img, iv_b, 2);
            }
        } else if (data.option.size() == 3) {//三个
            ll_a.setVisibility(View.VISIBLE);
            ll_b.setVisibility(View.VISIBLE);
            ll_c.setVisibility(View.VISIBLE);
            ll_d.setVisibility(View.GONE);
            ll_e.setVisibility(View.GONE);
            ll_f.setVisibility(View.GONE);
            ll_g.setVisibility(View.GONE);
            tv_a.setVisibility(View.VISIBLE);
            tv_answer_a.setVisibility(View.VISIBLE);
            tv_b.setVisibility(View.VISIBLE);
            tv_answer_b.setVisibility(View.VISIBLE);
            tv_c.setVisibility(View.VISIBLE);
            tv_answer_c.setVisibility(View.VISIBLE);
            tv_d.setVisibility(View.GONE);
            tv_answer_d.setVisibility(View.GONE);
            tv_e.setVisibility(View.GONE);
            tv_answer_e.setVisibility(View.GONE);
            tv_f.setVisibility(View.GONE);
            tv_answer_f.setVisibility(View.GONE);
            tv_g.setVisibility(View.GONE);
            tv_answer_g.setVisibility(View.GONE);
            TextUtil.setText(tv_answer_a, data.option.get(0).writing.trim());
            if (StringUtil.isEmpty(data.option.get(0).img)) {
                iv_a.setVisibility(View.GONE);
            } else {
                iv_a.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(0).img));
                TextUtil.getImagePath(getContext(), data.option.get(0).img, iv_a, 2);
            }
            TextUtil.setText(tv_answer_b, data.option.get(1).writing.trim());
            if (StringUtil.isEmpty(data.option.get(1).img)) {
                iv_b.setVisibility(View.GONE);
            } else {
                iv_b.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(1).img));
                TextUtil.getImagePath(getContext(), data.option.get(1).img, iv_b, 2);
            }
            TextUtil.setText(tv_answer_c, data.option.get(2).writing.trim());
            if (StringUtil.isEmpty(data.option.get(2).img)) {
                iv_c.setVisibility(View.GONE);
            } else {
                iv_c.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(2).img));
                TextUtil.getImagePath(getContext(), data.option.get(2).img, iv_c, 2);
            }
        } else if (data.option.size() == 4) {//四个
            ll_a.setVisibility(View.VISIBLE);
            ll_b.setVisibility(View.VISIBLE);
            ll_c.setVisibility(View.VISIBLE);
            ll_d.setVisibility(View.VISIBLE);
            ll_e.setVisibility(View.GONE);
            ll_f.setVisibility(View.GONE);
            ll_g.setVisibility(View.GONE);
            tv_a.setVisibility(View.VISIBLE);
            tv_answer_a.setVisibility(View.VISIBLE);
            tv_b.setVisibility(View.VISIBLE);
            tv_answer_b.setVisibility(View.VISIBLE);
            tv_c.setVisibility(View.VISIBLE);
            tv_answer_c.setVisibility(View.VISIBLE);
            tv_d.setVisibility(View.VISIBLE);
            tv_answer_d.setVisibility(View.VISIBLE);
            tv_e.setVisibility(View.GONE);
            tv_answer_e.setVisibility(View.GONE);
            tv_f.setVisibility(View.GONE);
            tv_answer_f.setVisibility(View.GONE);
            tv_g.setVisibility(View.GONE);
            tv_answer_g.setVisibility(View.GONE);
            TextUtil.setText(tv_answer_a, data.option.get(0).writing.trim());
            if (StringUtil.isEmpty(data.option.get(0).img)) {
                iv_a.setVisibility(View.GONE);
            } else {
                iv_a.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(0).img));
                TextUtil.getImagePath(getContext(), data.option.get(0).img, iv_a, 2);
            }
            TextUtil.setText(tv_answer_b, data.option.get(1).writing.trim());
            if (StringUtil.isEmpty(data.option.get(1).img)) {
                iv_b.setVisibility(View.GONE);
            } else {
                iv_b.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(1).img));
                TextUtil.getImagePath(getContext(), data.option.get(1).img, iv_b, 2);
            }
            TextUtil.setText(tv_answer_c, data.option.get(2).writing.trim());
            if (StringUtil.isEmpty(data.option.get(2).img)) {
                iv_c.setVisibility(View.GONE);
            } else {
                iv_c.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(2).img));
                TextUtil.getImagePath(getContext(), data.option.get(2).img, iv_c, 2);
            }
            TextUtil.setText(tv_answer_d, data.option.get(3).writing.trim());
            if (StringUtil.isEmpty(data.option.get(3).img)) {
                iv_d.setVisibility(View.GONE);
            } else {
                iv_d.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(3).img));
                TextUtil.getImagePath(getContext(), data.option.get(3).img, iv_d, 2);
            }
        } else if (data.option.size() == 5) {//五个
            ll_a.setVisibility(View.VISIBLE);
            ll_b.setVisibility(View.VISIBLE);
            ll_c.setVisibility(View.VISIBLE);
            ll_d.setVisibility(View.VISIBLE);
            ll_e.setVisibility(View.VISIBLE);
            ll_f.setVisibility(View.GONE);
            ll_g.setVisibility(View.GONE);
            tv_a.setVisibility(View.VISIBLE);
            tv_answer_a.setVisibility(View.VISIBLE);
            tv_b.setVisibility(View.VISIBLE);
            tv_answer_b.setVisibility(View.VISIBLE);
            tv_c.setVisibility(View.VISIBLE);
            tv_answer_c.setVisibility(View.VISIBLE);
            tv_d.setVisibility(View.VISIBLE);
            tv_answer_d.setVisibility(View.VISIBLE);
            tv_e.setVisibility(View.VISIBLE);
            tv_answer_e.setVisibility(View.VISIBLE);
            tv_f.setVisibility(View.GONE);
            tv_answer_f.setVisibility(View.GONE);
            tv_g.setVisibility(View.GONE);
            tv_answer_g.setVisibility(View.GONE);
            TextUtil.setText(tv_answer_a, data.option.get(0).writing.trim());
            if (StringUtil.isEmpty(data.option.get(0).img)) {
                iv_a.setVisibility(View.GONE);
            } else {
                iv_a.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(0).img));
                TextUtil.getImagePath(getContext(), data.option.get(0).img, iv_a, 2);
            }
            TextUtil.setText(tv_answer_b, data.option.get(1).writing.trim());
            if (StringUtil.isEmpty(data.option.get(1).img)) {
                iv_b.setVisibility(View.GONE);
            } else {
                iv_b.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(1).img));
                TextUtil.getImagePath(getContext(), data.option.get(1).img, iv_b, 2);
            }
            TextUtil.setText(tv_answer_c, data.option.get(2).writing.trim());
            if (StringUtil.isEmpty(data.option.get(2).img)) {
                iv_c.setVisibility(View.GONE);
            } else {
                iv_c.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(2).img));
                TextUtil.getImagePath(getContext(), data.option.get(2).img, iv_c, 2);
            }
            TextUtil.setText(tv_answer_d, data.option.get(3).writing.trim());
            if (StringUtil.isEmpty(data.option.get(3).img)) {
                iv_d.setVisibility(View.GONE);
            } else {
                iv_d.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(3).img));
                TextUtil.getImagePath(getContext(), data.option.get(3).img, iv_d, 2);
            }
            TextUtil.setText(tv_answer_e, data.option.get(4).writing.trim());
            if (StringUtil.isEmpty(data.option.get(4).img)) {
                iv_e.setVisibility(View.GONE);
            } else {
                iv_e.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(4).img));
                TextUtil.getImagePath(getContext(), data.option.get(4).img, iv_e, 2);
            }
        } else if (data.option.size() == 6) {//六个
            ll_a.setVisibility(View.VISIBLE);
            ll_b.setVisibility(View.VISIBLE);
            ll_c.setVisibility(View.VISIBLE);
            ll_d.setVisibility(View.VISIBLE);
            ll_e.setVisibility(View.VISIBLE);
            ll_f.setVisibility(View.VISIBLE);
            ll_g.setVisibility(View.GONE);
            tv_a.setVisibility(View.VISIBLE);
            tv_answer_a.setVisibility(View.VISIBLE);
            tv_b.setVisibility(View.VISIBLE);
            tv_answer_b.setVisibility(View.VISIBLE);
            tv_c.setVisibility(View.VISIBLE);
            tv_answer_c.setVisibility(View.VISIBLE);
            tv_d.setVisibility(View.VISIBLE);
            tv_answer_d.setVisibility(View.VISIBLE);
            tv_e.setVisibility(View.VISIBLE);
            tv_answer_e.setVisibility(View.VISIBLE);
            tv_f.setVisibility(View.VISIBLE);
            tv_answer_f.setVisibility(View.VISIBLE);
            tv_g.setVisibility(View.GONE);
            tv_answer_g.setVisibility(View.GONE);
            TextUtil.setText(tv_answer_a, data.option.get(0).writing.trim());
            if (StringUtil.isEmpty(data.option.get(0).img)) {
                iv_a.setVisibility(View.GONE);
            } else {
                iv_a.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(0).img));
                TextUtil.getImagePath(getContext(), data.option.get(0).img, iv_a, 2);
            }
            TextUtil.setText(tv_answer_b, data.option.get(1).writing.trim());
            if (StringUtil.isEmpty(data.option.get(1).img)) {
                iv_b.setVisibility(View.GONE);
            } else {
                iv_b.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(1).img));
                TextUtil.getImagePath(getContext(), data.option.get(1).img, iv_b, 2);
            }
            TextUtil.setText(tv_answer_c, data.option.get(2).writing.trim());
            if (StringUtil.isEmpty(data.option.get(2).img)) {
                iv_c.setVisibility(View.GONE);
            } else {
                iv_c.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(2).img));
                TextUtil.getImagePath(getContext(), data.option.get(2).img, iv_c, 2);
            }
            TextUtil.setText(tv_answer_d, data.option.get(3).writing.trim());
            if (StringUtil.isEmpty(data.option.get(3).img)) {
                iv_d.setVisibility(View.GONE);
            } else {
                iv_d.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(3).img));
                TextUtil.getImagePath(getContext(), data.option.get(3).img, iv_d, 2);
            }
            TextUtil.setText(tv_answer_e, data.option.get(4).writing.trim());
            if (StringUtil.isEmpty(data.option.get(4).img)) {
                iv_e.setVisibility(View.GONE);
            } else {
                iv_e.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(4).img));
                TextUtil.getImagePath(getContext(), data.option.get(4).img, iv_e, 2);
            }
            TextUtil.setText(tv_answer_f, data.option.get(5).writing.trim());
            if (StringUtil.isEmpty(data.option.get(5).img)) {
                iv_f.setVisibility(View.GONE);
            } else {
                iv_f.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(5).img));
                TextUtil.getImagePath(getContext(), data.option.get(5).img, iv_f, 2);
            }
        } else if (data.option.size() == 7) {//七个
            ll_a.setVisibility(View.VISIBLE);
            ll_b.setVisibility(View.VISIBLE);
            ll_c.setVisibility(View.VISIBLE);
            ll_d.setVisibility(View.VISIBLE);
            ll_e.setVisibility(View.VISIBLE);
            ll_f.setVisibility(View.VISIBLE);
            ll_g.setVisibility(View.VISIBLE);
            tv_a.setVisibility(View.VISIBLE);
            tv_answer_a.setVisibility(View.VISIBLE);
            tv_b.setVisibility(View.VISIBLE);
            tv_answer_b.setVisibility(View.VISIBLE);
            tv_c.setVisibility(View.VISIBLE);
            tv_answer_c.setVisibility(View.VISIBLE);
            tv_d.setVisibility(View.VISIBLE);
            tv_answer_d.setVisibility(View.VISIBLE);
            tv_e.setVisibility(View.VISIBLE);
            tv_answer_e.setVisibility(View.VISIBLE);
            tv_f.setVisibility(View.VISIBLE);
            tv_answer_f.setVisibility(View.VISIBLE);
            tv_g.setVisibility(View.VISIBLE);
            tv_answer_g.setVisibility(View.VISIBLE);
            TextUtil.setText(tv_answer_a, data.option.get(0).writing.trim());
            if (StringUtil.isEmpty(data.option.get(0).img)) {
                iv_a.setVisibility(View.GONE);
            } else {
                iv_a.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(0).img));
                TextUtil.getImagePath(getContext(), data.option.get(0).img, iv_a, 2);
            }
            TextUtil.setText(tv_answer_b, data.option.get(1).writing.trim());
            if (StringUtil.isEmpty(data.option.get(1).img)) {
                iv_b.setVisibility(View.GONE);
            } else {
                iv_b.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(1).img));
                TextUtil.getImagePath(getContext(), data.option.get(1).img, iv_b, 2);
            }
            TextUtil.setText(tv_answer_c, data.option.get(2).writing.trim());
            if (StringUtil.isEmpty(data.option.get(2).img)) {
                iv_c.setVisibility(View.GONE);
            } else {
                iv_c.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(2).img));
                TextUtil.getImagePath(getContext(), data.option.get(2).img, iv_c, 2);
            }
            TextUtil.setText(tv_answer_d, data.option.get(3).writing.trim());
            if (StringUtil.isEmpty(data.option.get(3).img)) {
                iv_d.setVisibility(View.GONE);
            } else {
                iv_d.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(3).img));
                TextUtil.getImagePath(getContext(), data.option.get(3).img, iv_d, 2);
            }
            TextUtil.setText(tv_answer_e, data.option.get(4).writing.trim());
            if (StringUtil.isEmpty(data.option.get(4).img)) {
                iv_e.setVisibility(View.GONE);
            } else {
                iv_e.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(4).img));
                TextUtil.getImagePath(getContext(), data.option.get(4).img, iv_e, 2);
            }
            TextUtil.setText(tv_answer_f, data.option.get(5).writing.trim());
            if (StringUtil.isEmpty(data.option.get(5).img)) {
                iv_f.setVisibility(View.GONE);
            } else {
                iv_f.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(5).img));
                TextUtil.getImagePath(getContext(), data.option.get(5).img, iv_f, 2);
            }
            TextUtil.setText(tv_answer_g, data.option.get(6).writing.trim());
            if (StringUtil.isEmpty(data.option.get(6).img)) {
                iv_g.setVisibility(View.GONE);
            } else {
                iv_g.setVisibility(View.VISIBLE);
                mListPicPath.add(TextUtil.getImagePaths(data.option.get(6).img));
                TextUtil.getImagePath(getContext(), data.option.get(6).img, iv_g, 2);
            }
        }
        // Listeners are attached to all seven option images whatever the count. Each reads
        // data.option at tap time and opens viewer list 1 at the position of that option's path.
        iv_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mListPicPath.indexOf(TextUtil.getImagePaths(data.option.get(0).img));
                showPictureDialog(position, 1);
            }
        });
        iv_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mListPicPath.indexOf(TextUtil.getImagePaths(data.option.get(1).img));
                showPictureDialog(position, 1);
            }
        });
        iv_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mListPicPath.indexOf(TextUtil.getImagePaths(data.option.get(2).img));
                showPictureDialog(position, 1);
            }
        });
        iv_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mListPicPath.indexOf(TextUtil.getImagePaths(data.option.get(3).img));
                showPictureDialog(position, 1);
            }
        });
        iv_e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mListPicPath.indexOf(TextUtil.getImagePaths(data.option.get(4).img));
                showPictureDialog(position, 1);
            }
        });
        iv_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mListPicPath.indexOf(TextUtil.getImagePaths(data.option.get(5).img));
                showPictureDialog(position, 1);
            }
        });
        iv_g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mListPicPath.indexOf(TextUtil.getImagePaths(data.option.get(6).img));
                showPictureDialog(position, 1);
            }
        });
    }

    /**
     * One click handler for share, settings, collect, submit and the seven option rows. Option
     * taps act only while isOver is false. For type 0, the first tap grades: the tapped option's
     * status decides right or wrong, both cards open, and that status is sent through
     * presenter.back. For other types a tap only toggles that letter's flag and its badge colour;
     * submit then grades all picks at once.
     */
    @OnClick({R.id.ll_collect, R.id.ll_setting, R.id.ll_a, R.id.ll_b, R.id.ll_c, R.id.ll_d, R.id.ll_e, R.id.ll_f, R.id.ll_g, R.id.iv_share, R.id.tv_submit})
    protected void message(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // Sharing builds {topicId} as JSON, encrypts it with AESCrypt and strips blanks
                // with StringUtil.replaceBlank. The result is sent as the args entry to
                // HttpUtils.stshare. If encryption throws, the stack trace is printed and param
                // stays null.
                Map map = new HashMap<>();
                map.put("topicId", everyBean.topicId);
                String json = StringUtil.toJson(map);
                String param = null;
                try {
                    param = AESCrypt.getInstance().encrypt(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String args = StringUtil.replaceBlank(param);
                Log.e("TAG", args);
                HashMap<String, Object> map1 = new HashMap<>();
                map1.put("args", args);
                HttpUtils.stshare(new SubscriberRes<ShareBean>(rootView) {

                    @Override
                    public void onSuccess(ShareBean s) {
                        // The server's ShareBean supplies the title, link, text and image passed
                        // to ToolsUtils.showShare.
                        ToolsUtils.showShare(EveryActivity.this.getContext(), s.title, s.url, s.content, s.img);
                    }

                    @Override
                    public void completeDialog() {

                    }
                }, map1);
                break;
            case R.id.ll_setting://设置
                showPopwindowSetting();
                break;
            case R.id.ll_collect://收藏
                // The toggle is applied locally first and written to collectd, so a later
                // setTextStyle redraws the same state. presenter.collect gets 1 to add and 2 to
                // remove. The icon changes at once, without waiting for the request.
                isCollect = !isCollect;
                everyBean.collectd = isCollect ? 1 : 0;
                if (isCollect) {
                    presenter.collect(rootView, everyBean.topicId, 1);
                    iv_collect.setImageResource(R.mipmap.l_shoucang);
                } else {
                    presenter.collect(rootView, everyBean.topicId, 2);
                    iv_collect.setImageResource(BaseApp.getModel().getMoshi().equals("day") ? R.mipmap.h_shoucang : R.mipmap.y_shoucang);
                }
                break;
            case R.id.tv_submit:
                // Submit grades the picks made so far. daan is rebuilt in A to G order and num
                // counts the picks. With no picks, all badges are reset and a toast asks for an
                // answer. Type 1 with fewer than two picks shows a toast and grades nothing.
                // Otherwise every option is walked by index: correct options get the right
                // background whether picked or not, wrong picks get the error background, and
                // unpicked wrong options are reset.
                StringBuilder sb = new StringBuilder();
                daan.clear();
                //记录各选项是否选中
                if (a) {
                    daan.add(1);
                } else {
                    daan.add(0);
                }
                if (b) {
                    daan.add(1);
                } else {
                    daan.add(0);
                }
                if (c) {
                    daan.add(1);
                } else {
                    daan.add(0);
                }
                if (d) {
                    daan.add(1);
                } else {
                    daan.add(0);
                }
                if (e) {
                    daan.add(1);
                } else {
                    daan.add(0);
                }
                if (f) {
                    daan.add(1);
                } else {
                    daan.add(0);
                }
                if (g) {
                    daan.add(1);
                } else {
                    daan.add(0);
                }
                int num = 0;
                for (int i = 0; i < daan.size(); i++) {
                    if (daan.get(i) == 1) {
                        num++;
                    }
                }
                // Nothing picked: every badge, hidden ones included, goes back to the plain
                // background with theme_blacker text, and isOver stays false so the user can still
                // pick.
                if (num == 0) {
                    tv_a.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                    tv_b.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                    tv_c.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                    tv_d.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                    tv_e.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                    tv_f.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                    tv_g.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                    tv_a.setTextColor(getResources().getColor(R.color.theme_blacker));
                    tv_b.setTextColor(getResources().getColor(R.color.theme_blacker));
                    tv_c.setTextColor(getResources().getColor(R.color.theme_blacker));
                    tv_d.setTextColor(getResources().getColor(R.color.theme_blacker));
                    tv_e.setTextColor(getResources().getColor(R.color.theme_blacker));
                    tv_f.setTextColor(getResources().getColor(R.color.theme_blacker));
                    tv_g.setTextColor(getResources().getColor(R.color.theme_blacker));
                    ToolsUtils.toast(getContext(), "请选择答案");
                } else {
                    //多选的情况下
                    if (type == 1) {
                        // A type 1 question needs at least two picks. Below that, no badge
                        // changes, submit stays visible and isOver stays false.
                        if (num < 2) {
                            ToolsUtils.toast(getContext(), "本题为多选题，至少选择两个选项");
                        } else {
                            // Worked example: B and C are correct and the user picked A and C.
                            // Index 0 is wrong and picked, so ",A" is appended and A gets the
                            // error badge. Index 1 is correct but not picked, so B gets the right
                            // badge and nothing is appended. Index 2 is correct and picked, so
                            // ",C" is appended. sb ends as ",A,C", and tv_false later shows "A,C"
                            // in red because rightPicks returns false.
                            for (int i = 0; i < everyBean.option.size(); i++) {
                                if (everyBean.option.get(i).status == 1) {
                                    // A correct option gets the white-on-right badge whether or
                                    // not it was picked, so the answer shows together with the
                                    // user's picks; only picked letters go into sb.
                                    if (i == 0) {
                                        if (a) {
                                            sb.append(",A");
                                        }
                                        tv_a.setTextColor(getResources().getColor(R.color.white));
                                        tv_a.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                                    }
                                    if (i == 1) {
                                        if (b) {
                                            sb.append(",B");
                                        }
                                        tv_b.setTextColor(getResources().getColor(R.color.white));
                                        tv_b.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                                    }
                                    if (i == 2) {
                                        if (c) {
                                            sb.append(",C");
                                        }
                                        tv_c.setTextColor(getResources().getColor(R.color.white));
                                        tv_c.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                                    }
                                    if (i == 3) {
                                        if (d) {
                                            sb.append(",D");
                                        }
                                        tv_d.setTextColor(getResources().getColor(R.color.white));
                                        tv_d.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                                    }
                                    if (i == 4) {
                                        if (e) {
                                            sb.append(",E");
                                        }
                                        tv_e.setTextColor(getResources().getColor(R.color.white));
                                        tv_e.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                                    }
                                    if (i == 5) {
                                        if (f) {
                                            sb.append(",F");
                                        }
                                        tv_f.setTextColor(getResources().getColor(R.color.white));
                                        tv_f.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                                    }
                                    if (i == 6) {
                                        if (g) {
                                            sb.append(",G");
                                        }
                                        tv_g.setTextColor(getResources().getColor(R.color.white));
                                        tv_g.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                                    }
                                } else {
                                    // A wrong option gets the error badge only when picked;
                                    // otherwise it goes back to the plain badge.
                                    if (i == 0) {
                                        if (a) {
                                            sb.append(",A");
                                            tv_a.setBackgroundResource(R.drawable.radius_text_bg_answer_error);
                                            tv_a.setTextColor(getResources().getColor(R.color.white));
                                        } else {
                                            tv_a.setTextColor(getResources().getColor(R.color.theme_blacker));
                                            tv_a.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                                        }
                                    }
                                    if (i == 1) {
                                        if (b) {
                                            sb.append(",B");
                                            tv_b.setTextColor(getResources().getColor(R.color.white));
                                            tv_b.setBackgroundResource(R.drawable.radius_text_bg_answer_error);
                                        } else {
                                            tv_b.setTextColor(getResources().getColor(R.color.theme_blacker));
                                            tv_b.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                                        }
                                    }
                                    if (i == 2) {
                                        if (c) {
                                            sb.append(",C");
                                            tv_c.setTextColor(getResources().getColor(R.color.white));
                                            tv_c.setBackgroundResource(R.drawable.radius_text_bg_answer_error);
                                        } else {
                                            tv_c.setTextColor(getResources().getColor(R.color.theme_blacker));
                                            tv_c.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                                        }
                                    }
                                    if (i == 3) {
                                        if (d) {
                                            sb.append(",D");
                                            tv_d.setTextColor(getResources().getColor(R.color.white));
                                            tv_d.setBackgroundResource(R.drawable.radius_text_bg_answer_error);
                                        } else {
                                            tv_d.setTextColor(getResources().getColor(R.color.theme_blacker));
                                            tv_d.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                                        }
                                    }
                                    if (i == 4) {
                                        if (e) {
                                            sb.append(",E");
                                            tv_e.setTextColor(getResources().getColor(R.color.white));
                                            tv_e.setBackgroundResource(R.drawable.radius_text_bg_answer_error);
                                        } else {
                                            tv_e.setTextColor(getResources().getColor(R.color.theme_blacker));
                                            tv_e.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                                        }
                                    }
                                    if (i == 5) {
                                        if (f) {
                                            sb.append(",F");
                                            tv_f.setTextColor(getResources().getColor(R.color.white));
                                            tv_f.setBackgroundResource(R.drawable.radius_text_bg_answer_error);
                                        } else {
                                            tv_f.setTextColor(getResources().getColor(R.color.theme_blacker));
                                            tv_f.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                                        }
                                    }
                                    if (i == 6) {
                                        if (g) {
                                            sb.append(",G");
                                            tv_g.setTextColor(getResources().getColor(R.color.white));
                                            tv_g.setBackgroundResource(R.drawable.radius_text_bg_answer_error);
                                        } else {
                                            tv_g.setTextColor(getResources().getColor(R.color.theme_blacker));
                                            tv_g.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                                        }
                                    }
                                }
                            }
                            // Grading ends by opening both cards and hiding submit, so it cannot
                            // be pressed twice. topicId is then reported with status 1 for right
                            // and 0 for wrong. substring(1) drops the leading comma added before
                            // the first letter; sb cannot be empty here because num is at least
                            // two.
                            ll_jiexi.setVisibility(View.VISIBLE);
                            ll_all.setVisibility(View.VISIBLE);
                            isResult = rightPicks();
                            tv_false.setTextColor(getResources().getColor(isResult ? R.color.theme_color : R.color.theme_red));
                            TextUtil.setText(tv_false, sb.toString().substring(1));
                            tv_submit.setVisibility(View.GONE);
                            Map map2 = new HashMap<>();
                            map2.put("topicId", everyBean.topicId);
                            map2.put("status", isResult ? 1 : 0);
                            // isOver is set before the report, so option taps that come in while
                            // the request runs are already ignored.
                            isOver = true;
                            presenter.back(rootView, map2, 1);
                        }
                    } else {
                        // Every type other than 1, including 2 and any unknown type, is graded
                        // here by the same rules without the two-pick minimum, so one pick is
                        // enough. For type 0, a tap has usually already graded, which leaves the
                        // flags holding that single tap.
                        for (int i = 0; i < everyBean.option.size(); i++) {
                            if (everyBean.option.get(i).status == 1) {
                                if (i == 0) {
                                    if (a) {
                                        sb.append(",A");
                                    }
                                    tv_a.setTextColor(getResources().getColor(R.color.white));
                                    tv_a.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                                }
                                if (i == 1) {
                                    if (b) {
                                        sb.append(",B");
                                    }
                                    tv_b.setTextColor(getResources().getColor(R.color.white));
                                    tv_b.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                                }
                                if (i == 2) {
                                    if (c) {
                                        sb.append(",C");
                                    }
                                    tv_c.setTextColor(getResources().getColor(R.color.white));
                                    tv_c.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                                }
                                if (i == 3) {
                                    if (d) {
                                        sb.append(",D");
                                    }
                                    tv_d.setTextColor(getResources().getColor(R.color.white));
                                    tv_d.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                                }
                                if (i == 4) {
                                    if (e) {
                                        sb.append(",E");
                                    }
                                    tv_e.setTextColor(getResources().getColor(R.color.white));
                                    tv_e.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                                }
                                if (i == 5) {
                                    if (f) {
                                        sb.append(",F");
                                    }
                                    tv_f.setTextColor(getResources().getColor(R.color.white));
                                    tv_f.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                                }
                                if (i == 6) {
                                    if (g) {
                                        sb.append(",G");
                                    }
                                    tv_g.setTextColor(getResources().getColor(R.color.white));
                                    tv_g.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                                }
                            } else {
                                if (i == 0) {
                                    if (a) {
                                        sb.append(",A");
                                        tv_a.setTextColor(getResources().getColor(R.color.white));
                                        tv_a.setBackgroundResource(R.drawable.radius_text_bg_answer_error);
                                    } else {
                                        tv_a.setTextColor(getResources().getColor(R.color.theme_blacker));
                                        tv_a.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                                    }
                                }
                                if (i == 1) {
                                    if (b) {
                                        sb.append(",B");
                                        tv_b.setTextColor(getResources().getColor(R.color.white));
                                        tv_b.setBackgroundResource(R.drawable.radius_text_bg_answer_error);
                                    } else {
                                        tv_b.setTextColor(getResources().getColor(R.color.theme_blacker));
                                        tv_b.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                                    }
                                }
                                if (i == 2) {
                                    if (c) {
                                        sb.append(",C");
                                        tv_c.setTextColor(getResources().getColor(R.color.white));
                                        tv_c.setBackgroundResource(R.drawable.radius_text_bg_answer_error);
                                    } else {
                                        tv_c.setTextColor(getResources().getColor(R.color.theme_blacker));
                                        tv_c.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                                    }
                                }
                                if (i == 3) {
                                    if (d) {
                                        sb.append(",D");
                                        tv_d.setTextColor(getResources().getColor(R.color.white));
                                        tv_d.setBackgroundResource(R.drawable.radius_text_bg_answer_error);
                                    } else {
                                        tv_d.setTextColor(getResources().getColor(R.color.theme_blacker));
                                        tv_d.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                                    }
                                }
                                if (i == 4) {
                                    if (e) {
                                        sb.append(",E");
                                        tv_e.setTextColor(getResources().getColor(R.color.white));
                                        tv_e.setBackgroundResource(R.drawable.radius_text_bg_answer_error);
                                    } else {
                                        tv_e.setTextColor(getResources().getColor(R.color.theme_blacker));
                                        tv_e.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                                    }
                                }
                                if (i == 5) {
                                    if (f) {
                                        sb.append(",F");
                                        tv_f.setTextColor(getResources().getColor(R.color.white));
                                        tv_f.setBackgroundResource(R.drawable.radius_text_bg_answer_error);
                                    } else {
                                        tv_f.setTextColor(getResources().getColor(R.color.theme_blacker));
                                        tv_f.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                                    }
                                }
                                if (i == 6) {
                                    if (g) {
                                        sb.append(",G");
                                        tv_g.setTextColor(getResources().getColor(R.color.white));
                                        tv_g.setBackgroundResource(R.drawable.radius_text_bg_answer_error);
                                    } else {
                                        tv_g.setTextColor(getResources().getColor(R.color.theme_blacker));
                                        tv_g.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                                    }
                                }
                            }
                        }
                        ll_jiexi.setVisibility(View.VISIBLE);
                        ll_all.setVisibility(View.VISIBLE);
                        isResult = rightPicks();
                        tv_false.setTextColor(getResources().getColor(isResult ? R.color.theme_color : R.color.theme_red));
                        // Here a single pick is enough. If the only picked letters are beyond the
                        // option count, no letter is appended; see rightPicks for how those flags
                        // are ignored.
                        TextUtil.setText(tv_false, sb.toString().substring(1));
                        tv_submit.setVisibility(View.GONE);
                        Map map2 = new HashMap<>();
                        map2.put("topicId", everyBean.topicId);
                        map2.put("status", isResult ? 1 : 0);
                        isOver = true;
                        presenter.back(rootView, map2, 1);
                    }
                }
                break;
            // Option A (index 0). The flag is toggled for every type, so daan includes this tap on
            // a later submit.
            case R.id.ll_a:
                if (!isOver) {
                    a = !a;
                    if (type == 0) {
                        // Type 0: a status of 0 marks the tapped option as wrong, and 1 as right.
                        // Either way isOver ends further taps, both cards open, and tv_false shows
                        // this option's option field. The badge turns white on the error or right
                        // background.
                        if (everyBean.option.get(0).status == 0) {
                            isOver = true;
                            isResult = false;
                            ll_jiexi.setVisibility(View.VISIBLE);
                            ll_all.setVisibility(View.VISIBLE);
                            tv_false.setTextColor(getResources().getColor(R.color.theme_red));
                            TextUtil.setText(tv_false, everyBean.option.get(0).option);
                            tv_a.setTextColor(getResources().getColor(R.color.white));
                            tv_a.setBackgroundResource(R.drawable.radius_text_bg_answer_error);
                        } else {
                            isOver = true;
                            isResult = true;
                            ll_jiexi.setVisibility(View.VISIBLE);
                            ll_all.setVisibility(View.VISIBLE);
                            tv_false.setTextColor(getResources().getColor(R.color.theme_color));
                            TextUtil.setText(tv_false, everyBean.option.get(0).option);
                            tv_a.setTextColor(getResources().getColor(R.color.white));
                            tv_a.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                        }
                        // For type 0 the option's status is itself the result sent to the
                        // presenter, so 1 reports right and 0 wrong, matching isResult.
                        Map map2 = new HashMap<>();
                        map2.put("topicId", everyBean.topicId);
                        map2.put("status", everyBean.option.get(0).status);
                        presenter.back(rootView, map2, 1);
                    } else {
                        // Other types only toggle the badge: picked means the right background
                        // with white text, and unpicked means the plain background with
                        // theme_blacker text. Nothing is reported until submit.
                        if (a) {
                            tv_a.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                            tv_a.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            tv_a.setTextColor(getResources().getColor(R.color.theme_blacker));
                            tv_a.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                        }
                    }
                }
                break;
            // Option B (index 1), with the same flow as A. The row is visible only when there are
            // at least two options, which keeps get(1) in range.
            case R.id.ll_b:
                if (!isOver) {
                    b = !b;
                    if (type == 0) {
                        if (everyBean.option.get(1).status == 0) {
                            isOver = true;
                            isResult = false;
                            ll_jiexi.setVisibility(View.VISIBLE);
                            ll_all.setVisibility(View.VISIBLE);
                            tv_false.setTextColor(getResources().getColor(R.color.theme_red));
                            TextUtil.setText(tv_false, everyBean.option.get(1).option);
                            tv_b.setTextColor(getResources().getColor(R.color.white));
                            tv_b.setBackgroundResource(R.drawable.radius_text_bg_answer_error);
                        } else {
                            isOver = true;
                            isResult = true;
                            ll_jiexi.setVisibility(View.VISIBLE);
                            ll_all.setVisibility(View.VISIBLE);
                            tv_false.setTextColor(getResources().getColor(R.color.theme_color));
                            TextUtil.setText(tv_false, everyBean.option.get(1).option);
                            tv_b.setTextColor(getResources().getColor(R.color.white));
                            tv_b.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                        }
                        Map map2 = new HashMap<>();
                        map2.put("topicId", everyBean.topicId);
                        map2.put("status", everyBean.option.get(1).status);
                        presenter.back(rootView, map2, 1);
                    } else {
                        if (b) {
                            tv_b.setTextColor(getResources().getColor(R.color.white));
                            tv_b.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                        } else {
                            tv_b.setTextColor(getResources().getColor(R.color.theme_blacker));
                            tv_b.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                        }
                    }
                }
                break;
            // Option C (index 2), with the same flow as A; its row needs at least three options.
            case R.id.ll_c:
                if (!isOver) {
                    c = !c;
                    if (type == 0) {
                        if (everyBean.option.get(2).status == 0) {
                            isOver = true;
                            isResult = false;
                            ll_jiexi.setVisibility(View.VISIBLE);
                            ll_all.setVisibility(View.VISIBLE);
                            tv_false.setTextColor(getResources().getColor(R.color.theme_red));
                            TextUtil.setText(tv_false, everyBean.option.get(2).option);
                            tv_c.setTextColor(getResources().getColor(R.color.white));
                            tv_c.setBackgroundResource(R.drawable.radius_text_bg_answer_error);
                        } else {
                            isOver = true;
                            isResult = true;
                            ll_jiexi.setVisibility(View.VISIBLE);
                            ll_all.setVisibility(View.VISIBLE);
                            tv_false.setTextColor(getResources().getColor(R.color.theme_color));
                            TextUtil.setText(tv_false, everyBean.option.get(2).option);
                            tv_c.setTextColor(getResources().getColor(R.color.white));
                            tv_c.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                        }
                        Map map2 = new HashMap<>();
                        map2.put("topicId", everyBean.topicId);
                        map2.put("status", everyBean.option.get(2).status);
                        presenter.back(rootView, map2, 1);
                    } else {
                        if (c) {
                            tv_c.setTextColor(getResources().getColor(R.color.white));
                            tv_c.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                        } else {
                            tv_c.setTextColor(getResources().getColor(R.color.theme_blacker));
                            tv_c.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                        }
                    }
                }
                break;
            // Option D (index 3), with the same flow as A; its row needs at least four options.
            case R.id.ll_d:
                if (!isOver) {
                    d = !d;
                    if (type == 0) {
                        if (everyBean.option.get(3).status == 0) {
                            isOver = true;
                            isResult = false;
                            ll_jiexi.setVisibility(View.VISIBLE);
                            ll_all.setVisibility(View.VISIBLE);
                            tv_false.setTextColor(getResources().getColor(R.color.theme_red));
                            TextUtil.setText(tv_false, everyBean.option.get(3).option);
                            tv_d.setTextColor(getResources().getColor(R.color.white));
                            tv_d.setBackgroundResource(R.drawable.radius_text_bg_answer_error);
                        } else {
                            isOver = true;
                            isResult = true;
                            ll_jiexi.setVisibility(View.VISIBLE);
                            ll_all.setVisibility(View.VISIBLE);
                            tv_false.setTextColor(getResources().getColor(R.color.theme_color));
                            TextUtil.setText(tv_false, everyBean.option.get(3).option);
                            tv_d.setTextColor(getResources().getColor(R.color.white));
                            tv_d.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                        }
                        Map map2 = new HashMap<>();
                        map2.put("topicId", everyBean.topicId);
                        map2.put("status", everyBean.option.get(3).status);
                        presenter.back(rootView, map2, 1);
                    } else {
                        if (d) {
                            tv_d.setTextColor(getResources().getColor(R.color.white));
                            tv_d.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                        } else {
                            tv_d.setTextColor(getResources().getColor(R.color.theme_blacker));
                            tv_d.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                        }
                    }
                }
                break;
            // Option E (index 4), with the same flow as A; its row needs at least five options.
            case R.id.ll_e:
                if (!isOver) {
                    e = !e;
                    if (type == 0) {
                        if (everyBean.option.get(4).status == 0) {
                            isOver = true;
                            isResult = false;
                            ll_jiexi.setVisibility(View.VISIBLE);
                            ll_all.setVisibility(View.VISIBLE);
                            tv_false.setTextColor(getResources().getColor(R.color.theme_red));
                            TextUtil.setText(tv_false, everyBean.option.get(4).option);
                            tv_e.setTextColor(getResources().getColor(R.color.white));
                            tv_e.setBackgroundResource(R.drawable.radius_text_bg_answer_error);
                        } else {
                            isOver = true;
                            isResult = true;
                            ll_jiexi.setVisibility(View.VISIBLE);
                            ll_all.setVisibility(View.VISIBLE);
                            tv_false.setTextColor(getResources().getColor(R.color.theme_color));
                            TextUtil.setText(tv_false, everyBean.option.get(4).option);
                            tv_e.setTextColor(getResources().getColor(R.color.white));
                            tv_e.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                        }
                        Map map2 = new HashMap<>();
                        map2.put("topicId", everyBean.topicId);
                        map2.put("status", everyBean.option.get(4).status);
                        presenter.back(rootView, map2, 1);
                    } else {
                        if (e) {
                            tv_e.setTextColor(getResources().getColor(R.color.white));
                            tv_e.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                        } else {
                            tv_e.setTextColor(getResources().getColor(R.color.theme_blacker));
                            tv_e.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                        }
                    }
                }
                break;
            // Option F (index 5), with the same flow as A; its row needs at least six options.
            case R.id.ll_f:
                if (!isOver) {
                    f = !f;
                    if (type == 0) {
                        if (everyBean.option.get(5).status == 0) {
                            isOver = true;
                            isResult = false;
                            ll_jiexi.setVisibility(View.VISIBLE);
                            ll_all.setVisibility(View.VISIBLE);
                            tv_false.setTextColor(getResources().getColor(R.color.theme_red));
                            TextUtil.setText(tv_false, everyBean.option.get(5).option);
                            tv_f.setTextColor(getResources().getColor(R.color.white));
                            tv_f.setBackgroundResource(R.drawable.radius_text_bg_answer_error);
                        } else {
                            isOver = true;
                            isResult = true;
                            ll_jiexi.setVisibility(View.VISIBLE);
                            ll_all.setVisibility(View.VISIBLE);
                            tv_false.setTextColor(getResources().getColor(R.color.theme_color));
                            TextUtil.setText(tv_false, everyBean.option.get(5).option);
                            tv_f.setTextColor(getResources().getColor(R.color.white));
                            tv_f.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                        }
                        Map map2 = new HashMap<>();
                        map2.put("topicId", everyBean.topicId);
                        map2.put("status", everyBean.option.get(5).status);
                        presenter.back(rootView, map2, 1);
                    } else {
                        if (f) {
                            tv_f.setTextColor(getResources().getColor(R.color.white));
                            tv_f.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                        } else {
                            tv_f.setTextColor(getResources().getColor(R.color.theme_blacker));
                            tv_f.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                        }
                    }
                }
                break;
            // Option G (index 6), with the same flow as A; its row is visible only when all seven
            // options exist.
            case R.id.ll_g:
                if (!isOver) {
                    g = !g;
                    if (type == 0) {
                        if (everyBean.option.get(6).status == 0) {
                            isOver = true;
                            isResult = false;
                            ll_jiexi.setVisibility(View.VISIBLE);
                            ll_all.setVisibility(View.VISIBLE);
                            tv_false.setTextColor(getResources().getColor(R.color.theme_red));
                            TextUtil.setText(tv_false, everyBean.option.get(6).option);
                            tv_g.setTextColor(getResources().getColor(R.color.white));
                            tv_g.setBackgroundResource(R.drawable.radius_text_bg_answer_error);
                        } else {
                            isOver = true;
                            isResult = true;
                            ll_jiexi.setVisibility(View.VISIBLE);
                            ll_all.setVisibility(View.VISIBLE);
                            tv_false.setTextColor(getResources().getColor(R.color.theme_color));
                            TextUtil.setText(tv_false, everyBean.option.get(6).option);
                            tv_g.setTextColor(getResources().getColor(R.color.white));
                            tv_g.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                        }
                        Map map2 = new HashMap<>();
                        map2.put("topicId", everyBean.topicId);
                        map2.put("status", everyBean.option.get(6).status);
                        presenter.back(rootView, map2, 1);
                    } else {
                        if (g) {
                            tv_g.setTextColor(getResources().getColor(R.color.white));
                            tv_g.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                        } else {
                            tv_g.setTextColor(getResources().getColor(R.color.theme_blacker));
                            tv_g.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                        }
                    }
                }
                break;
        }
    }

    /** Whether the letters picked (daan) are exactly the options marked right. */
    private boolean rightPicks() {
        // Walks only the first option.size() entries of daan, so flags for letters beyond the
        // option count are ignored. At each index, picked must equal status == 1, and the first
        // mismatch returns false. Example: status [1,0,1,0] with picks A and C gives daan
        // [1,0,1,0,0,0,0], which returns true; picking A alone fails at index 2. No options at all
        // gives true.
        for (int i = 0; i < everyBean.option.size(); i++) {
            if ((daan.get(i) == 1) != (everyBean.option.get(i).status == 1)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Picture viewer dialog, recreated on every showPictureDialog call.
     */
    public Dialog mDialog;
    /**
     * Viewer list 1: the question image first, then option images in letter order; filled by
     * model.
     */
    public ArrayList<String> mListPicPath;
    /**
     * Viewer list 2: the analysis image, filled by model.
     */
    public ArrayList<String> mListPicPaths;
    /**
     * Pager inside the current viewer dialog.
     */
    public ViewPagerFixed pager;
    public String path;

    /**
     * 展示大图
     */
    public void showPictureDialog(int position, int type) {
        // Opens a full-screen dialog with a pager over one picture list: type 1 uses mListPicPath
        // and any other value uses mListPicPaths. position is the start page, found by callers
        // with indexOf. The window is sized to the full display (factor 1.0), and the content view
        // gets the display-metrics width with MATCH_PARENT height. Tapping a picture clears the
        // fullscreen flag and closes the dialog.
        mDialog = new Dialog(getContext(), R.style.PictureDialog);
        Window dialogWindow = mDialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = (int) (display.getHeight() * 1.0); // 高度设置为屏幕高度
        p.width = (int) (display.getWidth() * 1.0); // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(p);
        View editView = View.inflate(getContext(), R.layout.picture_dialog, null);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.setContentView(editView, params);
        pager = (ViewPagerFixed) editView.findViewById(R.id.gallery01);
        // The listener takes no action on scroll, state or selection events.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageSelected(int arg0) {
            }
        });
        PicturePageAdapter picturePageAdapter;
        // Here the local type parameter shadows the type field, so this choice depends only on the
        // caller's 1 or 2.
        if (type == 1)
            picturePageAdapter = new PicturePageAdapter(mListPicPath, getContext());
        else
            picturePageAdapter = new PicturePageAdapter(mListPicPaths, getContext());

        pager.setAdapter(picturePageAdapter);
        pager.setPageMargin(0);
        // The start page is set after the adapter, so it refers to pages of the chosen list.
        pager.setCurrentItem(position);
        // The fullscreen flag is added before show and removed in the picture click listener just
        // before dismiss.
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mDialog.show();
        picturePageAdapter.setOnPictureClickListener(new PicturePageAdapter.OnPictureClickListener() {
            @Override
            public void OnClick() {
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mDialog.dismiss();
            }
        });
    }

    /**
     * Builds the settings popup over the whole screen, anchored under the inherited tv_head. Its
     * text size, day or night, and recite controls each save to BaseApp.getModel(). The size and
     * day or night controls also call setTextStyle, so the page behind updates while the popup
     * stays open. The saved values decide which choice is highlighted when it opens.
     */
    private void showPopwindowSetting() {
        View contentView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.ui_pop_setting, null);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup receives key events such as back, and touches outside it.
        window.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x38000000);
        //设置弹出窗体的背景
        window.setBackgroundDrawable(dw);

        window.setAnimationStyle(R.style.Animation_Popup);
        // Uses ToolsUtils.showAsDropDown with tv_head and zero offsets; the popup is shown before
        // its controls are wired, and the listeners set below still apply to the shown views.
        ToolsUtils.showAsDropDown(window, tv_head, 0, 0, 0);
        TextView twelve = (TextView) contentView.findViewById(R.id.tv_twelve);
        TextView tv_fourteen = (TextView) contentView.findViewById(R.id.tv_fourteen);
        TextView tv_sixteen = (TextView) contentView.findViewById(R.id.tv_sixteen);
        TextView eighteen = (TextView) contentView.findViewById(R.id.tv_eighteen);
        // Highlights the saved size with theme_color. A saved size other than 12, 14, 16 or 18
        // highlights none of them.
        if (BaseApp.getModel().getTextSize() == 12) {
            twelve.setTextColor(getResources().getColor(R.color.theme_color));
            tv_fourteen.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_sixteen.setTextColor(getResources().getColor(R.color.theme_blacker));
            eighteen.setTextColor(getResources().getColor(R.color.theme_blacker));
        } else if (BaseApp.getModel().getTextSize() == 14) {
            twelve.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_fourteen.setTextColor(getResources().getColor(R.color.theme_color));
            tv_sixteen.setTextColor(getResources().getColor(R.color.theme_blacker));
            eighteen.setTextColor(getResources().getColor(R.color.theme_blacker));
        } else if (BaseApp.getModel().getTextSize() == 16) {
            twelve.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_fourteen.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_sixteen.setTextColor(getResources().getColor(R.color.theme_color));
            eighteen.setTextColor(getResources().getColor(R.color.theme_blacker));
        } else if (BaseApp.getModel().getTextSize() == 18) {
            twelve.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_fourteen.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_sixteen.setTextColor(getResources().getColor(R.color.theme_blacker));
            eighteen.setTextColor(getResources().getColor(R.color.theme_color));
        }
        // Each size choice saves its value, moves the highlight and reapplies styles. Example:
        // choosing 16 sets body texts to 16 and the two headings to 14.
        twelve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseApp.getModel().setTextSize(12);
                twelve.setTextColor(getResources().getColor(R.color.theme_color));
                tv_fourteen.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_sixteen.setTextColor(getResources().getColor(R.color.theme_blacker));
                eighteen.setTextColor(getResources().getColor(R.color.theme_blacker));
                setTextStyle();
            }
        });
        tv_fourteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseApp.getModel().setTextSize(14);
                twelve.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_fourteen.setTextColor(getResources().getColor(R.color.theme_color));
                tv_sixteen.setTextColor(getResources().getColor(R.color.theme_blacker));
                eighteen.setTextColor(getResources().getColor(R.color.theme_blacker));
                setTextStyle();
            }
        });
        tv_sixteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseApp.getModel().setTextSize(16);
                twelve.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_fourteen.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_sixteen.setTextColor(getResources().getColor(R.color.theme_color));
                eighteen.setTextColor(getResources().getColor(R.color.theme_blacker));
                setTextStyle();
            }
        });
        eighteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseApp.getModel().setTextSize(18);
                twelve.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_fourteen.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_sixteen.setTextColor(getResources().getColor(R.color.theme_blacker));
                eighteen.setTextColor(getResources().getColor(R.color.theme_color));
                setTextStyle();
            }
        });
        LinearLayout ll_day = (LinearLayout) contentView.findViewById(R.id.ll_day);
        ImageView iv_day = (ImageView) contentView.findViewById(R.id.iv_day);
        TextView tv_day = (TextView) contentView.findViewById(R.id.tv_day);
        LinearLayout ll_night = (LinearLayout) contentView.findViewById(R.id.ll_night);
        ImageView iv_night = (ImageView) contentView.findViewById(R.id.iv_night);
        TextView tv_night = (TextView) contentView.findViewById(R.id.tv_night);
        // Day and night save "day" or "night" in the model, swap the icon pair (l_ for active, h_
        // for inactive) and reapply colours through setTextStyle.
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
        // Any saved mode other than "day" highlights night when the popup opens.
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
        ImageView iv_select = (ImageView) contentView.findViewById(R.id.iv_select);
        //选择背题 开启或关闭
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips isBei and saves "yes" or "no". setTextStyle is not called here, so card
                // visibility follows the new setting only at the next setTextStyle call.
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
        // The switch image shows the saved Beiti value at open time, so it agrees with isBei as
        // long as both started from the model.
        if (BaseApp.getModel().getBeiti().equals("yes")) {//背题模式
            iv_select.setImageResource(R.mipmap.kaiqi);
        } else {//非背题模式
            iv_select.setImageResource(R.mipmap.guanbi);
        }
        LinearLayout ll_error = (LinearLayout) contentView.findViewById(R.id.ll_error);
        ll_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens FeedBackActivity with the current topicId as the extra and closes the
                // popup; everyBean has to be loaded, since its field is read here.
                getContext().startActivity(new Intent(getContext(), FeedBackActivity.class)
                        .putExtra("topicId", everyBean.topicId));
                window.dismiss();
            }
        });
        LinearLayout ll_head_setting = (LinearLayout) contentView.findViewById(R.id.ll_setting);
        // The popup's own settings header closes it.
        ll_head_setting.setOnClickListener(new View.OnClickListener() {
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

    //设置字体样式
    public void setTextStyle() {
        // Reapplies card visibility, colours and text sizes from the saved model. It runs at start
        // before any question is loaded and again after each size or day/night choice. With recite
        // mode on ("yes"), both cards show and the user-answer row is hidden. Otherwise both cards
        // show only once isOver is true, and the user-answer row always shows.
        if (BaseApp.getModel().getBeiti().equals("yes")) {//背题模式
            ll_jiexi.setVisibility(View.VISIBLE);
            ll_all.setVisibility(View.VISIBLE);
            tv_ndda.setVisibility(View.GONE);
            tv_false.setVisibility(View.GONE);
        } else {//非背题模式
            if (isOver) {//做完题
                ll_jiexi.setVisibility(View.VISIBLE);
                ll_all.setVisibility(View.VISIBLE);
                tv_ndda.setVisibility(View.VISIBLE);
                tv_false.setVisibility(View.VISIBLE);
            } else {
                ll_jiexi.setVisibility(View.GONE);
                ll_all.setVisibility(View.GONE);
                tv_ndda.setVisibility(View.VISIBLE);
                tv_false.setVisibility(View.VISIBLE);
            }
        }
        //模式设置
        Log.e("TAG", "每日一题模式" + BaseApp.getModel().getMoshi());
        // Day colours. A mode value other than "day" or "night" matches neither branch, so colours
        // stay as they were, but text sizes below still apply.
        if (BaseApp.getModel().getMoshi().equals("day")) {//白天模式
            snack_layout.setBackgroundResource(R.color.theme_backgrond);
            ll_ti.setBackgroundResource(R.drawable.radius_solid_white);
            ll_jiexi.setBackgroundResource(R.drawable.radius_solid_white);
            ll_all.setBackgroundResource(R.drawable.radius_solid_white);
            ll_di.setBackgroundResource(R.color.white);
            // The collect icon and isCollect are rebuilt from collectd each time; the collect
            // button keeps collectd up to date.
            if (everyBean != null) {
                if (everyBean.collectd == 0) {
                    isCollect = false;
                    iv_collect.setImageResource(R.mipmap.h_shoucang);
                } else {
                    isCollect = true;
                    iv_collect.setImageResource(R.mipmap.l_shoucang);
                }
            }
            tv_timu.setTextColor(getResources().getColor(R.color.black));
            iv_setting.setImageResource(R.mipmap.h_more);
            tv_collect.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_setting.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_jiexi.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_true.setTextColor(getResources().getColor(R.color.theme_color));
            // Both modes reset tv_false to theme_red and the letter badges' text to the mode's
            // base colour, whatever colour grading gave them.
            tv_false.setTextColor(getResources().getColor(R.color.theme_red));
            tv_all_num.setTextColor(getResources().getColor(R.color.theme_color));
            tv_all_right.setTextColor(getResources().getColor(R.color.theme_color));
            tv_all_collect.setTextColor(getResources().getColor(R.color.theme_color));
            tv_a.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_answer_a.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_b.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_answer_b.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_c.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_answer_c.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_d.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_answer_d.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_e.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_answer_e.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_f.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_answer_f.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_g.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_answer_g.setTextColor(getResources().getColor(R.color.theme_blacker));

            tv_t_daan.setTextColor(getResources().getColor(R.color.theme_font));
            tv_zqda.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_ndda.setTextColor(getResources().getColor(R.color.theme_blacker));

            tv_t_jiexi.setTextColor(getResources().getColor(R.color.theme_font));
            tv_t_all_num.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_t_all_right.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_t_all_collect.setTextColor(getResources().getColor(R.color.theme_blacker));
        } else {
            // Night colours use theme_night_text for body text and night backgrounds for the
            // cards. The collect icon rule matches day mode except that the not-collected icon is
            // y_shoucang.
            if (BaseApp.getModel().getMoshi().equals("night")) {//夜间模式
                snack_layout.setBackgroundResource(R.color.theme_night_bg);
                ll_ti.setBackgroundResource(R.drawable.radius_solid_night);
                ll_jiexi.setBackgroundResource(R.drawable.radius_solid_night);
                ll_all.setBackgroundResource(R.drawable.radius_solid_night);
                ll_di.setBackgroundResource(R.color.theme_night_bg_qian);
                tv_timu.setTextColor(getResources().getColor(R.color.theme_night_text));
                if (everyBean != null) {
                    if (everyBean.collectd == 0) {
                        isCollect = false;
                        iv_collect.setImageResource(R.mipmap.y_shoucang);
                    } else {
                        isCollect = true;
                        iv_collect.setImageResource(R.mipmap.l_shoucang);
                    }
                }
                iv_setting.setImageResource(R.mipmap.y_gengduo);
                tv_collect.setTextColor(getResources().getColor(R.color.theme_night_text));
                tv_setting.setTextColor(getResources().getColor(R.color.theme_night_text));
                tv_jiexi.setTextColor(getResources().getColor(R.color.theme_night_text));
                tv_true.setTextColor(getResources().getColor(R.color.theme_color));
                tv_false.setTextColor(getResources().getColor(R.color.theme_red));
                tv_all_num.setTextColor(getResources().getColor(R.color.theme_color));
                tv_all_right.setTextColor(getResources().getColor(R.color.theme_color));
                tv_all_collect.setTextColor(getResources().getColor(R.color.theme_color));
                tv_a.setTextColor(getResources().getColor(R.color.theme_night_text));
                tv_answer_a.setTextColor(getResources().getColor(R.color.theme_night_text));
                tv_b.setTextColor(getResources().getColor(R.color.theme_night_text));
                tv_answer_b.setTextColor(getResources().getColor(R.color.theme_night_text));
                tv_c.setTextColor(getResources().getColor(R.color.theme_night_text));
                tv_answer_c.setTextColor(getResources().getColor(R.color.theme_night_text));
                tv_d.setTextColor(getResources().getColor(R.color.theme_night_text));
                tv_answer_d.setTextColor(getResources().getColor(R.color.theme_night_text));
                tv_e.setTextColor(getResources().getColor(R.color.theme_night_text));
                tv_answer_e.setTextColor(getResources().getColor(R.color.theme_night_text));
                tv_f.setTextColor(getResources().getColor(R.color.theme_night_text));
                tv_answer_f.setTextColor(getResources().getColor(R.color.theme_night_text));
                tv_g.setTextColor(getResources().getColor(R.color.theme_night_text));
                tv_answer_g.setTextColor(getResources().getColor(R.color.theme_night_text));
                tv_t_daan.setTextColor(getResources().getColor(R.color.theme_font));
                tv_zqda.setTextColor(getResources().getColor(R.color.theme_night_text));
                tv_ndda.setTextColor(getResources().getColor(R.color.theme_night_text));

                tv_t_jiexi.setTextColor(getResources().getColor(R.color.theme_font));
                tv_t_all_num.setTextColor(getResources().getColor(R.color.theme_night_text));
                tv_t_all_right.setTextColor(getResources().getColor(R.color.theme_night_text));
                tv_t_all_collect.setTextColor(getResources().getColor(R.color.theme_night_text));
            }
        }
        //文字大小设置
        tv_timu.setTextSize(BaseApp.getModel().getTextSize());
        // All body texts use the saved size through TextView.setTextSize(float), which takes
        // scaled pixels (sp).
        tv_jiexi.setTextSize(BaseApp.getModel().getTextSize());
        tv_true.setTextSize(BaseApp.getModel().getTextSize());
        tv_false.setTextSize(BaseApp.getModel().getTextSize());
        tv_all_num.setTextSize(BaseApp.getModel().getTextSize());
        tv_all_right.setTextSize(BaseApp.getModel().getTextSize());
        tv_all_collect.setTextSize(BaseApp.getModel().getTextSize());
        tv_a.setTextSize(BaseApp.getModel().getTextSize());
        tv_answer_a.setTextSize(BaseApp.getModel().getTextSize());
        tv_b.setTextSize(BaseApp.getModel().getTextSize());
        tv_answer_b.setTextSize(BaseApp.getModel().getTextSize());
        tv_c.setTextSize(BaseApp.getModel().getTextSize());
        tv_answer_c.setTextSize(BaseApp.getModel().getTextSize());
        tv_d.setTextSize(BaseApp.getModel().getTextSize());
        tv_answer_d.setTextSize(BaseApp.getModel().getTextSize());
        tv_e.setTextSize(BaseApp.getModel().getTextSize());
        tv_answer_e.setTextSize(BaseApp.getModel().getTextSize());
        tv_f.setTextSize(BaseApp.getModel().getTextSize());
        tv_answer_f.setTextSize(BaseApp.getModel().getTextSize());
        tv_g.setTextSize(BaseApp.getModel().getTextSize());
        tv_answer_g.setTextSize(BaseApp.getModel().getTextSize());

        // The two headings use the saved size minus 2, e.g. 14 gives 12 and 18 gives 16.
        tv_t_daan.setTextSize(BaseApp.getModel().getTextSize() - 2);
        tv_zqda.setTextSize(BaseApp.getModel().getTextSize());
        tv_ndda.setTextSize(BaseApp.getModel().getTextSize());

        tv_t_jiexi.setTextSize(BaseApp.getModel().getTextSize() - 2);
        tv_t_all_num.setTextSize(BaseApp.getModel().getTextSize());
        tv_t_all_right.setTextSize(BaseApp.getModel().getTextSize());
        tv_t_all_collect.setTextSize(BaseApp.getModel().getTextSize());
    }
}
