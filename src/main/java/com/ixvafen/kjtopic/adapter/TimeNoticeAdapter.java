package com.ixvafen.kjtopic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.BaseAdapter;
import com.ixvafen.kjtopic.beans.TimeNoticeBean;
import com.ixvafen.kjtopic.presenter.TimeNoticePresenter;
import com.ixvafen.kjtopic.utils.TextUtil;

/**
 * Study reminders (TimeNoticeActivity): name, time and an on/off switch per row. Tapping the
 * switch asks the presenter to turn the reminder over on the server (status 1 on, 0 off); the
 * presenter shows the stored state on the switch. The whole list comes in one load, so no footer.
 */
public class TimeNoticeAdapter extends BaseAdapter<TimeNoticeAdapter.TimeNoticeHolder, TimeNoticeBean> {
    TimeNoticePresenter presenter = null;

    public TimeNoticeAdapter(Context context, TimeNoticePresenter presenter) {
        super(context);
        this.presenter = presenter;
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_time_notice;
    }

    @Override
    public TimeNoticeHolder createVH(View inflate) {
        return new TimeNoticeHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final TimeNoticeHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_ITEM) {
            final TimeNoticeBean nb = mData.get(position);
            if (nb == null) {
                return;
            }
            TextUtil.setText(holder.tv_name, nb.name);
            TextUtil.setText(holder.tv_time, nb.timed);
            nb.isOpen = nb.status == 1;
            holder.iv_switch.setImageResource(nb.isOpen ? R.mipmap.kaiqi : R.mipmap.guanbi);
            // Set on every bind so it captures this row's bean; a recycled holder's old listener
            // is replaced.
            holder.iv_switch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        presenter.open(holder.iv_switch, nb);
                    }
                }
            });
        }
    }

    public class TimeNoticeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_name;
        TextView tv_time;
        ImageView iv_switch;

        public TimeNoticeHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_switch = itemView.findViewById(R.id.iv_switch);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
