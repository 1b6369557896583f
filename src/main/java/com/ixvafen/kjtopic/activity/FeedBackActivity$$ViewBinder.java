/*
 * Connects FeedBackActivity's layout for ButterKnife. bind stores six image views and one edit
 * text on the target, then puts a debounced click listener on seven further views that all call
 * target.message(View). unbind clears the seven stored fields. The clickable views get no field,
 * so the activity can tell them apart only by the ID of the View its handler receives.
 */
package com.ixvafen.kjtopic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.kjtopic.R;

/**
 * Reads and writes the target's package-private fields and calls its protected message method
 * directly, which works because this class sits in the same package as FeedBackActivity.
 */
public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws with the quoted description if the layout lacks the ID, so once
    // bind returns, the image fields that message updates are all set.
    view = finder.findRequiredView(source, R.id.iv_cuobiezi, "field 'iv_cuobiezi'");
    target.iv_cuobiezi = finder.castView(view, R.id.iv_cuobiezi, "field 'iv_cuobiezi'");
    view = finder.findRequiredView(source, R.id.iv_daan, "field 'iv_daan'");
    target.iv_daan = finder.castView(view, R.id.iv_daan, "field 'iv_daan'");
    view = finder.findRequiredView(source, R.id.iv_timu, "field 'iv_timu'");
    target.iv_timu = finder.castView(view, R.id.iv_timu, "field 'iv_timu'");
    view = finder.findRequiredView(source, R.id.iv_tupian, "field 'iv_tupian'");
    target.iv_tupian = finder.castView(view, R.id.iv_tupian, "field 'iv_tupian'");
    view = finder.findRequiredView(source, R.id.iv_jiexi, "field 'iv_jiexi'");
    target.iv_jiexi = finder.castView(view, R.id.iv_jiexi, "field 'iv_jiexi'");
    view = finder.findRequiredView(source, R.id.iv_qita, "field 'iv_qita'");
    target.iv_qita = finder.castView(view, R.id.iv_qita, "field 'iv_qita'");
    view = finder.findRequiredView(source, R.id.et_miaoshu, "field 'et_miaoshu'");
    target.et_miaoshu = finder.castView(view, R.id.et_miaoshu, "field 'et_miaoshu'");
    view = finder.findRequiredView(source, R.id.ll_cuobiezi, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_daan, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_timu, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tupian, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jiexi, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qita, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    // tv_edit is wired last; its click triggers the submit branch in message, and the debounce
    // drops a fast repeat tap so one tap sends one report.
    view = finder.findRequiredView(source, R.id.tv_edit, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
  }

  /**
   * Clears only the seven fields; the listeners stay on the views and keep their reference to
   * target.
   */
  @Override
  public void unbind(T target) {
    target.iv_cuobiezi = null;
    target.iv_daan = null;
    target.iv_timu = null;
    target.iv_tupian = null;
    target.iv_jiexi = null;
    target.iv_qita = null;
    target.et_miaoshu = null;
  }
}
