// Stand-in for the JPush SDK (cn.jpush.android.api): the calls and intent names this app uses.
// No push service here: the alias and tags are only kept on the device (SharedPreferences "jpush"),
// and a custom message reaches the app as a broadcast with ACTION_MESSAGE_RECEIVED carrying
// EXTRA_MESSAGE / EXTRA_EXTRA (received by base.MyReceiver).
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /** Answer code for an alias or tag with characters outside letters, digits, _ and Chinese. */
    public static final int CODE_INVALID = 6001;

    private static final String TAG = "JPush";
    private static final String PREFS = "jpush";
    private static boolean debug;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        if (debug) {
            Log.d(TAG, "init " + context.getPackageName());
        }
    }

    /**
     * Stores the alias (null keeps the stored one, "" clears it) and the tags (null keeps the stored
     * ones, an empty set clears them), then answers on the main thread with code 0, or
     * {@link #CODE_INVALID} without storing anything when a name is not allowed.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        int code = 0;
        if (alias != null && !validName(alias, true)) {
            code = CODE_INVALID;
        }
        if (tags != null) {
            for (String tag : tags) {
                if (!validName(tag, false)) {
                    code = CODE_INVALID;
                }
            }
        }
        if (code == 0) {
            SharedPreferences.Editor editor = context.getApplicationContext()
                    .getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
            if (alias != null) {
                editor.putString("alias", alias);
            }
            if (tags != null) {
                editor.putStringSet("tags", new LinkedHashSet<>(tags));
            }
            editor.apply();
        }
        if (debug) {
            Log.d(TAG, "setAliasAndTags alias=" + alias + " tags=" + tags + " code=" + code);
        }
        if (callback != null) {
            final int result = code;
            final Set<String> answered = tags == null ? null : Collections.unmodifiableSet(new LinkedHashSet<>(tags));
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(result, alias, answered);
                }
            });
        }
    }

    private static boolean validName(String name, boolean emptyAllowed) {
        if (name.isEmpty()) {
            return emptyAllowed;
        }
        return name.length() <= 40 && name.matches("[\\w\\u4e00-\\u9fa5@!#$&*+=.|]+");
    }
}
