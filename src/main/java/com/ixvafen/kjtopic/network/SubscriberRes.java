package com.ixvafen.kjtopic.network;

import android.content.Context;
import android.view.View;

import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.utils.ToolsUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Answer of one server request, on the main thread: onSuccess with the reply's data, or, when the request fails,
 * its message shown and completeDialog().
 */
public abstract class SubscriberRes<T> {
    private final View view;

    public SubscriberRes(View view) {
        this.view = view;
    }

    public abstract void onSuccess(T model);

    public abstract void completeDialog();

    public void onError(String msg) {
        Context context = view != null ? view.getContext() : BaseApp.getContext();
        ToolsUtils.toast(context, msg);
        completeDialog();
    }

    /** The reply type T, as the anonymous subclass names it. */
    Type getType() {
        Type type = getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }
}
