/*
 * Shows JiKaoBean items in a two-column grid on SwipeRefreshActivity, with MoNiPresenter as the
 * presenter and JiKaoAdapter holding the data. Tapping an item opens LianXiActivity, or offers
 * RechargeActivity when the usage limit is reached.
 */
package com.ixvafen.kjtopic.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.adapter.JiKaoAdapter;
import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.base.SwipeRefreshActivity;
import com.ixvafen.kjtopic.beans.JiKaoBean;
import com.ixvafen.kjtopic.presenter.MoNiPresenter;
import com.ixvafen.kjtopic.utils.ActivityUtil;

public class MoNiActivity extends SwipeRefreshActivity<MoNiPresenter, JiKaoAdapter, JiKaoBean> {

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected JiKaoAdapter provideAdapter() {
        return new JiKaoAdapter(getContext());
    }

    @Override
    public MoNiPresenter createPresenter() {
        return new MoNiPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Tracked so that ActivityUtil.finishActivitys, called from MainActivity.otherlogin,
        // closes this activity as well.
        ActivityUtil.addActivity(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // When power is 0, an item opens only while simulation does not exceed nums. For example,
        // simulation 3 and nums 3 opens the item, while simulation 4 and nums 3 shows the limit
        // dialog. Any other power value always opens it.
        if(BaseApp.getModel().getPower() == 0){//没充会员
            if(BaseApp.getModel().getSimulation() > BaseApp.getModel().getNums()){
                limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
            }else {
                // The title, the simulationId of the tapped item and type 4 are passed in the
                // intent.
                startActivity(new Intent(getContext(), LianXiActivity.class).
                        putExtra("title", adapter.mData.get(position).name).
                        putExtra("simulationId", adapter.mData.get(position).simulationId).
                        putExtra("type",4));
            }
        }else {
            startActivity(new Intent(getContext(), LianXiActivity.class).
                    putExtra("title", adapter.mData.get(position).name).
                    putExtra("simulationId", adapter.mData.get(position).simulationId).
                    putExtra("type",4));
        }

    }
    public void limit(String text) {
        // 创建提示对话框
        AlertDialog isExit = new AlertDialog.Builder(this).create();
        // 设置对话框标题
        isExit.setTitle("系统提示");
        // Not cancelable, so the dialog closes only through one of its two buttons.
        isExit.setCancelable(false);
        // 设置对话框消息
        isExit.setMessage(text);
        // 添加选择按钮并注册监听
        isExit.setButton("前往充值", listener);
        isExit.setButton2("返回", listener);
        // 显示对话框
        isExit.show();
    }
    /**
     * 监听对话框里面的button点击事件
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // The positive button opens RechargeActivity through the base class's
                    // startActivity(Class); the negative button only closes the dialog.
                    startActivity(RechargeActivity.class);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_list;
    }

    @Override
    protected String provideTitle() {
        return "模拟考试";
    }
}
