/*
 * Builds one question page from an EveryBean. onCreateView wires the option rows and the submit
 * button; show() fills the text and pictures once, and paint() sets every mark, colour, size and
 * visibility again from xuanze, the over/review flags and the AppModel settings. Because of that,
 * paint() can run at any time: after a tap, from setReview, or on each CHANGESTYLE broadcast. Taps
 * go to onClick, which updates xuanze and calls answered() to grade here or report to the
 * activity. init must set data, number, total and type before the view is created, because show()
 * reads data directly.
 */
package com.ixvafen.kjtopic.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.activity.LianXiActivity;
import com.ixvafen.kjtopic.adapter.PicturePageAdapter;
import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.beans.EveryBean;
import com.ixvafen.kjtopic.presenter.EveryPresenter;
import com.ixvafen.kjtopic.utils.StringUtil;
import com.ixvafen.kjtopic.utils.TextUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * One question page of the exam pager (LianXiActivity), shown as EveryActivity shows the daily question.
 * Timed and scored types 1-4 only record the choice in xuanze (the activity scores it against data.anoption)
 * and send DATIKA; the other types grade at once (right/wrong, answer, analysis) and record the answer on
 * the server (wrong ones go to the wrong-question book). Review mode (PageAdapter.setType(1) or
 * LianXiActivity.isover == 1) shows my answer against the correct one. Restyles on CHANGESTYLE; sends
 * DISMISSTYDIALOG once its page is built.
 */
public class PlaceholderFragment extends Fragment implements View.OnClickListener {
    /**
     * These arrays run in parallel: index i is option i (0 = A … 6 = G), so at most seven options
     * are shown.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G"};
    private static final int[] ROWS = {R.id.ll_a, R.id.ll_b, R.id.ll_c, R.id.ll_d, R.id.ll_e, R.id.ll_f, R.id.ll_g};
    private static final int[] KEYS = {R.id.tv_a, R.id.tv_b, R.id.tv_c, R.id.tv_d, R.id.tv_e, R.id.tv_f, R.id.tv_g};
    private static final int[] TEXTS = {R.id.tv_answer_a, R.id.tv_answer_b, R.id.tv_answer_c, R.id.tv_answer_d,
            R.id.tv_answer_e, R.id.tv_answer_f, R.id.tv_answer_g};
    private static final int[] IMAGES = {R.id.iv_a, R.id.iv_b, R.id.iv_c, R.id.iv_d, R.id.iv_e, R.id.iv_f, R.id.iv_g};
    /** texts in the mode's colour, texts in the theme colour, section headings, boxes */
    private static final int[] PLAIN = {R.id.tv_jiexi, R.id.tv_zqda, R.id.tv_ndda, R.id.tv_t_all_num, R.id.tv_t_all_right,
            R.id.tv_t_all_collect, R.id.tv_answer_a, R.id.tv_answer_b, R.id.tv_answer_c, R.id.tv_answer_d, R.id.tv_answer_e,
            R.id.tv_answer_f, R.id.tv_answer_g};
    private static final int[] THEMED = {R.id.tv_true, R.id.tv_all_num, R.id.tv_all_right, R.id.tv_all_collect};
    private static final int[] HEADS = {R.id.tv_t_daan, R.id.tv_t_jiexi};
    private static final int[] BOXES = {R.id.ll_ti, R.id.ll_jiexi, R.id.ll_all};

    public EveryBean data;
    /** options A..G, 1 = chosen */
    public int[] xuanze = new int[7];
    /**
     * number and total appear in the title as "number/total". type decides between exam scoring
     * and grading here, and picks the history kind.
     */
    int number, total, type;
    /** graded (types without exam scoring) */
    boolean over;
    /**
     * Set through setReview; inReview also checks the activity's isover.
     */
    boolean review;
    private View rootView;
    private BroadcastReceiver styleReceiver;
    /**
     * Question and option pictures form one gallery and the answer pictures another, so a tap
     * pages only through its own group.
     */
    private final ArrayList<String> pictures = new ArrayList<>();
    private final ArrayList<String> answerPictures = new ArrayList<>();

    public static PlaceholderFragment newInstance(String title, int number, int total, EveryBean data, int type) {
        return init(new PlaceholderFragment(), number, total, data, type);
    }

    /**
     * Generic so that a subclass gets its own type back. The fields are set directly on the
     * instance.
     */
    static <F extends PlaceholderFragment> F init(F fragment, int number, int total, EveryBean data, int type) {
        fragment.number = number;
        fragment.total = total;
        fragment.data = data;
        fragment.type = type;
        return fragment;
    }

    /** name of a local broadcast of this pager */
    String action(String name) {
        // Returns the name unchanged here. Every broadcast this page sends or listens for passes
        // through it.
        return name;
    }

    /** answers are scored by the activity (no grading here) */
    boolean exam() {
        // For example, type 4 is scored by the activity, while type 5 or 6 is graded on this page.
        return type >= 1 && type <= 4;
    }

    /** the activity takes DATIKA (its receiver needs the list only types 1-4 fill) */
    boolean reports() {
        return exam();
    }

    boolean inReview() {
        return review || LianXiActivity.isover == 1;
    }

    public void setReview(boolean review) {
        // paint() runs only while a view exists; otherwise onCreateView paints with the new flag
        // later.
        this.review = review;
        if (rootView != null) {
            paint();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ui_fragment_question, container, false);
        for (int id : ROWS) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        rootView.findViewById(R.id.tv_submit).setOnClickListener(this);
        // show() must run before paint(): paint reads the same views but sets only style and
        // visibility, not content.
        show();
        paint();
        styleReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                paint();
            }
        };
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(styleReceiver,
                new IntentFilter(action("android.intent.action.CHANGESTYLE")));
        send(new Intent(action("android.intent.action.DISMISSTYDIALOG")));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView. rootView is cleared so that a later
        // setReview does not paint views that are gone.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(styleReceiver);
        rootView = null;
        super.onDestroyView();
    }

    private TextView text(int id) {
        return (TextView) rootView.findViewById(id);
    }

    /** Fills the question: title with its type label, pictures, options, answer, analysis, statistics. */
    private void show() {
        // data.type 1 is labelled multiple choice and 2 indefinite; any other value is labelled
        // single choice.
        String label = data.type == 1 ? "多选题" : data.type == 2 ? "不定项" : "单选题";
        text(R.id.tv_timu).setText(Html.fromHtml("<font color='#48CDF6'>(" + label + (data.assortment == null ? "" : data.assortment)
                + ")</font>" + number + "/" + total + "、" + (data.title == null ? "" : data.title)));
        // Cleared because show() runs on every onCreateView, and URLs would otherwise pile up when
        // the view is rebuilt.
        pictures.clear();
        answerPictures.clear();
        picture(R.id.iv_timu, data.img, pictures);
        for (int i = 0; i < 7; i++) {
            // Rows past the option count are hidden; for example, with four options rows E to G
            // are gone.
            boolean has = data.option != null && i < data.option.size();
            rootView.findViewById(ROWS[i]).setVisibility(has ? View.VISIBLE : View.GONE);
            if (has) {
                TextUtil.setText(text(TEXTS[i]), data.option.get(i).writing == null ? "" : data.option.get(i).writing.trim());
                picture(IMAGES[i], data.option.get(i).img, pictures);
            }
        }
        // The analysis text is hidden when the bean has none.
        text(R.id.tv_jiexi).setVisibility(StringUtil.isEmpty(data.answer) ? View.GONE : View.VISIBLE);
        TextUtil.setText(text(R.id.tv_jiexi), data.answer == null ? "" : data.answer.trim());
        picture(R.id.iv_answer, data.animg, answerPictures);
        TextUtil.setText(text(R.id.tv_true), data.anoption);
        TextUtil.setText(text(R.id.tv_all_num), data.times);
        TextUtil.setText(text(R.id.tv_all_right), StringUtil.doubleToString(data.right) + "%");
        TextUtil.setText(text(R.id.tv_all_collect), data.collect);
    }

    private void picture(int id, String path, final ArrayList<String> list) {
        ImageView image = (ImageView) rootView.findViewById(id);
        // An empty path hides the image and adds nothing to the gallery list.
        image.setVisibility(StringUtil.isEmpty(path) ? View.GONE : View.VISIBLE);
        if (StringUtil.isEmpty(path)) {
            return;
        }
        final String url = TextUtil.getImagePaths(path);
        list.add(url);
        TextUtil.getImagePath(getContext(), path, image, 2);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery opens at the first index of this URL in its list, so if the same URL
                // appears twice it opens at the earlier one.
                showPictures(list, list.indexOf(url));
            }
        });
    }

    /** Full-screen pictures, as EveryActivity.showPictureDialog; a tap closes them. */
    private void showPictures(ArrayList<String> list, int position) {
        final Dialog dialog = new Dialog(getContext(), R.style.PictureDialog);
        View view = View.inflate(getContext(), R.layout.picture_dialog, null);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PicturePageAdapter adapter = new PicturePageAdapter(list, getContext());
        adapter.setOnPictureClickListener(new PicturePageAdapter.OnPictureClickListener() {
            @Override
            public void OnClick() {
                dialog.dismiss();
            }
        });
        ViewPager pager = (ViewPager) view.findViewById(R.id.gallery01);
        pager.setAdapter(adapter);
        pager.setCurrentItem(position);
        dialog.show();
        // Set after show() so the displayed window takes the full-screen size.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View v) {
        // Once a page is graded or under review, taps on the options and on submit are ignored.
        if (over || inReview()) {
            return;
        }
        // Types 1 and 2 allow several choices and need submit; any other type is answered with one
        // tap.
        boolean single = data.type != 1 && data.type != 2;
        if (v.getId() == R.id.tv_submit) {
            // Counts the chosen options. Type 1 needs at least two, type 2 at least one.
            int chosen = 0;
            for (int x : xuanze) {
                chosen += x;
            }
            if (chosen == 0) {
                ToolsUtils.toast(getContext(), "请选择答案");
            } else if (data.type == 1 && chosen < 2) {
                ToolsUtils.toast(getContext(), "本题为多选题，至少选择两个选项");
            } else {
                answered();
            }
            return;
        }
        for (int i = 0; i < 7; i++) {
            if (v.getId() == ROWS[i]) {
                if (single) {
                    // Clears earlier picks so that exactly one option is set, then answers at
                    // once.
                    Arrays.fill(xuanze, 0);
                    xuanze[i] = 1;
                    answered();
                } else {
                    // Toggles between 0 and 1 and repaints; nothing is graded until submit.
                    xuanze[i] = 1 - xuanze[i];
                    paint();
                }
            }
        }
    }

    /** An answer is given: graded here (practice) and/or reported to the activity. */
    private void answered() {
        String mine = letters();
        // An exact string match against anoption. For example, picks A and C give "A,C", so status
        // is 1 only if anoption is exactly "A,C".
        int status = mine.equals(data.anoption) ? 1 : 0;
        if (!exam()) {
            // over is set first so that paint() and later taps see the page as graded.
            over = true;
            Map<String, Object> map = new HashMap<>();
            map.put("topicId", data.topicId);
            map.put("status", status);
            // history kind 3 random practice, 4 other
            new EveryPresenter().back(rootView, map, type == 6 || type == 7 ? 3 : 4);
        }
        paint();
        // Exam types hand the result to the activity as DATIKA with the topic, status and letters;
        // the other types send nothing.
        if (reports()) {
            send(new Intent(action("android.intent.action.DATIKA")).putExtra("topicId", data.topicId)
                    .putExtra("status", status).putExtra("myanswer", mine));
        }
    }

    /** chosen letters, "A,C" */
    private String letters() {
        // Letters always come in A–G order, joined by commas. For example, xuanze {1,0,1,0,0,0,0}
        // gives "A,C", and no picks give "".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            if (xuanze[i] == 1) {
                sb.append(sb.length() == 0 ? "" : ",").append(LETTERS[i]);
            }
        }
        return sb.toString();
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    private int color(int id) {
        return getResources().getColor(id);
    }

    /** Option marks, answer parts and the text size / day-night style of AppModel. */
    private void paint() {
        // result is true once the answer is shown, either after grading here or in review.
        boolean result = over || inReview();
        // In practice types, the beiti setting shows the analysis and statistics before an answer
        // is given.
        boolean beiti = !exam() && "yes".equals(BaseApp.getModel().getBeiti());
        boolean night = "night".equals(BaseApp.getModel().getMoshi());
        int size = BaseApp.getModel().getTextSize();
        String mine = letters();
        // With nothing picked on this page, review shows the answer stored in the bean.
        if (mine.isEmpty() && result && data.myanswer != null) {
            mine = data.myanswer;
        }
        int plain = color(night ? R.color.theme_night_text : R.color.theme_blacker);
        for (int i = 0; i < 7; i++) {
            // Both strings are wrapped in commas so that a letter matches only a whole item; for
            // example, ",A,C," contains ",C,".
            boolean picked = ("," + mine + ",").contains("," + LETTERS[i] + ",");
            boolean correct = ("," + data.anoption + ",").contains("," + LETTERS[i] + ",");
            // Before the result, a picked option is marked with the right style. After it, correct
            // options are marked right, wrong picks are marked as errors, and the rest stay plain.
            // For example, with anoption "B" and mine "A", A is an error and B is right.
            int bg = !result ? (picked ? R.drawable.radius_text_bg_answer_right : R.drawable.radius_text_bg_answer_no)
                    : correct ? R.drawable.radius_text_bg_answer_right
                    : picked ? R.drawable.radius_text_bg_answer_error : R.drawable.radius_text_bg_answer_no;
            TextView key = text(KEYS[i]);
            key.setBackgroundResource(bg);
            // Filled marks get white text; plain marks use the mode's text colour.
            key.setTextColor(bg == R.drawable.radius_text_bg_answer_no ? plain : color(R.color.white));
            key.setTextSize(size);
        }
        rootView.findViewById(R.id.ll_jiexi).setVisibility(result || beiti ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.ll_all).setVisibility(result || beiti ? View.VISIBLE : View.GONE);
        text(R.id.tv_ndda).setVisibility(result ? View.VISIBLE : View.GONE);
        TextView tv_false = text(R.id.tv_false);
        tv_false.setVisibility(result ? View.VISIBLE : View.GONE);
        tv_false.setText(mine.isEmpty() ? "未作答" : mine);
        // The colour shows whether my letters equal the correct answer, red when they differ.
        tv_false.setTextColor(color(mine.equals(data.anoption) ? R.color.theme_color : R.color.theme_red));
        tv_false.setTextSize(size);
        // Submit shows only for types 1 and 2 and only before the result.
        text(R.id.tv_submit).setVisibility(!result && (data.type == 1 || data.type == 2) ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.snack_layout).setBackgroundResource(night ? R.color.theme_night_bg : R.color.theme_backgrond);
        for (int id : BOXES) {
            rootView.findViewById(id).setBackgroundResource(night ? R.drawable.radius_solid_night : R.drawable.radius_solid_white);
        }
        text(R.id.tv_timu).setTextColor(color(night ? R.color.theme_night_text : R.color.black));
        text(R.id.tv_timu).setTextSize(size);
        for (int id : PLAIN) {
            text(id).setTextColor(plain);
            text(id).setTextSize(size);
        }
        for (int id : THEMED) {
            text(id).setTextColor(color(R.color.theme_color));
            text(id).setTextSize(size);
        }
        for (int id : HEADS) {
            text(id).setTextColor(color(R.color.theme_font));
            // Section headings are two units smaller than the chosen text size.
            text(id).setTextSize(size - 2);
        }
    }
}
