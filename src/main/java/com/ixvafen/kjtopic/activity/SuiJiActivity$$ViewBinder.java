/*
 * Butter Knife binder that wires clicks on ll_jizhong and ll_xuanze to SuiJiActivity.message, each
 * through a DebouncingOnClickListener so rapid repeat taps are collapsed. No fields are bound, so
 * unbind has nothing to clear.
 */
package com.ixvafen.kjtopic.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.kjtopic.R;

public class SuiJiActivity$$ViewBinder<T extends SuiJiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_jizhong, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_xuanze, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
