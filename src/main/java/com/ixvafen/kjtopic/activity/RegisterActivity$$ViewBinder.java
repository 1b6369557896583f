/*
 * Connects RegisterActivity's register-screen views to its fields and sends clicks on four views
 * to its message method. bind looks up each required view by id in source and casts it into the
 * matching field. It attaches a debouncing click listener that calls target.message to tv_code,
 * iv_selects, tv_sure and tv_xieyi. unbind clears the six field references. The activity can read
 * these fields only after bind has run.
 */
package com.ixvafen.kjtopic.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.kjtopic.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_tel, "field 'et_tel'");
        target.et_tel = finder.castView(view, R.id.et_tel, "field 'et_tel'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
        target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
        // The description names both a field and a method because this one view fills tv_code and
        // also triggers message.
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'message'");
        target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
        // The debouncing listener filters rapid repeat taps before they reach message, so one tap
        // asks for one code.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.message(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
        target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
        view = finder.findRequiredView(source, R.id.et_passwords, "field 'et_passwords'");
        target.et_passwords = finder.castView(view, R.id.et_passwords, "field 'et_passwords'");
        view = finder.findRequiredView(source, R.id.iv_selects, "field 'iv_selects' and method 'message'");
        target.iv_selects = finder.castView(view, R.id.iv_selects, "field 'iv_selects'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.message(p0);
            }
        });
        // tv_sure and tv_xieyi get only a listener and no field, because the activity keeps no
        // reference to them.
        view = finder.findRequiredView(source, R.id.tv_sure, "method 'message'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.message(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_xieyi, "method 'message'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.message(p0);
            }
        });
    }

    /**
     * Only the field references are cleared. The click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.et_tel = null;
        target.et_code = null;
        target.tv_code = null;
        target.et_password = null;
        target.et_passwords = null;
        target.iv_selects = null;
    }
}
