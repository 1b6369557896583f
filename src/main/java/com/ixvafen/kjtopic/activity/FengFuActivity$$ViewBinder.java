/*
 * Connects the two tappable views of FengFuActivity's layout, ll_paizhao and ll_wenzi, to its
 * message method, each through a DebouncingOnClickListener that drops near-simultaneous repeat
 * taps. findRequiredView throws if either id is missing from the source. No fields are bound, so
 * unbind has nothing to clear.
 */
package com.ixvafen.kjtopic.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.kjtopic.R;

public class FengFuActivity$$ViewBinder<T extends FengFuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_paizhao, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wenzi, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
