/*
 * Connects ResultActivity's tv_chakan and tv_share views to its fields and sends their clicks,
 * through debouncing listeners, to its message method. bind looks each view up by id in source and
 * casts it into its field. unbind clears both field references but leaves the listeners attached
 * to the views.
 */
package com.ixvafen.kjtopic.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.kjtopic.R;

public class ResultActivity$$ViewBinder<T extends ResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_chakan, "field 'tv_chakan' and method 'message'");
        target.tv_chakan = finder.castView(view, R.id.tv_chakan, "field 'tv_chakan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.message(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'message'");
        target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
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
     * unbind must not be followed by message calls that read these fields, because they are null
     * afterwards.
     */
    @Override
    public void unbind(T target) {
        target.tv_chakan = null;
        target.tv_share = null;
    }
}
