/*
 * Hosts two tab fragments, LiNianFragment and KeMuFragment, in the fl_content container and
 * switches between them from two text tabs, while a back icon closes the screen. setSelect creates
 * each fragment on its first selection and afterwards only hides and shows it, so each keeps the
 * same instance across switches. The first tab is selected during initAllMembersView, and clicks
 * reach message through the view binder.
 */
package com.ixvafen.kjtopic.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.base.ToolBarActivity;
import com.ixvafen.kjtopic.fragment.KeMuFragment;
import com.ixvafen.kjtopic.fragment.LiNianFragment;
import com.ixvafen.kjtopic.utils.ActivityUtil;

public class LiNianActivity extends ToolBarActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_linian)
    TextView tv_linian;
    @Bind(R.id.tv_kemu)
    TextView tv_kemu;

    /**
     * Stays null until its tab is first chosen, then is kept for the screen's lifetime so the
     * fragment is added only once.
     */
    private Fragment mTab01;
    private Fragment mTab02;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_linian;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);
        // Opens on the first tab. Tab colors are not changed here, so the initial highlight is
        // whatever the layout sets.
        setSelect(0);
    }

    @OnClick({R.id.iv_back, R.id.tv_linian, R.id.tv_kemu})
    protected void message(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finishActivity();
                break;
            case R.id.tv_linian:
                setSelect(0);
                // The selected tab gets white text on theme_color and the other tab gets
                // theme_color text on theme_blacker; the tv_kemu case mirrors this.
                tv_linian.setTextColor(getResources().getColor(R.color.white));
                tv_linian.setBackgroundColor(getResources().getColor(R.color.theme_color));
                tv_kemu.setTextColor(getResources().getColor(R.color.theme_color));
                tv_kemu.setBackgroundColor(getResources().getColor(R.color.theme_blacker));
                break;
            case R.id.tv_kemu:
                setSelect(1);
                tv_linian.setTextColor(getResources().getColor(R.color.theme_color));
                tv_linian.setBackgroundColor(getResources().getColor(R.color.theme_blacker));
                tv_kemu.setTextColor(getResources().getColor(R.color.white));
                tv_kemu.setBackgroundColor(getResources().getColor(R.color.theme_color));
                break;
        }
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    /**
     * This screen uses no presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    private void setSelect(int i) {
        FragmentManager fgManager = getSupportFragmentManager();
        FragmentTransaction transaction = fgManager.beginTransaction();
        // Hiding every fragment already added comes first, so only the chosen one is visible once
        // the transaction runs.
        hideFragment(transaction);
        // Any index other than 0 or 1 leaves both fragments hidden.
        switch (i) {
            case 0:
                if (mTab01 == null) {
                    mTab01 = new LiNianFragment();
                    // The fragment is added rather than replaced, so the other fragment stays
                    // attached, hidden, with its state intact.
                    transaction.add(R.id.fl_content, mTab01);
                } else {
                    transaction.show(mTab01);
                }
                break;
            case 1:
                if (mTab02 == null) {
                    mTab02 = new KeMuFragment();
                    transaction.add(R.id.fl_content, mTab02);
                } else {
                    transaction.show(mTab02);
                }
                break;
        }
        // commit schedules the transaction; the switch takes effect when the main thread processes
        // it, not at this line.
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (mTab01 != null) {
            transaction.hide(mTab01);
        }
        if (mTab02 != null) {
            transaction.hide(mTab02);
        }
    }
}
