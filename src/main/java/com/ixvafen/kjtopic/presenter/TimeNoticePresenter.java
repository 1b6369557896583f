/*
 * Loads the reminder list and toggles one reminder, with the server's reply deciding the final
 * state. The list given to the view is never null, because a null reply becomes an empty list.
 */
package com.ixvafen.kjtopic.presenter;

import android.view.View;
import android.widget.ImageView;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.beans.TimeNoticeBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.ArrayList;
import java.util.List;

/**
 * Study reminders (TimeNoticeActivity): the list, and switching one on (status 1) or off (0) on the server.
 */
public class TimeNoticePresenter extends BasePresenter<EntityView<List<TimeNoticeBean>>> {

    @Override
    public void getList(View v, int page, int count) {
        HttpUtils.timeNotice(new SubscriberRes<ArrayList<TimeNoticeBean>>(v) {
            @Override
            public void onSuccess(ArrayList<TimeNoticeBean> list) {
                if (view != null) {
                    view.model(list == null ? new ArrayList<TimeNoticeBean>() : list);
                }
            }

            @Override
            public void completeDialog() {
            }
        }, args("page", page, "count", count));
    }

    /** Switches bean over; v is its switch image, shown again with the stored state. */
    public void open(final View v, final TimeNoticeBean bean) {
        // The requested status is the opposite of the bean's current one: status 1 asks for 0, and
        // any other value asks for 1.
        HttpUtils.timeNoticeOpen(new SubscriberRes<TimeNoticeBean>(v) {
            @Override
            public void onSuccess(TimeNoticeBean stored) {
                // The bean is updated from the stored reply, not from what was asked, so if the
                // server keeps the old state the switch shows that state. isOpen is true only for
                // status 1.
                bean.status = stored.status;
                bean.isOpen = stored.status == 1;
                if (v instanceof ImageView) {
                    ((ImageView) v).setImageResource(bean.isOpen ? R.mipmap.kaiqi : R.mipmap.guanbi);
                }
            }

            @Override
            public void completeDialog() {
            }
        }, args("timedId", bean.timedId, "status", bean.status == 1 ? 0 : 1));
    }
}
