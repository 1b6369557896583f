package com.ixvafen.kjtopic.base;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.ixvafen.kjtopic.beans.AppModel;
import com.ixvafen.kjtopic.utils.ToolsUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: keeps the one user model and the application context for the whole app.
 */
public class BaseApp extends Application {

    private static AppModel model;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        model = AppModel.init(this);
        // push messages (MyReceiver) and the alias MainActivity sets
        JPushInterface.init(this);
        // the exam and paper cards take their size from the screen width
        ToolsUtils.M_SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
        // display defaults of a first run (the same HomeFragment sets); the question screens read them unguarded
        if (TextUtils.isEmpty(model.getMoshi())) {
            model.setMoshi("day");
        }
        if (TextUtils.isEmpty(model.getBeiti())) {
            model.setBeiti("no");
        }
        if (model.getTextSize() <= 0) {
            model.setTextSize(14);
        }
    }

    public static AppModel getModel() {
        return model;
    }

    public static Context getContext() {
        return context;
    }
}
