/*
 * Uploads the stored photo path as a file, together with the member id and the paging values, then
 * forwards the matched questions to the view. setPic must be called before getList. Without it, or
 * when the picture cannot be read, no request is made and a toast asks for a new photo.
 */
package com.ixvafen.kjtopic.presenter;

import android.view.View;

import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.beans.EveryBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.utils.ToolsUtils;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Search by photo (SouTiActivity): the picture taken is uploaded and the server answers the questions it matches.
 */
public class SoutiPresenter extends BasePresenter<EntityView<List<EveryBean>>> {
    private String pic;

    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public void getList(View v, int page, int count) {
        // A null map from upload counts as a failed read, the same as having no path at all.
        Map<String, Object> params = pic == null ? null : upload(pic);
        if (params == null) {
            // v may be null, so the toast falls back to the application context.
            ToolsUtils.toast(v != null ? v.getContext() : BaseApp.getContext(), "图片读取失败，请重新拍照");
            return;
        }
        params.put("memberId", BaseApp.getModel().getId());
        params.put("page", page);
        params.put("count", count);
        HttpUtils.souti(new SubscriberRes<ArrayList<EveryBean>>(v) {
            @Override
            public void onSuccess(ArrayList<EveryBean> model) {
                if (view != null) {
                    view.model(model);
                }
            }

            @Override
            public void completeDialog() {
            }
        }, args(params));
    }
}
