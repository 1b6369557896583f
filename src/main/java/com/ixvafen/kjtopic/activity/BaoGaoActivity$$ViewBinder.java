/*
 * Binds the report screen's empty-state image into iv_kong by id and cast, and clears that field
 * again on unbind.
 */
package com.ixvafen.kjtopic.activity;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixvafen.kjtopic.R;

public class BaoGaoActivity$$ViewBinder<T extends com.ixvafen.kjtopic.activity.BaoGaoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.iv_kong = finder.castView(finder.findRequiredView(source, R.id.iv_kong, "field 'iv_kong'"), R.id.iv_kong, "field 'iv_kong'");
    }

    @Override
    public void unbind(T target) {
        target.iv_kong = null;
    }
}
