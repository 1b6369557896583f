/*
 * Binds the image view with id iv_kong into the YiCuoActivity field and clears it on unbind;
 * findRequiredView expects that id to exist in the layout.
 */
package com.ixvafen.kjtopic.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.kjtopic.R;

public class YiCuoActivity$$ViewBinder<T extends com.ixvafen.kjtopic.activity.YiCuoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_kong, "field 'iv_kong'");
    target.iv_kong = finder.castView(view, R.id.iv_kong, "field 'iv_kong'");
  }

  @Override
  public void unbind(T target) {
    target.iv_kong = null;
  }
}
