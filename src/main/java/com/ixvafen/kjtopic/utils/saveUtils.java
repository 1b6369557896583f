package com.ixvafen.kjtopic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Small notes kept in their own preference file (LianXiActivity keeps the answers of an
 * unfinished machine exam under the paper's id).
 */
public class saveUtils {

    public static String getSettingNote(Context context, String fileName, String key) {
        if (fileName == null || key == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getString(key, null);
    }

    public static void saveSettingNote(Context context, String fileName, Map<String, String> map) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
