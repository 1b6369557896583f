/*
 * Past-paper tab. It shows papers in a two-column grid, loads the first page itself and leaves
 * refresh and paging to SwipeRefreshFragment. open() is shared with KeMuFragment: it checks the
 * user model kept by BaseApp and either starts the exam intent or offers the recharge screen.
 */
package com.ixvafen.kjtopic.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.activity.LianXiActivity;
import com.ixvafen.kjtopic.activity.RechargeActivity;
import com.ixvafen.kjtopic.adapter.LNAdapter;
import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.base.SwipeRefreshFragment;
import com.ixvafen.kjtopic.beans.LNBean;
import com.ixvafen.kjtopic.presenter.LiNianPresenter;

/**
 * Tab 历年真题 of LiNianActivity: the past papers as cards; one opens in LianXiActivity (type 2, papersId).
 */
public class LiNianFragment extends SwipeRefreshFragment<LiNianPresenter, LNAdapter, LNBean> {

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_list;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    public LiNianPresenter createPresenter() {
        return new LiNianPresenter();
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        // Two cards per row.
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected LNAdapter provideAdapter() {
        return new LNAdapter(getContext());
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        // Asked outside the base's load(), so model() takes the answer as a first page.
        presenter.getList(rootView, page, count);
    }

    @Override
    public void onItemClick(View view, int position) {
        LNBean bean = adapter.mData.get(position);
        // Type 2 with papersId tells LianXiActivity to open a paper. KeMuFragment instead sends
        // type 3 with classId.
        open(this, new Intent(getContext(), LianXiActivity.class)
                .putExtra("title", bean.name).putExtra("papersId", bean.paperId).putExtra("type", 2));
    }

    /**
     * Opens a paper or subject exam (types 2 and 3 count `papers`); a free user over the allowance gets
     * the upgrade dialog instead, as the other exam lists do.
     */
    static void open(final Fragment fragment, Intent intent) {
        // The dialog appears only when power is 0 and papers is greater than nums. For example,
        // power 0, papers 5 and nums 3 shows the dialog, while papers 3 and nums 3 opens the exam.
        if (BaseApp.getModel().getPower() == 0 && BaseApp.getModel().getPapers() > BaseApp.getModel().getNums()) {
            // Not cancelable, so only the two buttons close it. The negative button has no
            // listener and just dismisses. On either button the passed intent is dropped.
            new AlertDialog.Builder(fragment.getContext()).setTitle("系统提示").setCancelable(false)
                    .setMessage("你还未开通会员，已达到做题上限，是否前往开通会员？")
                    .setPositiveButton("前往充值", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fragment.startActivity(new Intent(fragment.getContext(), RechargeActivity.class));
                        }
                    })
                    .setNegativeButton("返回", null).show();
        } else {
            fragment.startActivity(intent);
        }
    }
}
