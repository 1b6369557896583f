package com.ixvafen.kjtopic.view;

/**
 * A screen that shows one model delivered by its presenter.
 */
public interface EntityView<T> {
    void model(T t);
}
