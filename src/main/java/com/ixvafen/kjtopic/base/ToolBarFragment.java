package com.ixvafen.kjtopic.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.kjtopic.R;

/**
 * Base of the tab pages (layout/ui_toolbar_fragment.xml: tv_head, iv_col). Inflates the layout, binds
 * the views, creates the presenter once, sets the title, then calls initAllMembersView(view).
 */
public abstract class ToolBarFragment<P extends BasePresenter> extends Fragment {

    protected P presenter;
    protected View rootView;
    protected TextView tv_head;
    /** the messages icon of the title bar (hidden unless a page shows it) */
    protected ImageView iv_col;

    protected abstract int provideContentViewId();

    /** title in tv_head; null for pages without a title bar */
    protected abstract String provideTitle();

    public abstract P createPresenter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(provideContentViewId(), container, false);
        ButterKnife.bind(this, rootView);
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter != null) {
                presenter.attachView(this);
            }
        }
        tv_head = (TextView) rootView.findViewById(R.id.tv_head);
        iv_col = (ImageView) rootView.findViewById(R.id.iv_col);
        String title = provideTitle();
        if (tv_head != null && title != null) {
            tv_head.setText(title);
        }
        initAllMembersView(rootView);
        return rootView;
    }

    /** Subclasses set up their views here (after calling super). */
    protected void initAllMembersView(View view) {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(getActivity(), cls), requestCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
