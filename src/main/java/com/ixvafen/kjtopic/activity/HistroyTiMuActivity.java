/*
 * Lists past practice questions for one category at a time in a swipe-refresh list backed by
 * HistroyAdapter and HistroyTiMuPresenter. provideTitle reads the category list from the intent,
 * selects the first category for the presenter and titles the screen with its name. The header row
 * opens a picker of category names; picking one switches the presenter's classId, empties the
 * adapter and requests the list again. Tapping a row opens LianXiActivitys for that question.
 */
package com.ixvafen.kjtopic.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.adapter.HistroyAdapter;
import com.ixvafen.kjtopic.base.SwipeRefreshActivity;
import com.ixvafen.kjtopic.beans.HistroyBean;
import com.ixvafen.kjtopic.beans.TypeaBean;
import com.ixvafen.kjtopic.presenter.HistroyTiMuPresenter;
import com.ixvafen.kjtopic.utils.ActivityUtil;
import com.ixvafen.kjtopic.utils.TextUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;

import java.util.ArrayList;

import wheel.FenLeiPicker;
import wheel.OptionPicker;

public class HistroyTiMuActivity extends SwipeRefreshActivity<HistroyTiMuPresenter, HistroyAdapter, HistroyBean> {

    @Bind(R.id.tv_head)
    TextView tv_head;
    @Bind(R.id.iv_kong)
    ImageView iv_kong;
    @Bind(R.id.ll_head)
    LinearLayout ll_head;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected HistroyAdapter provideAdapter() {
        return new HistroyAdapter(getContext());
    }

    @Override
    public HistroyTiMuPresenter createPresenter() {
        return new HistroyTiMuPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);
        // str holds the category names in list order for the picker; an empty list gives an empty
        // array.
        str = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            str[i] = list.get(i).name;
        }
    }

    @OnClick(R.id.ll_head)
    protected void message(View view) {
        switch (view.getId()) {
            case R.id.ll_head:
                // With no categories the picker is skipped and a toast says there are none.
                if (list.size() != 0) {
                    FenLeiPicker picker = new FenLeiPicker(this, str);
                    picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(String option) {
                            TextUtil.setText(tv_head, option);
                            // The pick is matched back to a category by name. Duplicate names
                            // would run the reload once per match and leave the last match's
                            // classId set.
                            for (int i = 0; i < list.size(); i++) {
                                if (option.equals(list.get(i).name)) {
                                    presenter.setClassId(list.get(i).classId);
                                    // Clearing before the reload keeps rows of the old category
                                    // from mixing with the new ones.
                                    adapter.mData.clear();
                                    adapter.notifyDataSetChanged();
                                    presenter.getList(rootView, 1, 20);
                                }
                            }
                        }
                    });
                    picker.show();
                } else {
                    ToolsUtils.toast(getContext(), "暂无相关分类");
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int i) {
        // isover is a static field on LianXiActivitys and is reset before the launch. The title
        // and type 5 are passed along with the clicked row's topicId.
        LianXiActivitys.isover = 0;
        startActivity(new Intent(getContext(), LianXiActivitys.class).putExtra("title", "历史练习").putExtra
                ("topicId",
                        adapter.mData
                                .get(i)
                                .topicId)
                .putExtra("type", 5));
    }

    public String[] str;
    public ArrayList<TypeaBean> list = new ArrayList<>();

    @Override
    protected String provideTitle() {
        // The list arrives as the serializable extra that HistoryActivity puts under "list".
        list = (ArrayList<TypeaBean>) getIntent().getSerializableExtra("list");
        if (list.size() != 0) {
            presenter.setClassId(list.get(0).classId);
        }
        presenter.setIv_kong(iv_kong);
        // For example, categories [A, B] give the title A and A's classId; an empty list gives
        // 历史练习 and leaves classId unset.
        return list.size() > 0 ? list.get(0).name : "历史练习";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_histroy_timu;
    }
}
