package com.ixvafen.kjtopic.view;

/**
 * A screen told by its presenter that an operation is done (success) or that an SMS code was sent (verification).
 */
public interface StateView {
    void success();

    void verification();
}
