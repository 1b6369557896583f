/*
 * Binds and releases the about screen's text view. bind looks up the required view by id and casts
 * it into the target's tv_content field, and unbind sets that field back to null.
 */
package com.ixvafen.kjtopic.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.kjtopic.R;

public class AboutActivity$$ViewBinder<T extends com.ixvafen.kjtopic.activity.AboutActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the given field description if the layout has no view with
        // this id.
        target.tv_content = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
    }

    @Override
    public void unbind(T target) {
        target.tv_content = null;
    }
}
