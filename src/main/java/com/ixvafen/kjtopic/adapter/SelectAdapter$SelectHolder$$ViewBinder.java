/*
 * Fills SelectHolder.tv_title from a row view when ButterKnife.bind runs in the holder's
 * constructor, and clears the field again on unbind.
 */
package com.ixvafen.kjtopic.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.kjtopic.R;

public class SelectAdapter$SelectHolder$$ViewBinder<T extends SelectAdapter.SelectHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is optional, so a layout without tv_title leaves the field null instead of
    // failing.
    view = finder.findOptionalView(source, R.id.tv_title, null);
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
  }
}
