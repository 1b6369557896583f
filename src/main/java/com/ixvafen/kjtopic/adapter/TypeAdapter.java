/*
 * Shows one TypeBean name per row. Taps report the row's adapter position.
 */
package com.ixvafen.kjtopic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.BaseAdapter;
import com.ixvafen.kjtopic.beans.TypeBean;
import com.ixvafen.kjtopic.utils.TextUtil;

/**
 * Question banks to choose from (TypeActivity, and the second level in TypeTwoActivity): one name
 * per row, no footer, so the adapter position indexes mData directly.
 */
public class TypeAdapter extends BaseAdapter<TypeAdapter.TypeHolder, TypeBean> {
    public TypeAdapter(Context context) {
        super(context);
        // No header or footer, so position n is always mData index n, and callers can index mData
        // with the tapped position.
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_select;
    }

    @Override
    public TypeHolder createVH(View inflate) {
        return new TypeHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final TypeHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_ITEM) {
            final TypeBean nb = mData.get(position);
            // A null entry leaves the row's earlier text, which matters when the holder is
            // recycled.
            if (nb == null) {
                return;
            }
            TextUtil.setText(holder.tv_title, nb.name);
        }
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_title;

        public TypeHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            // The whole row is the tap target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // BaseAdapter's wrapper drops positions outside the item rows.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
