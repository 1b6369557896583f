package com.ixvafen.kjtopic.presenter;

import com.ixvafen.kjtopic.base.BasePresenter;

/**
 * The web page screen (WebUrlActivity) loads its H5 page itself: nothing to ask the server.
 */
public class WebUrlPresenter extends BasePresenter {
}
