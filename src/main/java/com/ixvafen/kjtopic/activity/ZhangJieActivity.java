/*
 * Shows the chapters of one subject from the "list" extra in an ExpandableListView, with the first
 * subject loaded at start. select() asks ZhangJiePresenter.chapter for a subject's chapters, and
 * the answer comes back through model(), which rebuilds the adapter. The chapters field backs the
 * click handler, so its order must match the adapter's group order. Section taps, and the continue
 * button, go through open(), which resets LianXiActivitys.isover before starting the practice.
 */
package com.ixvafen.kjtopic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.adapter.ExpandableListAdapter;
import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.base.ToolBarActivity;
import com.ixvafen.kjtopic.beans.JiXuBean;
import com.ixvafen.kjtopic.beans.TypeBBean;
import com.ixvafen.kjtopic.beans.TypeaBean;
import com.ixvafen.kjtopic.presenter.ZhangJiePresenter;
import com.ixvafen.kjtopic.utils.ActivityUtil;
import com.ixvafen.kjtopic.utils.StringUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.ArrayList;
import java.util.List;

import wheel.FenLeiPicker;
import wheel.OptionPicker;

/**
 * 章节练习: the chapter tree (chapters with their sections and question counts) of a subject of the extra
 * "list"; iv_more switches the subject; a section opens chapter practice (LianXiActivitys type 0), and the
 * title bar button continues the practice left last time (the record LianXiActivitys stores in jixu).
 */
public class ZhangJieActivity extends ToolBarActivity<ZhangJiePresenter> implements EntityView<ArrayList<TypeBBean>> {
    /**
     * Never null after initAllMembersView, so pick() and the empty check can read it directly.
     */
    private ArrayList<TypeaBean> list;
    /**
     * Replaced on every model() call; group and child positions from the list index into it.
     */
    private ArrayList<TypeBBean> chapters = new ArrayList<>();
    private ExpandableListView type_list;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_zhangjie;
    }

    @Override
    protected String provideTitle() {
        return "章节练习";
    }

    @Override
    protected String provideButton() {
        return "继续上次练习";
    }

    @Override
    public ZhangJiePresenter createPresenter() {
        return new ZhangJiePresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);
        list = (ArrayList<TypeaBean>) getIntent().getSerializableExtra("list");
        // A missing extra becomes an empty list, so the empty image shows and pick() only toasts.
        if (list == null) {
            list = new ArrayList<>();
        }
        type_list = (ExpandableListView) findViewById(R.id.type_list);
        type_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int group, int child, long id) {
                // The group and child indexes match chapters and son because model() builds the
                // adapter's lists in the same order.
                TypeBBean chapter = chapters.get(group);
                open(chapter.son.get(child).name, chapter.son.get(child).classId, chapter.name);
                // Returning true marks the click as handled.
                return true;
            }
        });
        findViewById(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick();
            }
        });
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // jixu holds the last practice as JSON; onResume shows this button only when that
                // string is not empty.
                JiXuBean record = new Gson().fromJson(BaseApp.getModel().getJixu(), JiXuBean.class);
                open(record.title, record.topicId, record.zhang);
            }
        });
        if (list.isEmpty()) {
            findViewById(R.id.iv_kong).setVisibility(View.VISIBLE);
        } else {
            // The first subject is loaded on entry; iv_more can switch to another one.
            select(list.get(0));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from a practice that saved a record shows the
        // button.
        tv_edit.setVisibility(StringUtil.isEmpty(BaseApp.getModel().getJixu()) ? View.GONE : View.VISIBLE);
    }

    private void select(TypeaBean subject) {
        tv_head.setText(subject.name);
        // The chapters arrive later in model(); tv_head already shows the new subject's name.
        presenter.chapter(rootView, subject.classId);
    }

    private void pick() {
        if (list.isEmpty()) {
            ToolsUtils.toast(getContext(), "暂无相关分类");
            return;
        }
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).name;
        }
        FenLeiPicker picker = new FenLeiPicker(this, names);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                // Matches by name, so with two subjects of the same name the first one is always
                // chosen.
                for (TypeaBean subject : list) {
                    if (subject.name.equals(option)) {
                        select(subject);
                        break;
                    }
                }
            }
        });
        picker.show();
    }

    private void open(String title, String classId, String zhang) {
        // Cleared before every launch, both from a section and from the continue button.
        LianXiActivitys.isover = 0;
        startActivity(new Intent(getContext(), LianXiActivitys.class).putExtra("title", title)
                .putExtra("classId", classId).putExtra("zhang", zhang).putExtra("type", 0));
    }

    /** The chapters of the chosen subject. */
    @Override
    public void model(ArrayList<TypeBBean> data) {
        // Assigned before the adapter is rebuilt, so click indexes refer to the new data.
        chapters = data;
        List<String> group = new ArrayList<>();
        List<String> groupNum = new ArrayList<>();
        List<List<String>> child = new ArrayList<>();
        List<List<String>> childNum = new ArrayList<>();
        for (TypeBBean chapter : data) {
            group.add(chapter.name);
            // For example, a count of 12 becomes "共12道题".
            groupNum.add("共" + chapter.count + "道题");
            List<String> names = new ArrayList<>();
            List<String> counts = new ArrayList<>();
            // A chapter whose son is null gets an empty child list, so it shows as a group with no
            // sections.
            for (int i = 0; chapter.son != null && i < chapter.son.size(); i++) {
                names.add(chapter.son.get(i).name);
                counts.add("共" + chapter.son.get(i).count + "道题");
            }
            child.add(names);
            childNum.add(counts);
        }
        type_list.setAdapter(new ExpandableListAdapter(getContext(), group, groupNum, child, childNum));
        // The empty image follows the newest answer: shown for zero chapters, hidden otherwise.
        findViewById(R.id.iv_kong).setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
