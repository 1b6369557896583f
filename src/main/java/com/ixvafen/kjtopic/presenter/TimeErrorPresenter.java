/*
 * Loads pages of wrong questions and deletes one by topic id. After a delete it reloads from page
 * one, reusing the View and page size of the last load. getList must run before delete, since
 * delete's subscriber and its reload both use the View that getList stored.
 */
package com.ixvafen.kjtopic.presenter;

import android.view.View;

import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.beans.TimeErrorBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.ArrayList;
import java.util.List;

/**
 * My wrong questions (TimeErrorFragment): the list, and removing one (after ToolsUtils.showPopwindowDel's confirm).
 */
public class TimeErrorPresenter extends BasePresenter<EntityView<List<TimeErrorBean>>> {
    private View listView;
    /**
     * Defaults to 20 until the first getList replaces it. delete reloads page 1 with this size, so
     * deleting while on page 3 of size 20 leaves the list showing only its first 20 items.
     */
    private int count = 20;

    @Override
    public void getList(View v, int page, int count) {
        listView = v;
        this.count = count;
        HttpUtils.errors(new SubscriberRes<ArrayList<TimeErrorBean>>(v) {
            @Override
            public void onSuccess(ArrayList<TimeErrorBean> model) {
                if (view != null) {
                    view.model(model);
                }
            }

            @Override
            public void completeDialog() {
            }
        }, args("page", page, "count", count));
    }

    /** Removes the question from the wrong book, then shows the list again from its first page. */
    public void delete(String topicId) {
        HttpUtils.del_error(new SubscriberRes<Object>(listView) {
            @Override
            public void onSuccess(Object model) {
                getList(listView, 1, count);
            }

            @Override
            public void completeDialog() {
            }
        }, args("topicId", topicId));
    }
}
