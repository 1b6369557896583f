/*
 * Backs an ExpandableListView from parallel string lists: a title and a count for each group, and
 * for each group a list of child titles with a matching list of child counts. Group and child rows
 * are inflated once and then reused, with their views cached in holder objects stored as view
 * tags. Group rows switch their icon according to whether the group is expanded. refresh posts a
 * message to a handler that calls notifyDataSetChanged, so the list redraws from whatever the
 * public lists hold at that moment.
 */
package com.ixvafen.kjtopic.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.utils.TextUtil;

import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {


	private Context mContext;

	public List<String> mGroup;

	/**
	 * Parallel to mGroup: entry i is shown in the count view of group i, so it needs at least as
	 * many entries as mGroup.
	 */
	public List<String> mGroupNum;
	public List<List<String>> mChild;

	/**
	 * Indexed [group][child] like mChild; each inner list must be at least as long as the matching
	 * mChild list, because getChildView reads the same positions.
	 */
	public List<List<String>> mChildNum;

	/**
	 * The lists are kept as references, not copies, so later edits to them show up after the next
	 * refresh or notifyDataSetChanged.
	 */
	public ExpandableListAdapter(Context context, List<String> mGroup, List<String> GroupNum,
			List<List<String>> mChild, List<List<String>> ChildNum) {
		this.mContext = context;

		this.mGroup = mGroup;
		this.mChild = mChild;
		this.mGroupNum = GroupNum;
		this.mChildNum = ChildNum;

	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroup.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mGroup.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, so they change whenever items move; this is why hasStableIds
		// returns false.
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mChild.get(groupPosition).get(childPosition);
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The child count comes from mChild alone, so mChildNum must match it in size.
		return mChild.get(groupPosition).size();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
		GroupHolder groupHolder;
		// A fresh row is inflated and its views are looked up once, then cached in the tag; a
		// recycled row gets its holder back from the tag instead.
		if (convertView == null) {
			groupHolder = new GroupHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.groups, null);
			groupHolder.textGroup = (TextView) convertView
					.findViewById(R.id.textGroup);
			groupHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			groupHolder.iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}

		// The icon is set on every call because a recycled row may still show the state of the
		// group it displayed before.
		if(isExpanded){
			groupHolder.iv_type.setImageResource(R.drawable.jian);
		}else{
			groupHolder.iv_type.setImageResource(R.drawable.add);
		}

		if (mGroup != null) {
			// trim is called on the entry, so a null title inside the list would throw here.
			TextUtil.setText(groupHolder.textGroup ,mGroup.get(groupPosition).trim());
		}

		if (mGroupNum != null) {
			TextUtil.setText(groupHolder.tv_num ,mGroupNum.get(groupPosition).trim());
		}


		return convertView;
	}


	@Override
	public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder childHolder;
		if (convertView == null) {
			childHolder = new ChildHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.childs, null);
			childHolder.textChild = (TextView) convertView
					.findViewById(R.id.textChild);
			childHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}
		// The null checks guard the whole list, but not single entries; a null string at this
		// position would still throw on trim.
		if (mChild != null) {
			TextUtil.setText(childHolder.textChild ,mChild.get(groupPosition).get(childPosition).trim());
		}

		if (mChildNum != null) {
			TextUtil.setText(childHolder.tv_num ,mChildNum.get(groupPosition).get(childPosition).trim());
		}


		return convertView;
	}

	class GroupHolder {
		public TextView textGroup;
		public TextView tv_num;
		public ImageView iv_type;
	}

	class ChildHolder {
		public TextView textChild;
		public TextView tv_num;
	}


	public void refresh(ExpandableListView expandableListView, int i){
		// Sends an empty message so that handleMessage calls notifyDataSetChanged on the handler's
		// thread.
		handler.sendMessage(new Message());
	}

	/**
	 * The no-argument Handler constructor ties the handler to the Looper of the thread that
	 * creates the adapter, so messages are handled there.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			notifyDataSetChanged();
			super.handleMessage(msg);
		}
	};

}
