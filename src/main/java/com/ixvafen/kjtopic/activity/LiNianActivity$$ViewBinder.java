/*
 * Binds LiNianActivity's back icon and two tab labels by view id into its fields, and routes
 * clicks on all three to its message method. unbind clears those fields again.
 */
package com.ixvafen.kjtopic.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.kjtopic.R;

public class LiNianActivity$$ViewBinder<T extends LiNianActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout has no view with this id, so each
    // listed id must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'message'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // then forwards the clicked view to message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_linian, "field 'tv_linian' and method 'message'");
    target.tv_linian = finder.castView(view, R.id.tv_linian, "field 'tv_linian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_kemu, "field 'tv_kemu' and method 'message'");
    target.tv_kemu = finder.castView(view, R.id.tv_kemu, "field 'tv_kemu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views.
    target.iv_back = null;
    target.tv_linian = null;
    target.tv_kemu = null;
  }
}
