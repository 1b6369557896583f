/*
 * Base for list screens that load their rows in one go. initAllMembersView hooks the subclass's
 * layout manager and adapter to recycle_view and sends item clicks back to this activity.
 * model(list) then hands each answer to the adapter and shows or hides the presenter's empty view.
 * The adapter only exists after onCreate has run initAllMembersView, so model must not be called
 * before that.
 */
package com.ixvafen.kjtopic.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list screen without paging (recycle_view). Subclasses fill it themselves: with adapter.addDatas
 * or presenter.getList, whose answer model(list) replaces the rows. SwipeRefreshActivity adds the paging.
 */
public abstract class RecycleViewActivity<P extends BasePresenter, A extends BaseAdapter<?, T>, T>
        extends ToolBarActivity<P> implements BaseAdapter.OnItemClickListener, EntityView<List<T>> {

    protected A adapter;
    protected RecyclerView recyclerView;

    protected abstract RecyclerView.LayoutManager provideLayoutManager();

    protected abstract A provideAdapter();

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_recycle_list;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(provideLayoutManager());
        // The adapter is created after the layout manager is set, and the click listener is
        // attached before setAdapter, so the first bind already has both.
        adapter = provideAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /** The whole list from the presenter. */
    @Override
    public void model(List<T> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // The page is always passed as 1, so every answer counts as a fresh first page. A null
        // answer becomes an empty list, which also shows the empty view.
        adapter.addDatas(list, 1);
        if (presenter != null && presenter.iv_kong != null) {
            presenter.iv_kong.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
