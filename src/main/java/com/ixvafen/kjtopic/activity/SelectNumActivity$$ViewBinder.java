/*
 * Connects SelectNumActivity to its layout. bind looks up five views by id and stores them in the
 * activity's fields. It also sends clicks on seven views to the activity's single message handler,
 * which switches on the clicked view's id. unbind clears the five stored references, but the click
 * listeners stay attached to the views.
 */
package com.ixvafen.kjtopic.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.kjtopic.R;

public class SelectNumActivity$$ViewBinder<T extends SelectNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that names the description string when the id is absent
    // from the layout, so a mismatch fails during bind and not later as a null field. castView
    // likewise fails if the view cannot be cast to TextView.
    view = finder.findRequiredView(source, R.id.tv_20, "field 'tv_20' and method 'message'");
    target.tv_20 = finder.castView(view, R.id.tv_20, "field 'tv_20'");
    // The debouncing listener drops a click that arrives before clicks are re-enabled after the
    // previous one, so a rapid double tap reaches message only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_50, "field 'tv_50' and method 'message'");
    target.tv_50 = finder.castView(view, R.id.tv_50, "field 'tv_50'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_80, "field 'tv_80' and method 'message'");
    target.tv_80 = finder.castView(view, R.id.tv_80, "field 'tv_80'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_100, "field 'tv_100' and method 'message'");
    target.tv_100 = finder.castView(view, R.id.tv_100, "field 'tv_100'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    // tv_final is only stored and gets no click listener; it holds the count that the preset,
    // minus and plus buttons edit.
    view = finder.findRequiredView(source, R.id.tv_final, "field 'tv_final'");
    target.tv_final = finder.castView(view, R.id.tv_final, "field 'tv_final'");
    // The minus, plus and start buttons are not kept as fields because message only needs their
    // ids to pick a branch.
    view = finder.findRequiredView(source, R.id.tv_reduce, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.message(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five fields are cleared here; the listeners set in bind still reference target
    // until the views themselves are released.
    target.tv_20 = null;
    target.tv_50 = null;
    target.tv_80 = null;
    target.tv_100 = null;
    target.tv_final = null;
  }
}
