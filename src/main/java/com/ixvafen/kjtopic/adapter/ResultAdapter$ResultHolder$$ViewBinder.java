/*
 * Fills ResultHolder.tv_timu from a row view when ButterKnife.bind runs in the holder's
 * constructor, and clears the field again on unbind.
 */
package com.ixvafen.kjtopic.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.kjtopic.R;

public class ResultAdapter$ResultHolder$$ViewBinder<T extends ResultAdapter.ResultHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is optional, so a layout without tv_timu leaves the field null instead of
    // failing.
    view = finder.findOptionalView(source, R.id.tv_timu, null);
    target.tv_timu = finder.castView(view, R.id.tv_timu, "field 'tv_timu'");
  }

  @Override
  public void unbind(T target) {
    target.tv_timu = null;
  }
}
