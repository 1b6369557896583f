/*
 * Loads the profile summary for the tab and mirrors its name, avatar and level into the app model.
 * A new header picture is uploaded through the profile editor's shared send. setBackground hands
 * in the header ImageView beforehand so the upload reply can redraw it. config opens the gallery
 * with the shared PICK request code, which the fragment reads back.
 */
package com.ixvafen.kjtopic.presenter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.PictureSelector;
import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.beans.SelfBean;
import com.ixvafen.kjtopic.beans.UserBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.utils.TextUtil;
import com.ixvafen.kjtopic.view.EntityView;

/**
 * Profile tab (SelfFragment): name, avatar and level from the server, and the header background picture.
 */
public class SelfPresenter extends BasePresenter<EntityView<SelfBean>> {
    /**
     * Held so the alter reply can reach the header. It stays null until setBackground runs; in
     * that case the new picture is saved but not shown.
     */
    private ImageView iv_bg;

    public void setBackground(ImageView iv_bg) {
        this.iv_bg = iv_bg;
    }

    public void self(View v) {
        HttpUtils.self(new SubscriberRes<SelfBean>(v) {
            @Override
            public void onSuccess(SelfBean self) {
                BaseApp.getModel().setUsername(self.userName);
                BaseApp.getModel().setAvatar(self.img);
                // The model keeps level as text, so the value goes through String.valueOf first.
                BaseApp.getModel().setLevel(String.valueOf(self.level));
                if (view != null) {
                    view.model(self);
                }
            }

            @Override
            public void completeDialog() {
            }
        }, args());
    }

    public void config(Fragment fragment) {
        PictureSelector.create(fragment).openGallery(SelfInfoPresenter.PICK);
    }

    public void alter(View v, int code, String path) {
        SelfInfoPresenter.send(code, path, new SubscriberRes<UserBean>(v) {
            @Override
            public void onSuccess(UserBean user) {
                LoginPresenter.save(user);
                if (iv_bg != null) {
                    TextUtil.getImagePath(iv_bg.getContext(), user.background, iv_bg, 4);
                }
            }

            @Override
            public void completeDialog() {
            }
        });
    }
}
