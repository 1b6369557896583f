/*
 * Binds five views of a TestAdapter row into TestHolder: the three text labels, tv_start and the
 * card FrameLayout. All five fields are cleared again on unbind.
 */
package com.ixvafen.kjtopic.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.kjtopic.R;

public class TestAdapter$TestHolder$$ViewBinder<T extends TestAdapter.TestHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is optional, so a view missing from the layout leaves its field null instead of
    // failing the bind.
    View view;
    view = finder.findOptionalView(source, R.id.tv_title, null);
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findOptionalView(source, R.id.tv_time, null);
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findOptionalView(source, R.id.tv_num, null);
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findOptionalView(source, R.id.tv_start, null);
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findOptionalView(source, R.id.card, null);
    target.card = finder.castView(view, R.id.card, "field 'card'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the holder drop its view references once it is unbound.
    target.tv_title = null;
    target.tv_time = null;
    target.tv_num = null;
    target.tv_start = null;
    target.card = null;
  }
}
