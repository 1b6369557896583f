/*
 * Binds the title, time and content views of a NoticeHolder from its row view. The lookups are
 * optional, so a missing id leaves that field null.
 */
package com.ixvafen.kjtopic.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.kjtopic.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class NoticeAdapter$NoticeHolder$$ViewBinder<T extends NoticeAdapter.NoticeHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_title, null);
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findOptionalView(source, R.id.tv_time, null);
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findOptionalView(source, R.id.tv_content, null);
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override
  public void unbind(T target) {
    // All three fields are cleared, so the holder releases the row's views after unbinding.
    target.tv_title = null;
    target.tv_time = null;
    target.tv_content = null;
  }
}
