/*
 * Drives the home tab's practice entries and checks, for each one, which practice screen opens,
 * the "type" extra it gets and how many question pages it shows. Page counts are compared with
 * fixed numbers or with matching rows of the questions table in AppHost.server.store. The helpers
 * tap, pages, leave, fragment and upgradeOffered wait for the app to settle before returning, so
 * tests can chain them screen by screen; PracticeTest reuses tap. leave finishes the screen in
 * front, which is how tests step back towards the home tab between entries. The last two tests
 * raise the member's free-tier counters in the store before signing in, once without and once with
 * "power" set to 1.
 */
package com.ixvafen.kjtopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixvafen.kjtopic.activity.JiKaoActivity;
import com.ixvafen.kjtopic.activity.KeMuActivity;
import com.ixvafen.kjtopic.activity.LiNianActivity;
import com.ixvafen.kjtopic.activity.LianXiActivity;
import com.ixvafen.kjtopic.activity.LianXiActivitys;
import com.ixvafen.kjtopic.activity.MoNiActivity;
import com.ixvafen.kjtopic.activity.RechargeActivity;
import com.ixvafen.kjtopic.activity.SelectNumActivity;
import com.ixvafen.kjtopic.activity.SuiJiActivity;
import com.ixvafen.kjtopic.activity.ZhangJieActivity;
import com.ixvafen.kjtopic.fragment.KeMuFragment;
import com.ixvafen.kjtopic.fragment.LiNianFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The practice entries of the home tab open the right practice with its questions, behind the free-tier gate. */
public class PracticeEntryTest extends AppHost {
    /**
     * The exact message of the upgrade dialog; upgradeOffered compares the dialog text with it
     * character for character.
     */
    static final String UPGRADE = "你还未开通会员，已达到做题上限，是否前往开通会员？";

    /** Taps row position of the list in root once it has loaded. */
    static void tap(View root, final int position) {
        final RecyclerView list = (RecyclerView) root.findViewById(R.id.recycle_view);
        // Waits for the row's view holder, because findViewHolderForAdapterPosition returns null
        // until the adapter has loaded and laid out that position, and the click below would then
        // throw a NullPointerException.
        AppHost.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Gives the click's follow-up work, such as starting the next screen, time to run before
        // the caller looks for it.
        AppHost.run(300);
    }

    /**
     * Same as the view overload, but uses the activity's whole window as the root, for screens
     * whose list sits directly in the activity layout.
     */
    static void tap(Activity activity, int position) {
        tap(activity.getWindow().getDecorView(), position);
    }

    /** The practice screen of the class opened in the given mode: its number of question pages from the server. */
    static int pages(Class<? extends Activity> cls, int type) {
        Activity practice = AppHost.until(cls);
        // The default of -1 makes a missing "type" extra fail the assertion instead of matching
        // mode 0.
        assertEquals(type, practice.getIntent().getIntExtra("type", -1));
        final ViewPager pager = (ViewPager) practice.findViewById(R.id.container);
        // Waits until the pager has an adapter with at least one page; before the questions arrive
        // the adapter is null or empty, so counting at once would give a wrong number.
        AppHost.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null && pager.getAdapter().getCount() > 0;
            }
        });
        return pager.getAdapter().getCount();
    }

    /**
     * Counts rows of the store's questions table whose field equals id, which is the page count a
     * chapter or subject practice should show; questions("classId", "301"), for example, counts
     * section 301.
     */
    static int questions(String field, String id) {
        return AppHost.server.store.where("questions", field, id).size();
    }

    /**
     * Finishes the screen in front and lets the app settle, uncovering the screen beneath it;
     * tests call it once for each screen they back out of.
     */
    static void leave() {
        AppHost.current().finish();
        AppHost.run(300);
    }

    /**
     * Returns the view of the first attached fragment of the given class and fails with a message
     * naming the class when none is attached, for screens whose lists live in fragment tabs.
     */
    static View fragment(FragmentActivity activity, Class<? extends Fragment> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The upgrade dialog is up on the screen of cls instead of the practice; "前往充值" opens the recharge screen. */
    static void upgradeOffered(Class<? extends Activity> cls) {
        // The practice must not have opened: the screen in front is still the one whose entry was
        // tapped.
        assertEquals(cls, AppHost.current().getClass());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(UPGRADE, org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        // The positive button must lead to the recharge screen, which leave then closes so the
        // caller is back on cls.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.until(RechargeActivity.class);
        leave();
    }

    @Test
    public void chapterPracticeOpensASectionAndOffersToContinueIt() {
        AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        AppHost.click(R.id.ll_zhangjie);
        ZhangJieActivity chapters = AppHost.until(ZhangJieActivity.class);
        AppHost.run(500);
        assertEquals("初级会计实务", ((TextView) chapters.findViewById(R.id.tv_head)).getText().toString());
        // On the first visit there is no section to return to, so tv_edit is hidden.
        assertEquals(View.GONE, chapters.findViewById(R.id.tv_edit).getVisibility());
        ExpandableListView tree = (ExpandableListView) chapters.findViewById(R.id.type_list);
        assertEquals("会计概述", tree.getExpandableListAdapter().getGroup(0));
        // A child has a flat list position only while its group is expanded, so the group is
        // expanded and given time to lay out before the click.
        tree.expandGroup(0);
        AppHost.run(300);
        // Clicks child 0 of group 0, the first section of 会计概述, whose id 301 the practice receives
        // as its "classId" extra.
        tree.performItemClick(null, tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        assertEquals(questions("classId", "301"), pages(LianXiActivitys.class, 0));
        assertEquals("301", AppHost.current().getIntent().getStringExtra("classId"));
        // Backing out of the practice returns to the chapter list, which is finished too, so the
        // next tap on ll_zhangjie opens it afresh.
        AppHost.click(R.id.iv_back);
        AppHost.until(ZhangJieActivity.class);
        leave();
        AppHost.click(R.id.ll_zhangjie);
        chapters = AppHost.until(ZhangJieActivity.class);
        // Once a section has been opened, the reopened list shows tv_edit, and tapping it opens
        // the same section 301 with all its questions again.
        assertEquals(View.VISIBLE, chapters.findViewById(R.id.tv_edit).getVisibility());
        AppHost.click(R.id.tv_edit);
        assertEquals(questions("classId", "301"), pages(LianXiActivitys.class, 0));
        assertEquals("301", AppHost.current().getIntent().getStringExtra("classId"));
    }

    @Test
    public void pastPapersOpenByYearAndBySubject() {
        AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        AppHost.click(R.id.ll_linian);
        LiNianActivity papers = AppHost.until(LiNianActivity.class);
        // By-year tab: the first paper opens in mode 2 with four pages and a visible timer
        // tv_time.
        tap(fragment(papers, LiNianFragment.class), 0);
        assertEquals(4, pages(LianXiActivity.class, 2));
        assertEquals(View.VISIBLE, AppHost.current().findViewById(R.id.tv_time).getVisibility());
        leave();
        // leave closed only the practice, so LiNianActivity is in front and its by-subject tab can
        // be used without reopening it.
        AppHost.click(R.id.tv_kemu);
        tap(fragment(papers, KeMuFragment.class), 0);
        // subject 101: papers 401 and 402, each question once
        assertEquals(8, pages(LianXiActivity.class, 3));
        // The subject's id travels in the "classId" extra.
        assertEquals("101", AppHost.current().getIntent().getStringExtra("classId"));
    }

    @Test
    public void machineExamOpensTimed() {
        AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        AppHost.click(R.id.ll_jikao);
        tap(AppHost.until(JiKaoActivity.class), 0);
        // The first machine exam opens in mode 1 with eight pages and carries paper id 501 in the
        // "paperesId" extra.
        assertEquals(8, pages(LianXiActivity.class, 1));
        assertEquals("501", AppHost.current().getIntent().getStringExtra("paperesId"));
        assertEquals(View.VISIBLE, AppHost.current().findViewById(R.id.tv_time).getVisibility());
    }

    @Test
    public void mockExamOpensTimed() {
        AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        AppHost.click(R.id.ll_moni);
        tap(AppHost.until(MoNiActivity.class), 0);
        // The first mock exam opens in mode 4 with six pages and a visible timer.
        assertEquals(6, pages(LianXiActivity.class, 4));
        assertEquals(View.VISIBLE, AppHost.current().findViewById(R.id.tv_time).getVisibility());
    }

    @Test
    public void randomPracticeBySubjectOrByNumber() {
        AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        AppHost.click(R.id.ll_suiji);
        AppHost.until(SuiJiActivity.class);
        AppHost.click(R.id.ll_xuanze);
        // Row 1 is subject 102, so the practice opens in mode 7 with every question of that
        // subject.
        tap(AppHost.until(KeMuActivity.class), 1);
        assertEquals(questions("subjectId", "102"), pages(LianXiActivitys.class, 7));
        // The two leaves close the practice and the subject list, which returns to SuiJiActivity
        // for the ll_jizhong entry.
        leave();
        leave();
        AppHost.click(R.id.ll_jizhong);
        AppHost.until(SelectNumActivity.class);
        // Worked count: tv_20 sets the count to 20, nineteen reductions bring it to 1 and one
        // addition to 2, so the practice opens in mode 6 with two pages.
        AppHost.click(R.id.tv_50);
        AppHost.click(R.id.tv_20);
        for (int i = 0; i < 19; i++) {
            AppHost.click(R.id.tv_reduce);
        }
        AppHost.click(R.id.tv_add);
        assertEquals("2", ((TextView) AppHost.current().findViewById(R.id.tv_final)).getText().toString());
        AppHost.click(R.id.tv_start);
        assertEquals(2, pages(LianXiActivitys.class, 6));
    }

    @Test
    public void questionCountStaysBetweenOneAndHundred() {
        AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        AppHost.click(R.id.ll_suiji);
        AppHost.click(R.id.ll_jizhong);
        AppHost.until(SelectNumActivity.class);
        // From 100, one more addition is refused with the maximum toast and the count stays 100.
        AppHost.click(R.id.tv_100);
        AppHost.click(R.id.tv_add);
        assertEquals("最多选择100道题", ShadowToast.getTextOfLatestToast());
        assertEquals("100", ((TextView) AppHost.current().findViewById(R.id.tv_final)).getText().toString());
        AppHost.click(R.id.tv_20);
        // From 20, nineteen reductions reach 1 and the twentieth is refused with the minimum
        // toast, leaving 1.
        for (int i = 0; i < 20; i++) {
            AppHost.click(R.id.tv_reduce);
        }
        assertEquals("最少选择一道题", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) AppHost.current().findViewById(R.id.tv_final)).getText().toString());
    }

    /** The member, with every free-tier counter past the allowance of 20. */
    private static com.google.gson.JsonObject overAllowance() {
        // Edits member 1's row in the store directly; tests call it before signIn so the signed-in
        // member already carries these counters. The row is returned so a test can change more
        // fields.
        com.google.gson.JsonObject user = AppHost.server.store.find("users", "memberId", 1);
        user.addProperty("bar", 21);
        user.addProperty("papers", 21);
        user.addProperty("simulation", 21);
        return user;
    }

    @Test
    public void freeUserOverTheAllowanceGetsTheUpgradeDialog() {
        // Five entries are tried and each must be stopped by the dialog: mock exam, paper by year,
        // paper by subject, random by subject and ll_jizhong.
        overAllowance();
        AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        AppHost.click(R.id.ll_moni);
        tap(AppHost.until(MoNiActivity.class), 0);
        upgradeOffered(MoNiActivity.class);
        leave();
        AppHost.click(R.id.ll_linian);
        LiNianActivity papers = AppHost.until(LiNianActivity.class);
        tap(fragment(papers, LiNianFragment.class), 0);
        upgradeOffered(LiNianActivity.class);
        // upgradeOffered left LiNianActivity in front, so its subject tab is used without
        // reopening the screen.
        AppHost.click(R.id.tv_kemu);
        tap(fragment(papers, KeMuFragment.class), 0);
        upgradeOffered(LiNianActivity.class);
        leave();
        AppHost.click(R.id.ll_suiji);
        AppHost.click(R.id.ll_xuanze);
        tap(AppHost.until(KeMuActivity.class), 0);
        upgradeOffered(KeMuActivity.class);
        leave();
        AppHost.click(R.id.ll_jizhong);
        AppHost.until(SelectNumActivity.class);
        AppHost.click(R.id.tv_start);
        upgradeOffered(SelectNumActivity.class);
    }

    @Test
    public void memberOverTheAllowancePractisesOn() {
        // The same counters with "power" set to 1 no longer block any of the three entries.
        overAllowance().addProperty("power", 1);
        AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        AppHost.click(R.id.ll_moni);
        tap(AppHost.until(MoNiActivity.class), 0);
        assertEquals(6, pages(LianXiActivity.class, 4));
        leave();
        leave();
        AppHost.click(R.id.ll_linian);
        tap(fragment(AppHost.until(LiNianActivity.class), LiNianFragment.class), 0);
        assertEquals(4, pages(LianXiActivity.class, 2));
        leave();
        leave();
        AppHost.click(R.id.ll_suiji);
        AppHost.click(R.id.ll_jizhong);
        AppHost.click(R.id.tv_start);
        assertEquals(16, pages(LianXiActivitys.class, 6));
    }
}
