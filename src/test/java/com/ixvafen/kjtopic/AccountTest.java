package com.ixvafen.kjtopic;

import static com.ixvafen.kjtopic.AppHost.MEMBER_PASSWORD;
import static com.ixvafen.kjtopic.AppHost.MEMBER_TEL;
import static com.ixvafen.kjtopic.StartTest.field;
import static com.ixvafen.kjtopic.StartTest.logIn;
import static com.ixvafen.kjtopic.StartTest.expectToast;
import static com.ixvafen.kjtopic.StartTest.type;
import static com.ixvafen.kjtopic.StartTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvafen.kjtopic.activity.ChangeActivity;
import com.ixvafen.kjtopic.activity.ForgotActivity;
import com.ixvafen.kjtopic.activity.LoginActivity;
import com.ixvafen.kjtopic.activity.MainActivity;
import com.ixvafen.kjtopic.activity.RegisterActivity;
import com.ixvafen.kjtopic.activity.WebUrlActivity;
import com.ixvafen.kjtopic.base.BaseApp;

import cn.smssdk.SMSSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

/** Register, reset a forgotten password, change the password. */
public class AccountTest extends AppHost {
    private static final String NEW_TEL = "13700000000";

    /** The login screen, as a person who saw the intro before finds it. */
    private static void openLogin() {
        BaseApp.getModel().setIsIntro("ok");
        AppHost.launch();
        AppHost.until(LoginActivity.class);
    }

    /** Taps 验证码 for the phone typed in and reads the code the SMS stand-in sent. */
    private static String smsCode() {
        AppHost.click(R.id.tv_code);
        AppHost.run(500);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String msg = logs.get(logs.size() - 1).msg;
        return msg.substring(msg.length() - 4);
    }

    /** Fills the registration form; the agreement is ticked when agree. */
    private static void fillRegistration(String code, String password, String repeat, boolean agree) {
        type(R.id.et_code, code);
        type(R.id.et_password, password);
        type(R.id.et_passwords, repeat);
        if (agree) {
            AppHost.click(R.id.iv_selects);
        }
        AppHost.click(R.id.tv_sure);
        AppHost.run(1000);
    }

    private static void back() {
        AppHost.current().onBackPressed();
        AppHost.run(300);
    }

    // ---- register

    @Test
    public void newPersonRegistersAndLogsIn() {
        openLogin();
        AppHost.click(R.id.tv_regist);
        AppHost.until(RegisterActivity.class);
        type(R.id.et_tel, NEW_TEL);

        // a stray space is not part of the password
        fillRegistration(smsCode(), "abc123 ", "abc123", true);

        expectToast("注册成功，请登录");
        JsonObject row = AppHost.server.store.find("users", "tel", NEW_TEL);
        assertEquals("abc123", field(row, "password"));
        back();
        AppHost.until(LoginActivity.class);
        logIn(NEW_TEL, "abc123");
        AppHost.until(MainActivity.class);
        assertEquals(row.get("memberId").getAsInt(), BaseApp.getModel().getId());
    }

    @Test
    public void registrationNeedsAgreementSamePasswordsAndTheRightCode() throws Exception {
        openLogin();
        AppHost.click(R.id.tv_regist);
        AppHost.until(RegisterActivity.class);
        type(R.id.et_tel, NEW_TEL);
        String code = smsCode();

        fillRegistration(code, "abc123", "abc123", false);
        expectToast("您需要同意开卷会员协议方可注册");
        fillRegistration(code, "abc123", "abc124", true);
        expectToast("两次输入的密码不一致");
        fillRegistration(String.format("%04d", (Integer.parseInt(code) + 1) % 10000), "abc123", "abc123", false);
        expectToast("验证码错误");
        assertEquals(2, AppHost.server.store.table("users").size());

        // the agreement link opens the server's agreement page
        AppHost.click(R.id.tv_xieyi);
        WebUrlActivity page = AppHost.until(WebUrlActivity.class);
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_head)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.wv_recharge)).getLastLoadedUrl();
        assertEquals(AppHost.app().getString(R.string.base_url) + "Hfive/zhuce", url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("妥善保管账号和密码"));
        }
    }

    // ---- forgotten password

    /** Asks for a new password "newpass" on the forgot screen with the phone's SMS code. */
    private static void resetPassword(String tel) {
        openLogin();
        AppHost.click(R.id.tv_forgot);
        AppHost.until(ForgotActivity.class);
        type(R.id.et_tel, tel);
        type(R.id.et_code, smsCode());
        type(R.id.et_password, "newpass");
        AppHost.click(R.id.tv_sure);
        AppHost.run(1000);
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        resetPassword(MEMBER_TEL);

        expectToast("密码已重置，请登录");
        assertEquals("newpass", field(user(1), "password"));
        back();
        AppHost.until(LoginActivity.class);
        logIn(MEMBER_TEL, "newpass");
        AppHost.until(MainActivity.class);
    }

    @Test
    public void resetOfAnUnknownPhoneChangesNothing() {
        resetPassword(NEW_TEL);

        expectToast("该手机号未注册");
        assertEquals(MEMBER_PASSWORD, field(user(1), "password"));
        assertEquals(2, AppHost.server.store.table("users").size());
    }

    // ---- change password

    private static void openChange() {
        AppHost.signIn(MEMBER_TEL, MEMBER_PASSWORD);
        AppHost.click(R.id.ll_wode);
        AppHost.click(R.id.ll_change);
        AppHost.until(ChangeActivity.class);
    }

    private static void change(String old, String now, String repeat) {
        type(R.id.et_oldpassword, old);
        type(R.id.et_newpassword, now);
        type(R.id.et_newpasswords, repeat);
        AppHost.click(R.id.tv_sure);
        AppHost.run(1000);
    }

    @Test
    public void changedPasswordLogsOutAndOnlyTheNewOneWorks() {
        openChange();
        MainActivity main = (MainActivity) AppHost.screens.get(AppHost.screens.size() - 2);

        change(MEMBER_PASSWORD, "abcdef", "abcdef");

        AppHost.until(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals(0, BaseApp.getModel().getId());
        assertEquals("abcdef", field(user(1), "password"));
        logIn(MEMBER_TEL, MEMBER_PASSWORD);
        expectToast("账号或密码错误");
        logIn(MEMBER_TEL, "abcdef");
        AppHost.until(MainActivity.class);
    }

    @Test
    public void changeRefusesAWrongOldPasswordOrADifferentRepeat() {
        openChange();

        change("000000", "abcdef", "abcdef");
        expectToast("原密码错误");
        change(MEMBER_PASSWORD, "abcdef", "abcdeg");
        expectToast("两次输入的新密码不一致");

        assertTrue(AppHost.current() instanceof ChangeActivity);
        assertEquals(MEMBER_PASSWORD, field(user(1), "password"));
    }
}
