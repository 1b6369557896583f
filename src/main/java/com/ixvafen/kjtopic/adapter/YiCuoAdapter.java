package com.ixvafen.kjtopic.adapter;

import android.content.Context;

import java.util.List;

/**
 * Error-prone questions (YiCuoActivity): chapters with their questions, shown like
 * ExpandableListAdapter (child number = the question's error rate). mChildId runs parallel to
 * mChild and holds each question's topicId.
 */
public class YiCuoAdapter extends ExpandableListAdapter {

	public List<List<String>> mChildId;

	public YiCuoAdapter(Context context, List<String> mGroup, List<String> GroupNum,
			List<List<String>> mChild, List<List<String>> ChildNum, List<List<String>> ChildId) {
		super(context, mGroup, GroupNum, mChild, ChildNum);
		this.mChildId = ChildId;
	}
}
