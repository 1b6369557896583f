package com.ixvafen.kjtopic.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static int nowYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Today as "yyyy-MM-dd", the pattern HomeFragment parses it with. */
    public static String nowDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * Whole calendar days from start to end (negative when end is earlier); 0 when either is
     * missing.
     */
    public static int getGapCount(Date startDate, Date endDate) {
        if (startDate == null || endDate == null) {
            return 0;
        }
        Calendar from = dayStart(startDate);
        Calendar to = dayStart(endDate);
        // Rounded, so a day with a daylight-saving shift still counts as one.
        return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (1000d * 60 * 60 * 24));
    }

    private static Calendar dayStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
