package com.ixvafen.kjtopic.adapter;

import android.content.Context;

import java.util.List;

/**
 * Error-prone questions (YiCuoActivity): chapters with their questions, shown like
 * ExpandableListAdapter (child number = the question's error rate). ChildId is not used here: the
 * screen keeps each question's topicId itself.
 */
public class YiCuoAdapter extends ExpandableListAdapter {

	public YiCuoAdapter(Context context, List<String> mGroup, List<String> GroupNum,
			List<List<String>> mChild, List<List<String>> ChildNum, List<List<String>> ChildId) {
		super(context, mGroup, GroupNum, mChild, ChildNum);
	}
}
