/*
 * Binds the tv_content view of a HistroyHolder from the row view and clears it on unbind; the
 * lookup is optional, so a layout without that id leaves the field null.
 */
package com.ixvafen.kjtopic.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.kjtopic.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class HistroyAdapter$HistroyHolder$$ViewBinder<T extends HistroyAdapter.HistroyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_content, null);
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override
  public void unbind(T target) {
    target.tv_content = null;
  }
}
