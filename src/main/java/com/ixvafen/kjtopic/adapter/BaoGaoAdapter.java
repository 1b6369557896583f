/*
 * Binds BaoGaoBean rows into title, time and score text, choosing between two possible field names
 * for each. A whole-row tap goes through BaseAdapter's filtered listener, so taps on the footer
 * are not reported.
 */
package com.ixvafen.kjtopic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.BaseAdapter;
import com.ixvafen.kjtopic.beans.BaoGaoBean;
import com.ixvafen.kjtopic.utils.StringUtil;
import com.ixvafen.kjtopic.utils.TextUtil;

/**
 * My answer reports (BaoGaoActivity): paper name, date and score per row. The list pages, so the
 * footer stays on.
 */
public class BaoGaoAdapter extends BaseAdapter<BaoGaoAdapter.BaoGaoHolder, BaoGaoBean> {
    public BaoGaoAdapter(Context context) {
        super(context);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_baogao;
    }

    @Override
    public BaoGaoHolder createVH(View inflate) {
        return new BaoGaoHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final BaoGaoHolder holder, int position) {
        // The footer holder is made by createVH too, so only item rows are filled.
        if (holder.getItemViewType() == TYPE_ITEM) {
            final BaoGaoBean nb = mData.get(position);
            if (nb == null) {
                return;
            }
            // An empty name falls back to title, and an empty addtime falls back to time.
            TextUtil.setText(holder.tv_title, StringUtil.isEmpty(nb.name) ? nb.title : nb.name);
            TextUtil.setText(holder.tv_time, StringUtil.isEmpty(nb.addtime) ? nb.time : nb.addtime);
            // For example, mark "85" with allmark "100" gives "85/100分"; an empty allmark gives
            // "85分", and an empty mark gives "0".
            String score = StringUtil.isEmpty(nb.mark) ? "0" : nb.mark;
            if (!StringUtil.isEmpty(nb.allmark)) {
                score = score + "/" + nb.allmark;
            }
            TextUtil.setText(holder.tv_score, score + "分");
        }
    }

    public class BaoGaoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_title;
        TextView tv_time;
        TextView tv_score;

        public BaoGaoHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_score = itemView.findViewById(R.id.tv_score);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition is checked by the wrapper BaseAdapter installs, so a stale
                // position is dropped.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
