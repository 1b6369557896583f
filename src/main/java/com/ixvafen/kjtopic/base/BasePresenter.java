package com.ixvafen.kjtopic.base;

import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.ixvafen.kjtopic.utils.AESCrypt;
import com.ixvafen.kjtopic.utils.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Parent of every presenter: holds the screen it answers and the screen's empty-list image.
 */
public class BasePresenter<V> {
    protected V view;
    protected ImageView iv_kong;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void setIv_kong(ImageView iv_kong) {
        this.iv_kong = iv_kong;
    }

    /** Loads one page of a list screen; list presenters override it and answer with view.model(list). */
    public void getList(View v, int page, int count) {
    }

    /** The app's request convention: JSON of params → AES → blanks removed, sent as the one field "args". */
    protected static HashMap<String, Object> args(Map<String, ?> params) {
        String cipher = null;
        try {
            cipher = AESCrypt.getInstance().encrypt(StringUtil.toJson(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("args", StringUtil.replaceBlank(cipher));
        return map;
    }

    /** args(...) of {"memberId": the logged-in id} plus the given key, value pairs. */
    protected static HashMap<String, Object> args(Object... pairs) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", BaseApp.getModel().getId());
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            params.put(String.valueOf(pairs[i]), pairs[i + 1]);
        }
        return args(params);
    }

    /** A local picture as the upload shape {"name": file name, "file": Base64 of the bytes}; null when it cannot be read. */
    protected static Map<String, Object> upload(String path) {
        File file = new File(path);
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            Map<String, Object> map = new HashMap<>();
            map.put("name", file.getName());
            map.put("file", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            return map;
        } catch (Exception e) {
            return null;
        }
    }
}
