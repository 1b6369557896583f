/*
 * Screen where the user marks one or more error types for a question, adds a description and
 * submits a report. Each tap on one of six option rows flips that row's own boolean and swaps its
 * image between the selected and unselected icon. The submit tap turns the true flags into a
 * comma-joined label string and hands it, the description text and the intent's topicId to
 * FeedBackPresenter.report. The flags live on the activity and persist between taps, so the same
 * choices are reported again until they are tapped off.
 */
package com.ixvafen.kjtopic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.ToolBarActivity;
import com.ixvafen.kjtopic.presenter.FeedBackPresenter;
import com.ixvafen.kjtopic.utils.ActivityUtil;
import com.ixvafen.kjtopic.utils.StringUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;
import com.ixvafen.kjtopic.view.StateView;

public class FeedBackActivity extends ToolBarActivity<FeedBackPresenter> implements StateView {
    @Bind(R.id.iv_cuobiezi)
    ImageView iv_cuobiezi;
    @Bind(R.id.iv_daan)
    ImageView iv_daan;
    @Bind(R.id.iv_timu)
    ImageView iv_timu;
    @Bind(R.id.iv_tupian)
    ImageView iv_tupian;
    @Bind(R.id.iv_jiexi)
    ImageView iv_jiexi;
    @Bind(R.id.iv_qita)
    ImageView iv_qita;
    @Bind(R.id.et_miaoshu)
    EditText et_miaoshu;
    /**
     * Each flag starts false, so the first tap on its row selects it. Flags map one-to-one onto
     * the six rows in message and onto the six labels in the submit branch, in the same order.
     */
    public boolean selected1 = false;
    public boolean selected2 = false;
    public boolean selected3 = false;
    public boolean selected4 = false;
    public boolean selected5 = false;
    public boolean selected6 = false;
    /**
     * Rebuilt from scratch on every submit, so labels never pile up across repeated submits.
     */
    public StringBuilder type;
    @Override
    public FeedBackPresenter createPresenter() {
        return new FeedBackPresenter();
    }
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);
    }

    @Override
    protected String provideTitle() {
        return "错题反馈";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_feedback;
    }

    @Override
    protected String provideButton() {
        return "提交";
    }
    /**
     * This ID list must match the binder's listener wiring; both route all seven views here.
     */
    @OnClick({R.id.ll_cuobiezi,R.id.ll_daan,R.id.ll_timu,R.id.ll_tupian,R.id.ll_jiexi, R.id.ll_qita,R.id.tv_edit})
    protected void message(View view) {
        switch (view.getId()){
            case R.id.ll_cuobiezi:
                // The flag is flipped before the icon is chosen, so the image always shows the new
                // state.
                selected1 = !selected1;
                if (selected1){
                    iv_cuobiezi.setImageResource(R.mipmap.xuanzhong);
                }else {
                    iv_cuobiezi.setImageResource(R.mipmap.weixuanzhong);
                }
                break;
            case R.id.ll_daan:
                selected2 = !selected2;
                if (selected2){
                    iv_daan.setImageResource(R.mipmap.xuanzhong);
                }else {
                    iv_daan.setImageResource(R.mipmap.weixuanzhong);
                }
                break;
            case R.id.ll_timu:
                selected3 = !selected3;
                if (selected3){
                    iv_timu.setImageResource(R.mipmap.xuanzhong);
                }else {
                    iv_timu.setImageResource(R.mipmap.weixuanzhong);
                }
                break;
            case R.id.ll_tupian:
                selected4 = !selected4;
                if (selected4){
                    iv_tupian.setImageResource(R.mipmap.xuanzhong);
                }else {
                    iv_tupian.setImageResource(R.mipmap.weixuanzhong);
                }
                break;
            case R.id.ll_jiexi:
                selected5 = !selected5;
                if (selected5){
                    iv_jiexi.setImageResource(R.mipmap.xuanzhong);
                }else {
                    iv_jiexi.setImageResource(R.mipmap.weixuanzhong);
                }
                break;
            case R.id.ll_qita:
                selected6 = !selected6;
                if (selected6){
                    iv_qita.setImageResource(R.mipmap.xuanzhong);
                }else {
                    iv_qita.setImageResource(R.mipmap.weixuanzhong);
                }
                break;
            case R.id.tv_edit:
                String miaoshu = et_miaoshu.getText().toString();
                // getStringExtra returns null when the launching intent carries no topicId, and
                // that null is passed on to report unchanged.
                String topicId = getIntent().getStringExtra("topicId");
                 type = new StringBuilder();
                // Each label starts with a comma. For example, with only selected2 and selected5
                // true, type becomes ",答案不正确,解析不正确", and substring(1) below sends "答案不正确,解析不正确".
                if (selected1){
                    type.append(",含有错别字");
                }
                if (selected2){
                    type.append(",答案不正确");
                }
                if (selected3){
                    type.append(",题目不完整");
                }
                if (selected4){
                    type.append(",图片不存在");
                }
                if (selected5){
                    type.append(",解析不正确");
                }
                if (selected6){
                    type.append(",其他错误");
                }
                // The builder stays empty when no flag is set. When StringUtil.isEmpty accepts the
                // string, a toast asks the user to choose an error type and break skips the
                // report. Past this check, substring(1) drops the leading comma of the first
                // label.
                if (StringUtil.isEmpty(type.toString())) {
                   ToolsUtils.toast(getContext(),"请选择错误类型");
                   break;
                }
                presenter.report(rootView,type.toString().substring(1),miaoshu,topicId);
        }
    }

    /**
     * Empty StateView callbacks: this screen does nothing when they are called.
     */
    @Override
    public void verification() {

    }

    @Override
    public void success() {

    }
}
