/*
 * Lists notices in a RecyclerView through the shared BaseAdapter. Each row shows the bean's title,
 * its add time and its content, straight from the bean fields. A tap on a row reports its adapter
 * position to the base adapter's item listener.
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
import com.ixvafen.kjtopic.beans.NoticeBean;
import com.ixvafen.kjtopic.utils.TextUtil;

public class NoticeAdapter extends BaseAdapter<NoticeAdapter.NoticeHolder, NoticeBean> {

    public NoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public NoticeHolder createVH(View itemView) {
        return new NoticeHolder(itemView);
    }

    public class NoticeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Nullable
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Nullable
        @Bind(R.id.tv_content)
        TextView tv_content;

        public NoticeHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public void onBindViewHolder(NoticeHolder holder, int position) {
        int type = holder.getItemViewType();
            // Only TYPE_ITEM rows are filled from mData; other view types keep their inflated
            // content.
            if(type == TYPE_ITEM){
                NoticeBean bean = mData.get(position);
                // A null entry in mData leaves the row without new text, so a recycled row can
                // keep showing its previous notice.
                if(bean == null){
                    return;
                }

                TextUtil.setText(holder.tv_title,bean.title);
                TextUtil.setText(holder.tv_time,bean.addtime);
                TextUtil.setText(holder.tv_content,bean.content);
            }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_notice;
    }
}
