/*
 * Robolectric tests drive the app through AppHost, from sign-in or launch to the home tab, then
 * check both what the screens show and what the fake server's store recorded. Small helpers find
 * the home fragment, read text on the front screen and fetch the HTML a web screen loaded. The
 * Place shadow, installed only where a test names it in @Config, makes every Geocoder return one
 * fixed address, so a location lookup during sign-in can fill the member's province. Tests that
 * change or read a member row go by memberId 1, the member signed in with MEMBER_TEL.
 */
package com.ixvafen.kjtopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonObject;
import com.ixvafen.kjtopic.activity.IntroActivity;
import com.ixvafen.kjtopic.activity.LoginActivity;
import com.ixvafen.kjtopic.activity.MainActivity;
import com.ixvafen.kjtopic.activity.NoticeActivity;
import com.ixvafen.kjtopic.activity.RegisterActivity;
import com.ixvafen.kjtopic.activity.TypeActivity;
import com.ixvafen.kjtopic.activity.TypeTwoActivity;
import com.ixvafen.kjtopic.activity.WebUrlActivity;
import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.fragment.HomeFragment;
import com.ixvafen.kjtopic.utils.DateUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

/** The home tab, choosing the bank, notices and the web pages. */
public class HomeTest extends AppHost {
    /**
     * The row of memberId 1 in the server store; tests read it again after an action to see what
     * the app sent, such as nickName, time or assortId.
     */
    private static JsonObject member() {
        return AppHost.server.store.find("users", "memberId", 1);
    }

    /**
     * Casts the front screen to MainActivity, so it must be called only while that screen is in
     * front; throws AssertionError when no HomeFragment is attached.
     */
    private static HomeFragment home() {
        for (Fragment f : ((MainActivity) AppHost.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    /**
     * Looks the id up on whatever screen is in front, so the caller must first wait for the right
     * screen; a view that is not a TextView fails the cast.
     */
    private static String text(int id) {
        return ((TextView) AppHost.current().findViewById(id)).getText().toString();
    }

    /** The page a web screen loads, as the server sends it. */
    static String page(WebUrlActivity web) throws Exception {
        // The WebView's shadow records the last URL it was asked to load; it must lie under the
        // base_url resource plus "Hfive/".
        String url = shadowOf((WebView) web.findViewById(R.id.wv_recharge)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppHost.app().getString(R.string.base_url) + "Hfive/"));
        // Spaces and plus signs are percent-encoded before opening, because URL sends the string
        // as given and a raw plus in a query is commonly decoded as a space.
        try (InputStream in = new URL(url.replace(" ", "%20").replace("+", "%2B")).openStream()) {
            // The \A delimiter makes Scanner return the whole stream as one token; an empty body
            // throws NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Robolectric's Geocoder answers per instance; the location stand-in makes its own, so the address is set for all. */
    @Implements(Geocoder.class)
    public static class Place {
        /**
         * Static so that every Geocoder instance sees it; the test sets it before sign-in.
         */
        static List<Address> found;

        /**
         * Reports a geocoder as present so the app goes on to the address lookup.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return found;
        }
    }

    @Test
    @Config(shadows = Place.class)
    public void homeTabShowsSlidesCardAndSavesSignatureExamDateAndPlace() throws Exception {
        // A network fix set as the last known location, so the app can read a location without
        // waiting for updates.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        LocationManager lm = (LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("浙江省");
        address.setLocality("杭州市");
        Place.found = Collections.singletonList(address);
        // The extra 1000 ms lets the lookup and its upload finish before province is checked.
        MainActivity main = AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        AppHost.run(1000);
        assertEquals("浙江省", member().get("province").getAsString());

        // user card: name, signature, days to the stored exam date
        assertEquals("13800000000", text(R.id.tv_name));
        assertEquals("备考加油", text(R.id.tv_qianming));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // The expected count uses the app's own DateUtil from today to the stored 2027-05-17, so
        // the check holds on any day the test runs.
        assertEquals(String.valueOf(DateUtil.getGapCount(day.parse(DateUtil.nowDate()), day.parse("2027-05-17"))), text(R.id.tv_time));

        // signature
        AppHost.click(R.id.ll_qianming);
        // The signature dialog's view is an EditText; the positive button updates both the card
        // and the server's nickName.
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(edit).getView()).setText("每天三十题");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(500);
        assertEquals("每天三十题", text(R.id.tv_qianming));
        assertEquals("每天三十题", member().get("nickName").getAsString());

        // exam date, 100 days on
        Calendar exam = Calendar.getInstance();
        // 100 days after today, so the card must show "100" and the server keep the date as
        // yyyy-MM-dd.
        exam.add(Calendar.DAY_OF_MONTH, 100);
        AppHost.click(R.id.ll_settime);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar and DatePicker both count months from zero, so the values pass through
        // unchanged.
        picker.updateDate(exam.get(Calendar.YEAR), exam.get(Calendar.MONTH), exam.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(500);
        assertEquals("100", text(R.id.tv_time));
        assertEquals(day.format(exam.getTime()), member().get("time").getAsString());

        // slides: the one with a detail opens its page, the other does nothing
        ConvenientBanner banner = (ConvenientBanner) main.findViewById(R.id.cb_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Two slides: the test clicks one pager child while slide 1 is current and expects no new
        // screen, then one while slide 0 is current and expects the activity page.
        assertEquals(2, banner.getViewPager().getAdapter().getCount());
        banner.setCurrentItem(1);
        AppHost.run(300);
        banner.getViewPager().getChildAt(banner.getViewPager().getChildCount() - 1).performClick();
        AppHost.run(300);
        assertEquals(MainActivity.class, AppHost.current().getClass());
        banner.setCurrentItem(0);
        AppHost.run(300);
        banner.getViewPager().getChildAt(0).performClick();
        WebUrlActivity web = AppHost.until(WebUrlActivity.class);
        assertEquals("活动详情", text(R.id.tv_head));
        assertTrue(page(web).contains("考前冲刺计划"));
    }

    @Test
    public void examDateNotInTheFutureIsRefused() throws Exception {
        AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        AppHost.click(R.id.ll_settime);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        // Today is zero days ahead and is refused with a toast; the stored date stays as it was.
        picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(300);
        assertEquals("考试时间应大于1天", ShadowToast.getTextOfLatestToast());
        assertEquals("2027-05-17", member().get("time").getAsString());
    }

    @Test
    public void bankChosenInTypeScreensReachesHomeAndServer() {
        AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        AppHost.click(R.id.iv_select);
        PopupWindow popup = home().window;
        assertTrue(popup.isShowing());
        assertEquals("初级会计职称", ((TextView) popup.getContentView().findViewById(R.id.tv_content)).getText().toString());
        popup.getContentView().findViewById(R.id.ll_select).performClick();
        TypeActivity type = AppHost.until(TypeActivity.class);
        // The second row on TypeActivity, then the second on TypeTwoActivity, lead back home with
        // bank 6, 注会·税法.
        PracticeEntryTest.tap(type, 1);
        AppHost.until(TypeTwoActivity.class);
        assertEquals("注册会计师", text(R.id.tv_head));
        PracticeEntryTest.tap(AppHost.current(), 1);
        AppHost.until(MainActivity.class);
        AppHost.run(500);
        // The first type screen has finished by the time home is back, so Back from home does not
        // return to it.
        assertTrue(type.isFinishing());
        assertEquals("您已切换至注会·税法题库", ShadowToast.getTextOfLatestToast());
        assertEquals(6, member().get("assortId").getAsInt());
        assertEquals("注会·税法", member().get("names").getAsString());
        // The app's model holds the new bank as well as the server, and the reopened popup shows
        // its name.
        assertEquals(6, BaseApp.getModel().getAssortId());
        assertEquals("注会·税法", BaseApp.getModel().getNames());
        AppHost.click(R.id.iv_select);
        popup = home().window;
        assertEquals("注会·税法", ((TextView) popup.getContentView().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void newGuestIsAskedForABankAndSentToLoginForTheCard() {
        // No sign-in: the intro screen offers the guest path.
        AppHost.launch();
        AppHost.until(IntroActivity.class);
        AppHost.click(R.id.tv_guest);
        AppHost.until(MainActivity.class);
        AppHost.run(1000);
        assertEquals("请登录", text(R.id.tv_name));
        PopupWindow popup = home().window;
        // A new guest gets the bank popup without tapping the selector.
        assertTrue(popup != null && popup.isShowing());
        popup.getContentView().findViewById(R.id.ll_select).performClick();
        AppHost.run(500);
        PracticeEntryTest.tap(AppHost.until(TypeActivity.class), 0);
        PracticeEntryTest.tap(AppHost.until(TypeTwoActivity.class), 0);
        AppHost.until(MainActivity.class);
        AppHost.run(500);
        // The guest's row is looked up by the id the app's model holds, not by a fixed memberId.
        JsonObject guest = AppHost.server.store.find("users", "memberId", BaseApp.getModel().getId());
        assertEquals(3, guest.get("assortId").getAsInt());
        assertEquals("初级会计职称", guest.get("names").getAsString());
        // Setting the exam date needs an account, so a guest is sent to LoginActivity.
        AppHost.click(R.id.ll_settime);
        AppHost.until(LoginActivity.class);
    }

    @Test
    public void messageIconOpensTheNotices() {
        AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        AppHost.click(R.id.iv_col);
        NoticeActivity notices = AppHost.until(NoticeActivity.class);
        AppHost.run(500);
        assertTrue(AppHost.texts(notices).contains("2020年初级会计职称考试报名通知"));
        // Opening the notices raises the member's noticeRead on the server to at least 2.
        assertTrue(member().get("noticeRead").getAsInt() >= 2);
    }

    @Test
    public void agreementAndAboutPagesComeFromTheServer() throws Exception {
        // Marks the intro as seen, so launch goes straight to LoginActivity.
        BaseApp.getModel().setIsIntro("ok");
        AppHost.launch();
        AppHost.until(LoginActivity.class);
        AppHost.click(R.id.tv_regist);
        AppHost.until(RegisterActivity.class);
        AppHost.click(R.id.tv_xieyi);
        WebUrlActivity web = AppHost.until(WebUrlActivity.class);
        assertEquals("用户协议", text(R.id.tv_head));
        assertTrue(page(web).contains("用户应使用真实手机号注册"));
        // nothing in the app opens the about page (type 2) today
        web = (WebUrlActivity) AppHost.start(new Intent(AppHost.app(), WebUrlActivity.class)
                .putExtra("title", "关于我们").putExtra("type", 2));
        assertTrue(page(web).contains("面向初级、中级会计职称考生"));
    }
}
