package com.ixvafen.kjtopic.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.beans.UserBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.utils.StringUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.Map;

/**
 * Profile screen (SelfActivity). Edits go to the server's "alter" with a code: 0 name, 1 avatar (picture file),
 * 2 ID card, 3 school, 4 signature (nickName; HomeFragment's dialog code 0), 5 sex, 7 education, 8 major,
 * 15 exam date, 16 background (picture file). The server answers with the whole user, which is kept in the app model.
 */
public class SelfInfoPresenter extends BasePresenter<EntityView<UserBean>> {
    /** Request code of the picture picker, read back in onActivityResult by SelfActivity, SelfFragment and ChuanTiActivity. */
    public static final int PICK = 10086;

    public void selfInfo(View v) {
        HttpUtils.selfInfo(new SubscriberRes<UserBean>(v) {
            @Override
            public void onSuccess(UserBean user) {
                show(user);
            }

            @Override
            public void completeDialog() {
            }
        }, args());
    }

    public void config(Activity activity) {
        PictureSelector.create(activity).enableCrop(true).openGallery(PICK);
    }

    public void dialog(TextView tv, int code) {
        edit(tv, code);
    }

    public void alter(View v, int code, String value) {
        send(code, value, new SubscriberRes<UserBean>(v) {
            @Override
            public void onSuccess(UserBean user) {
                show(user);
            }

            @Override
            public void completeDialog() {
            }
        });
    }

    private void show(UserBean user) {
        LoginPresenter.save(user);
        if (view != null) {
            view.model(user);
        }
    }

    /** A text dialog that edits tv's text and stores it with the given code. */
    static void edit(final TextView tv, final int code) {
        final EditText et = new EditText(tv.getContext());
        et.setText(tv.getText());
        et.setSelection(et.getText().length());
        String title = code == 0 ? "修改姓名" : code == 2 ? "修改身份证号" : code == 3 ? "修改学校" : "修改个性签名";
        new AlertDialog.Builder(tv.getContext()).setTitle(title).setView(et)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String value = et.getText().toString().trim();
                        if (StringUtil.isEmpty(value)) {
                            ToolsUtils.toast(tv.getContext(), "内容不能为空");
                            return;
                        }
                        send(code, value, new SubscriberRes<UserBean>(tv) {
                            @Override
                            public void onSuccess(UserBean user) {
                                LoginPresenter.save(user);
                                tv.setText(value);
                            }

                            @Override
                            public void completeDialog() {
                            }
                        });
                    }
                }).setNegativeButton("取消", null).show();
    }

    /** Sends one edit; for codes 1 and 16 value is a local picture, whose bytes go up with it. */
    static void send(int code, String value, SubscriberRes<UserBean> subscriber) {
        Map<String, Object> params;
        if (code == 1 || code == 16) {
            Map<String, Object> file = StringUtil.isEmpty(value) ? null : upload(value);
            if (file == null) {
                subscriber.onError("图片读取失败");
                return;
            }
            params = args("code", code, "name", file.get("name"), "file", file.get("file"));
        } else {
            params = args("code", code, "value", value);
        }
        HttpUtils.alter(subscriber, params);
    }
}
