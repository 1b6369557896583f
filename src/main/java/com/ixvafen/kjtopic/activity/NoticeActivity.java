/*
 * Supplies the notice screen's pieces to SwipeRefreshActivity: a vertical linear list, a
 * NoticeAdapter, a NoticePresenter and the title, with no title-bar button label. Once the base
 * views are set up, it registers the screen with ActivityUtil and passes the empty-list image to
 * the presenter.
 */
package com.ixvafen.kjtopic.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.adapter.NoticeAdapter;
import com.ixvafen.kjtopic.base.SwipeRefreshActivity;
import com.ixvafen.kjtopic.beans.NoticeBean;
import com.ixvafen.kjtopic.presenter.NoticePresenter;
import com.ixvafen.kjtopic.utils.ActivityUtil;

/**
 * 消息通知: the notices for everybody and for the user (opened from the home title bar); reading them
 * clears the home page's unread dot.
 */
public class NoticeActivity extends SwipeRefreshActivity<NoticePresenter, NoticeAdapter, NoticeBean> {

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected NoticeAdapter provideAdapter() {
        return new NoticeAdapter(getContext());
    }

    @Override
    public NoticePresenter createPresenter() {
        return new NoticePresenter();
    }

    @Override
    protected String provideTitle() {
        return "消息通知";
    }

    @Override
    protected String provideButton() {
        // Returns null rather than a label, so no button text is provided for this screen.
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);
        // Stored by BasePresenter.setIv_kong, so the presenter can use the empty-list image when
        // it has notices to show or none.
        presenter.setIv_kong((ImageView) findViewById(R.id.iv_kong));
    }

    @Override
    public void onItemClick(View view, int position) {
    }
}
