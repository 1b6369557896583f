/*
 * Swipe-refresh screen that shows TestPresenter's items in a two-column grid and registers itself
 * with ActivityUtil on setup. A tap reopens the item in LianXiActivitys with extras chosen by the
 * item's type, always tagged with the history extra.
 */
package com.ixvafen.kjtopic.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.adapter.TestAdapter;
import com.ixvafen.kjtopic.base.SwipeRefreshActivity;
import com.ixvafen.kjtopic.beans.TestBean;
import com.ixvafen.kjtopic.presenter.TestPresenter;
import com.ixvafen.kjtopic.utils.ActivityUtil;

public class TestActivity extends SwipeRefreshActivity<TestPresenter, TestAdapter, TestBean> {

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected TestAdapter provideAdapter() {
        return new TestAdapter(getContext());
    }

    @Override
    protected String provideTitle() {
        // Besides giving the title, this hands iv_kong to the presenter, so the value passed
        // depends on view binding having run before the base class asks for the title.
        presenter.setIv_kong(iv_kong);
        return "历史练习";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_list_two;
    }

    @Bind(R.id.iv_kong)
    ImageView iv_kong;

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Type 1 sends papersId under "papersId" with type 2, and type 2 sends paperesId under
        // "paperesId" with type 1; any other type does nothing. The static isover is reset to 0
        // before each launch.
        if (adapter.mData.get(position).type==1){
            LianXiActivitys.isover = 0;
            startActivity(new Intent(this,LianXiActivitys.class)
                    .putExtra("title",adapter.mData.get(position).name)
                    .putExtra("papersId",adapter.mData.get(position).papersId)
                    .putExtra("history","history")
                    .putExtra("type",2));
        }else if (adapter.mData.get(position).type==2){
            LianXiActivitys.isover = 0;
            startActivity(new Intent(getContext(), LianXiActivitys.class)
                    .putExtra("title",adapter.mData.get(position).name)
                    .putExtra("paperesId",adapter.mData.get(position).paperesId)
                    .putExtra("history","history").putExtra("type",1));
        }
    }

}
