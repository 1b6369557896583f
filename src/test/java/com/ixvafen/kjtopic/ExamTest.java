package com.ixvafen.kjtopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import org.robolectric.shadows.ShadowDialog;
import com.ixvafen.kjtopic.activity.MoNiActivity;
import com.ixvafen.kjtopic.activity.MainActivity;
import com.ixvafen.kjtopic.activity.LiNianActivity;
import com.ixvafen.kjtopic.activity.RechargeActivity;
import static org.junit.Assert.assertFalse;
import com.ixvafen.kjtopic.activity.ResultActivity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.google.gson.JsonObject;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.ixvafen.kjtopic.activity.JiKaoActivity;
import com.ixvafen.kjtopic.activity.LianXiActivity;
import com.ixvafen.kjtopic.fragment.PlaceholderFragment;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/** Exam pages, handing in and the report, the free-tier limit. */
public class ExamTest extends AppHost {
    static final int[] ROWS = {R.id.ll_a, R.id.ll_b, R.id.ll_c, R.id.ll_d};

    /** Taps a view a person can see on the front screen. */
    static void tap(int id) {
        View view = AppHost.current().findViewById(id);
        assertTrue(AppHost.app().getResources().getResourceEntryName(id) + " is not shown", view != null && view.isShown());
        AppHost.click(id);
        settle();
    }

    static JsonObject member() {
        return AppHost.server.store.find("users", "memberId", 1);
    }

    /** Taps row position of the list on the front screen once it has loaded. */
    static void item(final int position) {
        final RecyclerView rv = shownList(AppHost.current().getWindow().getDecorView());
        AppHost.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(position) != null;
            }
        });
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.run(300);
        settle();
    }

    /** The list a person sees (a screen may hold hidden tabs with lists of their own). */
    static RecyclerView shownList(View view) {
        if (view instanceof RecyclerView && view.getId() == R.id.recycle_view && view.isShown()) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = shownList(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the question pages of the pager screen in front and returns the screen. */
    static <T extends FragmentActivity> T pages(Class<T> cls) {
        final T screen = AppHost.until(cls);
        AppHost.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page(screen) != null;
            }
        });
        return screen;
    }

    /** The question page on screen. */
    static PlaceholderFragment page(FragmentActivity screen) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.container);
        Fragment f = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + pager.getCurrentItem());
        return f == null || f.getView() == null ? null : (PlaceholderFragment) f;
    }

    static View view(FragmentActivity screen, int id) {
        return page(screen).getView().findViewById(id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the options (0 = A) on the page on screen, then 提交 for a multiple choice. */
    static void choose(FragmentActivity screen, int... options) {
        View root = page(screen).getView();
        for (int option : options) {
            root.findViewById(ROWS[option]).performClick();
        }
        if (root.findViewById(R.id.tv_submit).isShown()) {
            root.findViewById(R.id.tv_submit).performClick();
        }
        AppHost.run(800);
        settle();
    }

    /** A finger drag over most of the pager's width. */
    static void swipe(FragmentActivity screen, boolean forward) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.container);
        pager.computeScroll(); // the frame that ends a page move still running (Robolectric draws none)
        pager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            pager.fakeDragBy((forward ? -1 : 1) * pager.getWidth() / 15f);
            AppHost.run(20);
        }
        pager.endFakeDrag();
        AppHost.run(800);
        pager.computeScroll();
        settle();
    }

    /** The popup the screen opened last: its view of id. */
    static View popup(PopupWindow window, int id) {
        assertTrue(window.isShowing());
        return window.getContentView().findViewById(id);
    }

    /** Answer card cells: the drawable of each cell, by its number. */
    static TextView cell(PopupWindow window, int position) {
        RecyclerView rv = (RecyclerView) popup(window, R.id.recycle_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return (TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_timu);
    }

    static int drawable(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static int collects() {
        return AppHost.server.store.where("collects", "memberId", 1).size();
    }

    /** Last text shared with another app. */
    static String shared() {
        Intent chooser = AppHost.outside.get(AppHost.outside.size() - 1);
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void machineExamPagesAnswerCardCollectShareStyleAndClock() throws Exception {
        AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        AppHost.click(R.id.ll_jikao);
        AppHost.until(JiKaoActivity.class);
        item(0);
        LianXiActivity exam = pages(LianXiActivity.class);
        assertEquals("(单选题)1/8、会计的基本职能是（　）。", text(page(exam).getView(), R.id.tv_timu));
        assertTrue(AppHost.texts(exam).contains("核算和监督"));
        // nothing is revealed in an exam; a single choice is taken on the tap and the next question follows
        choose(exam, 0);
        assertEquals(1, exam.index);
        assertEquals(View.GONE, view(exam, R.id.ll_jiexi).getVisibility());
        choose(exam, 0); // topic 3 is C
        assertEquals(2, exam.index);

        // the answer card: right, wrong, unanswered; a tap jumps back to the first question
        tap(R.id.ll_datika);
        assertEquals("1", cell(exam.window, 0).getText().toString());
        assertEquals(R.drawable.radius_text_bg_answer_right, drawable(cell(exam.window, 0)));
        assertEquals(R.drawable.radius_text_bg_answer_error, drawable(cell(exam.window, 1)));
        assertEquals(R.drawable.radius_text_bg_answer_no, drawable(cell(exam.window, 2)));
        ((View) cell(exam.window, 0).getParent()).performClick();
        AppHost.run(800);
        assertEquals(0, exam.index);
        assertTrue(text(page(exam).getView(), R.id.tv_timu).contains("1/8"));

        // collect and un-collect the question on screen
        tap(R.id.ll_collect);
        assertEquals(1, collects());
        assertEquals("1", AppHost.server.store.where("collects", "memberId", 1).get(0).get("topicId").getAsString());
        tap(R.id.ll_collect);
        assertEquals(0, collects());

        // share
        tap(R.id.iv_share);
        assertTrue(shared(), shared().contains("会计的基本职能是"));

        // text size and night mode
        tap(R.id.ll_setting);
        popup(exam.window, R.id.tv_eighteen).performClick();
        popup(exam.window, R.id.ll_night).performClick();
        AppHost.run(300);
        TextView title = (TextView) view(exam, R.id.tv_timu);
        assertEquals(18f, title.getTextSize(), 0.1f);
        assertEquals(exam.getResources().getColor(R.color.theme_night_text), title.getCurrentTextColor());
        exam.window.dismiss();

        // the clock runs, stands still while paused, and goes on
        Thread.sleep(2100);
        AppHost.run(200);
        String clock = text(exam.getWindow().getDecorView(), R.id.tv_time);
        assertTrue(clock, clock.compareTo("00:01") >= 0);
        tap(R.id.ll_pause);
        String paused = text(exam.window.getContentView(), R.id.tv_time);
        Thread.sleep(2100);
        AppHost.run(200);
        assertEquals(paused, text(exam.getWindow().getDecorView(), R.id.tv_time));
        popup(exam.window, R.id.tv_continue).performClick();
        Thread.sleep(2100);
        AppHost.run(200);
        assertTrue(text(exam.getWindow().getDecorView(), R.id.tv_time).compareTo(paused) > 0);
    }

    /** A volume key on the screen only changes the volume: the screen stays. */
    static void volumeKeyKeeps(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        AppHost.run(300);
        assertFalse(screen.isFinishing());
    }

    /** A timed screen that was left has stopped its clock. */
    static void clockStops(Activity screen) {
        assertTrue(screen.isDestroyed());
        assertTrue(ReflectionHelpers.<Object>getField(screen, "mTimer") == null);
    }

    /** The dialog on top: its message, after which button which is tapped. */
    static String dialog(int which) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        String message = shadowOf(d).getMessage().toString();
        d.getButton(which).performClick();
        AppHost.run(1000);
        settle();
        return message;
    }

    @Test
    public void mockExamHandedInScoredReportedAndReviewed() {
        AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        AppHost.click(R.id.ll_moni);
        AppHost.until(MoNiActivity.class);
        item(0);
        LianXiActivity exam = pages(LianXiActivity.class);
        choose(exam, 0);       // topic 1: A, right
        choose(exam, 0, 1);    // topic 2: A,B,C; A,B is wrong
        tap(R.id.tv_move);
        assertEquals("您还有4道题未作答，确定要交卷吗？", dialog(DialogInterface.BUTTON_POSITIVE));

        // the server scored it and kept the report
        JsonObject mark = AppHost.server.store.find("marks", "memberId", 1);
        assertEquals("601", mark.get("simulationId").getAsString());
        assertEquals("17", mark.get("mark").getAsString());
        assertEquals(2, AppHost.server.store.where("records", "memberId", 1).size());
        assertEquals("2", AppHost.server.store.find("errors", "memberId", 1).get("topicId").getAsString());

        ResultActivity result = AppHost.until(ResultActivity.class);
        volumeKeyKeeps(result);
        View head = result.getWindow().getDecorView();
        assertEquals("17", text(head, R.id.tv_score));
        assertEquals("总分100", text(head, R.id.tv_all_score));
        assertEquals("1/6", text(head, R.id.tv_num));
        assertEquals("50%", text(head, R.id.tv_gailv));
        assertEquals(mark.get("time").getAsString(), text(head, R.id.tv_time));
        assertTrue(text(head, R.id.tv_time).matches("\\d\\d:\\d\\d(:\\d\\d)?"));
        RecyclerView card = (RecyclerView) result.findViewById(R.id.recycle_view);
        assertEquals(R.drawable.radius_text_bg_answer_right, drawable(card.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_timu)));
        assertEquals(R.drawable.radius_text_bg_answer_error, drawable(card.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_timu)));
        assertEquals(R.drawable.radius_text_bg_answer_no, drawable(card.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_timu)));

        tap(R.id.tv_share);
        assertTrue(shared().startsWith("我在会计题库完成了《初级会计职称全真模拟卷（一）》，答对1/6题，得分17（满分100）"));

        // 查看解析: back on the exam, every page shows my answer, the right one and the analysis
        tap(R.id.tv_chakan);
        assertTrue(AppHost.current() == exam);
        AppHost.resume(exam);
        assertEquals(View.GONE, exam.findViewById(R.id.tv_move).getVisibility());
        ((ViewPager) exam.findViewById(R.id.container)).setCurrentItem(1);
        AppHost.run(500);
        assertEquals("A,B", text(page(exam).getView(), R.id.tv_false));
        assertEquals("A,B,C", text(page(exam).getView(), R.id.tv_true));
        assertEquals(View.VISIBLE, view(exam, R.id.ll_jiexi).getVisibility());
        assertTrue(text(page(exam).getView(), R.id.tv_jiexi).length() > 0);
        ((ViewPager) exam.findViewById(R.id.container)).setCurrentItem(2);
        AppHost.run(500);
        assertEquals("未作答", text(page(exam).getView(), R.id.tv_false));
    }

    /** A free user at the allowance (20) for past papers opens one: the next page counted is over it. */
    @Test
    public void freeUserOverThePastPaperAllowanceGetsTheUpgradeDialog() {
        member().addProperty("papers", 20);
        AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        AppHost.click(R.id.ll_linian);
        AppHost.until(LiNianActivity.class);
        item(0);
        LianXiActivity exam = pages(LianXiActivity.class);
        choose(exam, 0);
        assertEquals(21, member().get("papers").getAsInt());
        AlertDialog limit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(limit).isCancelable());
        assertEquals("你还未开通会员，已达到做题上限，是否前往开通会员？", dialog(DialogInterface.BUTTON_POSITIVE));
        AppHost.until(RechargeActivity.class).finish();
        AppHost.resume(exam);
        assertEquals("你还未开通会员，已达到做题上限，是否前往开通会员？", dialog(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(exam.isFinishing());
        clockStops(exam);
    }

    /** Mock exams count and check simulation; a member's pages are not counted. */
    @Test
    public void limitsCountTheirOwnCounterAndSpareMembers() {
        JsonObject free = AppHost.server.store.find("users", "memberId", 2);
        free.addProperty("simulation", 20);
        MainActivity main = AppHost.signIn("13900000000", "654321");
        AppHost.click(R.id.ll_moni);
        AppHost.until(MoNiActivity.class);
        item(0);
        LianXiActivity mock = pages(LianXiActivity.class);
        choose(mock, 3);
        assertEquals(21, free.get("simulation").getAsInt());
        assertEquals(0, free.get("papers").getAsInt());
        assertEquals("你还未开通会员，已达到做题上限，是否前往开通会员？", dialog(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(mock.isFinishing());

        // the same user made a member (test setup): the home screen takes it on its next refresh
        free.addProperty("power", 1);
        free.addProperty("papers", 30);
        AppHost.current().onBackPressed(); // the mock exam list
        AppHost.resume(main);
        AppHost.click(R.id.ll_linian);
        AppHost.until(LiNianActivity.class);
        item(0);
        LianXiActivity paper = pages(LianXiActivity.class);
        choose(paper, 0);
        swipe(paper, true);
        assertEquals(2, paper.index);
        assertEquals(30, free.get("papers").getAsInt());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Nothing answered: 交卷 just leaves; a machine exam handed in offers its answers for review when opened again. */
    @Test
    public void handingInNeedsAnAnswerAndMachineAnswersAreKeptForReview() {
        AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        AppHost.click(R.id.ll_jikao);
        AppHost.until(JiKaoActivity.class);
        item(0);
        LianXiActivity exam = pages(LianXiActivity.class);
        volumeKeyKeeps(exam);
        tap(R.id.tv_move);
        assertTrue(exam.isFinishing());
        assertEquals(0, AppHost.server.store.where("marks", "memberId", 1).size());

        item(0);
        exam = pages(LianXiActivity.class);
        choose(exam, 1); // topic 1 is A
        tap(R.id.tv_move);
        assertEquals("您还有7道题未作答，确定要交卷吗？", dialog(DialogInterface.BUTTON_POSITIVE));
        assertEquals("0", AppHost.server.store.find("marks", "memberId", 1).get("mark").getAsString());
        AppHost.until(ResultActivity.class);
        tap(R.id.iv_back);
        assertTrue(exam.isFinishing());

        item(0);
        final LianXiActivity again = AppHost.until(LianXiActivity.class);
        AppHost.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return again.window != null && again.window.isShowing();
            }
        });
        popup(again.window, R.id.tv_continue).performClick();
        AppHost.run(500);
        assertEquals("B", text(page(again).getView(), R.id.tv_false));
        assertEquals(View.VISIBLE, view(again, R.id.ll_jiexi).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.tv_move).getVisibility());
        // a question under review can be collected
        tap(R.id.ll_collect);
        assertEquals(1, collects());
    }

    /** A subject's past-paper questions (type 3): forward and back again. */
    @Test
    public void subjectExamPagesGoBothWays() {
        AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        AppHost.click(R.id.ll_linian);
        AppHost.click(R.id.tv_kemu);
        item(0);
        LianXiActivity exam = pages(LianXiActivity.class);
        assertEquals(3, exam.type);
        choose(exam, 0);
        choose(exam, 0);
        swipe(exam, false);
        swipe(exam, false);
        assertEquals(0, exam.index);
        assertEquals(1, exam.dtklist.get(0).status);
        assertEquals(2, member().get("papers").getAsInt());
    }
}
