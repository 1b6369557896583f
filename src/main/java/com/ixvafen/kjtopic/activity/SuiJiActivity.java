/*
 * Menu screen with a toolbar and no presenter, whose two entries lead on to further practice
 * screens. Setup registers it with ActivityUtil, and clicks reach it through the generated binder.
 */
package com.ixvafen.kjtopic.activity;

import android.view.View;

import butterknife.OnClick;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.base.ToolBarActivity;
import com.ixvafen.kjtopic.utils.ActivityUtil;

public class SuiJiActivity extends ToolBarActivity {

    @Override
    protected String provideTitle() { return "随机练习"; }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() { return R.layout.ui_activity_suiji; }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);
    }

    /**
     * Both bound ids share this handler and are told apart by view id: ll_xuanze starts
     * KeMuActivity and ll_jizhong starts SelectNumActivity.
     */
    @OnClick({R.id.ll_xuanze, R.id.ll_jizhong})
    protected void message(View view) {
        switch (view.getId()) {
            case R.id.ll_xuanze:
                startActivity(KeMuActivity.class);
                break;
            case R.id.ll_jizhong:
                startActivity(SelectNumActivity.class);
                break;
        }
    }
}
