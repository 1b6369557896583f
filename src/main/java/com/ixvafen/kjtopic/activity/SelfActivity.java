/*
 * Shows and edits a user profile through SelfInfoPresenter. Setup calls presenter.selfInfo. model,
 * the EntityView callback, receives a UserBean and paints name, phone, ID card, school, education,
 * major, sex and level into the bound views. Row clicks route by id: name, ID card and school open
 * presenter.dialog with codes 0, 2 and 3, while sex, education and major save at once through
 * presenter.alter with codes 5, 7 and 8. The avatar passes through a permission request and
 * presenter.config, and onActivityResult then saves the chosen image with alter code 1.
 */
package com.ixvafen.kjtopic.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;
import com.xiaosu.lib.permission.PermissionCompat;
import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.ToolBarActivity;
import com.ixvafen.kjtopic.beans.UserBean;
import com.ixvafen.kjtopic.presenter.SelfInfoPresenter;
import com.ixvafen.kjtopic.utils.ActivityUtil;
import com.ixvafen.kjtopic.utils.TextUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.List;

import wheel.OptionPicker;
import wheel.TypePicker;
import wheel.XueLiPicker;

public class SelfActivity extends ToolBarActivity<SelfInfoPresenter> implements EntityView<UserBean> {

    @Bind(R.id.iv_head) ImageView iv_head;
    @Bind(R.id.tv_name) TextView tv_name;
    @Bind(R.id.tv_tel) TextView tv_tel;
    @Bind(R.id.tv_idcard) TextView tv_idcard;
    @Bind(R.id.pb_jindu) ProgressBar pb_jindu;

    @Bind(R.id.iv_nan) ImageView iv_nan;
    @Bind(R.id.iv_nv) ImageView iv_nv;
    @Bind(R.id.tv_dengji) TextView tv_dengji;
    @Bind(R.id.tv_school) TextView tv_school;
    @Bind(R.id.tv_education) TextView tv_education;
    @Bind(R.id.tv_type) TextView tv_type;

    public String touxiang="";
    /**
     * Last sex chosen on this screen, set only by the two sex rows; model shows the UserBean's
     * value without updating this field.
     */
    public String sex="";

    @Override protected int provideContentViewId() {return R.layout.ui_activity_self;}

    @Override protected String provideTitle() {return "个人信息";}

    @Override protected String provideButton() {return null;}

    @Override public SelfInfoPresenter createPresenter() {return new SelfInfoPresenter();}

    @Override protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);
        presenter.selfInfo(rootView);
    }

    @OnClick({R.id.iv_head, R.id.ll_name, R.id.ll_tel,R.id.ll_idcard, R.id.ll_nan,R.id.ll_nv,
            R.id.ll_school,R.id.ll_education,R.id.ll_type})
    protected void message(View v) {
        switch (v.getId()){
            case R.id.iv_head://头像
                // The avatar flow continues only after camera and storage permissions are granted.
                // onGrant hands off to presenter.config, and onActivityResult handles the image
                // returned under request code SelfInfoPresenter.PICK. A denial does nothing.
                PermissionCompat.create(this)
                        .permissions(Manifest.permission.CAMERA,    //获取相机权限
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)//获取存储权限
                        .explain(new String[]{"需要获取相机权限", "需要获取存储权限"}) .retry(true)
                        .callBack(new OnRequestPermissionsCallBack() {
                            @Override public void onGrant() {
                                presenter.config(SelfActivity.this);
                            }
                            @Override public void onDenied(String permission, boolean neverAskAgain) {}
                        })
                        .build()
                        .request();
                break;
            case R.id.ll_name://昵称
                // The int selects the field to edit: 0 here for the name, 2 for the ID card and 3
                // for the school. The TextView passed is the one showing that field.
                presenter.dialog(tv_name,0);
                break;
            case R.id.ll_tel://手机
                // The phone row has no edit path; it only shows a toast saying the number cannot
                // be changed.
                ToolsUtils.toast(getContext(),"手机号不可修改");
                break;
            case R.id.ll_idcard://身份证
                presenter.dialog(tv_idcard,2);
                break;
            case R.id.ll_nan://男
                // The sex choice swaps both icons at once, so exactly one shows as selected. It
                // then saves through alter with code 5 without waiting for a result.
                iv_nan.setImageResource(R.mipmap.l_xingbie);
                iv_nv.setImageResource(R.mipmap.h_wei);
                sex="男";
                presenter.alter(rootView,5,sex);
                break;
            case R.id.ll_nv://女
                iv_nan.setImageResource(R.mipmap.h_wei);
                iv_nv.setImageResource(R.mipmap.l_xingbie);
                sex="女";
                presenter.alter(rootView,5,sex);
                break;
            case R.id.ll_school://学校
                presenter.dialog(tv_school,3);
                break;
            case R.id.ll_education://在读学历
                // Education and major use wheel pickers. The label updates and alter saves with
                // code 7 for education or 8 for major inside onOptionPicked, that is, once an
                // option is picked.
                XueLiPicker pick= new XueLiPicker(this);
                pick.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(String s) {
                        tv_education.setText(s);
                        presenter.alter(rootView,7,s);
                    }
                });
                pick.show();
                break;
            case R.id.ll_type://在读专业
                TypePicker pick1= new TypePicker(this);
                pick1.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(String s) {
                        tv_type.setText(s);
                        presenter.alter(rootView,8,s);
                    }
                });
                pick1.show();
                break;
                default:
                    break;
        }
    }

    @Override
    public void model(UserBean value) {
        // level arrives as a String and is parsed first, and parseInt throws if it is not an
        // integer. The bar's maximum of 6 matches the six named levels, so level 3 fills half of
        // it.
        int level = Integer.parseInt(value.level);
        TextUtil.setText(tv_name,value.userName);
        TextUtil.setTexts(tv_tel,value.tels);
        TextUtil.setTexts(tv_idcard,value.idcard);
        TextUtil.setText(tv_school,value.school);
        TextUtil.setText(tv_education,value.education);
        TextUtil.setText(tv_type,value.edutype);

        pb_jindu.setMax(6);
        pb_jindu.setProgress(level);
        // Any sex value other than the exact male string, null included, shows the female icon as
        // selected.
        if("男".equals(value.sex)){
            iv_nan.setImageResource(R.mipmap.l_xingbie);
            iv_nv.setImageResource(R.mipmap.h_wei);
        }else{
            iv_nan.setImageResource(R.mipmap.h_wei);
            iv_nv.setImageResource(R.mipmap.l_xingbie);
        }
        // Levels 1 through 6 each get a title ending in LV1 to LV6; any other value leaves
        // tv_dengji's previous text in place.
        if(level==1){
            TextUtil.setText(tv_dengji,"学渣LV1");
        }else if(level==2){
            TextUtil.setText(tv_dengji,"学民LV2");
        }else if(level==3){
            TextUtil.setText(tv_dengji,"学霸LV3");
        }else if(level==4){
            TextUtil.setText(tv_dengji,"学圣LV4");
        }else if(level==5){
            TextUtil.setText(tv_dengji,"学仙LV5");
        }else if(level==6){
            TextUtil.setText(tv_dengji,"学神LV6");
        }
        TextUtil.getImagePath(getContext(),value.img,iv_head,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with request code PICK and RESULT_OK are handled. Others are
        // ignored.
        if (requestCode == SelfInfoPresenter.PICK && resultCode == RESULT_OK && data != null) {
            // Only the first chosen item is used, so get(0) needs at least one entry. Its cropped
            // path from getCutPath is what alter saves under code 1.
            List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
            presenter.alter(rootView,1,resultList.get(0).getCutPath());
        }
    }
}
