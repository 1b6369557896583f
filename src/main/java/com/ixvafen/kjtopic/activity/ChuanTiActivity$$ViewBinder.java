/*
 * Connects ChuanTiActivity to the views of its layout and routes their clicks to its message
 * method. bind walks the ids one by one: findRequiredView fetches the view from source, castView
 * casts it to the field's type, and the result is stored on the target. For clickable ids it also
 * attaches a DebouncingOnClickListener that calls target.message(v). Twenty-five ids get such a
 * listener, all calling the same method, so message has to tell them apart by v.getId(). unbind is
 * the reverse step and nulls the 41 fields that bind filled.
 */
package com.ixvafen.kjtopic.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.kjtopic.R;

/**
 * T is bounded by ChuanTiActivity so bind can assign the activity's package-private fields
 * directly; this compiles only because the binder sits in the same package,
 * com.ixvafen.kjtopic.activity.
 */
public class ChuanTiActivity$$ViewBinder<T extends ChuanTiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id goes into ButterKnife's error message. If an id is
   * absent from source, findRequiredView throws, and if the view has the wrong class, castView
   * throws. Either way bind stops at the first bad view and the fields after it stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The listeners never read it and receive the clicked
    // view as v, so reassigning it for the next id does not change what any listener gets.
    View view;
    // et_content gets no listener; message reads its text only when tv_sure is tapped.
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    // This id is both a field and a click source, as its description says; the listener goes on
    // the same view instance that castView just stored in iv_img.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img' and method 'message'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener skips clicks that arrive before a previous debounced click has
        // been cleared, so a quick double tap normally reaches message once, which matters for the
        // submit and picker taps.
        @Override
        public void doClick(View v) {
          // Every handler passes the clicked view on unchanged; here message sees R.id.iv_img and
          // selects image slot 0.
          target.message(v);
        }
      });
    // onActivityResult makes video_del visible when a question image arrives; it is bound and
    // given a listener here regardless of its visibility.
    view = finder.findRequiredView(source, R.id.video_del, "field 'video_del' and method 'message'");
    target.video_del = finder.castView(view, R.id.video_del, "field 'video_del'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.message(v);
        }
      });
    // tv_type is display only: the type picker opened from iv_more writes the chosen label into
    // it.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    // tv_three to tv_seven share one handler; message sets the option count from 3 to 7 according
    // to which id arrives.
    view = finder.findRequiredView(source, R.id.tv_three, "field 'tv_three' and method 'message'");
    target.tv_three = finder.castView(view, R.id.tv_three, "field 'tv_three'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.message(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_four, "field 'tv_four' and method 'message'");
    target.tv_four = finder.castView(view, R.id.tv_four, "field 'tv_four'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.message(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_five, "field 'tv_five' and method 'message'");
    target.tv_five = finder.castView(view, R.id.tv_five, "field 'tv_five'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.message(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_six, "field 'tv_six' and method 'message'");
    target.tv_six = finder.castView(view, R.id.tv_six, "field 'tv_six'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.message(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_seven, "field 'tv_seven' and method 'message'");
    target.tv_seven = finder.castView(view, R.id.tv_seven, "field 'tv_seven'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.message(v);
        }
      });
    // Each option row A to G repeats four bindings. ll_X is the row container that message shows
    // or hides, with no listener. iv_select_X is the answer marker. et_X is the option text, with
    // no listener. iv_X is the option image button.
    view = finder.findRequiredView(source, R.id.ll_a, "field 'll_a'");
    target.ll_a = finder.castView(view, R.id.ll_a, "field 'll_a'");
    // iv_select_a is the answer marker for row A; how a tap changes the answer depends on the
    // question type held in the activity.
    view = finder.findRequiredView(source, R.id.iv_select_a, "field 'iv_select_a' and method 'message'");
    target.iv_select_a = finder.castView(view, R.id.iv_select_a, "field 'iv_select_a'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.message(v);
        }
      });
    view = finder.findRequiredView(source, R.id.et_a, "field 'et_a'");
    target.et_a = finder.castView(view, R.id.et_a, "field 'et_a'");
    // iv_a to iv_g each start an image pick for their row; message maps them to image slots 1 to
    // 7.
    view = finder.findRequiredView(source, R.id.iv_a, "field 'iv_a' and method 'message'");
    target.iv_a = finder.castView(view, R.id.iv_a, "field 'iv_a'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.message(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_b, "field 'll_b'");
    target.ll_b = finder.castView(view, R.id.ll_b, "field 'll_b'");
    view = finder.findRequiredView(source, R.id.iv_select_b, "field 'iv_select_b' and method 'message'");
    target.iv_select_b = finder.castView(view, R.id.iv_select_b, "field 'iv_select_b'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.message(v);
        }
      });
    view = finder.findRequiredView(source, R.id.et_b, "field 'et_b'");
    target.et_b = finder.castView(view, R.id.et_b, "field 'et_b'");
    view = finder.findRequiredView(source, R.id.iv_b, "field 'iv_b' and method 'message'");
    target.iv_b = finder.castView(view, R.id.iv_b, "field 'iv_b'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.message(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_c, "field 'll_c'");
    target.ll_c = finder.castView(view, R.id.ll_c, "field 'll_c'");
    view = finder.findRequiredView(source, R.id.iv_select_c, "field 'iv_select_c' and method 'message'");
    target.iv_select_c = finder.castView(view, R.id.iv_select_c, "field 'iv_select_c'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.message(v);
        }
      });
    view = finder.findRequiredView(source, R.id.et_c, "field 'et_c'");
    target.et_c = finder.castView(view, R.id.et_c, "field 'et_c'");
    view = finder.findRequiredView(source, R.id.iv_c, "field 'iv_c' and method 'message'");
    target.iv_c = finder.castView(view, R.id.iv_c, "field 'iv_c'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.message(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_d, "field 'll_d'");
    target.ll_d = finder.castView(view, R.id.ll_d, "field 'll_d'");
    view = finder.findRequiredView(source, R.id.iv_select_d, "field 'iv_select_d' and method 'message'");
    target.iv_select_d = finder.castView(view, R.id.iv_select_d, "field 'iv_select_d'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.message(v);
        }
      });
    view = finder.findRequiredView(source, R.id.et_d, "field 'et_d'");
    target.et_d = finder.castView(view, R.id.et_d, "field 'et_d'");
    view = finder.findRequiredView(source, R.id.iv_d, "field 'iv_d' and method 'message'");
    target.iv_d = finder.castView(view, R.id.iv_d, "field 'iv_d'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.message(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_e, "field 'll_e'");
    target.ll_e = finder.castView(view, R.id.ll_e, "field 'll_e'");
    view = finder.findRequiredView(source, R.id.iv_select_e, "field 'iv_select_e' and method 'message'");
    target.iv_select_e = finder.castView(view, R.id.iv_select_e, "field 'iv_select_e'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.message(v);
        }
      });
    view = finder.findRequiredView(source, R.id.et_e, "field 'et_e'");
    target.et_e = finder.castView(view, R.id.et_e, "field 'et_e'");
    view = finder.findRequiredView(source, R.id.iv_e, "field 'iv_e' and method 'message'");
    target.iv_e = finder.castView(view, R.id.iv_e, "field 'iv_e'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.message(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_f, "field 'll_f'");
    target.ll_f = finder.castView(view, R.id.ll_f, "field 'll_f'");
    view = finder.findRequiredView(source, R.id.iv_select_f, "field 'iv_select_f' and method 'message'");
    target.iv_select_f = finder.castView(view, R.id.iv_select_f, "field 'iv_select_f'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.message(v);
        }
      });
    view = finder.findRequiredView(source, R.id.et_f, "field 'et_f'");
    target.et_f = finder.castView(view, R.id.et_f, "field 'et_f'");
    view = finder.findRequiredView(source, R.id.iv_f, "field 'iv_f' and method 'message'");
    target.iv_f = finder.castView(view, R.id.iv_f, "field 'iv_f'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.message(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_g, "field 'll_g'");
    target.ll_g = finder.castView(view, R.id.ll_g, "field 'll_g'");
    view = finder.findRequiredView(source, R.id.iv_select_g, "field 'iv_select_g' and method 'message'");
    target.iv_select_g = finder.castView(view, R.id.iv_select_g, "field 'iv_select_g'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.message(v);
        }
      });
    view = finder.findRequiredView(source, R.id.et_g, "field 'et_g'");
    target.et_g = finder.castView(view, R.id.et_g, "field 'et_g'");
    view = finder.findRequiredView(source, R.id.iv_g, "field 'iv_g' and method 'message'");
    target.iv_g = finder.castView(view, R.id.iv_g, "field 'iv_g'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.message(v);
        }
      });
    // The explanation part has text and image like an option row but no container or marker, and
    // adds jiexi_del for clearing its image.
    view = finder.findRequiredView(source, R.id.et_jiexi, "field 'et_jiexi'");
    target.et_jiexi = finder.castView(view, R.id.et_jiexi, "field 'et_jiexi'");
    view = finder.findRequiredView(source, R.id.iv_jiexi, "field 'iv_jiexi' and method 'message'");
    target.iv_jiexi = finder.castView(view, R.id.iv_jiexi, "field 'iv_jiexi'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.message(v);
        }
      });
    // jiexi_del puts back the placeholder image in iv_jiexi and empties animg.
    view = finder.findRequiredView(source, R.id.jiexi_del, "field 'jiexi_del' and method 'message'");
    target.jiexi_del = finder.castView(view, R.id.jiexi_del, "field 'jiexi_del'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.message(v);
        }
      });
    // tv_sure is the submit button; its click runs validation and the addtopic call in message.
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'message'");
    target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.message(v);
        }
      });
    // iv_more is bound for its click only, with no field, which is why its description names just
    // the method and unbind has no entry for it.
    view = finder.findRequiredView(source, R.id.iv_more, "method 'message'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.message(v);
        }
      });
  }

  /**
   * unbind nulls the 41 fields in the order bind set them. It does not remove the click listeners,
   * which stay on the views and keep a reference to target through their closures.
   */
  @Override
  public void unbind(T target) {
    target.et_content = null;
    target.iv_img = null;
    target.video_del = null;
    target.tv_type = null;
    target.tv_three = null;
    target.tv_four = null;
    target.tv_five = null;
    target.tv_six = null;
    target.tv_seven = null;
    target.ll_a = null;
    target.iv_select_a = null;
    target.et_a = null;
    target.iv_a = null;
    target.ll_b = null;
    target.iv_select_b = null;
    target.et_b = null;
    target.iv_b = null;
    target.ll_c = null;
    target.iv_select_c = null;
    target.et_c = null;
    target.iv_c = null;
    target.ll_d = null;
    target.iv_select_d = null;
    target.et_d = null;
    target.iv_d = null;
    target.ll_e = null;
    target.iv_select_e = null;
    target.et_e = null;
    target.iv_e = null;
    target.ll_f = null;
    target.iv_select_f = null;
    target.et_f = null;
    target.iv_f = null;
    target.ll_g = null;
    target.iv_select_g = null;
    target.et_g = null;
    target.iv_g = null;
    target.et_jiexi = null;
    target.iv_jiexi = null;
    target.jiexi_del = null;
    target.tv_sure = null;
  }
}
