/*
 * Shows the 丰富题库 screen, a toolbar page with the ui_activity_tiku layout whose two rows,
 * ll_paizhao and ll_wenzi, both feed message. It runs without a presenter, since createPresenter
 * returns null.
 */
package com.ixvafen.kjtopic.activity;

import android.view.View;

import butterknife.OnClick;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.base.ToolBarActivity;
import com.ixvafen.kjtopic.utils.ActivityUtil;

/**
 * 丰富题库
 */

public class FengFuActivity extends ToolBarActivity {

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);
    }

    /**
     * Both rows share this handler, and the switch on getId tells which one was tapped.
     */
    @OnClick({R.id.ll_paizhao, R.id.ll_wenzi})
    protected void message(View view) {
        switch (view.getId()) {
            case R.id.ll_paizhao:
                break;
            case R.id.ll_wenzi:

                break;
        }
    }

    protected String provideTitle() {
        return "丰富题库";
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    protected int provideContentViewId() {
        return R.layout.ui_activity_tiku;
    }
}
