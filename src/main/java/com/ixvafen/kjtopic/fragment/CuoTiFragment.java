/*
 * Wrong-question book tab. It embeds TimeErrorFragment in fl_error and turns three rows into links
 * to the collected, frequently-missed and history screens. It needs no presenter, so the base
 * class skips attach and detach.
 */
package com.ixvafen.kjtopic.fragment;

import android.view.View;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.activity.CollectActivity;
import com.ixvafen.kjtopic.activity.HistoryActivity;
import com.ixvafen.kjtopic.activity.YiCuoActivity;
import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.base.ToolBarFragment;

/**
 * Tab 错题本 of MainActivity: my wrong questions (TimeErrorFragment) and the rows to the collected,
 * frequently-missed and history screens.
 */
public class CuoTiFragment extends ToolBarFragment<BasePresenter> implements View.OnClickListener {

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_cuoti;
    }

    @Override
    protected String provideTitle() {
        return "错题本";
    }

    @Override
    public BasePresenter createPresenter() {
        // With null, ToolBarFragment neither attaches nor detaches a presenter.
        return null;
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        view.findViewById(R.id.ll_collect).setOnClickListener(this);
        view.findViewById(R.id.ll_yicuo).setOnClickListener(this);
        view.findViewById(R.id.ll_history).setOnClickListener(this);
        // When the view is rebuilt, the child fragment manager may still hold the earlier
        // TimeErrorFragment in fl_error. Adding only when the frame is empty avoids stacking a
        // second copy.
        if (getChildFragmentManager().findFragmentById(R.id.fl_error) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_error, new TimeErrorFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Each row opens its own screen; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.ll_collect:
                startActivity(CollectActivity.class);
                break;
            case R.id.ll_yicuo:
                startActivity(YiCuoActivity.class);
                break;
            case R.id.ll_history:
                startActivity(HistoryActivity.class);
                break;
        }
    }
}
