/*
 * Checks what happens inside a practice: how single and multiple choices are graded, the records,
 * errors and collects rows the server stores, the answer card, sharing, error reports, and how
 * page turns spend a free user's "bar" counter. chapterPractice and firstSection open section 301
 * and wait for its pages, and ProfileTest also uses firstSection. The paging, choosing and popup
 * helpers come from ExamTest. Tests read store rows directly, so every assertion follows what the
 * app sent to the server.
 */
package com.ixvafen.kjtopic;

import static com.ixvafen.kjtopic.ExamTest.choose;
import static com.ixvafen.kjtopic.ExamTest.drawable;
import static com.ixvafen.kjtopic.ExamTest.page;
import static com.ixvafen.kjtopic.ExamTest.pages;
import static com.ixvafen.kjtopic.ExamTest.popup;
import static com.ixvafen.kjtopic.ExamTest.swipe;
import static com.ixvafen.kjtopic.ExamTest.tap;
import static com.ixvafen.kjtopic.ExamTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.google.gson.JsonObject;
import com.ixvafen.kjtopic.activity.FeedBackActivity;
import com.ixvafen.kjtopic.activity.KeMuActivity;
import com.ixvafen.kjtopic.activity.LianXiActivitys;
import com.ixvafen.kjtopic.activity.SelectNumActivity;
import com.ixvafen.kjtopic.activity.ZhangJieActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Practice pages and error reports. */
public class PracticeTest extends AppHost {
    /**
     * Answer rows stored for member 1; the tests read index 0 for the first answer and index 1 for
     * the second.
     */
    static List<JsonObject> records() {
        return AppHost.server.store.where("records", "memberId", 1);
    }

    /** The member signs in and opens the first chapter section. */
    static LianXiActivitys chapterPractice() {
        AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        // Ends with the member on the section's LianXiActivitys once its pages have loaded.
        return firstSection();
    }

    /** Home tab: 章节练习 → the first section of the first chapter (section 301: topic 1 single A, topic 2 multiple A,B,C). */
    static LianXiActivitys firstSection() {
        AppHost.click(R.id.ll_zhangjie);
        ZhangJieActivity chapters = AppHost.until(ZhangJieActivity.class);
        // Lets the chapter list load before group 0 is expanded and its first child clicked.
        AppHost.run(500);
        ExpandableListView tree = (ExpandableListView) chapters.findViewById(R.id.type_list);
        tree.expandGroup(0);
        AppHost.run(300);
        tree.performItemClick(null, tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        return pages(LianXiActivitys.class);
    }

    @Test
    public void chapterPracticeGradesRecordsCardCollectAndShare() {
        LianXiActivitys practice = chapterPractice();
        ExamTest.volumeKeyKeeps(practice);
        // a wrong answer: shown at once with the right one and the analysis, recorded, in the wrong book
        choose(practice, 1);
        View root = page(practice).getView();
        assertEquals("B", text(root, R.id.tv_false));
        assertEquals("A", text(root, R.id.tv_true));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_jiexi).getVisibility());
        // Exactly one record is stored, with status 0 for the wrong answer and type 4 for an
        // answer given in chapter practice.
        assertEquals(1, records().size());
        assertEquals(0, records().get(0).get("status").getAsInt());
        assertEquals(4, records().get(0).get("type").getAsInt());
        assertEquals("1", AppHost.server.store.find("errors", "memberId", 1).get("topicId").getAsString());

        // a right multiple choice on the next page
        swipe(practice, true);
        assertEquals(1, practice.index);
        // Options 0, 1 and 2 select A, B and C, the full answer of topic 2; its record has status
        // 1 and no second errors row is added.
        choose(practice, 0, 1, 2);
        assertEquals("A,B,C", text(page(practice).getView(), R.id.tv_false));
        assertEquals(1, records().get(1).get("status").getAsInt());
        assertEquals(1, AppHost.server.store.where("errors", "memberId", 1).size());

        // On the answer card, cell 0 carries the error background and cell 1 the right one.
        tap(R.id.ll_datika);
        assertEquals(R.drawable.radius_text_bg_answer_error, drawable(ExamTest.cell(practice.window, 0)));
        assertEquals(R.drawable.radius_text_bg_answer_right, drawable(ExamTest.cell(practice.window, 1)));
        practice.window.dismiss();

        // The collect applies to the current page, so the stored topic is 2, and sharing sends
        // that question's stem.
        tap(R.id.ll_collect);
        assertEquals("2", AppHost.server.store.find("collects", "memberId", 1).get("topicId").getAsString());
        tap(R.id.iv_share);
        assertTrue(ExamTest.shared(), ExamTest.shared().contains("下列各项中，属于会计拓展职能的有"));
    }

    @Test
    public void errorReportNeedsAKindAndIsStored() {
        LianXiActivitys practice = chapterPractice();
        // The settings popup's ll_error row opens the feedback screen for the current topic, 1.
        tap(R.id.ll_setting);
        popup(practice.window, R.id.ll_error).performClick();
        FeedBackActivity feedback = AppHost.until(FeedBackActivity.class);
        // Submitting before any kind is chosen only shows a toast and adds no feedback row.
        tap(R.id.tv_edit);
        assertEquals("请选择错误类型", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.server.store.table("feedback").size() == 0);
        // The two chosen kinds arrive as one comma-separated "types" string together with the
        // description.
        AppHost.click(R.id.ll_daan);
        AppHost.click(R.id.ll_jiexi);
        ((EditText) feedback.findViewById(R.id.et_miaoshu)).setText("答案应为B");
        tap(R.id.tv_edit);
        JsonObject row = AppHost.server.store.find("feedback", "memberId", 1);
        assertEquals("1", row.get("topicId").getAsString());
        assertEquals("答案不正确,解析不正确", row.get("types").getAsString());
        assertEquals("答案应为B", row.get("description").getAsString());
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    /** Random practice (集中连做) is recorded as random; a free user's pages count against bar, forward only. */
    @Test
    public void randomPracticeRecordsAsRandomAndCountsForwardPages() {
        // The row is read live from the store, so bar can be checked after each swipe; 19 is one
        // page short of the allowance of 20.
        JsonObject user = AppHost.server.store.find("users", "memberId", 1);
        user.addProperty("bar", 19);
        AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        AppHost.click(R.id.ll_suiji);
        AppHost.click(R.id.ll_jizhong);
        AppHost.until(SelectNumActivity.class);
        AppHost.click(R.id.tv_start);
        LianXiActivitys practice = pages(LianXiActivitys.class);
        choose(practice, 0, 1); // random: a single choice takes A, a multiple one A,B
        assertEquals(3, records().get(0).get("type").getAsInt());
        swipe(practice, true);
        // A forward turn adds one to bar and going back adds nothing; the next forward turn
        // reaches 21, past the allowance.
        assertEquals(20, user.get("bar").getAsInt());
        swipe(practice, false);
        assertEquals(0, practice.index);
        assertEquals(20, user.get("bar").getAsInt());
        swipe(practice, true);
        assertEquals(21, user.get("bar").getAsInt());
        // The upgrade dialog appears, and once ExamTest.dialog has answered it with the negative
        // button the practice is finishing.
        assertEquals("你还未开通会员，已达到做题上限，是否前往开通会员？", ExamTest.dialog(android.content.DialogInterface.BUTTON_NEGATIVE));
        assertTrue(practice.isFinishing());
    }

    /** Random practice by subject counts forward pages only, too; a jump by the answer card counts nothing. */
    @Test
    public void randomPracticeBySubjectCountsForwardPagesOnly() {
        JsonObject user = AppHost.server.store.find("users", "memberId", 1);
        AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        AppHost.click(R.id.ll_suiji);
        AppHost.click(R.id.ll_xuanze);
        PracticeEntryTest.tap(AppHost.until(KeMuActivity.class), 0);
        LianXiActivitys practice = pages(LianXiActivitys.class);
        // Forward, back, forward: only the two forward turns count, so bar ends at 2 with the
        // practice on index 1.
        swipe(practice, true);
        swipe(practice, false);
        swipe(practice, true);
        assertEquals(1, practice.index);
        assertEquals(2, user.get("bar").getAsInt());
        // a jump back to the first question by the answer card is not counted
        tap(R.id.ll_datika);
        ((View) ExamTest.cell(practice.window, 0).getParent()).performClick();
        AppHost.run(800);
        assertEquals(0, practice.index);
        assertEquals(2, user.get("bar").getAsInt());
    }
}
