/*
 * Binds the web view with id wv_recharge into the WebUrlActivity field and clears it on unbind;
 * findRequiredView expects that id to exist in the source layout.
 */
package com.ixvafen.kjtopic.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.kjtopic.R;

public class WebUrlActivity$$ViewBinder<T extends com.ixvafen.kjtopic.activity.WebUrlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_recharge, "field 'wv_recharge'");
    target.wv_recharge = finder.castView(view, R.id.wv_recharge, "field 'wv_recharge'");
  }

  @Override
  public void unbind(T target) {
    target.wv_recharge = null;
  }
}
