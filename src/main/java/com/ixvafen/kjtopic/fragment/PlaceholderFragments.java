package com.ixvafen.kjtopic.fragment;

import com.ixvafen.kjtopic.activity.LianXiActivitys;
import com.ixvafen.kjtopic.beans.EveryBean;

/**
 * One question page of the practice pager (LianXiActivitys): every type is graded at once and sent as
 * DATIKAS; its broadcasts end in S; review mode follows LianXiActivitys.isover.
 */
public class PlaceholderFragments extends PlaceholderFragment {

    public static PlaceholderFragments newInstance(String title, int number, int total, EveryBean data, int type) {
        return init(new PlaceholderFragments(), number, total, data, type);
    }

    @Override
    String action(String name) {
        return name + "S";
    }

    @Override
    boolean exam() {
        return false;
    }

    @Override
    boolean reports() {
        return true;
    }

    @Override
    boolean inReview() {
        return LianXiActivitys.isover == 1;
    }
}
