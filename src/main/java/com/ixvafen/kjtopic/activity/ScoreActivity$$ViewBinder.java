/*
 * Connects ScoreActivity's six score text views to its fields and sends tv_share clicks to its
 * message method. bind looks up each required view by id in source and casts it into the matching
 * field, and tv_share gets a debouncing click listener that calls target.message. unbind nulls the
 * six fields but leaves the listener on tv_share. The activity's model method writes to these
 * fields, so bind must run before any score data arrives.
 */
package com.ixvafen.kjtopic.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.kjtopic.R;

public class ScoreActivity$$ViewBinder<T extends ScoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
        target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
        view = finder.findRequiredView(source, R.id.tv_all_score, "field 'tv_all_score'");
        target.tv_all_score = finder.castView(view, R.id.tv_all_score, "field 'tv_all_score'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
        target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
        view = finder.findRequiredView(source, R.id.tv_gailv, "field 'tv_gailv'");
        target.tv_gailv = finder.castView(view, R.id.tv_gailv, "field 'tv_gailv'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        // tv_share gets only a listener because the activity keeps no field for it.
        view = finder.findRequiredView(source, R.id.tv_share, "method 'message'");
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
     * After unbind, model would write to null fields, so data must not arrive after unbind.
     */
    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.tv_score = null;
        target.tv_all_score = null;
        target.tv_num = null;
        target.tv_gailv = null;
        target.tv_time = null;
    }
}
