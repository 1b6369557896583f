// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge): a WebView whose page can send
// messages to Java handlers. Written from WebUrlActivity (setDefaultHandler, BridgeWebViewClient,
// DefaultHandler.handler(String, CallBackFunction)).
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The page sees a JavaScript object {@code WebViewJavascriptBridge} with
 * {@code send(data, callbackName)} (to the default handler) and
 * {@code callHandler(handlerName, data, callbackName)} (to a registered handler, else the default).
 * Handlers run on the UI thread. When {@code callbackName} names a global JavaScript function, the
 * handler's reply is passed to it as one string argument.
 */
public class BridgeWebView extends WebView {

    public static final String JS_OBJECT = "WebViewJavascriptBridge";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), JS_OBJECT);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handlerName != null) {
            if (handler == null) {
                handlers.remove(handlerName);
            } else {
                handlers.put(handlerName, handler);
            }
        }
    }

    /** Runs a message through the handler it names (or the default one) on the UI thread. */
    void dispatch(final String handlerName, final String data, final String callbackName) {
        post(new Runnable() {
            @Override
            public void run() {
                BridgeHandler handler = handlerName == null ? null : handlers.get(handlerName);
                if (handler == null) {
                    handler = defaultHandler;
                }
                if (handler == null) {
                    return;
                }
                CallBackFunction reply = null;
                if (callbackName != null && callbackName.matches("[A-Za-z_$][\\w$.]*")) {
                    reply = new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            answerPage(callbackName, answer);
                        }
                    };
                }
                handler.handler(data, reply);
            }
        });
    }

    private void answerPage(final String callbackName, String answer) {
        final String script = callbackName + "(" + JSONObject.quote(answer == null ? "" : answer) + ");";
        post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= 19) {
                    evaluateJavascript(script, null);
                } else {
                    loadUrl("javascript:" + script);
                }
            }
        });
    }

    /** Object exposed to the page; its methods run on a WebView thread and hand over to the UI thread. */
    public class Bridge {
        @JavascriptInterface
        public void send(String data, String callbackName) {
            dispatch(null, data, callbackName);
        }

        @JavascriptInterface
        public void callHandler(String handlerName, String data, String callbackName) {
            dispatch(handlerName, data, callbackName);
        }
    }
}
