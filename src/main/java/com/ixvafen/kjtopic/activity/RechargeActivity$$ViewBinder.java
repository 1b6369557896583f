/*
 * Wires the recharge screen's views to its activity. bind looks up each required view in the
 * layout, casts it to the field's declared type and assigns it. It also routes clicks on the pay
 * button and the three option rows to the activity's single message handler. unbind clears the
 * view fields so the activity stops holding them.
 */
package com.ixvafen.kjtopic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.kjtopic.R;

public class RechargeActivity$$ViewBinder<T extends com.ixvafen.kjtopic.activity.RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every id listed here must exist in the inflated content view.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_new_money, "field 'tv_new_money'");
    target.tv_new_money = finder.castView(view, R.id.tv_new_money, "field 'tv_new_money'");
    view = finder.findRequiredView(source, R.id.tv_old_money, "field 'tv_old_money'");
    target.tv_old_money = finder.castView(view, R.id.tv_old_money, "field 'tv_old_money'");
    view = finder.findRequiredView(source, R.id.iv_alipay, "field 'iv_alipay'");
    target.iv_alipay = finder.castView(view, R.id.iv_alipay, "field 'iv_alipay'");
    view = finder.findRequiredView(source, R.id.iv_wx, "field 'iv_wx'");
    target.iv_wx = finder.castView(view, R.id.iv_wx, "field 'iv_wx'");
    // tv_pay is both a field and a click source, so the one found view is cast for the field and
    // then given a listener.
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'message'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    // Debouncing listeners drop a second click that arrives before the first has been handled, so
    // a quick double tap on pay reaches message only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    // ll_wx, ll_alipay and ll_call are click sources only, so they get a listener but no field
    // assignment.
    view = finder.findRequiredView(source, R.id.ll_wx, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_alipay, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_call, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
  }

  /**
   * Only the bound fields are cleared, and the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_time = null;
    target.tv_new_money = null;
    target.tv_old_money = null;
    target.iv_alipay = null;
    target.iv_wx = null;
    target.tv_pay = null;
  }
}
