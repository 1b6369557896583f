/*
 * Common setup for screens with a title bar. onCreate runs in a fixed order: it sets the layout,
 * finds the title-bar views, binds with ButterKnife, creates and attaches the presenter, and fills
 * the title and right button. initAllMembersView runs last, so subclass setup sees every view and
 * the presenter. The class also offers a lazily built loading dialog, keyboard hiding and a toast
 * helper. onDestroy closes the dialog and unbinds the views before detaching the presenter.
 */
package com.ixvafen.kjtopic.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixvafen.kjtopic.R;

/**
 * Base of the screens with a title bar (layout/ui_toolbar.xml: iv_back, tv_head, tv_edit).
 * Sets the layout, binds the views, creates the presenter, fills the title bar, then calls initAllMembersView().
 */
public abstract class ToolBarActivity<P extends BasePresenter> extends AppCompatActivity {

    /**
     * Null when createPresenter returns null; every use in this class checks for that.
     */
    protected P presenter;
    protected View rootView;
    protected ImageView iv_back;
    protected TextView tv_head;
    protected TextView tv_edit;
    /** the loading dialog of showZLDialog() */
    protected Dialog dialogs;

    protected abstract int provideContentViewId();

    /** title in tv_head; null keeps the layout's text */
    protected abstract String provideTitle();

    /** text of the right button tv_edit; null keeps it hidden */
    protected abstract String provideButton();

    public abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideContentViewId());
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        // The root of the inflated layout, taken as the first child of the content frame. If the
        // frame is empty, the frame itself is used.
        rootView = content.getChildCount() > 0 ? content.getChildAt(0) : content;
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_head = (TextView) findViewById(R.id.tv_head);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        if (iv_back != null) {
            // default back action; set before binding so a screen's own @OnClick(R.id.iv_back) replaces it
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishActivity();
                }
            });
        }
        ButterKnife.bind(this);
        // Created after binding and before initAllMembersView, so subclasses can use the presenter
        // while setting up their views.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        String title = provideTitle();
        if (tv_head != null && title != null) {
            tv_head.setText(title);
        }
        String button = provideButton();
        if (tv_edit != null && button != null) {
            tv_edit.setText(button);
            tv_edit.setVisibility(View.VISIBLE);
        }
        // Runs last, after the title bar is filled.
        initAllMembersView();
    }

    /** Subclasses set up their views here (after calling super). */
    protected void initAllMembersView() {
    }

    public Context getContext() {
        return this;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void finishActivity() {
        finish();
    }

    /** Shows the loading dialog (one per screen). */
    public void showZLDialog() {
        // A finishing activity's window is going away, so no dialog is shown on it.
        if (isFinishing()) {
            return;
        }
        // The dialog is built on the first call and reused afterwards.
        if (dialogs == null) {
            dialogs = new Dialog(this);
            dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout box = new LinearLayout(this);
            box.setOrientation(LinearLayout.HORIZONTAL);
            box.setGravity(Gravity.CENTER_VERTICAL);
            // Converts 16 dp to pixels; for example, density 2.0 gives 32 px, and the cast drops
            // any fraction.
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad, pad, pad);
            box.addView(new ProgressBar(this));
            TextView text = new TextView(this);
            text.setText("加载中...");
            text.setPadding(pad, 0, 0, 0);
            box.addView(text);
            dialogs.setContentView(box);
            // A touch outside does not close it; the back key still cancels it by Dialog's
            // default.
            dialogs.setCanceledOnTouchOutside(false);
        }
        // Calling this again while the dialog is open does nothing.
        if (!dialogs.isShowing()) {
            dialogs.show();
        }
    }

    public void dissmissZLDialog() {
        // Does nothing if the dialog was never built or is already closed.
        if (dialogs != null && dialogs.isShowing()) {
            dialogs.dismiss();
        }
    }

    public void hideSoftMethod(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With a null view or no input service there is nothing to hide.
        if (imm != null && v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /** Short message; may be called from any thread. */
    public void snb(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ToolBarActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the activity goes, so its window does not outlive the
        // activity. The presenter is detached to pair with attachView in onCreate.
        dissmissZLDialog();
        ButterKnife.unbind(this);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
