package com.ixvafen.kjtopic.adapter;

import android.content.Context;

/**
 * Answer card of the practice pager (LianXiActivitys): the same cells as DaTiKaAdapter.
 */
public class DaTiKaAdapters extends DaTiKaAdapter {

    public DaTiKaAdapters(Context context) {
        super(context);
    }
}
