/*
 * Shows a numbered history list in a RecyclerView through the shared BaseAdapter, with the footer
 * switched off in the constructor. Each row's text is built from its position, the bean's title, a
 * label chosen by the bean's type, and its add time. The text then goes through
 * StringUtil.theColorofTexttwo before it is displayed. A tap on a row reports the adapter position
 * to the base adapter's item listener.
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
import com.ixvafen.kjtopic.beans.HistroyBean;
import com.ixvafen.kjtopic.utils.StringUtil;
import com.ixvafen.kjtopic.utils.TextUtil;

public class HistroyAdapter extends BaseAdapter<HistroyAdapter.HistroyHolder, HistroyBean> {

    public HistroyAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public HistroyHolder createVH(View itemView) {
        return new HistroyHolder(itemView);
    }

    public class HistroyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.tv_content)
        TextView tv_content;

        public HistroyHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is optional, so a click is ignored when none has been set.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public void onBindViewHolder(HistroyHolder holder, int position) {
        int type = holder.getItemViewType();
            // Only TYPE_ITEM rows are filled; rows of any other view type keep their inflated
            // content.
            if(type == TYPE_ITEM){
                HistroyBean bean = mData.get(position);
                if(bean == null){
                    return;
                }
                String content = "";
                // Numbering is position + 1; for example position 0, type 2, title "A" and addtime
                // "T" give "1.A（模拟考试T）". Any type other than 1 or 2 falls through to the third
                // label.
                if(bean.type == 1){
                    content = (position + 1) + "." + bean.title + "（每日一题" +bean.addtime +"）" ;
                }else if(bean.type == 2){
                    content = (position + 1) + "." + bean.title + "（模拟考试" +bean.addtime +"）" ;
                }else{
                    content = (position + 1) + "." + bean.title + "（随机练习" +bean.addtime +"）" ;
                }
                // The result of theColorofTexttwo is turned into a plain String before TextUtil
                // sets it on the view.
                TextUtil.setText(holder.tv_content, StringUtil.theColorofTexttwo(content).toString());


            }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_histroy;
    }
}
