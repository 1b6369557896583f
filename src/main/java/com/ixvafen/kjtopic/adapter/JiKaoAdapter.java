/*
 * Lists exam papers as cards in a RecyclerView through the shared BaseAdapter. Each card shows the
 * paper's name, its question count and its time limit. The card height is derived from the screen
 * width, and the margins differ between even and odd positions. A tap on a card reports its
 * adapter position to the base adapter's item listener.
 */
package com.ixvafen.kjtopic.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.BaseAdapter;
import com.ixvafen.kjtopic.beans.JiKaoBean;
import com.ixvafen.kjtopic.utils.TextUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;

public class JiKaoAdapter extends BaseAdapter<JiKaoAdapter.JiKaoHolder, JiKaoBean> {

    public JiKaoAdapter(Context context) {
        super(context);
    }

    @Override
    public JiKaoHolder createVH(View itemView) {
        return new JiKaoHolder(itemView);
    }

    public class JiKaoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Nullable
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Nullable
        @Bind(R.id.tv_num)
        TextView tv_num;
        @Nullable
        @Bind(R.id.tv_start)
        TextView tv_start;
        @Nullable
        @Bind(R.id.card)
        FrameLayout card;

        public JiKaoHolder(View v) {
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
    public void onBindViewHolder(JiKaoHolder holder, int position) {
        int type = holder.getItemViewType();
            // Only TYPE_ITEM rows are bound; other view types are left as inflated.
            if(type == TYPE_ITEM){
                JiKaoBean bean = mData.get(position);
                if(bean == null){
                    return;
                }

                TextUtil.setText(holder.tv_title,bean.name);
                // The count and the minutes are wrapped in fixed text; for example num 50 gives
                // "本卷共50题" and timed 90 gives "时间90分钟".
                TextUtil.setText(holder.tv_num,"本卷共" + bean.num+"题");
                TextUtil.setText(holder.tv_time,"时间" + bean.timed+"分钟");
                // card is bound optionally but is used here without a check, so the item layout
                // must contain R.id.card.
                ViewGroup.LayoutParams lp = holder.card.getLayoutParams();
                // Integer division happens first: a width of 1080 gives 1080/5 = 216, then 216*3 =
                // 648; a width of 1084 also gives 648, because the remainder of the division is
                // dropped.
                lp.height = ToolsUtils.M_SCREEN_WIDTH/5 * 3;
                holder.card.setLayoutParams(lp);
                // The first two margin arguments swap between even and odd positions (20,7 against
                // 7,20), so alternate cards get mirrored spacing.
                if(position % 2 == 0){
                    ToolsUtils.setViewMargin(context,holder.card,true,20,7,0,0);
                }else{
                    ToolsUtils.setViewMargin(context,holder.card,true,7,20,0,0);
                }
            }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_jikao;
    }
}
