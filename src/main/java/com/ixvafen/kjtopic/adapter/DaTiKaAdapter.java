/*
 * Each DaTiKaBean becomes a numbered cell. Its status picks the background drawable and the text
 * colour. The footer is turned off, so adapter positions equal question indexes, and taps pass
 * that index on through BaseAdapter's filtered listener.
 */
package com.ixvafen.kjtopic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.BaseAdapter;
import com.ixvafen.kjtopic.beans.DaTiKaBean;

/**
 * Answer card of the exam pager: one numbered cell per question (position + 1), coloured by status
 * (1 right, 0 wrong, else unanswered), as ResultAdapter without its header. A tap reports the position.
 */
public class DaTiKaAdapter extends BaseAdapter<DaTiKaAdapter.DaTiKaHolder, DaTiKaBean> {

    public DaTiKaAdapter(Context context) {
        super(context);
        // Without a footer, position n is always question n, so onBindViewHolder and the tap index
        // both use it directly.
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_datika;
    }

    @Override
    public DaTiKaHolder createVH(View itemView) {
        return new DaTiKaHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DaTiKaHolder holder, int position) {
        if (holder.getItemViewType() != TYPE_ITEM) {
            return;
        }
        int status = mData.get(position).status;
        // Numbers start at 1: position 0 shows "1".
        holder.tv_timu.setText(String.valueOf(position + 1));
        // Status 0 and 1 get the error and right backgrounds; any other value, such as -1, gets
        // the unanswered background.
        holder.tv_timu.setBackgroundResource(status == 0 ? R.drawable.radius_text_bg_answer_error
                : status == 1 ? R.drawable.radius_text_bg_answer_right : R.drawable.radius_text_bg_answer_no);
        // White text sits on the two coloured backgrounds, and dark text on the unanswered one.
        holder.tv_timu.setTextColor(context.getResources().getColor(status == 0 || status == 1 ? R.color.white : R.color.theme_blacker));
    }

    public class DaTiKaHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_timu;

        public DaTiKaHolder(View itemView) {
            super(itemView);
            tv_timu = (TextView) itemView.findViewById(R.id.tv_timu);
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
