package com.ixvafen.kjtopic.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvafen.kjtopic.beans.MsgBean;

import cn.jpush.android.api.JPushInterface;

/**
 * Receives the JPush custom messages. A message whose JSON is a MsgBean of type 1 means the account
 * was signed in on another device: the first such message is passed on to MainActivity as the local
 * broadcast OTHERLOGIN; later ones are ignored until MainActivity has asked the server (it clears isOne).
 */
public class MyReceiver extends BroadcastReceiver {

    /** true while an OTHERLOGIN check is pending. */
    public static boolean isOne;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        MsgBean msg = parse(bundle.getString(JPushInterface.EXTRA_MESSAGE));
        if (msg == null) {
            msg = parse(bundle.getString(JPushInterface.EXTRA_EXTRA));
        }
        if (msg != null && msg.type == 1 && !isOne) {
            isOne = true;
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("android.intent.action.OTHERLOGIN"));
        }
    }

    private MsgBean parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, MsgBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
