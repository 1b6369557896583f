/*
 * Wires the change-password screen. bind fills the three password fields from the layout and
 * attaches a click listener on the confirm view that forwards to target.button. unbind nulls the
 * three fields.
 */
package com.ixvafen.kjtopic.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.kjtopic.R;

public class ChangeActivity$$ViewBinder<T extends com.ixvafen.kjtopic.activity.ChangeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.et_oldpassword = finder.castView(finder.findRequiredView(source, R.id.et_oldpassword, "field 'et_oldpassword'"), R.id.et_oldpassword, "field 'et_oldpassword'");
        target.et_newpassword = finder.castView(finder.findRequiredView(source, R.id.et_newpassword, "field 'et_newpassword'"), R.id.et_newpassword, "field 'et_newpassword'");
        target.et_newpasswords = finder.castView(finder.findRequiredView(source, R.id.et_newpasswords, "field 'et_newpasswords'"), R.id.et_newpasswords, "field 'et_newpasswords'");
        View view;
        // The confirm view is looked up only to attach its listener. No field keeps it, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_sure, "method 'button'");
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap calls button once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.button(p0);
          }
        });
    }

    @Override
    public void unbind(T target) {
        target.et_oldpassword = null;
        target.et_newpassword = null;
        target.et_newpasswords = null;
    }
}
