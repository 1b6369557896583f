/*
 * Covers app start, logging in, the logout forced by a push message and the tabs a guest cannot
 * open. Each test drives screens through AppHost and then checks the server's users rows and
 * BaseApp.getModel(). restart finishes every listed screen before launch, so the start path runs
 * as it does on a fresh open. The forced-logout tests first make the server hold another device's
 * code through otherDeviceLogsIn, then send a push broadcast. The screen changes only for a type 1
 * push arriving after that change.
 */
package com.ixvafen.kjtopic;

import static com.ixvafen.kjtopic.AppHost.DEVICE;
import static com.ixvafen.kjtopic.AppHost.MEMBER_PASSWORD;
import static com.ixvafen.kjtopic.AppHost.MEMBER_TEL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixvafen.kjtopic.activity.AboutActivity;
import com.ixvafen.kjtopic.activity.IntroActivity;
import com.ixvafen.kjtopic.activity.LoginActivity;
import com.ixvafen.kjtopic.activity.MainActivity;
import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.fragment.CuoTiFragment;
import com.ixvafen.kjtopic.fragment.HomeFragment;
import com.ixvafen.kjtopic.fragment.SelfFragment;
import com.ixvafen.kjtopic.beans.UserBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.utils.AESCrypt;
import com.ixvafen.kjtopic.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/** The start, logging in, the forced logout and the tabs that need a login. */
public class StartTest extends AppHost {
    // ---- steps shared with AccountTest and ProfileTest

    static void type(int id, String text) {
        ((EditText) AppHost.current().findViewById(id)).setText(text);
    }

    /**
     * Only the text of the last toast shown is kept, so an older toast can't be checked once a
     * newer one appears.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the app until this is the latest message shown. */
    static void expectToast(final String text) {
        // The condition holds once the latest toast equals text exactly. toast() may be null
        // before any toast has appeared, and text.equals(null) is just false, so nothing throws.
        AppHost.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(toast());
            }
        });
    }

    /**
     * Tests change the returned row with addProperty and expect the server to act on it, as the
     * code and password changes below do.
     */
    static JsonObject user(int memberId) {
        return AppHost.server.store.find("users", "memberId", memberId);
    }

    /**
     * get returns null for an absent key, so getAsString throws and a missing field fails the test
     * right here.
     */
    static String field(JsonObject row, String key) {
        return row.get(key).getAsString();
    }

    /** The app is closed (every screen finished) and started again from its launcher. */
    static void restart() {
        // Every listed screen is finished before launch, so only the screens of the new start stay
        // live.
        for (Activity a : AppHost.screens) {
            a.finish();
        }
        AppHost.launch();
    }

    /** The person types phone and password on the login screen and taps 登录. */
    static void logIn(String tel, String password) {
        type(R.id.et_tel, tel);
        type(R.id.et_password, password);
        AppHost.click(R.id.tv_login);
        AppHost.run(500);
    }

    /** The button of the dialog in front is tapped. */
    static void press(int which) {
        // Acts on the dialog shown last, whichever screen created it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        AppHost.run(500);
    }

    // ---- start

    @Test
    public void storedAccountLogsInAgainOnStart() {
        // Signing in stores the account on the device. Clearing code afterwards lets the check
        // below prove that the restart logged in again and wrote DEVICE back.
        AppHost.signIn(MEMBER_TEL, MEMBER_PASSWORD);
        user(1).addProperty("code", "");

        restart();
        MainActivity main = AppHost.until(MainActivity.class);

        assertTrue(AppHost.texts(main).contains("题库"));
        assertEquals(DEVICE, field(user(1), "code"));
        assertEquals(1, BaseApp.getModel().getId());
    }

    @Test
    public void startWithoutNetworkOrWithAFailingStoredAccount() {
        // no network: the dialog, whose 确定 opens the network settings
        ConnectivityManager net = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored before the second half of the
        // test signs in.
        NetworkInfo up = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        AppHost.launch();
        AppHost.run(500);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("没有可用的网络", shadowOf(dialog).getTitle().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        // Index 0 is the wireless-settings intent because it is the first outside intent this test
        // starts.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, AppHost.outside.get(0).getAction());
        shadowOf(net).setActiveNetworkInfo(up);

        // a stored account whose password was changed elsewhere: the login screen
        AppHost.signIn(MEMBER_TEL, MEMBER_PASSWORD);
        // The changed password makes the stored credentials fail on the next start, which leads
        // back to the login screen with the error toast.
        user(1).addProperty("password", "999999");
        restart();
        AppHost.until(LoginActivity.class);
        expectToast("账号或密码错误");
    }

    // ---- intro guide and the guest account

    @Test
    public void firstRunShowsThreeIntroPagesThenLogin() {
        // Nothing marks the intro as seen yet, so launch opens the intro.
        AppHost.launch();
        IntroActivity intro = AppHost.until(IntroActivity.class);
        ViewPager pager = (ViewPager) intro.findViewById(R.id.viewpage);
        assertEquals(3, pager.getAdapter().getCount());

        // The pager jumps to the last of its three pages (index 2). The press and release that
        // follow move on to login.
        pager.setCurrentItem(2);
        AppHost.run(300);
        touch(pager, MotionEvent.ACTION_DOWN);
        touch(pager, MotionEvent.ACTION_UP);

        AppHost.until(LoginActivity.class);
        // Reaching login this way leaves the intro marked as seen with "ok".
        assertEquals("ok", BaseApp.getModel().getIsIntro());
        assertEquals(2, AppHost.server.store.table("users").size());
    }

    @Test
    public void guestEntersByDeviceIdOnce() {
        AppHost.launch();
        AppHost.until(IntroActivity.class);
        AppHost.click(R.id.tv_guest);
        AppHost.until(MainActivity.class);
        AppHost.run(1000);

        // There is exactly one row for this device's id, the model's id is that row's memberId,
        // and a guest has an empty phone number.
        List<JsonObject> guests = AppHost.server.store.where("users", "telId", DEVICE);
        assertEquals(1, guests.size());
        assertEquals(field(guests.get(0), "memberId"), String.valueOf(BaseApp.getModel().getId()));
        assertEquals("", BaseApp.getModel().getTel());

        // a guest starts at the intro again; the same device gets the same guest account
        int guest = BaseApp.getModel().getId();
        restart();
        AppHost.until(IntroActivity.class);
        AppHost.click(R.id.tv_guest);
        AppHost.until(MainActivity.class);
        AppHost.run(1000);
        // Still one row and the same id: a second guest entry from the same device reuses the
        // existing account.
        assertEquals(1, AppHost.server.store.where("users", "telId", DEVICE).size());
        assertEquals(guest, BaseApp.getModel().getId());
    }

    private static void touch(ViewPager pager, int action) {
        // Down and up share one time stamp and the point (10, 10), with metaState 0, so the pager
        // gets a press and release in place with no movement.
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        AppHost.run(100);
    }

    // ---- log in

    @Test
    public void memberLogsInToTheMainTabs() {
        MainActivity main = AppHost.signIn(MEMBER_TEL, MEMBER_PASSWORD);

        assertTrue(AppHost.texts(main).contains("我的"));
        assertEquals(1, BaseApp.getModel().getId());
        // Both the in-memory model and the stored preferences carry id 1 after login.
        assertEquals(1, PreferenceUtils.init(AppHost.app()).getId());
        assertEquals(MEMBER_TEL, BaseApp.getModel().getTel());
        assertEquals(DEVICE, field(user(1), "code"));
    }

    @Test
    public void loginRefusesWrongPasswordAndEmptyFields() {
        // Marking the intro as seen makes launch go straight to the login screen.
        BaseApp.getModel().setIsIntro("ok");
        AppHost.launch();
        AppHost.until(LoginActivity.class);

        // Three failures in a row, each checked by its own toast: the server refuses the wrong
        // password, then the app's own checks refuse the empty phone and the empty password.
        logIn(MEMBER_TEL, "000000");
        expectToast("账号或密码错误");
        logIn("", MEMBER_PASSWORD);
        expectToast("请输入正确的手机号");
        logIn(MEMBER_TEL, "");
        expectToast("请输入密码");

        assertTrue(AppHost.current() instanceof LoginActivity);
        // No attempt logged in: the model id stays 0 and the member's code on the server stays
        // empty.
        assertEquals(0, BaseApp.getModel().getId());
        assertEquals("", field(user(1), "code"));
    }

    // ---- forced logout

    @Test
    public void loginOnAnotherDeviceLogsThisOneOut() throws Exception {
        AppHost.signIn(MEMBER_TEL, MEMBER_PASSWORD);
        // The about screen is put over the main tabs, so the check below covers screens other than
        // the main one.
        AppHost.click(R.id.ll_wode);
        AppHost.click(R.id.ll_about);
        AppHost.until(AboutActivity.class);
        otherDeviceLogsIn();

        // The code "other" matches the other device's login, and type 1 is the kind that leads to
        // a logout.
        push("{\"code\":\"other\",\"type\":1}");

        LoginActivity login = AppHost.until(LoginActivity.class);
        // Every screen still listed must be the new login screen or already finishing.
        for (Activity a : AppHost.screens) {
            assertTrue(a == login || a.isFinishing());
        }
        assertEquals("账号在其他设备登录，如非本人操作，请尽快修改密码", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, BaseApp.getModel().getId());
        // The server keeps the other device's code; the logout here does not overwrite it.
        assertEquals("other", field(user(1), "code"));
    }

    @Test
    public void pushOnlyLogsOutWhenAnotherDeviceHoldsTheAccount() throws Exception {
        MainActivity main = AppHost.signIn(MEMBER_TEL, MEMBER_PASSWORD);

        // Neither push logs out. Type 0 changes nothing, and type 1 leaves the login as it is
        // while the server still holds this device's code.
        push("{\"code\":\"x\",\"type\":0}");
        push("{\"code\":\"x\",\"type\":1}");
        assertFalse(main.isFinishing());
        assertEquals(1, BaseApp.getModel().getId());

        // the check above answered, so the next push is checked again
        otherDeviceLogsIn();
        push("{\"code\":\"x\",\"type\":1}");
        AppHost.until(LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void remadeMainScreenHasOneHomeTabAndChecksALogoutOnce() throws Exception {
        // The main screen is recreated right after sign-in. Restoring its state must not leave a
        // second home tab in the fragment manager.
        MainActivity main = (MainActivity) AppHost.recreate(AppHost.signIn(MEMBER_TEL, MEMBER_PASSWORD));
        int homes = 0;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            homes += tab instanceof HomeFragment ? 1 : 0;
        }
        assertEquals(1, homes);

        otherDeviceLogsIn();
        push("{\"code\":\"x\",\"type\":1}");
        AppHost.until(LoginActivity.class);
        // After a further second there is exactly one unfinished login screen, so a single push
        // opened login once.
        AppHost.run(1000);
        int logins = 0;
        for (Activity screen : AppHost.screens) {
            logins += screen instanceof LoginActivity && !screen.isFinishing() ? 1 : 0;
        }
        assertEquals(1, logins);
    }

    /** The same member logs in from another phone, as that phone's app would. */
    private static void otherDeviceLogsIn() throws Exception {
        // The one-element array lets the anonymous subscriber hand its result back, since a local
        // used inside an inner class must be final.
        final UserBean[] answer = new UserBean[1];
        // The request body is JSON with the phone, the password and code "other", encrypted with
        // AESCrypt. After it the server holds "other" as the member's code.
        HttpUtils.login(new SubscriberRes<UserBean>(null) {
            @Override
            public void onSuccess(UserBean model) {
                answer[0] = model;
            }

            @Override
            public void completeDialog() {
            }
        }, AESCrypt.getInstance().encrypt("{\"tel\":\"" + MEMBER_TEL + "\",\"password\":\"" + MEMBER_PASSWORD + "\",\"code\":\"other\"}"));
        // Waits until onSuccess has stored the answer, which a failed login never does.
        AppHost.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        });
    }

    /** The push service hands a custom message to the app. */
    private static void push(String message) {
        // setPackage limits the broadcast to this app's receivers. The JSON message travels in the
        // extra that the message-received action carries.
        AppHost.app().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .setPackage(AppHost.app().getPackageName()).putExtra("cn.jpush.android.MESSAGE", message));
        AppHost.run(1000);
    }

    // ---- tabs that need a login

    @Test
    public void guestTabsForErrorBookAndProfileOpenLogin() {
        AppHost.launch();
        AppHost.until(IntroActivity.class);
        AppHost.click(R.id.tv_guest);
        MainActivity main = AppHost.until(MainActivity.class);
        AppHost.run(1000);

        // The error book tab sends a guest to login. Finishing that login must return to the same
        // main screen.
        AppHost.click(R.id.ll_cuoti);
        AppHost.until(LoginActivity.class).finish();
        AppHost.run(500);
        assertTrue(AppHost.current() == main);
        AppHost.click(R.id.ll_wode);
        AppHost.until(LoginActivity.class);

        // Neither the error book fragment nor the profile fragment was ever added for the guest.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            assertFalse(tab instanceof CuoTiFragment || tab instanceof SelfFragment);
        }
        // MainActivity asked for the guest again when it came back: still one guest of this device
        assertEquals(1, AppHost.server.store.where("users", "telId", DEVICE).size());
        assertEquals("", field(AppHost.server.store.find("users", "telId", DEVICE), "tel"));
    }
}
