/*
 * Binds the header label, the empty-state image and the header row of HistroyTiMuActivity to its
 * fields. Clicks on the header row go to message through a debounced listener. A missing id or a
 * wrong view type makes bind throw, and unbind nulls all three fields.
 */
package com.ixvafen.kjtopic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.kjtopic.R;

public class HistroyTiMuActivity$$ViewBinder<T extends HistroyTiMuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tv_head'");
    target.tv_head = finder.castView(view, R.id.tv_head, "field 'tv_head'");
    view = finder.findRequiredView(source, R.id.iv_kong, "field 'iv_kong'");
    target.iv_kong = finder.castView(view, R.id.iv_kong, "field 'iv_kong'");
    // ll_head is both a field and a click target, so the same view is cast into the field before
    // its listener is set.
    view = finder.findRequiredView(source, R.id.ll_head, "field 'll_head' and method 'message'");
    target.ll_head = finder.castView(view, R.id.ll_head, "field 'll_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_head = null;
    target.iv_kong = null;
    target.ll_head = null;
  }
}
