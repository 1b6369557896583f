package com.ixvafen.kjtopic.presenter;

import com.ixvafen.kjtopic.base.BasePresenter;

/**
 * My collection (CollectActivity) loads its list through HttpUtils.types itself: nothing more to ask here.
 */
public class CollectPresenter extends BasePresenter {
}
