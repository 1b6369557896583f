/*
 * Shows a grid with a header at adapter position 0 and then one numbered cell per DaTiKaBean.
 * onBindViewHolder maps adapter position p to mData[p-1] and picks the cell's background and text
 * colour from the bean's status. onAttachedToRecyclerView makes the header fill a whole grid row.
 * Row taps reach mOnItemClickListener with the adapter position, which still counts the header.
 */
package com.ixvafen.kjtopic.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.BaseAdapter;
import com.ixvafen.kjtopic.beans.DaTiKaBean;
import com.ixvafen.kjtopic.utils.TextUtil;

public class ResultAdapter extends BaseAdapter<ResultAdapter.ResultHolder, DaTiKaBean> {
    /**
     * The empty view is handed to BaseAdapter, and the footer is switched off for this grid.
     */
    public ResultAdapter(Context context, View empty) {
        super(context, empty);
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_datika;
    }

    @Override
    public ResultHolder createVH(View inflate) {
        return new ResultHolder( inflate);
    }

    @Override
    public void onBindViewHolder(final ResultHolder holder, int position) {
        // Only item rows are bound here; the header row is left as inflated.
        if(holder.getItemViewType() == TYPE_ITEM){
            // position 0 is the header, so data is shifted by one
            final DaTiKaBean nb = mData.get(position-1);
            if (nb == null){
                return;
            }
            // The label is the adapter position, which equals the 1-based data index: position 1
            // shows "1" for mData[0].
            TextUtil.setText(holder.tv_timu,position+"");
            // Status 0 gets the error drawable and status 1 the right drawable, both with white
            // text. Any other value falls to the "no" drawable with theme_blacker text.
            if (nb.status == 0){
                holder.tv_timu.setBackgroundResource(R.drawable.radius_text_bg_answer_error);
                holder.tv_timu.setTextColor(context.getResources().getColor(R.color.white));
            }else if (nb.status == 1){
                holder.tv_timu.setBackgroundResource(R.drawable.radius_text_bg_answer_right);
                holder.tv_timu.setTextColor(context.getResources().getColor(R.color.white));
            }else{
                holder.tv_timu.setBackgroundResource(R.drawable.radius_text_bg_answer_no);
                holder.tv_timu.setTextColor(context.getResources().getColor(R.color.theme_blacker));
            }
        }
    }

    public class ResultHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_timu)  @Nullable
        TextView tv_timu;

        public ResultHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position passed on still counts the header, so tapping the cell for mData[0]
                // reports 1.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets the lookup; any other manager keeps its own spans. For
        // example, with a span count of 5 the header takes all 5 spans and each cell takes 1, so
        // cells wrap five to a row.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // the header spans the full row
                    return getItemViewType(position) == TYPE_HEADER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }
}
