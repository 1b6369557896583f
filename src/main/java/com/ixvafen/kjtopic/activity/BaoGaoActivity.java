/*
 * Lists answer reports in a vertical list, with pull-to-refresh from the base class. The presenter
 * gets the empty-state image so it can toggle it. Tapping a row opens ScoreActivity with that
 * row's markId under the extra key marks.
 */
package com.ixvafen.kjtopic.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.adapter.BaoGaoAdapter;
import com.ixvafen.kjtopic.base.SwipeRefreshActivity;
import com.ixvafen.kjtopic.beans.BaoGaoBean;
import com.ixvafen.kjtopic.presenter.BaoGaoPresenter;
import com.ixvafen.kjtopic.utils.ActivityUtil;

public class BaoGaoActivity extends SwipeRefreshActivity<BaoGaoPresenter, BaoGaoAdapter, BaoGaoBean> {
	@Bind(R.id.iv_kong)
	ImageView iv_kong;
	@Override
	protected RecyclerView.LayoutManager provideLayoutManager() {
		return new LinearLayoutManager(this);
	}

	@Override
	protected BaoGaoAdapter provideAdapter() {
		return new BaoGaoAdapter(getContext());
	}

	@Override
	protected String provideTitle() {
		// The presenter is given the empty-state image as a side step of the title lookup. This
		// only works if iv_kong is already bound when the base class asks for the title; otherwise
		// null is handed over.
		presenter.setIv_kong(iv_kong);
		return "答题报告";
	}

	@Override
	protected String provideButton() {
		return null;
	}

	@Override
	public BaoGaoPresenter createPresenter() {
		return new BaoGaoPresenter();
	}

	@Override
	protected void initAllMembersView() {
		super.initAllMembersView();
		ActivityUtil.addActivity(this);
	}

	@Override
	public void onItemClick(View view, int position) {
		// position indexes adapter.mData directly, so the adapter's data order must match the rows
		// on screen.
		startActivity(new Intent(this,ScoreActivity.class).putExtra("marks",adapter.mData.get(position).markId));
	}
}
