/*
 * Shows TestBean entries as cards. Each card gets the bean's name, a count label built from nb.num
 * and a time label built from nb.timed. Its height is tied to screen width, and its side margins
 * depend on whether its position is even or odd. Position p binds mData[p], and row taps go to
 * mOnItemClickListener with the adapter position.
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
import com.ixvafen.kjtopic.beans.TestBean;
import com.ixvafen.kjtopic.utils.TextUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;

public class TestAdapter extends BaseAdapter<TestAdapter.TestHolder, TestBean>{
    public TestAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_jikao;
    }

    @Override
    public TestHolder createVH(View inflate) {
        return new TestHolder( inflate);
    }

    @Override
    public void onBindViewHolder(final TestHolder holder, int position) {
        if(holder.getItemViewType() == TYPE_ITEM){
            final TestBean nb = mData.get(position);
            if (nb == null){
                return;
            }
            TextUtil.setText(holder.tv_title,nb.name);
            // The labels wrap the numbers in fixed Chinese text, so a num of 50 gives 本卷共50题.
            TextUtil.setText(holder.tv_num,"本卷共"+nb.num+"题");
            TextUtil.setText(holder.tv_time,"时间"+nb.timed+"分");
            TextUtil.setText(holder.tv_title,nb.name);
            TextUtil.setText(holder.tv_num,"本卷共"+nb.num+"题");
            TextUtil.setText(holder.tv_time,"时间"+nb.timed+"分");
            ViewGroup.LayoutParams layoutParams = holder.card.getLayoutParams();
            // The integer division runs first: a width of 1080 gives 1080/3*2 = 720, and 1000
            // gives 333*2 = 666.
            layoutParams.height = ToolsUtils.M_SCREEN_WIDTH/3*2;
            holder.card.setLayoutParams(layoutParams);
            // left and right columns get mirrored margins
            if (position%2==0){
                // Even positions pass 20 then 7 as the first two margin values, and odd positions
                // pass 7 then 20; the last two values stay 0 either way.
                ToolsUtils.setViewMargin(context,holder.card,true,20,7,0,0);
            }else{
                ToolsUtils.setViewMargin(context,holder.card,true,7,20,0,0);
            }

        }
    }

    public class TestHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_title)  @Nullable
        TextView tv_title;
        @Bind(R.id.tv_time)  @Nullable
        TextView tv_time;
        @Bind(R.id.tv_num)  @Nullable
        TextView tv_num;
        @Bind(R.id.tv_start)  @Nullable
        TextView tv_start;
        @Bind(R.id.card)  @Nullable
        FrameLayout card;

        public TestHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while updates are pending.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
