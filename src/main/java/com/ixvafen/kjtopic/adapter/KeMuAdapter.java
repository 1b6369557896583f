/*
 * Lists subjects in a RecyclerView through the shared BaseAdapter, showing each subject's name and
 * its question count. Rows are created by createVH from the layout given by provideItemLayoutId. A
 * tap on a row reports its adapter position to the base adapter's item listener.
 */
package com.ixvafen.kjtopic.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.BaseAdapter;
import com.ixvafen.kjtopic.beans.KeMuBean;
import com.ixvafen.kjtopic.utils.TextUtil;

public class KeMuAdapter extends BaseAdapter<KeMuAdapter.KeMuHolder, KeMuBean> {

    public KeMuAdapter(Context context) {
        super(context);
    }

    @Override
    public KeMuHolder createVH(View itemView) {
        return new KeMuHolder(itemView);
    }

    public class KeMuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Nullable
        @Bind(R.id.tv_num)
        TextView tv_num;
        @Nullable
        @Bind(R.id.tv_paly)
        ImageView tv_paly;

        public KeMuHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition is read at click time, so the reported index follows any
                // changes made since the row was bound.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public void onBindViewHolder(KeMuHolder holder, int position) {
        int type = holder.getItemViewType();
            // Only TYPE_ITEM rows are filled from mData; other view types keep their inflated
            // content.
            if(type == TYPE_ITEM){
                KeMuBean bean = mData.get(position);
                if(bean == null){
                    return;
                }

                TextUtil.setText(holder.tv_name,bean.name);
                // The count is wrapped in fixed text; for example count 12 gives "共12道题".
                TextUtil.setText(holder.tv_num,"共" + bean.count+"道题");
            }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_kemu;
    }
}
