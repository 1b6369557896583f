/*
 * Shows items as cards in a RecyclerView through the shared BaseAdapter, using the ui_item_moni
 * layout. Each card displays only the bean's name. Its height is derived from the screen width,
 * and its margins depend on whether the position is even or odd. A tap on a card reports the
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
import com.ixvafen.kjtopic.beans.LNBean;
import com.ixvafen.kjtopic.utils.TextUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;

public class LNAdapter extends BaseAdapter<LNAdapter.LNHolder, LNBean> {

    public LNAdapter(Context context) {
        super(context);
    }

    @Override
    public LNHolder createVH(View itemView) {
        return new LNHolder(itemView);
    }

    public class LNHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Nullable
        @Bind(R.id.tv_num)
        TextView tv_num;
        @Nullable
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Nullable
        @Bind(R.id.tv_start)
        TextView tv_start;
        @Nullable
        @Bind(R.id.card)
        FrameLayout card;

        public LNHolder(View v) {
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
    public void onBindViewHolder(LNHolder holder, int position) {
        int type = holder.getItemViewType();
            // Only TYPE_ITEM rows are bound; other view types are left as inflated.
            if(type == TYPE_ITEM){
                LNBean bean = mData.get(position);
                if(bean == null){
                    return;
                }

                // Only tv_title receives bean data here.
                TextUtil.setText(holder.tv_title,bean.name);
                // card is used without a check, so the layout must contain R.id.card.
                ViewGroup.LayoutParams lp = holder.card.getLayoutParams();
                // Integer arithmetic: with a width of 720, 720/5 = 144 and 144*3 = 432.
                lp.height = ToolsUtils.M_SCREEN_WIDTH/5 * 3;
                holder.card.setLayoutParams(lp);
                // The first two margin arguments swap by parity (20,7 against 7,20), while the
                // third stays 5 for every card.
                if(position % 2 == 0){
                    ToolsUtils.setViewMargin(context,holder.card,true,20,7,5,0);
                }else{
                    ToolsUtils.setViewMargin(context,holder.card,true,7,20,5,0);
                }
            }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_moni;
    }
}
