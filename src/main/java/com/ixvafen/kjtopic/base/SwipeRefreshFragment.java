package com.ixvafen.kjtopic.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list page (swipe_refresh + recycle_view). Subclasses start the first load themselves
 * (presenter.getList(rootView, page, count), e.g. in onResume); the base reloads page 1 on
 * pull-to-refresh and asks for the next page when the list is scrolled to its end while the last page
 * was full. The presenter answers every page with model(list).
 */
public abstract class SwipeRefreshFragment<P extends BasePresenter, A extends BaseAdapter<?, T>, T>
        extends ToolBarFragment<P> implements BaseAdapter.OnItemClickListener, EntityView<List<T>> {

    /** a request that got no answer in this time is given up (spinner stops, paging allowed again) */
    private static final long LOAD_TIMEOUT = 15000;

    protected A adapter;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected RecyclerView recyclerView;
    /** page of the last request */
    protected int page = 1;
    protected int count = 20;
    private boolean loading;
    private boolean hasMore;

    protected abstract RecyclerView.LayoutManager provideLayoutManager();

    protected abstract A provideAdapter();

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(provideLayoutManager());
        adapter = provideAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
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
            public void onScrollStateChanged(RecyclerView v, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadMoreAtEnd();
                }
            }

            @Override
            public void onScrolled(RecyclerView v, int dx, int dy) {
                if (dy > 0) {
                    loadMoreAtEnd();
                }
            }
        });
    }

    @Override
    public void onResume() {
        // a page coming back is shown again from its first page (subclasses reload `page` after super)
        page = 1;
        super.onResume();
    }

    private void loadMoreAtEnd() {
        if (!loading && hasMore && !recyclerView.canScrollVertically(1)) {
            load(page + 1);
        }
    }

    private void load(int p) {
        if (presenter == null || rootView == null) {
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
        if (rootView != null) {
            rootView.removeCallbacks(timeout);
        }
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
        if (adapter == null) {
            return;
        }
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
    public void onDestroyView() {
        stopLoading();
        super.onDestroyView();
    }
}
