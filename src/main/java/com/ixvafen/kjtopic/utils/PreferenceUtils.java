/*
 * Every accessor reads or writes one key of a single preferences file through four private
 * helpers, plus direct boolean calls for login. Writes use edit().apply(), so a value can be read
 * back from memory at once while the disk write happens in the background. init builds a new
 * wrapper on each call, but the system returns one shared preferences object per file name within
 * the process, so separate wrappers see each other's writes.
 */
package com.ixvafen.kjtopic.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and account copy (one SharedPreferences file). AppModel mirrors every
 * value in memory and writes through these setters. Absent values read as null (strings), 0 (id),
 * -1 (the other ints, AppModel's "nothing stored") and false (login).
 */
public class PreferenceUtils {
    /**
     * Changing the file name starts every install over with empty settings, because the old file
     * is no longer read.
     */
    private static final String FILE_NAME = "kjtopic_preferences";
    private final SharedPreferences preferences;

    /**
     * Private, so instances come only from init. The application context keeps the stored object
     * from holding on to an Activity.
     */
    private PreferenceUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceUtils init(Context context) {
        return new PreferenceUtils(context);
    }

    /**
     * A null default, so an absent string reads as null, never as an empty string.
     */
    private String getString(String key) {
        return preferences.getString(key, null);
    }

    /**
     * Writing null removes the key, so the next read gives null again.
     */
    private void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * The caller picks the default. A key that holds a value of another type makes getInt throw
     * ClassCastException.
     */
    private int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    /**
     * apply returns at once and reports no write failure; the new value is visible to reads
     * straight away.
     */
    private void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /** Removes every stored value (logout). */
    public void clear() {
        // Afterwards isLogin is false, getId is 0, the other ints are -1 and all strings are null,
        // the same as a fresh install.
        preferences.edit().clear().apply();
    }

    public boolean isLogin() {
        return preferences.getBoolean("login", false);
    }

    /**
     * Kept in its own key; clear is the other way it goes back to false.
     */
    public void setLogin(boolean login) {
        preferences.edit().putBoolean("login", login).apply();
    }

    /** 0 when nobody has logged in (WelcomeActivity tests getId() != 0). */
    public int getId() {
        return getInt("id", 0);
    }

    /**
     * Each setter is one edit and apply of its own, so saving a profile of many fields causes as
     * many writes.
     */
    public void setId(int id) {
        putInt("id", id);
    }

    /**
     * A default of -1 keeps a stored 0 distinguishable from nothing stored.
     */
    public int getTextSize() {
        return getInt("textSize", -1);
    }

    public void setTextSize(int textSize) {
        putInt("textSize", textSize);
    }

    public int getPower() {
        return getInt("power", -1);
    }

    public void setPower(int power) {
        putInt("power", power);
    }

    public int getAssortId() {
        return getInt("assortId", -1);
    }

    public void setAssortId(int assortId) {
        putInt("assortId", assortId);
    }

    public int getSimulation() {
        return getInt("simulation", -1);
    }

    public void setSimulation(int simulation) {
        putInt("simulation", simulation);
    }

    public int getNums() {
        return getInt("nums", -1);
    }

    public void setNums(int nums) {
        putInt("nums", nums);
    }

    public int getBar() {
        return getInt("bar", -1);
    }

    public void setBar(int bar) {
        putInt("bar", bar);
    }

    public int getPapers() {
        return getInt("papers", -1);
    }

    public void setPapers(int papers) {
        putInt("papers", papers);
    }

    public String getUsername() {
        return getString("username");
    }

    public void setUsername(String username) {
        putString("username", username);
    }

    /**
     * password and passwords are separate keys; writing one leaves the other unchanged.
     */
    public String getPassword() {
        return getString("password");
    }

    public void setPassword(String password) {
        putString("password", password);
    }

    public String getAvatar() {
        return getString("avatar");
    }

    public void setAvatar(String avatar) {
        putString("avatar", avatar);
    }

    /**
     * tel and tels are separate keys, as are names and nickName.
     */
    public String getTel() {
        return getString("tel");
    }

    public void setTel(String tel) {
        putString("tel", tel);
    }

    public String getNames() {
        return getString("names");
    }

    public void setNames(String names) {
        putString("names", names);
    }

    public String getNickName() {
        return getString("nickName");
    }

    public void setNickName(String nickName) {
        putString("nickName", nickName);
    }

    public String getTels() {
        return getString("tels");
    }

    public void setTels(String tels) {
        putString("tels", tels);
    }

    public String getVersion() {
        return getString("version");
    }

    public void setVersion(String version) {
        putString("version", version);
    }

    public String getIsIntro() {
        return getString("is_intro");
    }

    /**
     * The key is is_intro with an underscore. Renaming any key leaves its old value unread.
     */
    public void setIsIntro(String isIntro) {
        putString("is_intro", isIntro);
    }

    public String getJixu() {
        return getString("jixu");
    }

    public void setJixu(String jixu) {
        putString("jixu", jixu);
    }

    public String getImei() {
        return getString("imei");
    }

    public void setImei(String imei) {
        putString("imei", imei);
    }

    public String getPasswords() {
        return getString("passwords");
    }

    public void setPasswords(String passwords) {
        putString("passwords", passwords);
    }

    public String getBirthday() {
        return getString("birthday");
    }

    public void setBirthday(String birthday) {
        putString("birthday", birthday);
    }

    public String getSex() {
        return getString("sex");
    }

    public void setSex(String sex) {
        putString("sex", sex);
    }

    public String getBeiti() {
        return getString("beiti");
    }

    public void setBeiti(String beiti) {
        putString("beiti", beiti);
    }

    public String getMoshi() {
        return getString("moshi");
    }

    public void setMoshi(String moshi) {
        putString("moshi", moshi);
    }

    public String getEducation() {
        return getString("education");
    }

    public void setEducation(String education) {
        putString("education", education);
    }

    public String getEdutype() {
        return getString("edutype");
    }

    public void setEdutype(String edutype) {
        putString("edutype", edutype);
    }

    public String getTextColor() {
        return getString("textColor");
    }

    public void setTextColor(String textColor) {
        putString("textColor", textColor);
    }

    public String getBgColor() {
        return getString("bgColor");
    }

    public void setBgColor(String bgColor) {
        putString("bgColor", bgColor);
    }

    public String getLevel() {
        return getString("level");
    }

    public void setLevel(String level) {
        putString("level", level);
    }

    public String getLevelnum() {
        return getString("levelnum");
    }

    public void setLevelnum(String levelnum) {
        putString("levelnum", levelnum);
    }

    public String getAlipay() {
        return getString("alipay");
    }

    public void setAlipay(String alipay) {
        putString("alipay", alipay);
    }

    public String getSchool() {
        return getString("school");
    }

    public void setSchool(String school) {
        putString("school", school);
    }

    public String getTrueName() {
        return getString("trueName");
    }

    public void setTrueName(String trueName) {
        putString("trueName", trueName);
    }

    public String getIdcard() {
        return getString("idcard");
    }

    public void setIdcard(String idcard) {
        putString("idcard", idcard);
    }

    public String getMoneys() {
        return getString("moneys");
    }

    /**
     * Every string setter stores the text exactly as given; no format is checked.
     */
    public void setMoneys(String moneys) {
        putString("moneys", moneys);
    }

    public String getBackground() {
        return getString("background");
    }

    public void setBackground(String background) {
        putString("background", background);
    }

    public String getTiku() {
        return getString("tiku");
    }

    public void setTiku(String tiku) {
        putString("tiku", tiku);
    }

    public String getTimed() {
        return getString("timed");
    }

    public void setTimed(String timed) {
        putString("timed", timed);
    }

    public String getAddtime() {
        return getString("addtime");
    }

    /**
     * Like every string key, addtime reads null until it is set and again after clear.
     */
    public void setAddtime(String addtime) {
        putString("addtime", addtime);
    }
}
