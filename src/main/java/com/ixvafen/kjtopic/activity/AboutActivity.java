/*
 * Shows the about text under a toolbar titled 关于我们. On init the activity registers itself with
 * ActivityUtil and asks its presenter to load the about data. The reply comes back through model,
 * which writes the content into the bound text view.
 */
package com.ixvafen.kjtopic.activity;

import android.widget.TextView;

import butterknife.Bind;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.ToolBarActivity;
import com.ixvafen.kjtopic.beans.AboutBean;
import com.ixvafen.kjtopic.presenter.AboutPresenter;
import com.ixvafen.kjtopic.utils.ActivityUtil;
import com.ixvafen.kjtopic.utils.TextUtil;
import com.ixvafen.kjtopic.view.EntityView;

public class AboutActivity extends ToolBarActivity<AboutPresenter> implements EntityView<AboutBean> {

	@Bind(R.id.tv_content)
	TextView tv_content;
	@Override
	protected int provideContentViewId() {
		return R.layout.ui_activity_about;
		
	}

	@Override
	protected String provideTitle() {
		return "关于我们";
	}
	@Override
	protected String provideButton() {
		return null;
	}

	@Override
	public AboutPresenter createPresenter() {
		return new AboutPresenter();
	}

	@Override
	protected void initAllMembersView() {
		super.initAllMembersView();
		ActivityUtil.addActivity(this);
		// This runs after super.initAllMembersView, and model later writes into tv_content, so
		// that view must be bound before a reply arrives.
		presenter.about(rootView);

	}

	@Override
	public void model(AboutBean aboutBean) {
		// Only the content field of the bean is shown; TextUtil does the actual text setting.
		TextUtil.setTexts(tv_content, aboutBean.content);
	}
}
