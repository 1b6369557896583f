/*
 * Lists EveryBean entries as numbered rows. Each row's text is the 1-based index, a dot and the
 * bean's title. Position p binds mData[p], and row taps go to mOnItemClickListener with the
 * adapter position.
 */
package com.ixvafen.kjtopic.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.BaseAdapter;
import com.ixvafen.kjtopic.beans.EveryBean;
import com.ixvafen.kjtopic.utils.TextUtil;

public class SouTiAdapter extends BaseAdapter<SouTiAdapter.SouTiHolder, EveryBean>{
    public SouTiAdapter(Context context) {
        super(context);
        // The footer is switched off for this list.
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_souti;
    }

    @Override
    public SouTiHolder createVH(View inflate) {
        return new SouTiHolder( inflate);
    }

    @Override
    public void onBindViewHolder(final SouTiHolder holder, int position) {
        if(holder.getItemViewType() == TYPE_ITEM){
            final EveryBean nb = mData.get(position);
            // A null entry returns early, so a recycled row keeps its previous text.
            if (nb == null){
                return;
            }
            // The number adds one to the 0-based position, so position 0 with title "Tax" shows
            // "1.Tax".
            TextUtil.setText(holder.tv_content,(position+1)+"."+nb.title);

        }
    }

    public class SouTiHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_content)  @Nullable
        TextView tv_content;

        public SouTiHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition gives the row's current place and can be
                // RecyclerView.NO_POSITION while updates are pending.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
