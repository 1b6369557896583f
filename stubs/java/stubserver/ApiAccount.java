/*
 * Stand-in for the account part of the app's backend: guest accounts by device id, log in by phone, password and
 * device code, the device check, the profile, the unread-notice flag, the subjects of the chosen bank and the
 * free-tier counters. Also the helpers the other endpoint groups share (memberId, user, userReply, text, now).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class ApiAccount {
    /** Free questions a new user may do before the membership prompt. */
    static final int FREE_NUMS = 20;

    static void register(StubServer s) {
        s.handle("zhuceid", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                // A guest belongs to one device: the same telId finds the same guest again.
                String telId = text(args, "telId");
                for (JsonObject row : st.where("users", "telId", telId)) {
                    if (text(row, "tel").isEmpty()) {
                        return userReply(st, row);
                    }
                }
                JsonObject user = newUser(st.nextId("users", "memberId"));
                user.addProperty("telId", telId);
                st.table("users").add(user);
                return userReply(st, user);
            }
        });
        s.handle("login", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                String tel = text(args, "tel");
                String password = text(args, "password");
                JsonObject user = tel.isEmpty() ? null : st.find("users", "tel", tel);
                if (user == null || password.isEmpty() || !password.equals(text(user, "password"))) {
                    throw new StubServer.ApiError("账号或密码错误");
                }
                // The device that logs in last is the user's device; otherlogin tells an older one it is logged out.
                user.addProperty("code", text(args, "code"));
                return userReply(st, user);
            }
        });
        s.handle("otherlogin", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                JsonObject user = user(st, memberId(args));
                String current = text(user, "code");
                JsonObject about = new JsonObject();
                about.addProperty("status", current.isEmpty() || current.equals(text(args, "code")) ? 1 : 0);
                return about;
            }
        });
        // The profile; tuisong reads its unread-notice flag (movementb).
        StubServer.Handler profile = new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                return userReply(st, user(st, memberId(args)));
            }
        };
        s.handle("selfInfo", profile);
        s.handle("tuisong", profile);
        s.handle("typea", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                JsonObject user = user(st, memberId(args));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject subject : st.where("subjects", "assortId", text(user, "assortId"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("classId", text(subject, "classId"));
                    row.addProperty("name", text(subject, "name"));
                    list.add(row);
                }
                return list;
            }
        });
        s.handle("limit", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                JsonObject user = user(st, memberId(args));
                String counter;
                switch (number(args, "type")) {
                    case 1:
                        counter = "simulation";
                        break;
                    case 2:
                        counter = "bar";
                        break;
                    case 3:
                        counter = "papers";
                        break;
                    default:
                        throw new StubServer.ApiError("类型错误");
                }
                int value = number(user, counter) + 1;
                user.addProperty(counter, value);
                List<String> reply = new ArrayList<>();
                reply.add(String.valueOf(value));
                return reply;
            }
        });
    }

    /** A new account row: unpaid (power 0) with the free allowance and zero counters. */
    static JsonObject newUser(int memberId) {
        JsonObject user = new JsonObject();
        user.addProperty("memberId", memberId);
        for (String key : new String[]{"tel", "password", "code", "telId", "nickName", "img", "background", "school",
                "sex", "education", "edutype", "idcard", "trueName", "time", "timed", "birthday", "names", "tiku",
                "alipay"}) {
            user.addProperty(key, "");
        }
        user.addProperty("userName", "游客" + memberId);
        user.addProperty("power", 0);
        user.addProperty("nums", FREE_NUMS);
        user.addProperty("bar", 0);
        user.addProperty("papers", 0);
        user.addProperty("simulation", 0);
        user.addProperty("assortId", 0);
        user.addProperty("moneys", "0.00");
        user.addProperty("status", "1");
        user.addProperty("movementa", 0);
        user.addProperty("movementb", 0);
        user.addProperty("addtime", now());
        return user;
    }

    /** The int memberId of the request (0 when missing or not a number). */
    static int memberId(JsonObject args) {
        return number(args, "memberId");
    }

    /** The field as an int (0 when missing or not a number; "3" and 3.0 give 3). */
    static int number(JsonObject row, String key) {
        try {
            return (int) Double.parseDouble(text(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The users row of memberId, or the error reply "用户不存在". */
    static JsonObject user(Store st, int memberId) throws StubServer.ApiError {
        JsonObject user = st.find("users", "memberId", memberId);
        if (user == null) {
            throw new StubServer.ApiError("用户不存在");
        }
        return user;
    }

    /** The newest app version the server offers (UserBean.android), read by the app's update check. */
    static final String ANDROID_VERSION = "1.0";

    /** Answer records from which each level starts: level i + 1 from LEVEL_FROM[i] records on (level 1 to 6). */
    static final int[] LEVEL_FROM = {0, 10, 50, 200, 500, 1000};

    /** The user's level, 1 to 6, by levelnum, the count of the user's answer records. */
    static int level(int levelnum) {
        int level = 0;
        while (level < LEVEL_FROM.length && levelnum >= LEVEL_FROM[level]) {
            level++;
        }
        return level;
    }

    /** The count of the user's answer records. */
    static int levelnum(Store st, JsonObject user) {
        return st.where("records", "memberId", text(user, "memberId")).size();
    }

    /**
     * A UserBean reply of the row: without the password and telId, with the phone number as tels, the level and
     * levelnum, movementb (1 = unread notices) and the app version.
     */
    static JsonObject userReply(Store st, JsonObject user) {
        JsonObject reply = user.deepCopy();
        reply.remove("password");
        reply.remove("telId");
        int levelnum = levelnum(st, user);
        reply.addProperty("tels", text(user, "tel"));
        reply.addProperty("level", String.valueOf(level(levelnum)));
        reply.addProperty("levelnum", String.valueOf(levelnum));
        reply.addProperty("movementb", unreadNotices(st, user) ? 1 : 0);
        reply.addProperty("android", ANDROID_VERSION);
        return reply;
    }

    /** Whether a notice for everybody (memberId "0") or for this user is newer than the user's read mark. */
    static boolean unreadNotices(Store st, JsonObject user) {
        int read = number(user, "noticeRead");
        String id = text(user, "memberId");
        for (JsonElement e : st.table("notices")) {
            JsonObject notice = e.getAsJsonObject();
            String to = text(notice, "memberId");
            if ((to.isEmpty() || to.equals("0") || to.equals(id)) && number(notice, "noticeId") > read) {
                return true;
            }
        }
        return false;
    }

    /** Marks every notice that exists now as read by the user (the notice list calls this). */
    static void markNoticesRead(Store st, JsonObject user) {
        user.addProperty("noticeRead", st.nextId("notices", "noticeId") - 1);
    }

    /** The field as text, "" when missing or null. */
    static String text(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The time now as "yyyy-MM-dd HH:mm:ss". */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
