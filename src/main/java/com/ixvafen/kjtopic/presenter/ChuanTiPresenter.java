package com.ixvafen.kjtopic.presenter;

import android.app.Activity;
import android.view.View;

import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.utils.StringUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;
import com.ixvafen.kjtopic.view.StateView;
import com.luck.picture.lib.PictureSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Upload a question (ChuanTiActivity): picks pictures, checks what the screen leaves open and sends the question with
 * its pictures; the server keeps it for review.
 */
public class ChuanTiPresenter extends BasePresenter<StateView> {
    private static final String LETTERS = "ABCDEFG";

    /** Opens the picture picker; the screen reads the result in onActivityResult (request PICK). */
    public void config(Activity activity) {
        PictureSelector.create(activity).openGallery(SelfInfoPresenter.PICK);
    }

    /**
     * type 0 single choice, 1 multiple, 2 indefinite; a..g the option texts with their local pictures imgA..imgG;
     * anoption the answer letters ("A" or "A,C"); jiexi and animg the analysis. The options sent are A up to the
     * last one filled in; each needs a text or a picture, and each answer letter must name one of them.
     */
    public void addtopic(final View v, String content, String img, int type, String a, String imgA, String b, String imgB,
                         String c, String imgC, String d, String imgD, String e, String imgE, String f, String imgF,
                         String g, String imgG, String anoption, String jiexi, String animg, int isImgFlag) {
        String[] texts = {a, b, c, d, e, f, g};
        String[] pics = {imgA, imgB, imgC, imgD, imgE, imgF, imgG};
        int n = 0;
        for (int i = 0; i < texts.length; i++) {
            if (!StringUtil.isEmpty(texts[i]) || !StringUtil.isEmpty(pics[i])) {
                n = i + 1;
            }
        }
        String problem = null;
        List<Map<String, Object>> options = new ArrayList<>();
        for (int i = 0; i < n && problem == null; i++) {
            if (StringUtil.isEmpty(texts[i]) && StringUtil.isEmpty(pics[i])) {
                problem = "选项" + LETTERS.charAt(i) + "不能为空";
            }
            Map<String, Object> option = new HashMap<>();
            option.put("option", String.valueOf(LETTERS.charAt(i)));
            option.put("writing", texts[i] == null ? "" : texts[i].trim());
            option.put("img", picture(pics[i]));
            options.add(option);
        }
        String[] answer = anoption == null ? new String[0] : anoption.split(",");
        for (String letter : answer) {
            if (problem == null && (letter.length() != 1 || LETTERS.indexOf(letter) < 0 || LETTERS.indexOf(letter) >= n)) {
                problem = "答案" + letter + "没有对应的选项";
            }
        }
        if (problem == null && type == 0 && answer.length != 1) {
            problem = "单选题只能选择一个答案";
        }
        Object question = picture(img), analysis = picture(animg);
        for (Object o : new Object[]{question, analysis}) {
            if (problem == null && o == null) {
                problem = "图片读取失败，请重新选择";
            }
        }
        for (Map<String, Object> option : options) {
            if (problem == null && option.get("img") == null) {
                problem = "图片读取失败，请重新选择";
            }
        }
        if (problem != null) {
            ToolsUtils.toast(v != null ? v.getContext() : BaseApp.getContext(), problem);
            return;
        }
        HttpUtils.addtopic(new SubscriberRes<Object>(v) {
            @Override
            public void onSuccess(Object model) {
                if (view != null) {
                    view.success();
                }
            }

            @Override
            public void completeDialog() {
            }
        }, args("title", content == null ? "" : content.trim(), "img", question, "type", type, "option", options,
                "anoption", anoption, "answer", jiexi == null ? "" : jiexi.trim(), "animg", analysis));
    }

    /** "" for no picture, the upload shape for a picked one, null when it cannot be read. */
    private static Object picture(String path) {
        return StringUtil.isEmpty(path) ? "" : upload(path);
    }
}
