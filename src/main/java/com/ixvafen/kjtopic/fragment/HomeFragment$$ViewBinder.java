/*
 * Connects HomeFragment to its layout through Butter Knife. bind runs once for each inflated
 * layout. For each id it asks the finder for the view inside source and casts it into the matching
 * target field. For clickable ids it also adds a listener that passes the view to target.message,
 * which branches on the clicked view's id. unbind clears the stored view fields so the fragment
 * stops holding the old hierarchy. Every lookup goes through findRequiredView, so bind stops at
 * the first id the layout lacks.
 */
package com.ixvafen.kjtopic.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixvafen.kjtopic.R;

/**
 * Butter Knife finds this class by the fragment's class name plus the $$ViewBinder suffix, so
 * renaming HomeFragment means renaming this class too.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * target is the fragment being filled, and source is the object the finder searches for each id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This single local is reused for every lookup, and each block reassigns it before the cast or
    // listener reads it.
    View view;
    // The quoted text only goes into the error that findRequiredView raises when the id is
    // missing, so it should keep naming the field it fills.
    view = finder.findRequiredView(source, R.id.cb_banner, "field 'cb_banner'");
    // castView casts to the declared field type, here ConvenientBanner, so a layout element of
    // another type fails during binding and not later inside the fragment.
    target.cb_banner = finder.castView(view, R.id.cb_banner, "field 'cb_banner'");
    view = finder.findRequiredView(source, R.id.iv_zhanwei, "field 'iv_zhanwei'");
    target.iv_zhanwei = finder.castView(view, R.id.iv_zhanwei, "field 'iv_zhanwei'");
    // iv_head is both kept as a field and made clickable, which is why its description names the
    // field and the method message.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'message'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled, so a quick double tap runs message once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'message'");
    target.iv_select = finder.castView(view, R.id.iv_select, "field 'iv_select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tv_setting'");
    target.tv_setting = finder.castView(view, R.id.tv_setting, "field 'tv_setting'");
    view = finder.findRequiredView(source, R.id.tv_qianming, "field 'tv_qianming'");
    target.tv_qianming = finder.castView(view, R.id.tv_qianming, "field 'tv_qianming'");
    view = finder.findRequiredView(source, R.id.rl_time, "field 'rl_time'");
    target.rl_time = finder.castView(view, R.id.rl_time, "field 'rl_time'");
    view = finder.findRequiredView(source, R.id.tv_dian, "field 'tv_dian'");
    target.tv_dian = finder.castView(view, R.id.tv_dian, "field 'tv_dian'");
    // From here on the ids only get a click listener and no field, so the fragment reaches these
    // views only through the View handed to message.
    view = finder.findRequiredView(source, R.id.ll_settime, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_col, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_meiri, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhangjie, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_suiji, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_moni, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_linian, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jikao, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fengfu, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_souti, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qianming, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
  }

  /**
   * unbind nulls exactly the ten fields that bind assigned; the click listeners stay attached to
   * the views.
   */
  @Override
  public void unbind(T target) {
    target.cb_banner = null;
    target.iv_zhanwei = null;
    target.iv_head = null;
    target.iv_select = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_setting = null;
    target.tv_qianming = null;
    target.rl_time = null;
    target.tv_dian = null;
  }
}
