// Stand-in for the MobTech SMSSDK (cn.smssdk): sends and checks SMS verification codes. No SMS
// gateway here: a code is a random 4-digit number written to the log (tag "SMSSDK") instead of
// being texted, remembered per phone, and checked when submitted. Written from the callers
// (RegisterActivity, ForgotActivity and their presenters).
package cn.smssdk;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Results go to every registered EventHandler on a background thread, as
 * {@code afterEvent(event, RESULT_COMPLETE, phone)} or
 * {@code afterEvent(event, RESULT_ERROR, Throwable)} where the Throwable's message is JSON
 * {@code {"status":n,"detail":"..."}} with n > 0.
 */
public final class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 1;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 2;
    public static final int RESULT_COMPLETE = 1;
    public static final int RESULT_ERROR = 0;

    static final String TAG = "SMSSDK";
    /** A code stays valid this long after it was sent. */
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;

    private static final List<EventHandler> HANDLERS = new CopyOnWriteArrayList<>();
    /** "country phone" -> {code, time sent}. */
    private static final Map<String, String[]> CODES = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        HANDLERS.remove(handler);
    }

    public static void unregisterAllEventHandler() {
        HANDLERS.clear();
    }

    /** Sends a new code to the phone (a new code replaces an older one). */
    public static void getVerificationCode(final String country, final String phone) {
        run(new Runnable() {
            @Override
            public void run() {
                if (!validPhone(country, phone)) {
                    fail(EVENT_GET_VERIFICATION_CODE, 1, "手机号码格式不正确");
                    return;
                }
                String code = String.format(Locale.US, "%04d", RANDOM.nextInt(10000));
                CODES.put(key(country, phone), new String[]{code, String.valueOf(System.currentTimeMillis())});
                Log.i(TAG, "verification code for +" + country + " " + phone + ": " + code);
                dispatch(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, phone);
            }
        });
    }

    /** Checks a code against the last one sent to the phone; a matching code is used up. */
    public static void submitVerificationCode(final String country, final String phone, final String code) {
        run(new Runnable() {
            @Override
            public void run() {
                String[] sent = CODES.get(key(country, phone));
                if (sent == null) {
                    fail(EVENT_SUBMIT_VERIFICATION_CODE, 2, "请先获取验证码");
                } else if (System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_LIFETIME_MS) {
                    CODES.remove(key(country, phone));
                    fail(EVENT_SUBMIT_VERIFICATION_CODE, 3, "验证码已过期，请重新获取");
                } else if (code == null || !sent[0].equals(code.trim())) {
                    fail(EVENT_SUBMIT_VERIFICATION_CODE, 4, "验证码错误");
                } else {
                    CODES.remove(key(country, phone));
                    dispatch(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, phone);
                }
            }
        });
    }

    private static boolean validPhone(String country, String phone) {
        if (phone == null) {
            return false;
        }
        if ("86".equals(country)) {
            return phone.matches("1\\d{10}");
        }
        return phone.matches("\\d{5,15}");
    }

    private static String key(String country, String phone) {
        return country + " " + phone;
    }

    private static void fail(int event, int status, String detail) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("detail", detail);
        } catch (JSONException ignored) {
            // keys and values are plain
        }
        dispatch(event, RESULT_ERROR, new Throwable(json.toString()));
    }

    private static void dispatch(int event, int result, Object data) {
        for (EventHandler h : HANDLERS) {
            try {
                h.afterEvent(event, result, data);
            } catch (RuntimeException e) {
                Log.e(TAG, "event handler failed", e);
            }
        }
    }

    private static void run(Runnable task) {
        Thread t = new Thread(task, "SMSSDK");
        t.setDaemon(true);
        t.start();
    }
}
