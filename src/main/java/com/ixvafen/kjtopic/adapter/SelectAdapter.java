/*
 * Lists TypeaBean entries as rows that show each bean's name, with no header offset: adapter
 * position p binds mData[p]. Taps on a row go to mOnItemClickListener with the row's adapter
 * position, which here matches the mData index.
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
import com.ixvafen.kjtopic.beans.TypeaBean;
import com.ixvafen.kjtopic.utils.TextUtil;

public class SelectAdapter extends BaseAdapter<SelectAdapter.SelectHolder, TypeaBean>{
    public SelectAdapter(Context context) {
        // The footer is switched off for this list.
        super(context);
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_select;
    }

    @Override
    public SelectHolder createVH(View inflate) {
        return new SelectHolder( inflate);
    }

    @Override
    public void onBindViewHolder(final SelectHolder holder, int position) {
        if(holder.getItemViewType() == TYPE_ITEM){
            final TypeaBean nb = mData.get(position);
            // A null entry returns early, so a recycled row keeps whatever title it showed before.
            if (nb == null){
                return;
            }
            TextUtil.setText(holder.tv_title,nb.name);

        }
    }

    public class SelectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_title)  @Nullable
        TextView tv_title;

        public SelectHolder(View itemView) {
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
