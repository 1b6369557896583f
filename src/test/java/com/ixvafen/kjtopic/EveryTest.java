package com.ixvafen.kjtopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvafen.kjtopic.activity.EveryActivity;
import com.ixvafen.kjtopic.activity.FeedBackActivity;
import com.ixvafen.kjtopic.base.BaseApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/** The daily question. */
public class EveryTest extends AppHost {
    /** Makes topicId the only question of member 1's bank, so it is today's question, and opens it from the home tab. */
    static EveryActivity daily(String topicId) {
        for (JsonObject q : AppHost.server.store.where("questions", "assortId", 3)) {
            if (!q.get("topicId").getAsString().equals(topicId)) {
                q.addProperty("assortId", 9);
            }
        }
        AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        AppHost.click(R.id.ll_meiri);
        final EveryActivity every = AppHost.until(EveryActivity.class);
        AppHost.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return every.everyBean != null;
            }
        });
        return every;
    }

    static String text(int id) {
        return ((TextView) AppHost.current().findViewById(id)).getText().toString();
    }

    static int color(int id) {
        return AppHost.app().getResources().getColor(id);
    }

    static boolean shown(int id) {
        return AppHost.current().findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The member's answer records of the question: their statuses in order. */
    static String records(String topicId) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject r : AppHost.server.store.where("records", "topicId", topicId)) {
            assertEquals(1, r.get("type").getAsInt());
            sb.append(r.get("status").getAsInt());
        }
        return sb.toString();
    }

    static int errors(String topicId) {
        return AppHost.server.store.where("errors", "topicId", topicId).size();
    }

    @Test
    public void dailyQuestionAnsweredCollectedSharedStyledAndReported() {
        EveryActivity every = daily("1");
        assertTrue(text(R.id.tv_timu).contains("会计的基本职能是"));
        assertEquals("核算和监督", text(R.id.tv_answer_a));
        assertTrue(!shown(R.id.ll_jiexi));
        // a wrong single choice is settled by the tap
        AppHost.click(R.id.ll_b);
        assertTrue(shown(R.id.ll_jiexi) && shown(R.id.ll_all));
        assertEquals("B", text(R.id.tv_false));
        assertEquals("A", text(R.id.tv_true));
        assertTrue(text(R.id.tv_jiexi).startsWith("会计的基本职能包括"));
        assertEquals("0", records("1"));
        assertEquals(1, errors("1"));
        AppHost.click(R.id.ll_a);
        assertEquals("B", text(R.id.tv_false));
        assertEquals("0", records("1"));

        AppHost.click(R.id.ll_collect);
        assertEquals(1, AppHost.server.store.where("collects", "topicId", "1").size());
        AppHost.click(R.id.ll_collect);
        assertEquals(0, AppHost.server.store.where("collects", "topicId", "1").size());

        AppHost.click(R.id.iv_share);
        Intent share = AppHost.outside.get(AppHost.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("会计的基本职能是"));

        AppHost.click(R.id.ll_setting);
        View pop = every.window.getContentView();
        pop.findViewById(R.id.tv_eighteen).performClick();
        pop.findViewById(R.id.ll_night).performClick();
        assertEquals(18f, ((TextView) every.findViewById(R.id.tv_timu)).getTextSize() / every.getResources().getDisplayMetrics().scaledDensity, 0.01);
        assertEquals("night", BaseApp.getModel().getMoshi());
        pop.findViewById(R.id.ll_error).performClick();
        FeedBackActivity report = AppHost.until(FeedBackActivity.class);
        AppHost.click(R.id.ll_daan);
        ((EditText) report.findViewById(R.id.et_miaoshu)).setText("答案应为A");
        AppHost.click(R.id.tv_edit);
        AppHost.run(300);
        List<JsonObject> feedback = AppHost.server.store.where("feedback", "topicId", "1");
        assertEquals(1, feedback.size());
        assertEquals("答案应为A", feedback.get(0).get("description").getAsString());
    }

    @Test
    public void multipleChoiceIsGradedBySubmit() {
        daily("2");
        AppHost.click(R.id.tv_submit);
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
        AppHost.click(R.id.ll_a);
        AppHost.click(R.id.tv_submit);
        assertEquals("本题为多选题，至少选择两个选项", ShadowToast.getTextOfLatestToast());
        assertEquals("", records("2"));
        AppHost.click(R.id.ll_d);
        AppHost.click(R.id.tv_submit);
        assertTrue(shown(R.id.ll_jiexi));
        assertTrue(!shown(R.id.tv_submit));
        assertEquals("A,D", text(R.id.tv_false));
        assertEquals(color(R.color.theme_red), ((TextView) AppHost.current().findViewById(R.id.tv_false)).getCurrentTextColor());
        assertEquals("0", records("2"));
        assertEquals(1, errors("2"));
    }

    @Test
    public void indefiniteChoiceRightBySubmit() {
        daily("4");
        AppHost.click(R.id.ll_a);
        AppHost.click(R.id.ll_b);
        AppHost.click(R.id.ll_d);
        AppHost.click(R.id.tv_submit);
        assertEquals("A,B,D", text(R.id.tv_false));
        assertEquals(color(R.color.theme_color), ((TextView) AppHost.current().findViewById(R.id.tv_false)).getCurrentTextColor());
        assertEquals("1", records("4"));
        assertEquals(0, errors("4"));
        // statistics as the server counts them before this answer
        assertTrue(shown(R.id.ll_all));
        assertEquals("192", text(R.id.tv_all_num));
        assertEquals("63%", text(R.id.tv_all_right));
    }

    @Test
    public void emptyBankHasNoDailyQuestion() {
        for (JsonObject q : AppHost.server.store.where("questions", "assortId", 3)) {
            q.addProperty("assortId", 9);
        }
        AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        AppHost.click(R.id.ll_meiri);
        EveryActivity every = AppHost.until(EveryActivity.class);
        AppHost.run(500);
        assertEquals("暂无题目", ShadowToast.getTextOfLatestToast());
        assertEquals(null, every.everyBean);
    }
}
