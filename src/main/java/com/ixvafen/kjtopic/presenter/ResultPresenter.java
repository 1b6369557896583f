package com.ixvafen.kjtopic.presenter;

import com.ixvafen.kjtopic.base.BasePresenter;

/**
 * The result screen (ResultActivity) shows the report it is given and shares through HttpUtils itself: nothing to ask here.
 */
public class ResultPresenter extends BasePresenter {
}
