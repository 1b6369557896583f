/*
 * Collects the old password and the new password typed twice, and hands all three to the
 * presenter. On success it ends the session: it closes itself and the main screen, clears the
 * stored user model, and opens login. verification is left empty.
 */
package com.ixvafen.kjtopic.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.base.ToolBarActivity;
import com.ixvafen.kjtopic.presenter.ChangePresenter;
import com.ixvafen.kjtopic.utils.ActivityUtil;
import com.ixvafen.kjtopic.view.StateView;

public class ChangeActivity extends ToolBarActivity<ChangePresenter> implements StateView {

	@Bind(R.id.et_oldpassword)
	EditText et_oldpassword;
	@Bind(R.id.et_newpassword)
	EditText et_newpassword;
	@Bind(R.id.et_newpasswords)
	EditText et_newpasswords;
	@Override
	protected int provideContentViewId() {
		return R.layout.ui_activity_change;
	}

	@Override
	protected String provideTitle() {
		return "修改密码";
	}
	@Override
	protected String provideButton() {
		return null;
	}

	@Override
	public ChangePresenter createPresenter() {
		return new ChangePresenter();
	}

	@Override
	protected void initAllMembersView() {
		super.initAllMembersView();
		ActivityUtil.addActivity(this);

	}

	@OnClick({R.id.tv_sure})
	protected void button(View view) {
		// The switch only handles tv_sure; any other view id that reaches this method does
		// nothing.
		switch (view.getId()) {
		case R.id.tv_sure:
			String oldPwd = et_oldpassword.getText().toString();
			String newPwd = et_newpassword.getText().toString();
			String newPwds = et_newpasswords.getText().toString();
			// The three strings are passed exactly as typed; this class does no trimming, matching
			// or empty checks.
			presenter.changePassword(rootView,oldPwd,newPwd,newPwds);
			break;
		}
	}
	/**
	 * 修改密码成功
	 */
	@Override
	public void success() {
		// MainActivity.mMainActivity is a static reference and must be non-null here. The model is
		// cleared before LoginActivity starts, so the old user's data is gone by the time login
		// opens.
		finishActivity();
		MainActivity.mMainActivity.finish();
		BaseApp.getModel().clear();
		startActivity(LoginActivity.class);
	}

	/**
	 * 用户登录验证
	 */
	@Override
	public void verification() {

	}
}
