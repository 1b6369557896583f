/*
 * Lists subjects in a vertical swipe-refresh list that KeMusPresenter loads into KeMuAdapter, and
 * opens LianXiActivitys for a tapped subject with its classId and type 7. Before opening, it reads
 * the app-wide model from BaseApp. When power is 0 and bar is greater than nums, it shows a dialog
 * that cannot be cancelled. That dialog's positive button leads to RechargeActivity and its
 * negative button just closes it.
 */
package com.ixvafen.kjtopic.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.adapter.KeMuAdapter;
import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.base.SwipeRefreshActivity;
import com.ixvafen.kjtopic.beans.KeMuBean;
import com.ixvafen.kjtopic.presenter.KeMusPresenter;
import com.ixvafen.kjtopic.utils.ActivityUtil;

public class KeMuActivity extends SwipeRefreshActivity<KeMusPresenter, KeMuAdapter, KeMuBean> {
    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected KeMuAdapter provideAdapter() {
        return new KeMuAdapter(getContext());
    }

    @Override
    protected String provideTitle() {
        return "选择科目";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public KeMusPresenter createPresenter() {
        return new KeMusPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_list;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);
    }

    @Override
    public void onItemClick(View item, int position) {
        // Only power 0 is gated; any other power value opens the practice screen without checking
        // bar or nums.
        if (BaseApp.getModel().getPower() == 0){
            // The comparison is strict. With nums 3, a bar of 3 still opens the screen, and a bar
            // of 4 shows the limit dialog.
            if (BaseApp.getModel().getBar() > BaseApp.getModel().getNums()){
                limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
            }else {
                // These extras match the ungated branch below, so keep both in step when changing
                // keys or the type value.
                startActivity(new Intent(getContext(), LianXiActivitys.class)
                        .putExtra("title", adapter.mData.get(position).name)
                        .putExtra("classId", adapter.mData.get(position).classId)
                        .putExtra("type", 7)
                );
            }
        }else {
            startActivity(new Intent(getContext(), LianXiActivitys.class)
                    .putExtra("title", adapter.mData.get(position).name)
                    .putExtra("classId", adapter.mData.get(position).classId)
                    .putExtra("type", 7)
            );
        }
    }

    /**
     * A new dialog is built on every call. Because it cannot be cancelled, the user must press one
     * of its two buttons to leave it.
     */
    public void limit(String msg){
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("系统提示");
        dialog.setCancelable(false);
        dialog.setMessage(msg);
        // setButton registers the positive button and setButton2 the negative one, which is how
        // the listener's which cases line up with the two labels.
        dialog.setButton("前往充值", listener);
        dialog.setButton2("返回",listener);
        dialog.show();

    }

    /**
     * One listener serves both dialog buttons and tells them apart by the which value; the
     * negative and default cases do nothing beyond the dialog closing itself.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_NEGATIVE:
                    break;
                case AlertDialog.BUTTON_POSITIVE:
                    startActivity(RechargeActivity.class);
                    break;
                default:
                    break;
            }
        }
    };
}
