/*
 * Butter Knife binder for SouTiActivity that finds the required image views iv_kong and iv_kong2
 * in the source, casts them and stores them on the activity. Unbind sets both fields back to null
 * so the activity stops holding those views.
 */
package com.ixvafen.kjtopic.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixvafen.kjtopic.R;

public class SouTiActivity$$ViewBinder<T extends SouTiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_kong, "field 'iv_kong'");
    target.iv_kong = finder.castView(view, R.id.iv_kong, "field 'iv_kong'");
    view = finder.findRequiredView(source, R.id.iv_kong2, "field 'iv_kong2'");
    target.iv_kong2 = finder.castView(view, R.id.iv_kong2, "field 'iv_kong2'");
  }

  @Override
  public void unbind(T target) {
    target.iv_kong = null;
    target.iv_kong2 = null;
  }
}
