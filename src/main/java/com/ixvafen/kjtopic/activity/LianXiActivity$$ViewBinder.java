/*
 * Binds LianXiActivity's views by id into its fields, and routes clicks on iv_share, ll_pause,
 * ll_datika, ll_setting and ll_collect to its button method. The other views, such as container,
 * tv_time and the icon and label pairs, are stored without listeners, and ll_di is stored with no
 * click handling. Each lookup is required, so a layout missing any listed id fails during bind.
 * unbind clears every stored field but leaves the listeners on the views.
 */
package com.ixvafen.kjtopic.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.kjtopic.R;

public class LianXiActivity$$ViewBinder<T extends LianXiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field's declared type and fails with the given
    // description if it does not match.
    target.container = finder.castView(finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
    target.tv_time = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
    target.iv_pause = finder.castView(finder.findRequiredView(source, R.id.iv_pause, "field 'iv_pause'"), R.id.iv_pause, "field 'iv_pause'");
    target.tv_pause = finder.castView(finder.findRequiredView(source, R.id.tv_pause, "field 'tv_pause'"), R.id.tv_pause, "field 'tv_pause'");
    // iv_share is both stored and clickable, so the one lookup result is cast into the field and
    // then given the listener.
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'button'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    // ll_di goes through the shared view variable but gets no listener; its description names only
    // the field.
    view = finder.findRequiredView(source, R.id.ll_di, "field 'll_di'");
    target.ll_di = finder.castView(view, R.id.ll_di, "field 'll_di'");
    target.iv_collect = finder.castView(finder.findRequiredView(source, R.id.iv_collect, "field 'iv_collect'"), R.id.iv_collect, "field 'iv_collect'");
    target.tv_collect = finder.castView(finder.findRequiredView(source, R.id.tv_collect, "field 'tv_collect'"), R.id.tv_collect, "field 'tv_collect'");
    target.iv_datika = finder.castView(finder.findRequiredView(source, R.id.iv_datika, "field 'iv_datika'"), R.id.iv_datika, "field 'iv_datika'");
    target.tv_datika = finder.castView(finder.findRequiredView(source, R.id.tv_datika, "field 'tv_datika'"), R.id.tv_datika, "field 'tv_datika'");
    // The delect icon and label are set as fields only; no click on a delect view is routed to
    // button by this binder.
    target.iv_delect = finder.castView(finder.findRequiredView(source, R.id.iv_delect, "field 'iv_delect'"), R.id.iv_delect, "field 'iv_delect'");
    target.tv_delect = finder.castView(finder.findRequiredView(source, R.id.tv_delect, "field 'tv_delect'"), R.id.tv_delect, "field 'tv_delect'");
    target.iv_setting = finder.castView(finder.findRequiredView(source, R.id.iv_setting, "field 'iv_setting'"), R.id.iv_setting, "field 'iv_setting'");
    target.tv_setting = finder.castView(finder.findRequiredView(source, R.id.tv_setting, "field 'tv_setting'"), R.id.tv_setting, "field 'tv_setting'");
    // ll_pause is the pause tap target, so pause clicks reach button with ll_pause as the view,
    // while iv_pause and tv_pause are plain fields.
    view = finder.findRequiredView(source, R.id.ll_pause, "field 'll_pause' and method 'button'");
    target.ll_pause = finder.castView(view, R.id.ll_pause, "field 'll_pause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    // These containers get listeners but no field, so the clicked view passed to button is the
    // only way the activity sees them.
    view = finder.findRequiredView(source, R.id.ll_datika, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_collect, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls all fifteen fields in bind order. ll_datika, ll_setting and ll_collect have no fields,
    // so there is nothing to clear for them.
    target.container = null;
    target.tv_time = null;
    target.iv_pause = null;
    target.tv_pause = null;
    target.iv_share = null;
    target.ll_di = null;
    target.iv_collect = null;
    target.tv_collect = null;
    target.iv_datika = null;
    target.tv_datika = null;
    target.iv_delect = null;
    target.tv_delect = null;
    target.iv_setting = null;
    target.tv_setting = null;
    target.ll_pause = null;
  }
}
