package com.ixvafen.kjtopic.adapter;

import android.content.Context;

import com.ixvafen.kjtopic.presenter.CollectPresenter;

import java.util.List;

/**
 * My collection (CollectActivity): chapters with their collected questions, shown like
 * ExpandableListAdapter (child text = question, child number = its answer). mChildId runs parallel
 * to mChild and holds each question's topicId; the screen's presenter is kept with the lists.
 */
public class CollectAdapter extends ExpandableListAdapter {

	public List<List<String>> mChildId;
	public CollectPresenter presenter;

	public CollectAdapter(Context context, List<String> mGroup, List<String> GroupNum,
			List<List<String>> mChild, List<List<String>> ChildNum, List<List<String>> ChildId,
			CollectPresenter presenter) {
		super(context, mGroup, GroupNum, mChild, ChildNum);
		this.mChildId = ChildId;
		this.presenter = presenter;
	}
}
