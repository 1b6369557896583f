package com.ixvafen.kjtopic.presenter;

import com.ixvafen.kjtopic.base.BasePresenter;

/**
 * The answer card screen (DaTiKaActivity) fills its list itself: nothing to ask the server.
 */
public class DaTiKaPresenter extends BasePresenter {
}
