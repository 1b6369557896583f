package com.ixvafen.kjtopic.adapter;

import android.content.Context;

import com.ixvafen.kjtopic.presenter.CollectPresenter;

import java.util.List;

/**
 * My collection (CollectActivity): chapters with their collected questions, shown like
 * ExpandableListAdapter (child text = question, child number = its answer). ChildId and presenter are
 * not used here: the screen keeps each question's topicId itself.
 */
public class CollectAdapter extends ExpandableListAdapter {

	public CollectAdapter(Context context, List<String> mGroup, List<String> GroupNum,
			List<List<String>> mChild, List<List<String>> ChildNum, List<List<String>> ChildId,
			CollectPresenter presenter) {
		super(context, mGroup, GroupNum, mChild, ChildNum);
	}
}
