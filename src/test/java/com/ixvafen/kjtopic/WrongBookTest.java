/*
 * Checks the wrong-question book and the lists reached from it: wrong answers, collected
 * questions, frequently missed questions, practice history by category and past papers taken.
 * practised builds the shared state by answering topic 1 wrong in chapter practice, collecting it
 * and returning to the main screen. Tests confirm what the screens did through the server's
 * errors, users and records tables. firstChild and question open a question from an expandable
 * list and read its page, then go back so the next list can be opened.
 */
package com.ixvafen.kjtopic;

import static com.ixvafen.kjtopic.ExamTest.choose;
import static com.ixvafen.kjtopic.ExamTest.item;
import static com.ixvafen.kjtopic.ExamTest.page;
import static com.ixvafen.kjtopic.ExamTest.pages;
import static com.ixvafen.kjtopic.ExamTest.tap;
import static com.ixvafen.kjtopic.ExamTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ixvafen.kjtopic.activity.CollectActivity;
import com.ixvafen.kjtopic.activity.HistoryActivity;
import com.ixvafen.kjtopic.activity.HistroyTiMuActivity;
import com.ixvafen.kjtopic.activity.LianXiActivitys;
import com.ixvafen.kjtopic.activity.MainActivity;
import com.ixvafen.kjtopic.activity.YiCuoActivity;
import com.ixvafen.kjtopic.activity.LianXiActivity;
import com.ixvafen.kjtopic.activity.ResultActivity;
import com.ixvafen.kjtopic.activity.TestActivity;
import android.content.DialogInterface;
import com.ixvafen.kjtopic.activity.ZhangJieActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wrong-question book tab. */
public class WrongBookTest extends AppHost {
    /** Chapter practice: topic 1 answered wrong (B) and collected; then back on the main screen. */
    static MainActivity practised() {
        LianXiActivitys practice = PracticeTest.chapterPractice();
        choose(practice, 1);
        tap(R.id.ll_collect);
        tap(R.id.iv_back);
        // Backing out of the chapter list leads to the main screen. resume is then called on it
        // explicitly before it is handed back.
        AppHost.until(ZhangJieActivity.class).onBackPressed();
        MainActivity main = AppHost.until(MainActivity.class);
        AppHost.resume(main);
        return main;
    }

    static RecyclerView wrongList(MainActivity main) {
        // The search starts inside fl_error, so the error tab's own recycle_view is found and not
        // another list with the same id.
        return (RecyclerView) main.findViewById(R.id.fl_error).findViewById(R.id.recycle_view);
    }

    @Test
    public void wrongAnswersAppearInTheBookOpenAndGo() {
        MainActivity main = practised();
        // A deep copy of the member's error row, moved to topic 2 with an earlier addtime, gives
        // the book two rows and leaves the original row unchanged.
        JsonObject older = AppHost.server.store.find("errors", "memberId", 1).deepCopy();
        older.addProperty("topicId", "2");
        older.addProperty("addtime", "2020-01-01 08:00:00");
        AppHost.server.store.table("errors").add(older);
        tap(R.id.ll_cuoti);
        assertTrue(AppHost.texts(main).toString(), AppHost.texts(main).toString().contains("会计的基本职能是"));
        // each row's more button opens that row's actions
        View first = wrongList(main).findViewHolderForAdapterPosition(0).itemView;
        View second = wrongList(main).findViewHolderForAdapterPosition(1).itemView;
        // The first row's actions are opened, then the second's. The second must be open
        // afterwards.
        first.findViewById(R.id.iv_more).performClick();
        second.findViewById(R.id.iv_more).performClick();
        assertEquals(View.VISIBLE, second.findViewById(R.id.ll_more).getVisibility());

        // Opening the first row shows the question on a practice screen headed for the book.
        item(0);
        LianXiActivitys one = pages(LianXiActivitys.class);
        assertEquals("我的错题", AppHost.texts(one).get(0));
        assertTrue(text(page(one).getView(), R.id.tv_timu).contains("会计的基本职能是"));
        tap(R.id.ll_delect);
        // Removal asks for confirmation in a popup window, and its sure button is clicked on the
        // window's content view.
        one.window.getContentView().findViewById(R.id.tv_sure).performClick();
        settle();
        assertEquals("已移除错题", ShadowToast.getTextOfLatestToast());
        assertTrue(one.isFinishing());
        // One error row remains, the topic 2 copy, so only the opened question was removed.
        assertEquals(1, AppHost.server.store.where("errors", "memberId", 1).size());
        AppHost.resume(main);
        settle();
        assertTrue(AppHost.texts(main).toString(), !AppHost.texts(main).toString().contains("会计的基本职能是"));
        // the row left is shown again closed
        assertEquals(View.GONE, wrongList(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_more).getVisibility());
    }

    /** Taps the first question of the first group of the expandable list on the front screen. */
    static void firstChild() {
        AppHost.until(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list is looked up again on each check because its adapter only appears once
                // the data has loaded. The wait ends when at least one group exists.
                ExpandableListView tree = (ExpandableListView) AppHost.current().findViewById(R.id.type_list);
                return tree.getExpandableListAdapter() != null && tree.getExpandableListAdapter().getGroupCount() > 0;
            }
        });
        ExpandableListView tree = (ExpandableListView) AppHost.current().findViewById(R.id.type_list);
        tree.expandGroup(0);
        AppHost.run(300);
        // getPackedPositionForChild(0, 0) names the first child of the first group, and
        // getFlatListPosition turns it into the row index the click needs. Without expandGroup
        // that child has no flat position.
        tree.performItemClick(null, tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        settle();
    }

    static String question(String title) {
        // Checks the page heading, reads the question text, then backs out so the caller's list is
        // in front again.
        LianXiActivitys one = pages(LianXiActivitys.class);
        assertEquals(title, AppHost.texts(one).get(0));
        String shown = text(page(one).getView(), R.id.tv_timu);
        one.onBackPressed();
        AppHost.run(300);
        return shown;
    }

    @Test
    public void collectedMissedAndHistoryListsOpenTheirQuestions() {
        practised();
        tap(R.id.ll_cuoti);
        tap(R.id.ll_collect);
        AppHost.until(CollectActivity.class);
        firstChild();
        assertTrue(question("我的收藏").contains("会计的基本职能是"));
        AppHost.current().onBackPressed();

        // frequently missed: topic 5 (55 % right) heads subject 101; opening one counts against the allowance
        tap(R.id.ll_yicuo);
        AppHost.until(YiCuoActivity.class);
        firstChild();
        // bar reads 1 for member 1 after this one opening.
        assertEquals(1, AppHost.server.store.find("users", "memberId", 1).get("bar").getAsInt());
        assertTrue(question("易错题").contains("企业现金清查中"));
        AppHost.current().onBackPressed();

        // history by category: the question answered, then another category
        tap(R.id.ll_history);
        AppHost.until(HistoryActivity.class);
        settle();
        tap(R.id.ll_menu);
        HistroyTiMuActivity history = AppHost.until(HistroyTiMuActivity.class);
        settle();
        // History opens on the first category, where the question answered in practised is listed.
        assertEquals("初级会计实务", text(history.getWindow().getDecorView(), R.id.tv_head));
        item(0);
        assertTrue(question("历史练习").contains("会计的基本职能是"));
        tap(R.id.ll_head);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView names = picker.getListView();
        // The second name in the picker (index 1) is chosen. The heading switches to it, and since
        // it has no history the empty image shows.
        assertEquals("经济法基础", names.getAdapter().getItem(1));
        names.performItemClick(names.getAdapter().getView(1, null, names), 1, 1);
        settle();
        assertEquals("经济法基础", text(history.getWindow().getDecorView(), R.id.tv_head));
        assertEquals(View.VISIBLE, history.findViewById(R.id.iv_kong).getVisibility());
    }

    /** A past paper handed in is listed under 历史练习 → papers taken, and opens again to be redone. */
    @Test
    public void papersTakenAreListedAndRedone() {
        MainActivity main = AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        tap(R.id.ll_linian);
        item(0);
        // The first option of the first question of the first past paper is chosen, and the
        // positive button of the dialog hands the paper in.
        choose(pages(LianXiActivity.class), 0);
        tap(R.id.tv_move);
        ExamTest.dialog(DialogInterface.BUTTON_POSITIVE);
        AppHost.until(ResultActivity.class);
        tap(R.id.iv_back);
        AppHost.current().onBackPressed(); // the past paper list
        AppHost.resume(main);
        tap(R.id.ll_cuoti);
        tap(R.id.ll_history);
        AppHost.until(HistoryActivity.class);
        tap(R.id.ll_test);
        TestActivity taken = AppHost.until(TestActivity.class);
        settle();
        assertTrue(AppHost.texts(taken).toString(), AppHost.texts(taken).contains("2019年初级会计实务真题"));
        item(0);
        LianXiActivitys redo = pages(LianXiActivitys.class);
        // The redo keeps paper id "401" and shows the timer; its first page reads as question 1 of
        // 4.
        assertEquals("401", redo.papersId);
        assertEquals(View.VISIBLE, redo.findViewById(R.id.tv_time).getVisibility());
        assertTrue(text(page(redo).getView(), R.id.tv_timu).contains("1/4、会计的基本职能是"));
        choose(redo, 0);
        assertEquals("A", text(page(redo).getView(), R.id.tv_false));
        // Two records for member 1 after the hand-in and this answer on the redo.
        assertEquals(2, AppHost.server.store.where("records", "memberId", 1).size());
        // Back is sent as a key event, then clockStops checks the redo's timer once the screen is
        // left.
        redo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.run(300);
        ExamTest.clockStops(redo);
    }
}
