package com.ixvafen.kjtopic.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

public class StringUtil {
    private static final Gson GSON = new Gson();
    private static final Pattern BLANK = Pattern.compile("\\s+");

    /** True for null or "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** JSON text of a request map (or any object). */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** The text without spaces, tabs and line breaks; null stays null. */
    public static String replaceBlank(String str) {
        if (str == null) {
            return null;
        }
        return BLANK.matcher(str).replaceAll("");
    }

    /** A number without needless zeros: 50.0 → "50", 66.666 → "66.67". */
    public static String doubleToString(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0";
        }
        BigDecimal decimal = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        if (decimal.signum() == 0) {
            return "0";
        }
        return decimal.toPlainString();
    }

    /** The text with its trailing "（…）" note (e.g. the practice kind and date) in grey. */
    public static CharSequence theColorofTexttwo(String str) {
        if (str == null) {
            return "";
        }
        SpannableString span = new SpannableString(str);
        int start = str.lastIndexOf('（');
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(Color.GRAY), start, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
