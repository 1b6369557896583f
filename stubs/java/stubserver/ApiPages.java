/*
 * Stand-in for the share texts and the H5 pages of the app's backend: share texts for a question (stshare),
 * a report (dtshare), a mock exam score (markdd) and a practice result (xtshare); the pages WebUrlActivity opens
 * (Hfive/zhuce the user agreement, Hfive/slide?args=… a slide's content, Hfive/aboutour the about text).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvafen.kjtopic.utils.AESCrypt;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class ApiPages {
    static final String SHARE_IMG = "/uploads/slide1.png";

    /** port: the port the server runs on; a share leads to the server's about page there. */
    static void register(StubServer s, int port) {
        final String url = "http://127.0.0.1:" + port + StubServer.H5 + "aboutour";
        s.handle("stshare", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                JsonObject q = ApiQuestion.question(st, ApiAccount.text(args, "topicId"));
                int type = ApiAccount.number(q, "type");
                String label = type == 0 ? "单选题" : type == 1 ? "多选题" : "不定项选择题";
                String img = ApiAccount.text(q, "img");
                return share(url, "这道会计考试题你会做吗？", "【" + label + "】" + ApiAccount.text(q, "title") + " 快来会计题库一起练习吧！",
                        img.isEmpty() ? SHARE_IMG : img);
            }
        });
        s.handle("dtshare", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                JsonObject mark = st.find("marks", "markId", ApiAccount.text(args, "markId"));
                if (mark == null) {
                    throw new StubServer.ApiError("报告不存在");
                }
                String name = first(mark, "name", "title");
                String count = first(mark, "count", "zong");
                StringBuilder text = new StringBuilder("我在会计题库完成了");
                text.append(name.isEmpty() ? "一次练习" : "《" + name + "》");
                text.append("，答对").append(first(mark, "rights")).append(count.isEmpty() ? "" : "/" + count).append("题");
                if (!first(mark, "mark").isEmpty()) {
                    text.append("，得分").append(first(mark, "mark"));
                    if (!first(mark, "allmark").isEmpty()) {
                        text.append("（满分").append(first(mark, "allmark")).append("）");
                    }
                }
                text.append("，快来挑战吧！");
                return share(url, "我的答题报告", text.toString(), SHARE_IMG);
            }
        });
        s.handle("markdd", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                JsonObject simulation = st.find("simulations", "simulationId", ApiAccount.number(args, "id"));
                String name = simulation == null ? "全真模拟考试" : ApiAccount.text(simulation, "name");
                String text = "我在《" + name + "》中得了" + first(args, "mark") + "分（满分" + first(args, "allmark") + "分），答对"
                        + first(args, "rights") + "/" + first(args, "zong") + "题，用时" + first(args, "timed") + "，你也来试试吧！";
                return share(url, "我的模拟考试成绩", text, SHARE_IMG);
            }
        });
        s.handle("xtshare", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                String text = "我在会计题库练习了" + first(args, "end") + "道题，答对" + first(args, "rights") + "道，正确率"
                        + ApiAccount.number(args, "right") + "%，一起来刷题吧！";
                return share(url, "我的练习成绩", text, SHARE_IMG);
            }
        });
    }

    /** A ShareBean reply leading to url. */
    static JsonObject share(String url, String title, String content, String img) {
        JsonObject share = new JsonObject();
        share.addProperty("title", title);
        share.addProperty("content", content);
        share.addProperty("url", url);
        share.addProperty("img", img);
        return share;
    }

    /** The first non-empty of the fields, as text ("" when none). */
    private static String first(JsonObject row, String... keys) {
        for (String key : keys) {
            String value = ApiAccount.text(row, key);
            if (!value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    /** The H5 page name (the path after Hfive/) with its raw query, as HTML; null when there is no such page. */
    static String page(String name, String rawQuery, Store store) {
        synchronized (store) {
            if (name.equals("zhuce")) {
                JsonObject about = store.find("about", "type", "agreement");
                return html("用户协议", about == null ? "" : ApiAccount.text(about, "content"));
            } else if (name.equals("aboutour")) {
                JsonObject about = store.find("about", "type", "about");
                return html("关于我们", about == null ? "" : ApiAccount.text(about, "content"));
            } else if (name.equals("slide")) {
                JsonObject slide = store.find("slides", "slideId", slideId(query(rawQuery, "args")));
                return slide == null ? null : html("活动详情", ApiAccount.text(slide, "content"));
            }
            return null;
        }
    }

    /** The slideId inside the AES args of the slide page, "" when it can't be read. */
    private static String slideId(String args) {
        try {
            // The app puts the cipher into the URL unescaped, so a '+' of the Base64 text arrives as ' '.
            JsonElement json = new JsonParser().parse(AESCrypt.getInstance().decrypt(args.replace(' ', '+')));
            return ApiAccount.text(json.getAsJsonObject(), "slideId");
        } catch (Exception e) {
            return "";
        }
    }

    /** A field of a raw URL query, decoded ("" when missing). */
    private static String query(String rawQuery, String field) {
        if (rawQuery == null) {
            return "";
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(field)) {
                try {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    return pair.substring(eq + 1);
                }
            }
        }
        return "";
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>";
    }
}
