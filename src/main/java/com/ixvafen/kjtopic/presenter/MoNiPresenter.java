package com.ixvafen.kjtopic.presenter;

import android.view.View;

import com.ixvafen.kjtopic.network.HttpUtils;

/**
 * The mock exams of the user's question bank, a page at a time (MoNiActivity).
 */
public class MoNiPresenter extends JiKaoPresenter {

    @Override
    public void getList(View v, int page, int count) {
        HttpUtils.simulations(answer(v), args("page", page, "count", count));
    }
}
