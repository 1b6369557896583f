/*
 * Sends every server request for the app and delivers each result back on the UI thread. Each
 * public method is a one-line wrapper that passes its endpoint name to post. The Map overloads
 * read only the "args" entry from the map. The string overload builds the form request and
 * enqueues it on a shared OkHttpClient. OkHttp runs its callback on a background thread, where the
 * JSON reply is parsed and its "data" is converted with Gson to the subscriber's type argument.
 * The result is then handed to a main-looper Handler, which calls onSuccess or onError.
 */
package com.ixvafen.kjtopic.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.BaseApp;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's server API: each call posts the AES "args" to base_url + "Api/" + name and answers the subscriber
 * on the main thread. Reply: {"code":1,"msg":"…","data":…}; any other code is an error with its message.
 */
public class HttpUtils {
    /**
     * One client serves every call, so connections and threads are pooled across requests; a
     * connect over 10 s or a read over 20 s fails the call and ends in onFailure.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
    /**
     * OkHttp calls back on its own dispatcher threads, so both success and error are re-posted
     * through this main-looper handler before a subscriber touches views or shows a toast.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Gson instance is shared across callback threads, which Gson supports since it is
     * thread-safe.
     */
    private static final Gson gson = new Gson();

    /**
     * Unlike the other wrappers, login takes the prepared args string directly and skips the Map
     * lookup.
     */
    public static void login(SubscriberRes subscriber, String args) {
        post("login", subscriber, args);
    }

    // calls the screens make themselves
    public static void zhuceid(SubscriberRes subscriber, Map<String, ?> params) {
        post("zhuceid", subscriber, params);
    }

    /**
     * The endpoint path is the string literal, not the method name, so renaming a method leaves
     * the URL unchanged.
     */
    public static void bar(SubscriberRes subscriber, Map<String, ?> params) { post("bar", subscriber, params); }
    public static void testmachine(SubscriberRes subscriber, Map<String, ?> params) { post("testmachine", subscriber, params); }
    public static void testexam(SubscriberRes subscriber, Map<String, ?> params) { post("testexam", subscriber, params); }
    public static void testclassexam(SubscriberRes subscriber, Map<String, ?> params) { post("testclassexam", subscriber, params); }
    public static void testsimulation(SubscriberRes subscriber, Map<String, ?> params) { post("testsimulation", subscriber, params); }
    public static void test_random(SubscriberRes subscriber, Map<String, ?> params) { post("test_random", subscriber, params); }
    public static void test_randomtype(SubscriberRes subscriber, Map<String, ?> params) { post("test_randomtype", subscriber, params); }
    public static void testone(SubscriberRes subscriber, Map<String, ?> params) { post("testone", subscriber, params); }
    public static void del_error(SubscriberRes subscriber, Map<String, ?> params) { post("del_error", subscriber, params); }
    public static void limit(SubscriberRes subscriber, Map<String, ?> params) { post("limit", subscriber, params); }
    public static void stshare(SubscriberRes subscriber, Map<String, ?> params) { post("stshare", subscriber, params); }
    public static void dtshare(SubscriberRes subscriber, Map<String, ?> params) { post("dtshare", subscriber, params); }
    public static void markdd(SubscriberRes subscriber, Map<String, ?> params) { post("markdd", subscriber, params); }
    public static void xtshare(SubscriberRes subscriber, Map<String, ?> params) { post("xtshare", subscriber, params); }
    public static void selfInfo(SubscriberRes subscriber, Map<String, ?> params) { post("selfInfo", subscriber, params); }
    public static void otherlogin(SubscriberRes subscriber, Map<String, ?> params) { post("otherlogin", subscriber, params); }
    public static void typea(SubscriberRes subscriber, Map<String, ?> params) { post("typea", subscriber, params); }
    public static void tuisong(SubscriberRes subscriber, Map<String, ?> params) { post("tuisong", subscriber, params); }
    public static void types(SubscriberRes subscriber, Map<String, ?> params) { post("types", subscriber, params); }

    // account and profile calls
    public static void register(SubscriberRes subscriber, Map<String, ?> params) {
        post("register", subscriber, params);
    }

    public static void forget(SubscriberRes subscriber, Map<String, ?> params) {
        post("forget", subscriber, params);
    }

    public static void changePassword(SubscriberRes subscriber, Map<String, ?> params) {
        post("changePassword", subscriber, params);
    }

    public static void alter(SubscriberRes subscriber, Map<String, ?> params) {
        post("alter", subscriber, params);
    }

    public static void self(SubscriberRes subscriber, Map<String, ?> params) {
        post("self", subscriber, params);
    }

    public static void about(SubscriberRes subscriber, Map<String, ?> params) {
        post("about", subscriber, params);
    }

    public static void pays(SubscriberRes subscriber, Map<String, ?> params) {
        post("pays", subscriber, params);
    }

    public static void getPay(SubscriberRes subscriber, Map<String, ?> params) {
        post("getPay", subscriber, params);
    }

    public static void timeNotice(SubscriberRes subscriber, Map<String, ?> params) {
        post("timeNotice", subscriber, params);
    }

    public static void timeNoticeOpen(SubscriberRes subscriber, Map<String, ?> params) {
        post("timeNoticeOpen", subscriber, params);
    }

    public static void baogao(SubscriberRes subscriber, Map<String, ?> params) {
        post("baogao", subscriber, params);
    }

    public static void marks(SubscriberRes subscriber, Map<String, ?> params) {
        post("marks", subscriber, params);
    }

    public static void home(SubscriberRes subscriber, Map<String, ?> params) {
        post("home", subscriber, params);
    }

    public static void province(SubscriberRes subscriber, Map<String, ?> params) {
        post("province", subscriber, params);
    }

    public static void userassort(SubscriberRes subscriber, Map<String, ?> params) {
        post("userassort", subscriber, params);
    }

    public static void assort(SubscriberRes subscriber, Map<String, ?> params) {
        post("assort", subscriber, params);
    }

    // question calls
    public static void collect(SubscriberRes subscriber, Map<String, ?> params) {
        post("collect", subscriber, params);
    }

    public static void back(SubscriberRes subscriber, Map<String, ?> params) {
        post("back", subscriber, params);
    }

    public static void every(SubscriberRes subscriber, Map<String, ?> params) {
        post("every", subscriber, params);
    }

    public static void machines(SubscriberRes subscriber, Map<String, ?> params) {
        post("machines", subscriber, params);
    }

    public static void simulations(SubscriberRes subscriber, Map<String, ?> params) {
        post("simulations", subscriber, params);
    }

    public static void subjects(SubscriberRes subscriber, Map<String, ?> params) {
        post("subjects", subscriber, params);
    }

    public static void tested(SubscriberRes subscriber, Map<String, ?> params) {
        post("tested", subscriber, params);
    }

    public static void histories(SubscriberRes subscriber, Map<String, ?> params) {
        post("histories", subscriber, params);
    }

    public static void errors(SubscriberRes subscriber, Map<String, ?> params) {
        post("errors", subscriber, params);
    }

    public static void yicuo(SubscriberRes subscriber, Map<String, ?> params) {
        post("yicuo", subscriber, params);
    }

    public static void souti(SubscriberRes subscriber, Map<String, ?> params) {
        post("souti", subscriber, params);
    }

    public static void addtopic(SubscriberRes subscriber, Map<String, ?> params) {
        post("addtopic", subscriber, params);
    }

    public static void report(SubscriberRes subscriber, Map<String, ?> params) {
        post("report", subscriber, params);
    }

    // chapter, notice and page calls
    public static void chapter(SubscriberRes subscriber, Map<String, ?> params) {
        post("chapter", subscriber, params);
    }

    public static void notice(SubscriberRes subscriber, Map<String, ?> params) {
        post("notice", subscriber, params);
    }

    public static void papers(SubscriberRes subscriber, Map<String, ?> params) {
        post("papers", subscriber, params);
    }

    /**
     * Only the "args" value is sent and every other key is dropped; e.g. {"args": x, "page": 1}
     * posts just args=x.toString(). A missing or null entry becomes "". params itself must not be
     * null, since get is called on it.
     */
    private static void post(String name, SubscriberRes subscriber, Map<String, ?> params) {
        Object args = params.get("args");
        post(name, subscriber, args == null ? "" : args.toString());
    }

    private static void post(String name, final SubscriberRes subscriber, String args) {
        // base_url is concatenated with no separator, so it must end in "/" for the path to come
        // out as …/Api/<name>.
        String url = BaseApp.getContext().getString(R.string.base_url) + "Api/" + name;
        // The body is form-encoded with the single field "args"; a null string is sent as "".
        Request request = new Request.Builder().url(url)
                .post(new FormBody.Builder().add("args", args == null ? "" : args).build()).build();
        // enqueue returns at once and the Call is not kept, so callers get no handle and can only
        // wait for the subscriber.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every transport failure, such as no network or a timeout, reaches the subscriber
                // as this one fixed message; the IOException is not passed on.
                error(subscriber, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A body that is not a JSON object throws a RuntimeException here, which the
                    // catch below turns into the data-error message. The HTTP status is never
                    // checked; only the JSON "code" decides.
                    JsonObject reply = new JsonParser().parse(response.body().string()).getAsJsonObject();
                    // A missing "code" makes get return null, and the resulting
                    // NullPointerException is also caught as a data error.
                    if (reply.get("code").getAsInt() != 1) {
                        // The server's msg is what the default onError toasts to the user.
                        error(subscriber, reply.get("msg").getAsString());
                        return;
                    }
                    JsonElement data = reply.get("data");
                    // An absent or JSON-null data gives a null model, so every onSuccess must
                    // accept null. Otherwise the data is shaped to the subscriber's type argument;
                    // e.g. SubscriberRes<ArrayList<BaoGaoBean>> turns a JSON array into that list,
                    // while a mismatched shape throws and is reported as a data error.
                    final Object model = data == null || data.isJsonNull() ? null : gson.fromJson(data, subscriber.getType());
                    // Parsing stays on the network thread and only delivery moves to the UI
                    // thread. model is final so the Runnable can capture it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            subscriber.onSuccess(model);
                        }
                    });
                } catch (RuntimeException e) {
                    // Exceptions thrown inside onSuccess are not caught here, because onSuccess
                    // runs later on the main thread.
                    error(subscriber, "数据异常");
                } finally {
                    // Closing in finally releases the connection on every path, including the
                    // early return for a non-1 code.
                    response.close();
                }
            }
        });
    }

    private static void error(final SubscriberRes subscriber, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // By default this toasts the message and calls completeDialog, unless the
                // subscriber overrides onError.
                subscriber.onError(msg);
            }
        });
    }
}
