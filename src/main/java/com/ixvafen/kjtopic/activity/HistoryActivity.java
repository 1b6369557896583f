/*
 * Shows the 历史练习 menu. On setup it asks HistroyPrsenter for the category list, which comes back
 * through model and replaces list. Tapping ll_menu opens HistroyTiMuActivity with that list as a
 * serializable extra, and tapping ll_test opens TestActivity.
 */
package com.ixvafen.kjtopic.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.ToolBarActivity;
import com.ixvafen.kjtopic.beans.TypeaBean;
import com.ixvafen.kjtopic.presenter.HistoryPrsenter;
import com.ixvafen.kjtopic.utils.ActivityUtil;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.ArrayList;

/**
 * 历史练习
 */

public class HistoryActivity extends ToolBarActivity<HistoryPrsenter> implements EntityView<ArrayList<TypeaBean>> {

    @Override
    public HistoryPrsenter createPresenter() {
        return new HistoryPrsenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);
        // Until model is called, list stays the empty ArrayList it starts as.
        presenter.annals(rootView);
    }

    @OnClick({R.id.ll_menu, R.id.ll_test})
    protected void message(View view) {
        switch (view.getId()) {
            case R.id.ll_menu:
                // Passes whatever list holds at tap time. A tap before model is called sends an
                // empty list, and HistroyTiMuActivity then titles itself 历史练习 and shows the 暂无相关分类
                // toast instead of the picker.
                startActivity(new Intent(this, HistroyTiMuActivity.class).putExtra("list", list));
                break;
            case R.id.ll_test:
                startActivity(TestActivity.class);
                break;
        }
    }

    public ArrayList<TypeaBean> list = new ArrayList<>();

    @Override
    public void model(ArrayList<TypeaBean> typeaBeen) {
        // Replaces the list reference outright rather than copying into it.
        list = typeaBeen;
    }

    @Override
    protected String provideTitle() {
        return "历史练习";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_history;
    }
}
