/*
 * Fills MainActivity's nine bound view fields from the layout and sends clicks on the three
 * LinearLayouts to MainActivity.tab. bind must run before those fields are read, and unbind clears
 * them all again.
 */
package com.ixvafen.kjtopic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.kjtopic.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_tiku, "field 'll_tiku' and method 'tab'");
    target.ll_tiku = finder.castView(view, R.id.ll_tiku, "field 'll_tiku'");
    // All three containers share one handler, tab(View), which tells them apart by view id.
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cuoti, "field 'll_cuoti' and method 'tab'");
    target.ll_cuoti = finder.castView(view, R.id.ll_cuoti, "field 'll_cuoti'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wode, "field 'll_wode' and method 'tab'");
    target.ll_wode = finder.castView(view, R.id.ll_wode, "field 'll_wode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    // The image and text views are bound as fields only; no listener is attached to them.
    view = finder.findRequiredView(source, R.id.iv_tiku, "field 'iv_tiku'");
    target.iv_tiku = finder.castView(view, R.id.iv_tiku, "field 'iv_tiku'");
    view = finder.findRequiredView(source, R.id.iv_cuoti, "field 'iv_cuoti'");
    target.iv_cuoti = finder.castView(view, R.id.iv_cuoti, "field 'iv_cuoti'");
    view = finder.findRequiredView(source, R.id.iv_wode, "field 'iv_wode'");
    target.iv_wode = finder.castView(view, R.id.iv_wode, "field 'iv_wode'");
    view = finder.findRequiredView(source, R.id.tv_tiku, "field 'tv_tiku'");
    target.tv_tiku = finder.castView(view, R.id.tv_tiku, "field 'tv_tiku'");
    view = finder.findRequiredView(source, R.id.tv_cuoti, "field 'tv_cuoti'");
    target.tv_cuoti = finder.castView(view, R.id.tv_cuoti, "field 'tv_cuoti'");
    view = finder.findRequiredView(source, R.id.tv_wode, "field 'tv_wode'");
    target.tv_wode = finder.castView(view, R.id.tv_wode, "field 'tv_wode'");
  }

  @Override
  public void unbind(T target) {
    target.ll_tiku = null;
    target.ll_cuoti = null;
    target.ll_wode = null;
    target.iv_tiku = null;
    target.iv_cuoti = null;
    target.iv_wode = null;
    target.tv_tiku = null;
    target.tv_cuoti = null;
    target.tv_wode = null;
  }
}
