/*
 * Stand-in for the account and profile part of the app's backend: registration, password reset and change, profile
 * edits by code, the profile tab, home data, location, the chosen question bank and the bank list, the about text,
 * the membership product and its (unpaid) orders, study reminders, and the stored reports.
 * State it changes or keeps: users, reminders, orders (new table).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static stubserver.ApiAccount.memberId;
import static stubserver.ApiAccount.number;
import static stubserver.ApiAccount.text;
import static stubserver.ApiAccount.user;
import static stubserver.ApiAccount.userReply;
import static stubserver.ApiPractice.page;

/**
 * Registers named handlers on the stub server that read and change the users, reminders and orders
 * tables of the given Store. Failures are thrown as ApiError carrying the message the app shows.
 * Several handlers look up the caller with user(st, memberId(args)), and many reply with userReply
 * or the changed row. The private helpers check passwords, edit values and pictures, walk the bank
 * tree under son, and build orders and a user's reminders.
 */
class ApiProfile {
    /** Profile fields by the app's edit code (SelfActivity, SelfFragment, HomeFragment; 4 = signature). */
    private static final String[] FIELDS = {"userName", "img", "idcard", "school", "nickName", "sex", null, "education",
            "edutype", null, null, null, null, null, null, "time", "background"};

    static void register(StubServer s) {
        s.handle("register", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                String tel = text(args, "tel").trim();
                if (!tel.matches("1\\d{10}")) {
                    throw new StubServer.ApiError("请输入正确的手机号");
                }
                if (st.find("users", "tel", tel) != null) {
                    throw new StubServer.ApiError("该手机号已注册");
                }
                JsonObject user = ApiAccount.newUser(st.nextId("users", "memberId"));
                user.addProperty("tel", tel);
                user.addProperty("userName", tel);
                user.addProperty("password", password(args, "password"));
                st.table("users").add(user);
                return userReply(st, user);
            }
        });
        s.handle("forget", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                String tel = text(args, "tel").trim();
                JsonObject user = tel.isEmpty() ? null : st.find("users", "tel", tel);
                if (user == null) {
                    throw new StubServer.ApiError("该手机号未注册");
                }
                user.addProperty("password", password(args, "password"));
                return null;
            }
        });
        s.handle("changePassword", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                JsonObject user = user(st, memberId(args));
                if (!text(user, "password").equals(text(args, "oldpassword"))) {
                    throw new StubServer.ApiError("原密码错误");
                }
                user.addProperty("password", password(args, "newpassword"));
                return null;
            }
        });
        s.handle("alter", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                JsonObject user = user(st, memberId(args));
                int code = number(args, "code");
                String field = code >= 0 && code < FIELDS.length ? FIELDS[code] : null;
                if (field == null) {
                    throw new StubServer.ApiError("不能修改该项");
                }
                user.addProperty(field, code == 1 || code == 16 ? upload(st, args) : value(code, text(args, "value").trim()));
                return userReply(st, user);
            }
        });
        s.handle("self", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                JsonObject user = user(st, memberId(args));
                JsonObject self = new JsonObject();
                self.addProperty("img", text(user, "img"));
                self.addProperty("level", ApiAccount.level(ApiAccount.levelnum(st, user)));
                self.addProperty("userName", text(user, "userName"));
                return self;
            }
        });
        s.handle("home", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                // Before the guest account exists the card is empty; the screen needs both parts.
                JsonObject user = st.find("users", "memberId", memberId(args));
                JsonObject card = new JsonObject();
                for (String key : new String[]{"img", "nickName", "time", "userName"}) {
                    card.addProperty(key, user == null ? "" : text(user, key));
                }
                JsonObject home = new JsonObject();
                home.add("slide", rows(st.where("slides", "status", "1")));
                home.add("user", card);
                return home;
            }
        });
        s.handle("province", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) {
                // Location is sent in the background: an unknown member is not worth an error message.
                JsonObject user = st.find("users", "memberId", memberId(args));
                if (user == null) {
                    return null;
                }
                user.addProperty("province", text(args, "province"));
                user.addProperty("city", text(args, "city"));
                return userReply(st, user);
            }
        });
        s.handle("userassort", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                JsonObject user = user(st, memberId(args));
                String id = text(args, "assortId");
                for (JsonElement e : st.table("types")) {
                    JsonObject top = e.getAsJsonObject();
                    JsonObject bank = text(top, "assortId").equals(id) ? top : find(top, id);
                    if (bank != null) {
                        user.addProperty("assortId", number(bank, "assortId"));
                        user.addProperty("names", text(bank, "name"));
                        user.addProperty("tiku", text(top, "name"));
                        return userReply(st, user);
                    }
                }
                throw new StubServer.ApiError("请先选择题库");
            }
        });
        s.handle("assort", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) {
                return rows(st.where("types", "status", "1"));
            }
        });
        s.handle("about", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                JsonObject about = st.find("about", "type", "about");
                if (about == null) {
                    throw new StubServer.ApiError("暂无内容");
                }
                return about;
            }
        });
        s.handle("pays", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                JsonObject user = user(st, memberId(args));
                JsonObject product = st.find("products", "assortId", text(user, "assortId"));
                if (product == null && st.table("products").size() > 0) {
                    product = st.table("products").get(0).getAsJsonObject();
                }
                JsonObject reply = product == null ? new JsonObject() : product.deepCopy();
                if (!reply.has("type")) {
                    reply.addProperty("type", 1);  // one price, no discount
                }
                if (text(reply, "tel").isEmpty()) {
                    reply.addProperty("tel", "400-800-1234");
                }
                return reply;
            }
        });
        s.handle("getPay", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                return order(st, args);
            }
        });
        s.handle("timeNotice", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                return page(reminders(st, memberId(args)), args);
            }
        });
        s.handle("timeNoticeOpen", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                for (JsonObject row : reminders(st, memberId(args))) {
                    if (text(row, "timedId").equals(text(args, "timedId"))) {
                        row.addProperty("status", number(args, "status") == 1 ? 1 : 0);
                        return row;
                    }
                }
                throw new StubServer.ApiError("提醒不存在");
            }
        });
        s.handle("baogao", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                List<JsonObject> marks = st.where("marks", "memberId", ApiPractice.member(st, args));
                Collections.reverse(marks);
                return page(marks, args);
            }
        });
        s.handle("marks", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                JsonObject mark = st.find("marks", "markId", text(args, "markId"));
                if (mark == null || number(mark, "memberId") != memberId(args)) {
                    throw new StubServer.ApiError("报告不存在");
                }
                return mark;
            }
        });
    }

    /** A new password of the request (at least 6 characters). */
    private static String password(JsonObject args, String key) throws StubServer.ApiError {
        String password = text(args, key);
        if (password.length() < 6) {
            throw new StubServer.ApiError("请输入至少6位的密码");
        }
        return password;
    }

    /** A checked text value of an edit code: not empty; sex 男/女; ID card 15 or 18 characters; date yyyy-MM-dd. */
    private static String value(int code, String value) throws StubServer.ApiError {
        if (value.isEmpty()) {
            throw new StubServer.ApiError("内容不能为空");
        }
        if (code == 5 && !value.equals("男") && !value.equals("女")) {
            throw new StubServer.ApiError("性别错误");
        }
        if (code == 2 && !value.matches("\\d{15}|\\d{17}[\\dXx]")) {
            throw new StubServer.ApiError("身份证号格式不正确");
        }
        if (code == 15) {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            day.setLenient(false);
            try {
                return day.format(day.parse(value));
            } catch (ParseException e) {
                throw new StubServer.ApiError("日期格式错误");
            }
        }
        return value;
    }

    /** Keeps the picture of the request {name, file Base64} and returns its path; none or a broken one is an error. */
    private static String upload(Store st, JsonObject args) throws StubServer.ApiError {
        String path;
        try {
            path = ApiPractice.upload(st, args);
        } catch (StubServer.ApiError e) {
            path = "";
        }
        if (path.isEmpty()) {
            throw new StubServer.ApiError("请选择图片");
        }
        return path;
    }

    /** The bank with this assortId below node, or null. */
    private static JsonObject find(JsonObject node, String id) {
        JsonArray son = node.has("son") && node.get("son").isJsonArray() ? node.getAsJsonArray("son") : new JsonArray();
        for (JsonElement e : son) {
            JsonObject child = e.getAsJsonObject();
            JsonObject found = text(child, "assortId").equals(id) ? child : find(child, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * An order of a product, kept unpaid (status 0) in orders. The reply is a RechargeBean with an empty tel and the
     * request the payment app would take: orderString for Alipay (type 2), the PayReq fields for WeChat (type 1).
     */
    private static JsonObject order(Store st, JsonObject args) throws StubServer.ApiError {
        JsonObject user = user(st, memberId(args));
        if (number(user, "power") == 1) {
            throw new StubServer.ApiError("您已购买过该产品");
        }
        JsonObject product = st.find("products", "shopId", text(args, "shopId"));
        int type = number(args, "type");
        if (product == null) {
            throw new StubServer.ApiError("产品不存在");
        }
        if (type != 1 && type != 2) {
            throw new StubServer.ApiError("请选择支付方式");
        }
        String orderId = String.valueOf(st.nextId("orders", "orderId"));
        String tradeNo = "KJ" + System.currentTimeMillis() + orderId;
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("memberId", number(user, "memberId"));
        order.addProperty("shopId", text(product, "shopId"));
        order.addProperty("name", text(product, "name"));
        order.addProperty("moneys", text(product, "moneys"));
        order.addProperty("type", type);
        order.addProperty("tradeNo", tradeNo);
        order.addProperty("status", "0");
        order.addProperty("addtime", ApiAccount.now());
        st.table("orders").add(order);

        JsonObject reply = order.deepCopy();
        reply.addProperty("tel", "");
        if (type == 2) {
            // Alipay's app payment takes an order string that the merchant server has signed. This
            // one carries only the trade number, amount and subject under the fixed app_id stub,
            // with no sign, so the Alipay SDK cannot complete a payment from it.
            reply.addProperty("orderString", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + tradeNo
                    + "&total_amount=" + text(product, "moneys") + "&subject=" + text(product, "name"));
        } else {
            // WeChat Pay's PayReq needs a prepayid issued by WeChat and a sign computed by the
            // merchant over the other fields. Here prepayid is built from tradeNo, and appid,
            // partnerid and sign are fixed strings, so the WeChat app cannot complete a payment
            // from this request.
            reply.addProperty("appid", "wxstub");
            reply.addProperty("partnerid", "stub");
            reply.addProperty("prepayid", "wx" + tradeNo);
            reply.addProperty("package", "Sign=WXPay");
            reply.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            reply.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            reply.addProperty("sign", "stub");
        }
        return reply;
    }

    /** The user's reminders; a user without any gets copies of the default ones (memberId 0), switched off. */
    private static List<JsonObject> reminders(Store st, int memberId) throws StubServer.ApiError {
        user(st, memberId);
        List<JsonObject> mine = st.where("reminders", "memberId", memberId);
        if (mine.isEmpty()) {
            for (JsonObject template : st.where("reminders", "memberId", 0)) {
                JsonObject row = template.deepCopy();
                row.addProperty("timedId", String.valueOf(st.nextId("reminders", "timedId")));
                row.addProperty("memberId", memberId);
                row.addProperty("status", 0);
                row.addProperty("addtime", ApiAccount.now());
                st.table("reminders").add(row);
                mine.add(row);
            }
        }
        return mine;
    }

    private static JsonArray rows(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject row : list) {
            array.add(row);
        }
        return array;
    }
}
