/*
 * Shows the education-type layout under a toolbar titled 学历类型, with no presenter and no button
 * text, and registers itself with ActivityUtil on init.
 */
package com.ixvafen.kjtopic.activity;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.base.ToolBarActivity;
import com.ixvafen.kjtopic.utils.ActivityUtil;

public class EditTextActivity extends ToolBarActivity  {

	@Override
	public BasePresenter createPresenter() {
		// No presenter is created here, and nothing in this class calls one.
		return null;
	}
	@Override
	protected int provideContentViewId() {
		return R.layout.ui_activity_edttype;
	}

	@Override
	protected String provideTitle() {
		return "学历类型";
	}

	@Override
	protected String provideButton() {
		return null;
	}

	@Override
	protected void initAllMembersView() {
		super.initAllMembersView();
		ActivityUtil.addActivity(this);
	}

}
