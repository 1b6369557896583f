/*
 * Binds the title, count, time, start and card views of an LNHolder from its row view. Each lookup
 * is optional, so any id missing from the layout leaves that field null.
 */
package com.ixvafen.kjtopic.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.kjtopic.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class LNAdapter$LNHolder$$ViewBinder<T extends LNAdapter.LNHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_title, null);
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findOptionalView(source, R.id.tv_num, null);
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findOptionalView(source, R.id.tv_time, null);
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findOptionalView(source, R.id.tv_start, null);
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findOptionalView(source, R.id.card, null);
    target.card = finder.castView(view, R.id.card, "field 'card'");
  }

  @Override
  public void unbind(T target) {
    // Every bound field is nulled, so the holder keeps no references to the row's views after
    // unbinding.
    target.tv_title = null;
    target.tv_num = null;
    target.tv_time = null;
    target.tv_start = null;
    target.card = null;
  }
}
