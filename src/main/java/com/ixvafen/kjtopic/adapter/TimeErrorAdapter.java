/*
 * Shows TimeErrorBean entries as expandable rows. Each row shows a title and hides an ll_more
 * panel holding the answer plus two actions: reopening the item in LianXiActivitys, or opening a
 * ToolsUtils removal popup. Binding resets the panel to hidden and replaces the three click
 * listeners, so they act on the bean now at that position.
 */
package com.ixvafen.kjtopic.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.activity.LianXiActivitys;
import com.ixvafen.kjtopic.base.BaseAdapter;
import com.ixvafen.kjtopic.beans.TimeErrorBean;
import com.ixvafen.kjtopic.presenter.TimeErrorPresenter;
import com.ixvafen.kjtopic.utils.TextUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;

public class TimeErrorAdapter extends BaseAdapter<TimeErrorAdapter.TimeErrorHolder, TimeErrorBean> {
    /**
     * A single flag shared by every row. Each iv_more tap sets it to the opposite of the tapped
     * row's own state.
     */
    public boolean isOpen = false;
    /**
     * Set once in the constructor and passed to ToolsUtils.showPopwindowDel on every tv_out tap.
     */
    TimeErrorPresenter presenter = null;

    public TimeErrorAdapter(Context context, TimeErrorPresenter presenter) {
        // Unlike the other adapters in this package, the footer setting is left at BaseAdapter's
        // default.
        super(context);
        this.presenter = presenter;
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_collect;
    }

    @Override
    public TimeErrorHolder createVH(View inflate) {
        return new TimeErrorHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final TimeErrorHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_ITEM) {
            final TimeErrorBean nb = mData.get(position);
            if (nb == null) {
                return;
            }
            TextUtil.setText(holder.tv_content, nb.title);
            TextUtil.setText(holder.tv_answer, nb.answer);
            TextUtil.setText(holder.tv_out, "移除错题");
            // A recycled holder starts closed, whatever row it showed before.
            holder.ll_more.setVisibility(View.GONE);

            // The listeners are set anew on every bind because each anonymous class captures this
            // holder and this bind's nb. Rebinding a recycled holder therefore points them at the
            // bean now shown.
            holder.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The open state is read from this row's panel, so one tap on a closed row
                    // opens it and the next tap closes it, whatever other rows show.
                    isOpen = holder.ll_more.getVisibility() != View.VISIBLE;
                    if (isOpen) {
                        holder.ll_more.setVisibility(View.VISIBLE);
                    } else {
                        holder.ll_more.setVisibility(View.GONE);
                    }

                }
            });
            holder.tv_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The static isover is reset to 0 before launch. The extras carry a fixed
                    // title, this bean's topicId and type 5.
                    LianXiActivitys.isover = 0;
                    context.startActivity(new Intent(context, LianXiActivitys.class)
                            .putExtra("title", "我的错题")
                            .putExtra("topicId", nb.topicId)
                            .putExtra("type", 5));
                }
            });

            holder.tv_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is anchored at tv_out and receives the presenter and this row's
                    // topicId.
                    ToolsUtils.showPopwindowDel(context, holder.tv_out, presenter,nb.topicId);
                }
            });
        }
    }

    public class TimeErrorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_content)
        @Nullable
        TextView tv_content;
        @Bind(R.id.iv_more)
        @Nullable
        ImageView iv_more;
        @Bind(R.id.tv_out)
        @Nullable
        TextView tv_out;
        @Bind(R.id.ll_more)
        @Nullable
        LinearLayout ll_more;
        @Bind(R.id.tv_answer)
        @Nullable
        TextView tv_answer;
        @Bind(R.id.tv_enter)
        @Nullable
        TextView tv_enter;

        public TimeErrorHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION while updates are pending.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
