/*
 * Shows a page from the server inside a JavaScript-enabled bridge web view on a toolbar screen
 * titled by the "title" intent extra. initAllMembersView sets up the view and picks the page path
 * under the base_url string resource from the integer "type" extra. Type 0 or a missing extra
 * loads Hfive/zhuce, 1 loads Hfive/slide with the "Id" extra as its args, and 2 loads
 * Hfive/aboutour. Bridge messages without a named handler reach myHadlerCallBack. The back key
 * walks the web history before it leaves the screen.
 */
package com.ixvafen.kjtopic.activity;

import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.Bind;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.ToolBarActivity;
import com.ixvafen.kjtopic.beans.BridgeBean;
import com.ixvafen.kjtopic.presenter.WebUrlPresenter;
import com.ixvafen.kjtopic.utils.ActivityUtil;

public class WebUrlActivity extends ToolBarActivity<WebUrlPresenter> {
    @Bind(R.id.wv_recharge)
    BridgeWebView wv_recharge;
    private AlertDialog dialog;
    public String url;

    @Override
    protected String provideTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_webview;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public WebUrlPresenter createPresenter() {
        return new WebUrlPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);
        wv_recharge.getSettings().setJavaScriptEnabled(true);
        wv_recharge.setDefaultHandler(new myHadlerCallBack());
        // The client gets the same web view that carries the default handler, so the bridge client
        // and the handler work on one view.
        wv_recharge.setWebViewClient(new MyWebViewClient(wv_recharge));
        wv_recharge.getSettings().setUseWideViewPort(true);
        Log.e("TAG","进入H5加载页");
        // The three branches each read the extra with default 0, and any type other than 0, 1 or 2
        // loads nothing and leaves url null.
        if (getIntent().getIntExtra("type", 0) == 0) {
            url = getString(R.string.base_url) + "Hfive/zhuce";
            wv_recharge.loadUrl(url);
        } else if (getIntent().getIntExtra("type", 0) == 1) {
            // Example: an Id extra of "42" gives base_url + "Hfive/slide?args=42"; a missing Id
            // gives the text "null" after args= through string concatenation.
            url = getString(R.string.base_url) + "Hfive/slide?args=" + getIntent().getStringExtra("Id");
            Log.e("TAG",url);
            wv_recharge.loadUrl(url);
        } else if (getIntent().getIntExtra("type", 0) == 2) {
            url = getString(R.string.base_url) + "Hfive/aboutour";
            wv_recharge.loadUrl(url);
        }
    }

    /**
     * Receives bridge messages sent to the default handler and parses their JSON data into a
     * BridgeBean only when a callback function is supplied.
     */
    class myHadlerCallBack extends DefaultHandler {
        @Override
        public void handler(String data, CallBackFunction function) {
            if (function != null) {
                Gson gson = new Gson();
                BridgeBean message = gson.fromJson(data, BridgeBean.class);
            }
        }
    }

    /**
     * Adds no behaviour to BridgeWebViewClient; the constructor only passes on the web view it
     * serves.
     */
    class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first pops the web history, and the key falls through to the activity only when the
        // page has no earlier entry.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_recharge.canGoBack()) {
            wv_recharge.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
