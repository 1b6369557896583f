/*
 * Binds the name, count and tv_paly views of a KeMuHolder from its row view. The lookups are
 * optional, so a layout missing one of these ids leaves that field null.
 */
package com.ixvafen.kjtopic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.kjtopic.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class KeMuAdapter$KeMuHolder$$ViewBinder<T extends KeMuAdapter.KeMuHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_name, null);
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findOptionalView(source, R.id.tv_num, null);
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findOptionalView(source, R.id.tv_paly, null);
    target.tv_paly = finder.castView(view, R.id.tv_paly, "field 'tv_paly'");
  }

  @Override
  public void unbind(T target) {
    // All three fields are cleared, so the holder drops its references to the row's views.
    target.tv_name = null;
    target.tv_num = null;
    target.tv_paly = null;
  }
}
