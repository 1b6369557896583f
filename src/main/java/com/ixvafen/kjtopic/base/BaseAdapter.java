/*
 * Positions run header, rows, footer. getItemCount and getItemViewType work out that layout from
 * headerView, showFooter and mData on every call, so changing mData needs a notify. The header is
 * a single supplied view, the footer is inflated, and rows use the subclass layout. All three go
 * through createVH. setOnItemClickListener wraps the caller's listener so it only ever sees item
 * rows. onAttachedToRecyclerView makes header and footer span a whole grid row.
 */
package com.ixvafen.kjtopic.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvafen.kjtopic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter of the lists: an optional header at position 0, the rows of mData, and a
 * "load more" footer (layout/ui_item_footer.xml, on by default, shown only under rows).
 * Header and footer holders are made with createVH too, so holders must bind their views as optional.
 * Row clicks reach the OnItemClickListener; clicks on the header and footer do not.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    protected Context context;
    /**
     * Public and changed directly by some callers; without a notify call the counts will not match
     * what is shown.
     */
    public List<T> mData = new ArrayList<>();
    protected OnItemClickListener mOnItemClickListener;
    private View headerView;
    private boolean showFooter = true;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public BaseAdapter(Context context, View headerView) {
        this.context = context;
        this.headerView = headerView;
    }

    public abstract VH createVH(View itemView);

    public abstract int provideItemLayoutId();

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
        // Refreshes at once, since the footer changes the item count.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            mOnItemClickListener = null;
            return;
        }
        // The wrapper checks the range and the view type. getAdapterPosition gives -1 while a
        // layout is pending, so that click is dropped, and so are clicks on header and footer
        // rows. The position passed on still counts the header.
        mOnItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position >= 0 && position < getItemCount() && getItemViewType(position) == TYPE_ITEM) {
                    listener.onItemClick(view, position);
                }
            }
        };
    }

    /** Page 0 or 1 replaces the rows, a later page is appended. The rows are copied. */
    public void addDatas(List<T> data, int page) {
        // Copying keeps the caller's list apart from mData; null is treated as empty, so page 1
        // with null clears the rows.
        List<T> copy = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        // For example, page 1 with 10 rows gives 10; page 2 with 10 more gives 20.
        if (page <= 1) {
            mData.clear();
        }
        mData.addAll(copy);
        notifyDataSetChanged();
    }

    private boolean hasHeader() {
        return headerView != null;
    }

    private boolean hasFooter() {
        // With no rows there is no footer, so an empty list shows nothing at all.
        return showFooter && !mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        // For example, a header, 3 rows and a footer give 5: position 0 is the header, 1 to 3 are
        // rows and 4 is the footer.
        return mData.size() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader() && position == 0) {
            return TYPE_HEADER;
        }
        // Checked after the header, so with one row and no header, position 0 is the row and 1 is
        // the footer.
        if (hasFooter() && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            // Every header holder wraps this same view object.
            view = headerView;
            // Layout params are only filled in when missing, so ones the caller set are kept.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else if (viewType == TYPE_FOOTER) {
            // Inflated against parent with attachToRoot false, so the footer gets the list's
            // layout params without being added to it.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_footer, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(provideItemLayoutId(), parent, false);
        }
        return createVH(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager is read once, at attach time, so a GridLayoutManager set after
        // setAdapter gets no span lookup.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // header and footer take a whole row of a grid
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3, rows take one cell each, and header and footer take
                    // all 3.
                    return getItemViewType(position) == TYPE_ITEM ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
