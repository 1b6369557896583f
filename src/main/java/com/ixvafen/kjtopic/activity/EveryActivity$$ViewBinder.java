/*
 * Wires EveryActivity's layout into the activity for ButterKnife. bind looks up each view by
 * resource ID in the given source, casts it to the field's declared type and stores it on the
 * target. It also attaches a debounced click listener to every view whose lookup description
 * mentions method 'message', so all those clicks funnel into target.message(View). unbind later
 * clears every field that bind assigned but leaves the click listeners on the views. bind must run
 * before any code reads the target's view fields, and unbind only after the target stops using
 * them.
 */
package com.ixvafen.kjtopic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.kjtopic.R;

/**
 * Generic over EveryActivity and its subclasses. It reads and writes the target's fields and calls
 * its message method directly, so those members must stay non-private and keep the names and types
 * used here.
 */
public class EveryActivity$$ViewBinder<T extends EveryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for each ID, and target is the activity whose fields
   * are filled; both are final because the anonymous listeners below capture target.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused scratch slot: each lookup overwrites it, so a listener must be set on it before the
    // next lookup replaces it.
    View view;
    // findRequiredView throws, using the quoted description in its message, if the ID is absent
    // from source, so a layout missing any of these views fails here rather than leaving a null
    // field. castView likewise fails if the found view is not of the field's type.
    view = finder.findRequiredView(source, R.id.snack_layout, "field 'snack_layout'");
    target.snack_layout = finder.castView(view, R.id.snack_layout, "field 'snack_layout'");
    view = finder.findRequiredView(source, R.id.ll_ti, "field 'll_ti'");
    target.ll_ti = finder.castView(view, R.id.ll_ti, "field 'll_ti'");
    view = finder.findRequiredView(source, R.id.ll_di, "field 'll_di'");
    target.ll_di = finder.castView(view, R.id.ll_di, "field 'll_di'");
    view = finder.findRequiredView(source, R.id.tv_timu, "field 'tv_timu'");
    target.tv_timu = finder.castView(view, R.id.tv_timu, "field 'tv_timu'");
    // The description names both the field and the method because this view is stored on the
    // target and also wired for clicks.
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'message'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    // The debouncing listener drops a click that arrives before its posted re-enable runs, and
    // that pause also covers other debouncing listeners, so a double tap calls message once.
    // Eleven views here share the one handler, so it must tell them apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed through unchanged so message can switch on its ID.
        target.message(p0);
      }
    });
    // The views from here up to tv_submit are stored as fields only; this binder gives them no
    // click handling.
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'iv_collect'");
    target.iv_collect = finder.castView(view, R.id.iv_collect, "field 'iv_collect'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tv_collect'");
    target.tv_collect = finder.castView(view, R.id.tv_collect, "field 'tv_collect'");
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'iv_setting'");
    target.iv_setting = finder.castView(view, R.id.iv_setting, "field 'iv_setting'");
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tv_setting'");
    target.tv_setting = finder.castView(view, R.id.tv_setting, "field 'tv_setting'");
    view = finder.findRequiredView(source, R.id.iv_timu, "field 'iv_timu'");
    target.iv_timu = finder.castView(view, R.id.iv_timu, "field 'iv_timu'");
    view = finder.findRequiredView(source, R.id.iv_a, "field 'iv_a'");
    target.iv_a = finder.castView(view, R.id.iv_a, "field 'iv_a'");
    view = finder.findRequiredView(source, R.id.iv_b, "field 'iv_b'");
    target.iv_b = finder.castView(view, R.id.iv_b, "field 'iv_b'");
    view = finder.findRequiredView(source, R.id.iv_c, "field 'iv_c'");
    target.iv_c = finder.castView(view, R.id.iv_c, "field 'iv_c'");
    view = finder.findRequiredView(source, R.id.iv_d, "field 'iv_d'");
    target.iv_d = finder.castView(view, R.id.iv_d, "field 'iv_d'");
    view = finder.findRequiredView(source, R.id.iv_e, "field 'iv_e'");
    target.iv_e = finder.castView(view, R.id.iv_e, "field 'iv_e'");
    view = finder.findRequiredView(source, R.id.iv_f, "field 'iv_f'");
    target.iv_f = finder.castView(view, R.id.iv_f, "field 'iv_f'");
    view = finder.findRequiredView(source, R.id.iv_g, "field 'iv_g'");
    target.iv_g = finder.castView(view, R.id.iv_g, "field 'iv_g'");
    view = finder.findRequiredView(source, R.id.iv_answer, "field 'iv_answer'");
    target.iv_answer = finder.castView(view, R.id.iv_answer, "field 'iv_answer'");
    view = finder.findRequiredView(source, R.id.tv_jiexi, "field 'tv_jiexi'");
    target.tv_jiexi = finder.castView(view, R.id.tv_jiexi, "field 'tv_jiexi'");
    view = finder.findRequiredView(source, R.id.tv_true, "field 'tv_true'");
    target.tv_true = finder.castView(view, R.id.tv_true, "field 'tv_true'");
    view = finder.findRequiredView(source, R.id.tv_false, "field 'tv_false'");
    target.tv_false = finder.castView(view, R.id.tv_false, "field 'tv_false'");
    view = finder.findRequiredView(source, R.id.tv_all_num, "field 'tv_all_num'");
    target.tv_all_num = finder.castView(view, R.id.tv_all_num, "field 'tv_all_num'");
    view = finder.findRequiredView(source, R.id.tv_all_right, "field 'tv_all_right'");
    target.tv_all_right = finder.castView(view, R.id.tv_all_right, "field 'tv_all_right'");
    view = finder.findRequiredView(source, R.id.tv_all_collect, "field 'tv_all_collect'");
    target.tv_all_collect = finder.castView(view, R.id.tv_all_collect, "field 'tv_all_collect'");
    view = finder.findRequiredView(source, R.id.tv_a, "field 'tv_a'");
    target.tv_a = finder.castView(view, R.id.tv_a, "field 'tv_a'");
    view = finder.findRequiredView(source, R.id.tv_answer_a, "field 'tv_answer_a'");
    target.tv_answer_a = finder.castView(view, R.id.tv_answer_a, "field 'tv_answer_a'");
    view = finder.findRequiredView(source, R.id.tv_b, "field 'tv_b'");
    target.tv_b = finder.castView(view, R.id.tv_b, "field 'tv_b'");
    view = finder.findRequiredView(source, R.id.tv_answer_b, "field 'tv_answer_b'");
    target.tv_answer_b = finder.castView(view, R.id.tv_answer_b, "field 'tv_answer_b'");
    view = finder.findRequiredView(source, R.id.tv_c, "field 'tv_c'");
    target.tv_c = finder.castView(view, R.id.tv_c, "field 'tv_c'");
    view = finder.findRequiredView(source, R.id.tv_answer_c, "field 'tv_answer_c'");
    target.tv_answer_c = finder.castView(view, R.id.tv_answer_c, "field 'tv_answer_c'");
    view = finder.findRequiredView(source, R.id.tv_d, "field 'tv_d'");
    target.tv_d = finder.castView(view, R.id.tv_d, "field 'tv_d'");
    view = finder.findRequiredView(source, R.id.tv_answer_d, "field 'tv_answer_d'");
    target.tv_answer_d = finder.castView(view, R.id.tv_answer_d, "field 'tv_answer_d'");
    view = finder.findRequiredView(source, R.id.tv_e, "field 'tv_e'");
    target.tv_e = finder.castView(view, R.id.tv_e, "field 'tv_e'");
    view = finder.findRequiredView(source, R.id.tv_answer_e, "field 'tv_answer_e'");
    target.tv_answer_e = finder.castView(view, R.id.tv_answer_e, "field 'tv_answer_e'");
    view = finder.findRequiredView(source, R.id.tv_f, "field 'tv_f'");
    target.tv_f = finder.castView(view, R.id.tv_f, "field 'tv_f'");
    view = finder.findRequiredView(source, R.id.tv_answer_f, "field 'tv_answer_f'");
    target.tv_answer_f = finder.castView(view, R.id.tv_answer_f, "field 'tv_answer_f'");
    view = finder.findRequiredView(source, R.id.tv_g, "field 'tv_g'");
    target.tv_g = finder.castView(view, R.id.tv_g, "field 'tv_g'");
    view = finder.findRequiredView(source, R.id.tv_answer_g, "field 'tv_answer_g'");
    target.tv_answer_g = finder.castView(view, R.id.tv_answer_g, "field 'tv_answer_g'");
    // tv_submit reaches the same message handler as the option rows; which action runs depends
    // entirely on the ID the handler reads from p0.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'message'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jiexi, "field 'll_jiexi'");
    target.ll_jiexi = finder.castView(view, R.id.ll_jiexi, "field 'll_jiexi'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'll_all'");
    target.ll_all = finder.castView(view, R.id.ll_all, "field 'll_all'");
    view = finder.findRequiredView(source, R.id.tv_t_daan, "field 'tv_t_daan'");
    target.tv_t_daan = finder.castView(view, R.id.tv_t_daan, "field 'tv_t_daan'");
    view = finder.findRequiredView(source, R.id.tv_zqda, "field 'tv_zqda'");
    target.tv_zqda = finder.castView(view, R.id.tv_zqda, "field 'tv_zqda'");
    view = finder.findRequiredView(source, R.id.tv_ndda, "field 'tv_ndda'");
    target.tv_ndda = finder.castView(view, R.id.tv_ndda, "field 'tv_ndda'");
    view = finder.findRequiredView(source, R.id.tv_t_jiexi, "field 'tv_t_jiexi'");
    target.tv_t_jiexi = finder.castView(view, R.id.tv_t_jiexi, "field 'tv_t_jiexi'");
    view = finder.findRequiredView(source, R.id.tv_t_all_num, "field 'tv_t_all_num'");
    target.tv_t_all_num = finder.castView(view, R.id.tv_t_all_num, "field 'tv_t_all_num'");
    view = finder.findRequiredView(source, R.id.tv_t_all_right, "field 'tv_t_all_right'");
    target.tv_t_all_right = finder.castView(view, R.id.tv_t_all_right, "field 'tv_t_all_right'");
    view = finder.findRequiredView(source, R.id.tv_t_all_collect, "field 'tv_t_all_collect'");
    target.tv_t_all_collect = finder.castView(view, R.id.tv_t_all_collect, "field 'tv_t_all_collect'");
    // ll_a through ll_g each get their own listener instance, but all route to message. Adding
    // another row therefore means a new field, another lookup-and-listener pair in this same
    // pattern, and a matching line in unbind.
    view = finder.findRequiredView(source, R.id.ll_a, "field 'll_a' and method 'message'");
    target.ll_a = finder.castView(view, R.id.ll_a, "field 'll_a'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_b, "field 'll_b' and method 'message'");
    target.ll_b = finder.castView(view, R.id.ll_b, "field 'll_b'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_c, "field 'll_c' and method 'message'");
    target.ll_c = finder.castView(view, R.id.ll_c, "field 'll_c'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_d, "field 'll_d' and method 'message'");
    target.ll_d = finder.castView(view, R.id.ll_d, "field 'll_d'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_e, "field 'll_e' and method 'message'");
    target.ll_e = finder.castView(view, R.id.ll_e, "field 'll_e'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_f, "field 'll_f' and method 'message'");
    target.ll_f = finder.castView(view, R.id.ll_f, "field 'll_f'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_g, "field 'll_g' and method 'message'");
    target.ll_g = finder.castView(view, R.id.ll_g, "field 'll_g'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    // Listener-only binding: no field receives ll_collect, so unbind has nothing to clear for it
    // and the view is reachable only through the View passed to message.
    view = finder.findRequiredView(source, R.id.ll_collect, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    // Same listener-only pattern as ll_collect. Because this is the last lookup, a missing
    // ll_setting surfaces only after every earlier field has already been assigned.
    view = finder.findRequiredView(source, R.id.ll_setting, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
  }

  /**
   * Nulls each field in the same order bind set them, dropping the target's references to the view
   * tree. The listeners created in bind are not removed and still reference target, so a view that
   * outlives unbind can still call message on it.
   */
  @Override
  public void unbind(T target) {
    target.snack_layout = null;
    target.ll_ti = null;
    target.ll_di = null;
    target.tv_timu = null;
    target.iv_share = null;
    target.iv_collect = null;
    target.tv_collect = null;
    target.iv_setting = null;
    target.tv_setting = null;
    target.iv_timu = null;
    target.iv_a = null;
    target.iv_b = null;
    target.iv_c = null;
    target.iv_d = null;
    target.iv_e = null;
    target.iv_f = null;
    target.iv_g = null;
    target.iv_answer = null;
    target.tv_jiexi = null;
    target.tv_true = null;
    target.tv_false = null;
    target.tv_all_num = null;
    target.tv_all_right = null;
    target.tv_all_collect = null;
    target.tv_a = null;
    target.tv_answer_a = null;
    target.tv_b = null;
    target.tv_answer_b = null;
    target.tv_c = null;
    target.tv_answer_c = null;
    target.tv_d = null;
    target.tv_answer_d = null;
    target.tv_e = null;
    target.tv_answer_e = null;
    target.tv_f = null;
    target.tv_answer_f = null;
    target.tv_g = null;
    target.tv_answer_g = null;
    target.tv_submit = null;
    target.ll_jiexi = null;
    target.ll_all = null;
    target.tv_t_daan = null;
    target.tv_zqda = null;
    target.tv_ndda = null;
    target.tv_t_jiexi = null;
    target.tv_t_all_num = null;
    target.tv_t_all_right = null;
    target.tv_t_all_collect = null;
    target.ll_a = null;
    target.ll_b = null;
    target.ll_c = null;
    target.ll_d = null;
    target.ll_e = null;
    target.ll_f = null;
    target.ll_g = null;
  }
}
