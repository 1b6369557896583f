/*
 * Loads the signed-in member's collected questions and shows them grouped in an expandable list.
 * gethot wraps the member id in JSON, AES-encrypts it, passes it through StringUtil.replaceBlank
 * and sends it as the only request parameter, args. On success each group is split into parallel
 * lists of names, counts, titles, answers and topic ids, which the adapter reads by the same group
 * and child indexes. Tapping a question opens LianXiActivitys for that topic id with type 5. A
 * null or empty reply shows the empty-state image instead.
 */
package com.ixvafen.kjtopic.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Bind;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.adapter.CollectAdapter;
import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.base.ToolBarActivity;
import com.ixvafen.kjtopic.beans.TypeBBean;
import com.ixvafen.kjtopic.beans.TypeaBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.presenter.CollectPresenter;
import com.ixvafen.kjtopic.utils.AESCrypt;
import com.ixvafen.kjtopic.utils.ActivityUtil;
import com.ixvafen.kjtopic.utils.StringUtil;
import com.ixvafen.kjtopic.view.StateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectActivity extends ToolBarActivity<CollectPresenter> implements StateView{
	/**
	 * Looked up with findViewById in initAllMembersView rather than bound, so it stays null until
	 * then.
	 */
	ExpandableListView type_list;
	ImageView iv_more;
	@Bind(R.id.iv_kong)
	ImageView iv_kong;
	public String[] str;// 分组名称
	public ArrayList<TypeaBean> typelist = new ArrayList<>();
	public List<String> group = new ArrayList<String>();// 大标题
	/**
	 * child, childNum and childId are parallel: entry [g][c] in each describes the same question,
	 * so they are always filled together, one inner list per group.
	 */
	public List<List<String>> child = new ArrayList<List<String>>();// 小标题
	public List<String> groupnum = new ArrayList<String>();// 大标题要显示的题目数量等
	public List<List<String>> childNum = new ArrayList<List<String>>();// 小标题要显示是否做错题目
	public List<List<String>> childId = new ArrayList<List<String>>();// 小标题对应的题目ID
	public CollectAdapter sela;

	@Override
	protected int provideContentViewId() {
		return R.layout.ui_activity_zhangjie;
	}

	@Override
	protected String provideTitle() {
		return "我的收藏";
	}

	@Override
	protected String provideButton() {
		return null;
	}

	@Override
	public CollectPresenter createPresenter() {
		return new CollectPresenter();
	}

	@Override
	protected void initAllMembersView() {
		super.initAllMembersView();
		ActivityUtil.addActivity(this);
		type_list = (ExpandableListView) findViewById(R.id.type_list);
		iv_more = (ImageView) findViewById(R.id.iv_more);
		// The more icon from the shared layout is hidden on this screen.
		iv_more.setVisibility(View.GONE);
		gethot();
	}

	public void gethot() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("memberId", BaseApp.getModel().getId());
		String json = StringUtil.toJson(map);
		String encrypt = null;
		try {
			// If encryption throws, the error is only printed and encrypt stays null, and that
			// null is what is passed on to replaceBlank.
			encrypt = AESCrypt.getInstance().encrypt(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String args = StringUtil.replaceBlank(encrypt);
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("args", args);
		Log.e("TAG", args);

		// The subscriber is built with tv_head; completeDialog is overridden to do nothing.
		HttpUtils.types(new SubscriberRes<ArrayList<TypeBBean>>(tv_head) {

			@Override
			public void completeDialog() {

			}

			/**
			 * 获取收藏列表成功
			 * @param typeBBeans
			 */
			@Override
			public void onSuccess(ArrayList<TypeBBean> typeBBeans) {
				if (typeBBeans != null && typeBBeans.size() != 0) {
					for (int i = 0; i < typeBBeans.size(); i++) {
						group.add(typeBBeans.get(i).name);
						// Builds the group's count label; for example, a count of 12 gives 共12道题.
						groupnum.add("共" + typeBBeans.get(i).count + "道题");
						List<String> titles = new ArrayList<String>();
						List<String> answers = new ArrayList<String>();
						List<String> topicIds = new ArrayList<String>();
						// son is read without a null check, so each group in the reply must carry
						// a son list, which may be empty.
						for (int j = 0; j < typeBBeans.get(i).son.size(); j++) {
							titles.add(typeBBeans.get(i).son.get(j).title);
							answers.add(typeBBeans.get(i).son.get(j).answer);
							topicIds.add(typeBBeans.get(i).son.get(j).topicId);
						}
						child.add(titles);
						childNum.add(answers);
						childId.add(topicIds);
					}
					// The adapter receives these same list objects and the presenter, and indexes
					// them by group and then child.
					sela = new CollectAdapter(getContext(), group,
							groupnum, child, childNum, childId, presenter);
					type_list.setAdapter(sela);
					type_list
							.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

								@Override
								public boolean onChildClick(
										ExpandableListView parent, View v,
										int group_id, int child_id, long id) {
									// The static isover flag on LianXiActivitys is reset to 0
									// before each launch.
									LianXiActivitys.isover = 0;
									startActivity(new Intent(getContext(),
											LianXiActivitys.class).putExtra(
											"title", "我的收藏").putExtra("topicId", childId.get(group_id).get(child_id)).putExtra("type",5));
									// Returning false leaves the click unconsumed, so the list's
									// default child-click handling still runs.
									return false;
								}
							});
					sela.refresh(type_list, 0);
					iv_kong.setVisibility(View.GONE);
				}else {
					// Shown when the reply is null or has no groups; in that case no adapter is
					// set in this call.
					iv_kong.setVisibility(View.VISIBLE);
				}
			}
		}, paramsMap);

	}

	/**
	 * 收藏成功
	 */
	@Override
	public void success() {

	}

	/**
	 * 用户登录验证
	 */
	@Override
	public void verification() {

	}
}
