package com.ixvafen.kjtopic.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.kjtopic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list screen (swipe_refresh + recycle_view): loads page 1 by itself, page 1 again on
 * pull-to-refresh and the next page when the list is scrolled to its end while the last page was full.
 * The presenter answers every page with model(list).
 */
public abstract class SwipeRefreshActivity<P extends BasePresenter, A extends BaseAdapter<?, T>, T>
        extends RecycleViewActivity<P, A, T> {

    /** a request that got no answer in this time is given up (spinner stops, paging allowed again) */
    private static final long LOAD_TIMEOUT = 15000;

    protected SwipeRefreshLayout swipeRefreshLayout;
    /** page of the last request */
    protected int page = 1;
    protected int count = 20;
    private boolean loading;
    private boolean hasMore;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_list;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    load(1);
                }
            });
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadMoreAtEnd();
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0) {
                    loadMoreAtEnd();
                }
            }
        });
        load(1);
    }

    private void loadMoreAtEnd() {
        if (!loading && hasMore && !recyclerView.canScrollVertically(1)) {
            load(page + 1);
        }
    }

    private void load(int p) {
        if (presenter == null) {
            stopLoading();
            return;
        }
        page = p;
        loading = true;
        rootView.removeCallbacks(timeout);
        rootView.postDelayed(timeout, LOAD_TIMEOUT);
        presenter.getList(rootView, page, count);
    }

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (loading && page > 1) {
                page--;
            }
            stopLoading();
        }
    };

    private void stopLoading() {
        loading = false;
        rootView.removeCallbacks(timeout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /** One page from the presenter. */
    @Override
    public void model(List<T> list) {
        if (!loading) {
            // not a page this base asked for (a reload by the subclass or the presenter): a first page
            page = 1;
        }
        stopLoading();
        if (list == null) {
            list = new ArrayList<>();
        }
        if (adapter.mData.isEmpty()) {
            // the list was emptied: whatever arrives is its first page
            page = 1;
        }
        adapter.addDatas(list, page);
        hasMore = list.size() >= count;
        if (page <= 1 && presenter != null && presenter.iv_kong != null) {
            presenter.iv_kong.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        if (rootView != null) {
            rootView.removeCallbacks(timeout);
        }
        super.onDestroy();
    }
}
