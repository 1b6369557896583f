/*
 * Tests the profile tab, reached through ll_wode, and the screens it opens: member level and
 * background, the profile editor, membership orders, study reminders, the about text and answer
 * reports. Each test places rows in AppHost.server.store before signing in and then drives the
 * screens. Instead of asserting at once, it waits on the store or on shown text through
 * untilStored, untilShown and untilUploaded. Pictures are supplied by answering the app's
 * GET_CONTENT request in pick. Calls and shares leaving the app are checked through the intents
 * collected in AppHost.outside.
 */
package com.ixvafen.kjtopic;

import static com.ixvafen.kjtopic.AppHost.MEMBER_PASSWORD;
import static com.ixvafen.kjtopic.AppHost.MEMBER_TEL;
import static com.ixvafen.kjtopic.StartTest.expectToast;
import static com.ixvafen.kjtopic.StartTest.field;
import static com.ixvafen.kjtopic.StartTest.press;
import static com.ixvafen.kjtopic.StartTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvafen.kjtopic.activity.AboutActivity;
import com.ixvafen.kjtopic.activity.BaoGaoActivity;
import com.ixvafen.kjtopic.activity.LoginActivity;
import com.ixvafen.kjtopic.activity.MainActivity;
import com.ixvafen.kjtopic.activity.RechargeActivity;
import com.ixvafen.kjtopic.activity.ScoreActivity;
import com.ixvafen.kjtopic.activity.SelfActivity;
import com.ixvafen.kjtopic.activity.TimeNoticeActivity;
import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** The profile tab and the screens it opens. */
public class ProfileTest extends AppHost {
    /** The member logs in and opens the profile tab. */
    private static MainActivity profileTab(String tel, String password) {
        // Waits a fixed while after the tab switch so the tab can load the member's data.
        MainActivity main = AppHost.signIn(tel, password);
        AppHost.click(R.id.ll_wode);
        AppHost.run(1000);
        return main;
    }

    /** Taps a row of the profile tab and returns the screen it opens. */
    private static <T extends Activity> T open(int row, Class<T> screen) {
        // The fixed wait after the screen appears lets its first data arrive before any assertion.
        AppHost.click(row);
        T opened = AppHost.until(screen);
        AppHost.run(1000);
        return opened;
    }

    /**
     * Waits until the store row whose idKey equals id holds value under key; calling value.equals
     * keeps a missing field from throwing.
     */
    private static void untilStored(final String table, final String idKey, final Object id, final String key, final String value) {
        AppHost.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return value.equals(field(AppHost.server.store.find(table, idKey, id), key));
            }
        });
    }

    /**
     * Waits until the screen in front shows the text anywhere among its texts.
     */
    private static void untilShown(final String text) {
        AppHost.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppHost.texts(AppHost.current()).contains(text);
            }
        });
    }

    /** The picture picker (an outside app) answers the screen with a picture file. */
    private static void pick(Activity screen, String name) throws Exception {
        // The request to answer is the last outside intent, and it must be a GET_CONTENT pick.
        Intent asked = AppHost.outside.get(AppHost.outside.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        // Writes a few bytes to a file in the app's cache directory and returns its file Uri as
        // the result of that request, as an outside picker would.
        File picture = new File(AppHost.app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppHost.run(500);
    }

    /** Runs until the member's picture field holds the path of the uploaded file name. */
    private static void untilUploaded(final String key, final String name) {
        AppHost.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The stored path ends in "_" plus the picked file name, for example "_bg.png" for
                // bg.png.
                return field(user(1), key).endsWith("_" + name);
            }
        });
    }

    /** The text dialog in front gets this text and 确定. */
    private static void answerDialog(String text) {
        // The dialog's custom view must be an EditText, or the cast fails.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    private static PopupWindow popup() {
        return shadowOf(AppHost.app()).getLatestPopupWindow();
    }

    /**
     * Waits until both the adapter and the laid-out children reach the count, so getChildAt for
     * indices below rows finds a real row.
     */
    private static RecyclerView list(Activity screen, final int rows) {
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycle_view);
        AppHost.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() >= rows && list.getChildCount() >= rows;
            }
        });
        return list;
    }

    // ---- profile tab

    @Test
    public void profileTabShowsTheMemberChangesBackgroundAndLogsOut() throws Exception {
        // nine answers on record: level 1; the tenth raises it
        for (int i = 0; i < 9; i++) {
            JsonObject record = new JsonObject();
            record.addProperty("memberId", 1);
            record.addProperty("topicId", "1");
            record.addProperty("status", 1);
            AppHost.server.store.table("records").add(record);
        }
        MainActivity main = profileTab(MEMBER_TEL, MEMBER_PASSWORD);
        assertTrue(AppHost.texts(main).contains(MEMBER_TEL));
        assertTrue(AppHost.texts(main).contains("学渣"));
        AppHost.click(R.id.ll_tiku);
        // After ll_tiku, option 0, the right answer A, is chosen on topic 1 of section 301, which
        // gives the tenth right record.
        ExamTest.choose(PracticeTest.firstSection(), 0);
        // Every screen except main is finished and main is resumed, so the next click reaches its
        // tab bar.
        for (Activity screen : AppHost.screens) {
            if (screen != main) {
                screen.finish();
            }
        }
        AppHost.resume(main);
        AppHost.click(R.id.ll_wode);
        SelfActivity self = open(R.id.ll_ziliao, SelfActivity.class);
        // The profile screen shows the raised level, and after returning the tab shows 学民 as well.
        untilShown("学民LV2");
        self.finish();
        AppHost.resume(main);
        AppHost.settle();
        assertTrue(AppHost.texts(main).contains("学民"));

        // iv_bg opens a popup whose tv_change asks for a picture; after the upload the app's model
        // holds the same background path as the store.
        AppHost.click(R.id.iv_bg);
        popup().getContentView().findViewById(R.id.tv_change).performClick();
        AppHost.run(300);
        pick(main, "bg.png");
        untilUploaded("background", "bg.png");
        AppHost.settle();
        assertEquals(field(user(1), "background"), BaseApp.getModel().getBackground());

        // Confirming logout ends on LoginActivity with main finishing and the member id reset to 0
        // in both the model and the preferences.
        AppHost.click(R.id.tv_exit);
        press(DialogInterface.BUTTON_POSITIVE);
        AppHost.until(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals(0, BaseApp.getModel().getId());
        assertEquals(0, PreferenceUtils.init(AppHost.app()).getId());
    }

    // ---- profile screen

    @Test
    public void profileScreenEditsAreStoredAndShownAgain() throws Exception {
        profileTab(MEMBER_TEL, MEMBER_PASSWORD);
        SelfActivity self = open(R.id.ll_ziliao, SelfActivity.class);
        // 财经大学 is the school already stored for member 1, so once it is shown the screen has
        // loaded.
        untilShown("财经大学");
        assertTrue(AppHost.texts(self).contains("学渣LV1"));
        assertEquals(MEMBER_TEL, ((TextView) self.findViewById(R.id.tv_tel)).getText().toString());

        // Each text field is edited through its dialog, and the test waits for the store to hold
        // the new value before the next edit.
        AppHost.click(R.id.ll_name);
        answerDialog("王小明");
        untilStored("users", "memberId", 1, "userName", "王小明");
        AppHost.click(R.id.ll_idcard);
        answerDialog("11010119900307123X");
        untilStored("users", "memberId", 1, "idcard", "11010119900307123X");
        AppHost.click(R.id.ll_school);
        answerDialog("北京大学");
        untilStored("users", "memberId", 1, "school", "北京大学");
        AppHost.click(R.id.ll_nan);
        untilStored("users", "memberId", 1, "sex", "男");
        AppHost.click(R.id.ll_education);
        // Item 4 of the education list stores 硕士 and item 1 of the type list stores 财务管理.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        untilStored("users", "memberId", 1, "education", "硕士");
        AppHost.click(R.id.ll_type);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        untilStored("users", "memberId", 1, "edutype", "财务管理");
        AppHost.click(R.id.iv_head);
        pick(self, "head.png");
        untilUploaded("img", "head.png");

        self.finish();
        AppHost.run(300);
        // The reopened screen must show every stored value and the male icon.
        SelfActivity again = open(R.id.ll_ziliao, SelfActivity.class);
        untilShown("北京大学");
        for (String shown : new String[]{"王小明", "11010119900307123X", "硕士", "财务管理"}) {
            assertTrue(shown, AppHost.texts(again).contains(shown));
        }
        assertEquals(R.mipmap.l_xingbie, shadowOf(((ImageView) again.findViewById(R.id.iv_nan)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void profileScreenRefusesBadValues() {
        profileTab(MEMBER_TEL, MEMBER_PASSWORD);
        SelfActivity self = open(R.id.ll_ziliao, SelfActivity.class);
        untilShown("财经大学");

        AppHost.click(R.id.ll_idcard);
        // Each bad input is refused with a toast: a five-digit ID card, a blank name, and any tap
        // on the phone row.
        answerDialog("12345");
        expectToast("身份证号格式不正确");
        AppHost.click(R.id.ll_name);
        answerDialog("  ");
        expectToast("内容不能为空");
        AppHost.click(R.id.ll_tel);
        expectToast("手机号不可修改");

        // Nothing was written: the ID card stays empty on screen and in the store, and the name
        // keeps its default value, the phone number.
        assertEquals("", ((TextView) self.findViewById(R.id.tv_idcard)).getText().toString());
        assertEquals("", field(user(1), "idcard"));
        assertEquals(MEMBER_TEL, field(user(1), "userName"));
    }

    // ---- membership

    @Test
    public void membershipOrdersStayUnpaid() {
        profileTab(MEMBER_TEL, MEMBER_PASSWORD);
        RechargeActivity recharge = open(R.id.ll_chongzhi, RechargeActivity.class);
        untilShown("初级会计职称VIP会员（一年）");
        assertTrue(AppHost.texts(recharge).contains("价格：198.00元"));

        // The first payment, with the default method, creates order 1 with type "2" and fails;
        // after ll_wx is chosen, the second creates order 2 with type "1".
        AppHost.click(R.id.tv_pay);
        untilStored("orders", "orderId", 1, "type", "2");
        expectToast("支付失败");
        AppHost.click(R.id.ll_wx);
        AppHost.click(R.id.tv_pay);
        untilStored("orders", "orderId", 2, "type", "1");
        // Both orders stay unpaid with status "0" for shop 1, and the member's power stays 0.
        for (JsonObject order : AppHost.server.store.where("orders", "memberId", 1)) {
            assertEquals("0", field(order, "status"));
            assertEquals("1", field(order, "shopId"));
        }
        assertEquals(0, BaseApp.getModel().getPower());

        // The call popup shows the service number, and tv_call sends an ACTION_CALL intent with
        // that number as a tel: Uri.
        AppHost.click(R.id.ll_call);
        View call = popup().getContentView();
        assertEquals("400-800-1234", ((TextView) call.findViewById(R.id.tv_tel)).getText().toString());
        call.findViewById(R.id.tv_call).performClick();
        AppHost.run(300);
        Intent dial = AppHost.outside.get(AppHost.outside.size() - 1);
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void memberCannotBuyAgain() {
        // With power 1 the product shows "已购买", and paying is refused without creating an order.
        user(1).addProperty("power", 1);
        profileTab(MEMBER_TEL, MEMBER_PASSWORD);
        open(R.id.ll_chongzhi, RechargeActivity.class);
        untilShown("已购买");

        AppHost.click(R.id.tv_pay);
        expectToast("您已购买过该产品");
        assertEquals(0, AppHost.server.store.table("orders").size());
    }

    // ---- study reminders

    @Test
    public void reminderSwitchIsStored() {
        profileTab(MEMBER_TEL, MEMBER_PASSWORD);
        TimeNoticeActivity notices = open(R.id.ll_tixing, TimeNoticeActivity.class);
        // Row 1 is the weekend mock reminder at 09:30; its switch toggles status in the store
        // between "1" and "0" and shows the kaiqi icon while on.
        RecyclerView rows = list(notices, 2);
        assertTrue(AppHost.texts(notices).contains("周末模考提醒"));
        assertTrue(AppHost.texts(notices).contains("09:30"));

        ImageView weekend = (ImageView) rows.getChildAt(1).findViewById(R.id.iv_switch);
        weekend.performClick();
        untilStored("reminders", "timedId", 2, "status", "1");
        AppHost.run(300);
        assertEquals(R.mipmap.kaiqi, shadowOf(weekend.getDrawable()).getCreatedFromResId());
        weekend.performClick();
        untilStored("reminders", "timedId", 2, "status", "0");
    }

    // ---- about us

    @Test
    public void aboutShowsTheServersText() {
        profileTab(MEMBER_TEL, MEMBER_PASSWORD);
        AboutActivity about = open(R.id.ll_about, AboutActivity.class);
        // The expected text is the stored about content with every HTML tag removed by the regex;
        // the shown text is compared after trimming.
        String text = field(AppHost.server.store.find("about", "type", "about"), "content").replaceAll("<[^>]+>", "");
        final TextView content = (TextView) about.findViewById(R.id.tv_content);
        AppHost.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return content.getText().length() > 0;
            }
        });
        assertEquals(text, content.getText().toString().trim());
    }

    // ---- answer reports

    @Test
    public void reportOpensItsScoreAndShares() {
        // One report is stored for member 1 before signing in: 80 of 100 points, 16 of 20 right,
        // taking 00:35:10.
        JsonObject mark = new JsonObject();
        String[][] values = {{"markId", "1"}, {"memberId", "1"}, {"name", "2019年初级会计实务真题"}, {"mark", "80"},
                {"allmark", "100"}, {"rights", "16"}, {"zong", "20"}, {"count", "20"}, {"errorlv", "20"},
                {"timed", "00:35:10"}, {"addtime", "2020-05-01"}};
        for (String[] kv : values) {
            mark.addProperty(kv[0], kv[1]);
        }
        AppHost.server.store.table("marks").add(mark);
        profileTab(MEMBER_TEL, MEMBER_PASSWORD);
        BaoGaoActivity reports = open(R.id.ll_baogao, BaoGaoActivity.class);
        RecyclerView rows = list(reports, 1);
        assertTrue(AppHost.texts(reports).contains("80/100分"));

        // Tapping the report opens its score screen with the same figures.
        rows.getChildAt(0).performClick();
        ScoreActivity score = AppHost.until(ScoreActivity.class);
        untilShown("16/20");
        for (String shown : new String[]{"2019年初级会计实务真题", "80", "总分100", "20%", "00:35:10"}) {
            assertTrue(shown, AppHost.texts(score).contains(shown));
        }
        AppHost.click(R.id.tv_share);
        // Sharing sends a chooser intent to AppHost.outside; the send intent wrapped in
        // EXTRA_INTENT carries the score text.
        AppHost.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !AppHost.outside.isEmpty();
            }
        });
        Intent send = AppHost.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("答对16/20题，得分80"));
    }

    @Test
    public void memberWithoutReportsOrRemindersGetsEmptyListAndTheDefaults() {
        // The second member has no reports, so the list shows the empty image iv_kong.
        profileTab("13900000000", "654321");
        BaoGaoActivity reports = open(R.id.ll_baogao, BaoGaoActivity.class);
        assertEquals(View.VISIBLE, reports.findViewById(R.id.iv_kong).getVisibility());
        reports.finish();

        // This member's screen still lists two reminders, the store holds two rows for member 2,
        // and the first switch shows the guanbi icon.
        TimeNoticeActivity notices = open(R.id.ll_tixing, TimeNoticeActivity.class);
        RecyclerView rows = list(notices, 2);
        assertTrue(AppHost.texts(notices).contains("每日练习提醒"));
        assertEquals(2, AppHost.server.store.where("reminders", "memberId", 2).size());
        assertEquals(R.mipmap.guanbi, shadowOf(((ImageView) rows.getChildAt(0).findViewById(R.id.iv_switch)).getDrawable()).getCreatedFromResId());
    }
}
