/*
 * Lets the user compose a quiz question and hand it to the presenter: a question, three to seven
 * options A to G, and an explanation, each as text or image, plus a type and the correct answer.
 * Every tap arrives in message, which switches on the view id and updates shared fields: num,
 * type, image, the flags a to g, anoption and the image paths. Image picks take two steps: a tap
 * sets image and calls presenter.config, and onActivityResult later reads image to route the
 * result. The tv_sure tap validates these fields and calls presenter.addtopic.
 */
package com.ixvafen.kjtopic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.ToolBarActivity;
import com.ixvafen.kjtopic.presenter.ChuanTiPresenter;
import com.ixvafen.kjtopic.presenter.SelfInfoPresenter;
import com.ixvafen.kjtopic.utils.ActivityUtil;
import com.ixvafen.kjtopic.utils.StringUtil;
import com.ixvafen.kjtopic.utils.TextUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;
import com.ixvafen.kjtopic.view.StateView;

import java.util.List;

import wheel.LeiXingPicker;
import wheel.OptionPicker;

/**上传题目页面
 */
public class ChuanTiActivity extends ToolBarActivity<ChuanTiPresenter> implements StateView {

    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.iv_img)
    ImageView iv_img;
    @Bind(R.id.video_del)
    ImageView video_del;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_three)
    TextView tv_three;
    @Bind(R.id.tv_four)
    TextView tv_four;
    @Bind(R.id.tv_five)
    TextView tv_five;
    @Bind(R.id.tv_six)
    TextView tv_six;
    @Bind(R.id.tv_seven)
    TextView tv_seven;
    /**
     * Each option row X from A to G uses four views. ll_X is the row that the count chips show or
     * hide. iv_select_X marks X as part of the answer. et_X holds the option text. iv_X starts an
     * image pick for the option.
     */
    @Bind(R.id.ll_a)
    LinearLayout ll_a;
    @Bind(R.id.iv_select_a)
    ImageView iv_select_a;
    @Bind(R.id.et_a)
    EditText et_a;
    @Bind(R.id.iv_a)
    ImageView iv_a;
    @Bind(R.id.ll_b)
    LinearLayout ll_b;
    @Bind(R.id.iv_select_b)
    ImageView iv_select_b;
    @Bind(R.id.et_b)
    EditText et_b;
    @Bind(R.id.iv_b)
    ImageView iv_b;
    @Bind(R.id.ll_c)
    LinearLayout ll_c;
    @Bind(R.id.iv_select_c)
    ImageView iv_select_c;
    @Bind(R.id.et_c)
    EditText et_c;
    @Bind(R.id.iv_c)
    ImageView iv_c;
    @Bind(R.id.ll_d)
    LinearLayout ll_d;
    @Bind(R.id.iv_select_d)
    ImageView iv_select_d;
    @Bind(R.id.et_d)
    EditText et_d;
    @Bind(R.id.iv_d)
    ImageView iv_d;
    @Bind(R.id.ll_e)
    LinearLayout ll_e;
    @Bind(R.id.iv_select_e)
    ImageView iv_select_e;
    @Bind(R.id.et_e)
    EditText et_e;
    @Bind(R.id.iv_e)
    ImageView iv_e;
    @Bind(R.id.ll_f)
    LinearLayout ll_f;
    @Bind(R.id.iv_select_f)
    ImageView iv_select_f;
    @Bind(R.id.et_f)
    EditText et_f;
    @Bind(R.id.iv_f)
    ImageView iv_f;
    @Bind(R.id.ll_g)
    LinearLayout ll_g;
    @Bind(R.id.iv_select_g)
    ImageView iv_select_g;
    @Bind(R.id.et_g)
    EditText et_g;
    @Bind(R.id.iv_g)
    ImageView iv_g;
    @Bind(R.id.et_jiexi)
    EditText et_jiexi;
    @Bind(R.id.iv_jiexi)
    ImageView iv_jiexi;
    @Bind(R.id.jiexi_del)
    ImageView jiexi_del;
    @Bind(R.id.tv_sure)
    TextView tv_sure;

    //非单选时各选项是否选中
    public boolean a,b,c,d,e,f,g;
    /**
     * Scratch buffer for the multiple-answer string. It is replaced with a new builder on every
     * tv_sure tap, so nothing carries over between taps.
     */
    public StringBuilder str;
    /**
     * image is the slot the next picked image goes to: 0 for the question, 1 to 7 for options A to
     * G, 8 for the explanation. type is 0 for single choice, 1 for multiple choice and 2 for any
     * other label from the type picker. num is the number of shown option rows, 3 to 7, starting
     * at 4; every tv_sure check that concerns rows D to G uses it.
     */
    public int image = 0,type = 0,num=4;
    /**
     * img, imgA to imgG and animg hold the local paths of picked images; they start null, and the
     * two delete taps set img or animg to "". anoption is the answer: one letter for single
     * choice, or letters joined by commas, as in "A,C", for the other types.
     */
    public String img,imgA,imgB,imgC,imgD,imgE,imgF,imgG,animg,anoption = "";

    /**
     * The returned presenter is the one message calls for config and addtopic.
     */
    @Override
    public ChuanTiPresenter createPresenter() {
        return new ChuanTiPresenter();
    }

    @Override
    public void verification() {

    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();

        ActivityUtil.addActivity(this);
    }

    @Override
    protected String provideTitle() {
        return "丰富题库";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    /**
     * This layout has to contain every id the view binder looks up, since each lookup is required.
     */
    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_chuanti;
    }

    /**
     * One handler for all 25 clickable views, in six groups. Count chips set num and the visible
     * rows. Image buttons set image and call presenter.config. iv_more opens the type picker. The
     * iv_select markers record the answer according to type. The two delete buttons clear an
     * image. tv_sure validates and submits. The tv_sure case reads only what earlier taps left in
     * the fields plus the current texts.
     */
    @OnClick({R.id.iv_img, R.id.video_del, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.iv_select_a, R.id.iv_a, R.id.iv_select_b, R.id.iv_b, R.id.iv_select_c,
            R.id.iv_c, R.id.iv_select_d, R.id.iv_d, R.id.iv_select_e, R.id.iv_e, R.id.iv_select_f, R.id.iv_f, R.id.iv_select_g, R.id.iv_g, R.id.iv_more, R.id.iv_jiexi, R.id.jiexi_del, R.id.tv_sure})
    protected void message(View view) {
        switch (view.getId()) {
            case R.id.iv_img://题目图片
                // Slot 0 tells onActivityResult to store the picked path in img, show it in iv_img
                // and reveal video_del.
                image = 0;
                presenter.config(this);
                break;
            case R.id.tv_three://三个选项
                // Each count case restyles all five chips so only the tapped one is highlighted,
                // then shows rows A up to the num-th and hides the rest. Hiding a row keeps its
                // text, image path and answer flag, so the tv_sure checks and the answer builder
                // compare against num to ignore them. Rows A to C are shown in every case.
                num=3;
                tv_three.setBackgroundResource(R.drawable.radius_solid_color5);
                tv_three.setTextColor(getResources().getColor(R.color.white));
                tv_four.setBackgroundResource(R.drawable.radius_solid_text_bg_white5);
                tv_four.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_five.setBackgroundResource(R.drawable.radius_solid_text_bg_white5);
                tv_five.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_six.setBackgroundResource(R.drawable.radius_solid_text_bg_white5);
                tv_six.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_seven.setBackgroundResource(R.drawable.radius_solid_text_bg_white5);
                tv_seven.setTextColor(getResources().getColor(R.color.theme_blacker));

                ll_a.setVisibility(View.VISIBLE);
                ll_b.setVisibility(View.VISIBLE);
                ll_c.setVisibility(View.VISIBLE);
                ll_d.setVisibility(View.GONE);
                ll_e.setVisibility(View.GONE);
                ll_f.setVisibility(View.GONE);
                ll_g.setVisibility(View.GONE);
                break;
            case R.id.tv_four://四个选项
                num=4;
                tv_three.setBackgroundResource(R.drawable.radius_solid_text_bg_white5);
                tv_three.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_four.setBackgroundResource(R.drawable.radius_solid_color5);
                tv_four.setTextColor(getResources().getColor(R.color.white));
                tv_five.setBackgroundResource(R.drawable.radius_solid_text_bg_white5);
                tv_five.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_six.setBackgroundResource(R.drawable.radius_solid_text_bg_white5);
                tv_six.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_seven.setBackgroundResource(R.drawable.radius_solid_text_bg_white5);
                tv_seven.setTextColor(getResources().getColor(R.color.theme_blacker));

                ll_a.setVisibility(View.VISIBLE);
                ll_b.setVisibility(View.VISIBLE);
                ll_c.setVisibility(View.VISIBLE);
                ll_d.setVisibility(View.VISIBLE);
                ll_e.setVisibility(View.GONE);
                ll_f.setVisibility(View.GONE);
                ll_g.setVisibility(View.GONE);
                break;
            case R.id.tv_five://五个选项
                num=5;
                tv_three.setBackgroundResource(R.drawable.radius_solid_text_bg_white5);
                tv_three.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_four.setBackgroundResource(R.drawable.radius_solid_text_bg_white5);
                tv_four.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_five.setBackgroundResource(R.drawable.radius_solid_color5);
                tv_five.setTextColor(getResources().getColor(R.color.white));
                tv_six.setBackgroundResource(R.drawable.radius_solid_text_bg_white5);
                tv_six.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_seven.setBackgroundResource(R.drawable.radius_solid_text_bg_white5);
                tv_seven.setTextColor(getResources().getColor(R.color.theme_blacker));

                ll_a.setVisibility(View.VISIBLE);
                ll_b.setVisibility(View.VISIBLE);
                ll_c.setVisibility(View.VISIBLE);
                ll_d.setVisibility(View.VISIBLE);
                ll_e.setVisibility(View.VISIBLE);
                ll_f.setVisibility(View.GONE);
                ll_g.setVisibility(View.GONE);
                break;
            case R.id.tv_six://六个选项
                num=6;
                tv_three.setBackgroundResource(R.drawable.radius_solid_text_bg_white5);
                tv_three.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_four.setBackgroundResource(R.drawable.radius_solid_text_bg_white5);
                tv_four.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_five.setBackgroundResource(R.drawable.radius_solid_text_bg_white5);
                tv_five.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_six.setBackgroundResource(R.drawable.radius_solid_color5);
                tv_six.setTextColor(getResources().getColor(R.color.white));
                tv_seven.setBackgroundResource(R.drawable.radius_solid_text_bg_white5);
                tv_seven.setTextColor(getResources().getColor(R.color.theme_blacker));

                ll_a.setVisibility(View.VISIBLE);
                ll_b.setVisibility(View.VISIBLE);
                ll_c.setVisibility(View.VISIBLE);
                ll_d.setVisibility(View.VISIBLE);
                ll_e.setVisibility(View.VISIBLE);
                ll_f.setVisibility(View.VISIBLE);
                ll_g.setVisibility(View.GONE);
                break;
            case R.id.tv_seven://七个选项
                num=7;
                tv_three.setBackgroundResource(R.drawable.radius_solid_text_bg_white5);
                tv_three.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_four.setBackgroundResource(R.drawable.radius_solid_text_bg_white5);
                tv_four.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_five.setBackgroundResource(R.drawable.radius_solid_text_bg_white5);
                tv_five.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_six.setBackgroundResource(R.drawable.radius_solid_text_bg_white5);
                tv_six.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_seven.setBackgroundResource(R.drawable.radius_solid_color5);
                tv_seven.setTextColor(getResources().getColor(R.color.white));

                ll_a.setVisibility(View.VISIBLE);
                ll_b.setVisibility(View.VISIBLE);
                ll_c.setVisibility(View.VISIBLE);
                ll_d.setVisibility(View.VISIBLE);
                ll_e.setVisibility(View.VISIBLE);
                ll_f.setVisibility(View.VISIBLE);
                ll_g.setVisibility(View.VISIBLE);
                break;
            // Slots 1 to 7 follow the letters A to G and slot 8 is the explanation;
            // onActivityResult decodes the same numbers, so the two switches have to change
            // together.
            case R.id.iv_a://A选项图片
                image = 1;
                presenter.config(this);
                break;
            case R.id.iv_b://B选项图片
                image = 2;
                presenter.config(this);
                break;
            case R.id.iv_c://C选项图片
                image = 3;
                presenter.config(this);
                break;
            case R.id.iv_d://D选项图片
                image = 4;
                presenter.config(this);
                break;
            case R.id.iv_e://E选项图片
                image = 5;
                presenter.config(this);
                break;
            case R.id.iv_f://F选项图片
                image = 6;
                presenter.config(this);
                break;
            case R.id.iv_g://G选项图片
                image = 7;
                presenter.config(this);
                break;
            case R.id.iv_jiexi://解析图片
                image = 8;
                presenter.config(this);
                break;
            case R.id.iv_more://类型选择
                // A new picker is built on each tap, and only its onOptionPicked callback changes
                // type and the answer state.
                LeiXingPicker picker = new LeiXingPicker(this);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(String option) {
                        tv_type.setText(option);
                        // The label is compared with the exact strings for single choice and
                        // multiple choice. Any other label gives type 2, which the marker taps
                        // treat like multiple choice but which tv_sure exempts from the two-answer
                        // minimum.
                        if ("单选题".equals(option)) {
                            type = 0;//单选
                        } else if ("多选题".equals(option)) {
                            type = 1;//多选
                        } else {
                            type = 2;
                        }
                        // Switching type clears both forms of answer, the single letter and the
                        // seven flags, and resets every marker image, so an answer picked under
                        // the previous type is never submitted under the new one.
                        anoption=  "";
                        a = false;
                        b = false;
                        c = false;
                        d = false;
                        e = false;
                        f = false;
                        g = false;

                        iv_select_a.setImageResource(R.mipmap.h_wei);
                        iv_select_b.setImageResource(R.mipmap.h_wei);
                        iv_select_c.setImageResource(R.mipmap.h_wei);
                        iv_select_d.setImageResource(R.mipmap.h_wei);
                        iv_select_e.setImageResource(R.mipmap.h_wei);
                        iv_select_f.setImageResource(R.mipmap.h_wei);
                        iv_select_g.setImageResource(R.mipmap.h_wei);
                    }
                });
                picker.show();
                break;
            case R.id.iv_select_a:
                // In single choice the tap overwrites anoption with this letter and redraws all
                // seven markers so only this one is checked; the flags stay untouched. Otherwise
                // only flag a flips and only its own marker changes, and anoption is left alone
                // until tv_sure rebuilds it from the flags. Rows B to G below follow the same
                // pattern with their own letter and flag.
                if (type == 0){//单选
                    anoption = "A";
                    iv_select_a.setImageResource(R.mipmap.l_checked);
                    iv_select_b.setImageResource(R.mipmap.h_wei);
                    iv_select_c.setImageResource(R.mipmap.h_wei);
                    iv_select_d.setImageResource(R.mipmap.h_wei);
                    iv_select_e.setImageResource(R.mipmap.h_wei);
                    iv_select_f.setImageResource(R.mipmap.h_wei);
                    iv_select_g.setImageResource(R.mipmap.h_wei);
                }else {//非单选
                    a = !a;
                    if (a){
                        iv_select_a.setImageResource(R.mipmap.l_checked);
                    }else {
                        iv_select_a.setImageResource(R.mipmap.h_wei);
                    }
                }
                break;
            case R.id.iv_select_b:
                if (type == 0) {//单选
                    anoption = "B";
                    iv_select_a.setImageResource(R.mipmap.h_wei);
                    iv_select_b.setImageResource(R.mipmap.l_checked);
                    iv_select_c.setImageResource(R.mipmap.h_wei);
                    iv_select_d.setImageResource(R.mipmap.h_wei);
                    iv_select_e.setImageResource(R.mipmap.h_wei);
                    iv_select_f.setImageResource(R.mipmap.h_wei);
                    iv_select_g.setImageResource(R.mipmap.h_wei);
                } else {
                    b = !b;
                    if (b) {
                        iv_select_b.setImageResource(R.mipmap.l_checked);
                    } else {
                        iv_select_b.setImageResource(R.mipmap.h_wei);
                    }
                }
                break;
            case R.id.iv_select_c:
                if (type == 0){//单选
                    anoption = "C";
                    iv_select_a.setImageResource(R.mipmap.h_wei);
                    iv_select_b.setImageResource(R.mipmap.h_wei);
                    iv_select_c.setImageResource(R.mipmap.l_checked);
                    iv_select_d.setImageResource(R.mipmap.h_wei);
                    iv_select_e.setImageResource(R.mipmap.h_wei);
                    iv_select_f.setImageResource(R.mipmap.h_wei);
                    iv_select_g.setImageResource(R.mipmap.h_wei);
                }else {//非单选
                    c = !c;
                    if (c){
                        iv_select_c.setImageResource(R.mipmap.l_checked);
                    }else {
                        iv_select_c.setImageResource(R.mipmap.h_wei);
                    }
                }
                break;
            case R.id.iv_select_d:
                if (type == 0) {//单选
                    anoption = "D";
                    iv_select_a.setImageResource(R.mipmap.h_wei);
                    iv_select_b.setImageResource(R.mipmap.h_wei);
                    iv_select_c.setImageResource(R.mipmap.h_wei);
                    iv_select_d.setImageResource(R.mipmap.l_checked);
                    iv_select_e.setImageResource(R.mipmap.h_wei);
                    iv_select_f.setImageResource(R.mipmap.h_wei);
                    iv_select_g.setImageResource(R.mipmap.h_wei);
                }else {//非单选
                    d = !d;
                    if (d){
                        iv_select_d.setImageResource(R.mipmap.l_checked);
                    }else {
                        iv_select_d.setImageResource(R.mipmap.h_wei);
                    }
                }
                break;
            case R.id.iv_select_e:
                if (type == 0){//单选
                    anoption = "E";
                    iv_select_a.setImageResource(R.mipmap.h_wei);
                    iv_select_b.setImageResource(R.mipmap.h_wei);
                    iv_select_c.setImageResource(R.mipmap.h_wei);
                    iv_select_d.setImageResource(R.mipmap.h_wei);
                    iv_select_e.setImageResource(R.mipmap.l_checked);
                    iv_select_f.setImageResource(R.mipmap.h_wei);
                    iv_select_g.setImageResource(R.mipmap.h_wei);
                }else {//非单选
                    e = !e;
                    if (e){
                        iv_select_e.setImageResource(R.mipmap.l_checked);
                    }else {
                        iv_select_e.setImageResource(R.mipmap.h_wei);
                    }
                }
                break;
            case R.id.iv_select_f:
                if (type == 0) {//单选
                    anoption = "F";
                    iv_select_a.setImageResource(R.mipmap.h_wei);
                    iv_select_b.setImageResource(R.mipmap.h_wei);
                    iv_select_c.setImageResource(R.mipmap.h_wei);
                    iv_select_d.setImageResource(R.mipmap.h_wei);
                    iv_select_e.setImageResource(R.mipmap.h_wei);
                    iv_select_f.setImageResource(R.mipmap.l_checked);
                    iv_select_g.setImageResource(R.mipmap.h_wei);
                }else {//非单选
                    f = !f;
                    if (f) {
                        iv_select_f.setImageResource(R.mipmap.l_checked);
                    } else {
                        iv_select_f.setImageResource(R.mipmap.h_wei);
                    }
                }
                break;
            case R.id.iv_select_g:
                if (type == 0){//单选
                    anoption = "G";
                    iv_select_a.setImageResource(R.mipmap.h_wei);
                    iv_select_b.setImageResource(R.mipmap.h_wei);
                    iv_select_c.setImageResource(R.mipmap.h_wei);
                    iv_select_d.setImageResource(R.mipmap.h_wei);
                    iv_select_e.setImageResource(R.mipmap.h_wei);
                    iv_select_f.setImageResource(R.mipmap.h_wei);
                    iv_select_g.setImageResource(R.mipmap.l_checked);
                }else {//非单选
                    g = !g;
                    if (g) {
                        iv_select_g.setImageResource(R.mipmap.l_checked);
                    } else {
                        iv_select_g.setImageResource(R.mipmap.h_wei);
                    }
                }
                break;
            case R.id.jiexi_del://解析图片删除
                iv_jiexi.setImageResource(R.mipmap.shangchuan);
                animg = "";
                break;
            case R.id.video_del://题目图片删除
                // Same as the explanation delete, but for img and iv_img; option images A to G
                // have no delete case.
                iv_img.setImageResource(R.mipmap.shangchuan);
                img = "";
                break;
            case R.id.tv_sure://发布

                // isImgFlag is 1 when any of the nine image paths is non-empty, including paths
                // kept on rows that a smaller num has hidden, and it goes to addtopic as the last
                // argument.
                int isImgFlag = 0;
                if (!StringUtil.isEmpty(img) || !StringUtil.isEmpty(imgA) || !StringUtil.isEmpty(imgB) || !StringUtil.isEmpty(imgC)
                        || !StringUtil.isEmpty(imgD) || !StringUtil.isEmpty(imgE) || !StringUtil.isEmpty(imgF) || !StringUtil.isEmpty(imgG) || !StringUtil.isEmpty(animg)) {
                    isImgFlag = 1;
                }

                // Appends ",X" for each set flag of a shown row (up to num) in A to G order, then
                // substring(1) drops the leading comma. Example: flags a, c and d give ",A,C,D",
                // which becomes "A,C,D". With no flag set the result is "".
                str = new StringBuilder();
                // For single choice anoption already holds one letter from the marker taps; a
                // letter past num (a hidden row) counts as no answer below.
                if (type != 0){//非单选
                    if (a) {
                        str.append(",A");
                    }
                    if (b) {
                        str.append(",B");
                    }
                    if (c) {
                        str.append(",C");
                    }
                    // a, b and c carry no num check because rows A to C are shown for every count;
                    // D to G need one since their flags survive hiding.
                    if (d && num >= 4) {
                        str.append(",D");
                    }
                    if (e && num >= 5) {
                        str.append(",E");
                    }
                    if (f && num >= 6) {
                        str.append(",F");
                    }
                    if (g && num == 7) {
                        str.append(",G");
                    }
                    if (!StringUtil.isEmpty(str.toString())){
                        anoption = str.toString().substring(1);
                    } else {
                        anoption = "";
                    }
                }

                String content =  et_content.getText().toString();
                // These locals a to g shadow the boolean flag fields for the rest of the case, so
                // from here the flags can only be read as this.a and so on; the answer is already
                // built above.
                String a =  et_a.getText().toString();
                String b =  et_b.getText().toString();
                String c =  et_c.getText().toString();
                String d =  et_d.getText().toString();
                String e =  et_e.getText().toString();
                String f =  et_f.getText().toString();
                String g =  et_g.getText().toString();
                String jiexi =  et_jiexi.getText().toString();

                // The checks run in order and stop at the first failure with a single toast:
                // question, options A to C, shown options D to G, explanation, answer, then the
                // multiple-choice count. Each content check passes if either the text or the image
                // path is non-empty.
                if (StringUtil.isEmpty(content) && StringUtil.isEmpty(img)){
                    ToolsUtils.toast(getContext(),"题目不能为空");
                } else if (StringUtil.isEmpty(a) && StringUtil.isEmpty(imgA)){
                    ToolsUtils.toast(getContext(),"选项A不能为空");
                } else if (StringUtil.isEmpty(b) && StringUtil.isEmpty(imgB)){
                    ToolsUtils.toast(getContext(),"选项B不能为空");
                } else if (StringUtil.isEmpty(c) && StringUtil.isEmpty(imgC)){
                    ToolsUtils.toast(getContext(),"选项C不能为空");
                } else if (num>=4 && StringUtil.isEmpty(d) && StringUtil.isEmpty(imgD)){
                    ToolsUtils.toast(getContext(),"选项D不能为空");
                } else if (num>=5 && StringUtil.isEmpty(e) && StringUtil.isEmpty(imgE)){
                    ToolsUtils.toast(getContext(),"选项E不能为空");
                } else if (num>=6 && StringUtil.isEmpty(f) && StringUtil.isEmpty(imgF)){
                    ToolsUtils.toast(getContext(),"选项F不能为空");
                } else if (num==7 && StringUtil.isEmpty(g) && StringUtil.isEmpty(imgG)){
                    ToolsUtils.toast(getContext(),"选项G不能为空");
                } else if (StringUtil.isEmpty(jiexi) && StringUtil.isEmpty(animg)){
                    ToolsUtils.toast(getContext(),"解析不能为空");
                } else if (StringUtil.isEmpty(anoption) || anoption.charAt(0) >= 'A' + num){
                    ToolsUtils.toast(getContext(),"答案不能为空");
                } else if (type == 1 && (anoption.length() < 3)){
                    ToolsUtils.toast(getContext(),"多选题需选择两个或两个以上答案");
                } else {
                    // Reached only when every check passes. The text of all seven options goes
                    // through, including rows hidden by num, along with type, anoption, the
                    // explanation and isImgFlag.
                    presenter.addtopic(rootView,content,img,type,a,imgA,b,imgB,c,imgC,d,imgD,e,imgE,f,imgF,g,imgG,anoption,jiexi,animg,isImgFlag);
                }

                break;
        }
    }

    /**
     * Only a result with request code PICK, RESULT_OK and non-null data is handled. A cancelled
     * pick leaves every slot as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SelfInfoPresenter.PICK && resultCode == RESULT_OK) {
            if (data != null) {
                // Only the first selected item is used. image must still hold the slot set by the
                // tap that started this pick, because the switch below reads it now.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // A value of image outside 0 to 8 matches no case and the result is dropped.
                switch (image) {
                    case 0:
                        // Only the question (slot 0) and the explanation (slot 8) reveal a delete
                        // button.
                        video_del.setVisibility(View.VISIBLE);
                        img = selectList.get(0).getPath();
                        TextUtil.getImagePath(getContext(), img, iv_img, 100);
                        break;
                    case 1:
                        imgA = selectList.get(0).getPath();
                        TextUtil.getImagePath(getContext(), imgA, iv_a, 100);
                        break;
                    case 2:
                        imgB = selectList.get(0).getPath();
                        TextUtil.getImagePath(getContext(), imgB, iv_b, 100);
                        break;
                    case 3:
                        imgC = selectList.get(0).getPath();
                        TextUtil.getImagePath(getContext(), imgC, iv_c, 100);
                        break;
                    case 4:
                        imgD = selectList.get(0).getPath();
                        TextUtil.getImagePath(getContext(), imgD, iv_d, 100);
                        break;
                    case 5:
                        imgE = selectList.get(0).getPath();
                        TextUtil.getImagePath(getContext(), imgE, iv_e, 100);
                        break;
                    case 6:
                        imgF = selectList.get(0).getPath();
                        TextUtil.getImagePath(getContext(), imgF, iv_f, 100);
                        break;
                    case 7:
                        imgG = selectList.get(0).getPath();
                        TextUtil.getImagePath(getContext(), imgG, iv_g, 100);
                        break;
                    case 8:
                        jiexi_del.setVisibility(View.VISIBLE);
                        animg = selectList.get(0).getPath();
                        TextUtil.getImagePath(getContext(), animg, iv_jiexi, 100);
                        break;
                }
            }
        }
    }

    /**
     * StateView callback: shows the upload-succeeded toast and closes the screen with
     * finishActivity.
     */
    @Override
    public void success() {
        ToolsUtils.toast(getContext(), "上传成功");
        finishActivity();
    }
}
