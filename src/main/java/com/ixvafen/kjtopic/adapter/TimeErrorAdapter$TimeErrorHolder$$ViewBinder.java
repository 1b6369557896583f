/*
 * Binds the six views of a TimeErrorAdapter row into TimeErrorHolder: the content and answer text,
 * the iv_more image, the ll_more panel, and the tv_enter and tv_out actions. All six are set back
 * to null on unbind.
 */
package com.ixvafen.kjtopic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.kjtopic.R;

public class TimeErrorAdapter$TimeErrorHolder$$ViewBinder<T extends TimeErrorAdapter.TimeErrorHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is optional, so a layout lacking one of these ids leaves that field null. The
    // quoted field name is what castView reports if a found view has the wrong type.
    View view;
    view = finder.findOptionalView(source, R.id.tv_content, null);
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findOptionalView(source, R.id.iv_more, null);
    target.iv_more = finder.castView(view, R.id.iv_more, "field 'iv_more'");
    view = finder.findOptionalView(source, R.id.ll_more, null);
    target.ll_more = finder.castView(view, R.id.ll_more, "field 'll_more'");
    view = finder.findOptionalView(source, R.id.tv_answer, null);
    target.tv_answer = finder.castView(view, R.id.tv_answer, "field 'tv_answer'");
    view = finder.findOptionalView(source, R.id.tv_enter, null);
    target.tv_enter = finder.castView(view, R.id.tv_enter, "field 'tv_enter'");
    view = finder.findOptionalView(source, R.id.tv_out, null);
    target.tv_out = finder.castView(view, R.id.tv_out, "field 'tv_out'");
  }

  @Override
  public void unbind(T target) {
    target.tv_content = null;
    target.iv_more = null;
    target.ll_more = null;
    target.tv_answer = null;
    target.tv_enter = null;
    target.tv_out = null;
  }
}
