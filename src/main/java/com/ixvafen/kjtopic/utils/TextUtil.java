package com.ixvafen.kjtopic.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.BaseApp;

import java.io.File;
import java.util.Locale;
import java.util.regex.Pattern;

public class TextUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Sets the text; a missing view is skipped and a null text shows as empty. */
    public static void setText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        textView.setText(text == null ? "" : text);
    }

    /**
     * Like setText, for text that may hold HTML markup (the About page) and for edit fields, whose
     * cursor goes to the end.
     */
    public static void setTexts(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (text == null) {
            text = "";
        }
        if (text.contains("<") && text.contains(">")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
            } else {
                textView.setText(Html.fromHtml(text));
            }
        } else {
            textView.setText(text);
        }
        if (textView instanceof EditText) {
            ((EditText) textView).setSelection(textView.getText().length());
        }
    }

    /**
     * A mainland mobile number (11 digits starting 13-19). The app treats a stored number that
     * passes as "logged in", so null gives false.
     */
    public static boolean isMobile(String tel) {
        return tel != null && MOBILE.matcher(tel.trim()).matches();
    }

    /**
     * Loads a picture into the view with Glide. type 1 avatar and 4 background are cropped to
     * fill the view; 2 (question, option and analysis pictures) is shown whole; 100 is a local
     * file picked on this device, every other type a server path (see getImagePaths).
     */
    public static void getImagePath(Context context, String path, ImageView imageView, int type) {
        if (context == null || imageView == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                return;
            }
        }
        if (StringUtil.isEmpty(path)) {
            // nothing to load: the view keeps the picture its layout gives it
            return;
        }
        if (type == 100) {
            Glide.with(context).load(new File(path)).fitCenter().into(imageView);
        } else if (type == 1 || type == 4) {
            Glide.with(context).load(getImagePaths(path)).centerCrop().into(imageView);
        } else {
            Glide.with(context).load(getImagePaths(path)).fitCenter().into(imageView);
        }
    }

    /**
     * Full URL of a server picture: the origin of R.string.base_url (scheme, host and port) plus
     * the server-relative path ("/uploads/a.png"). A path that already starts with http stays as
     * it is; null gives "".
     */
    public static String getImagePaths(String path) {
        if (StringUtil.isEmpty(path)) {
            return "";
        }
        if (path.toLowerCase(Locale.US).startsWith("http")) {
            return path;
        }
        String base = BaseApp.getContext().getString(R.string.base_url);
        int hostStart = base.indexOf("://");
        int pathStart = hostStart < 0 ? -1 : base.indexOf('/', hostStart + 3);
        String origin = pathStart < 0 ? base : base.substring(0, pathStart);
        return path.startsWith("/") ? origin + path : origin + "/" + path;
    }

    /** Clock text of a number of seconds: "mm:ss", or "hh:mm:ss" from one hour on. */
    public static String getTime(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
