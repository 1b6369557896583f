/*
 * Connects SelfActivity to its profile layout. bind stores eleven views in the activity's fields
 * and sends clicks from nine views to the activity's message handler, which tells them apart by
 * id. Only iv_head is both stored and clickable. The eight ll_ rows are clickable containers that
 * are not kept, and the other ten fields are display-only. unbind nulls the eleven fields once the
 * screen is torn down.
 */
package com.ixvafen.kjtopic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.kjtopic.R;

public class SelfActivity$$ViewBinder<T extends SelfActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description if the layout lacks the id, and castView
    // throws if the view is not of the field's type, so layout mismatches surface during bind.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'message'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    // Debounced: a second click that arrives before clicks are re-enabled after the first one is
    // dropped, so a double tap on the avatar starts the permission flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tv_tel'");
    target.tv_tel = finder.castView(view, R.id.tv_tel, "field 'tv_tel'");
    view = finder.findRequiredView(source, R.id.tv_idcard, "field 'tv_idcard'");
    target.tv_idcard = finder.castView(view, R.id.tv_idcard, "field 'tv_idcard'");
    // pb_jindu is a ProgressBar and iv_nan and iv_nv are ImageViews; castView takes its return
    // type from the field it is assigned to.
    view = finder.findRequiredView(source, R.id.pb_jindu, "field 'pb_jindu'");
    target.pb_jindu = finder.castView(view, R.id.pb_jindu, "field 'pb_jindu'");
    view = finder.findRequiredView(source, R.id.iv_nan, "field 'iv_nan'");
    target.iv_nan = finder.castView(view, R.id.iv_nan, "field 'iv_nan'");
    view = finder.findRequiredView(source, R.id.iv_nv, "field 'iv_nv'");
    target.iv_nv = finder.castView(view, R.id.iv_nv, "field 'iv_nv'");
    view = finder.findRequiredView(source, R.id.tv_dengji, "field 'tv_dengji'");
    target.tv_dengji = finder.castView(view, R.id.tv_dengji, "field 'tv_dengji'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
    target.tv_school = finder.castView(view, R.id.tv_school, "field 'tv_school'");
    view = finder.findRequiredView(source, R.id.tv_education, "field 'tv_education'");
    target.tv_education = finder.castView(view, R.id.tv_education, "field 'tv_education'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    // From here on only click listeners are attached, and each row forwards to the same message
    // method. Adding a row therefore needs both a listener here and its id in the activity's
    // @OnClick list and switch.
    view = finder.findRequiredView(source, R.id.ll_name, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tel, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_idcard, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_nan, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_nv, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_school, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_education, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_type, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind still reference target until the
    // views themselves are released.
    target.iv_head = null;
    target.tv_name = null;
    target.tv_tel = null;
    target.tv_idcard = null;
    target.pb_jindu = null;
    target.iv_nan = null;
    target.iv_nv = null;
    target.tv_dengji = null;
    target.tv_school = null;
    target.tv_education = null;
    target.tv_type = null;
  }
}
