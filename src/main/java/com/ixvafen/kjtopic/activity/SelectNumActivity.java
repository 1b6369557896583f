/*
 * Lets the user choose how many questions to do in a row, from 1 to 100, and then opens
 * LianXiActivitys with that count. Four preset buttons highlight themselves and write 20, 50, 80
 * or 100 into tv_final. Minus and plus step that value by one, and start reads it back as text, so
 * tv_final's text is the lasting record of the choice. When the model's power is 0 and its bar
 * value exceeds nums, starting is replaced by a recharge dialog.
 */
package com.ixvafen.kjtopic.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.base.ToolBarActivity;
import com.ixvafen.kjtopic.utils.ActivityUtil;
import com.ixvafen.kjtopic.utils.TextUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;

public class SelectNumActivity  extends ToolBarActivity {
    @Bind(R.id.tv_20) TextView tv_20;
    @Bind(R.id.tv_50) TextView tv_50;
    @Bind(R.id.tv_80) TextView tv_80;
    @Bind(R.id.tv_100) TextView tv_100;
    @Bind(R.id.tv_final) TextView tv_final;

    /**
     * Scratch copy of the count, re-read from tv_final on each minus or plus click. The presets
     * never update it, so it is not kept current between steps.
     */
    public int num=0;

    @Override protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);
    }

    @Override protected int provideContentViewId() {return R.layout.ui_activity_select_num;}

    @Override protected String provideTitle() {return "集中连做";}

    @Override protected String provideButton() {return null;}

    /**
     * Returns null because this screen does its work directly in message and limit.
     */
    @Override public BasePresenter createPresenter() {return null;}

    @OnClick({R.id.tv_20, R.id.tv_50, R.id.tv_80, R.id.tv_100,R.id.tv_reduce,R.id.tv_add,R.id.tv_start})
    protected void message(View v) {
        // One handler serves all seven buttons, and the clicked view's id picks the branch. An id
        // outside the list falls through to the empty default.
        switch (v.getId()){
            // Each preset branch paints its own button white on the solid background and resets
            // the other three to dark text on the outlined background, so one preset looks
            // selected. It then overwrites the count, which discards any earlier minus or plus
            // steps.
            case R.id.tv_20:
                tv_20.setTextColor(getResources().getColor(R.color.white));
                tv_20.setBackgroundResource(R.drawable.radius_solid_color5);
                tv_50.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_50.setBackgroundResource(R.drawable.radius_edittext);
                tv_80.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_80.setBackgroundResource(R.drawable.radius_edittext);
                tv_100.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_100.setBackgroundResource(R.drawable.radius_edittext);
                TextUtil.setText(tv_final,"20");
                break;
            case R.id.tv_50:
                tv_20.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_20.setBackgroundResource(R.drawable.radius_edittext);
                tv_50.setTextColor(getResources().getColor(R.color.white));
                tv_50.setBackgroundResource(R.drawable.radius_solid_color5);
                tv_80.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_80.setBackgroundResource(R.drawable.radius_edittext);
                tv_100.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_100.setBackgroundResource(R.drawable.radius_edittext);
                TextUtil.setText(tv_final,"50");
                break;
            case R.id.tv_80:
                tv_20.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_20.setBackgroundResource(R.drawable.radius_edittext);
                tv_50.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_50.setBackgroundResource(R.drawable.radius_edittext);
                tv_80.setTextColor(getResources().getColor(R.color.white));
                tv_80.setBackgroundResource(R.drawable.radius_solid_color5);
                tv_100.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_100.setBackgroundResource(R.drawable.radius_edittext);
                TextUtil.setText(tv_final,"80");
                break;
            case R.id.tv_100:
                tv_20.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_20.setBackgroundResource(R.drawable.radius_edittext);
                tv_50.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_50.setBackgroundResource(R.drawable.radius_edittext);
                tv_80.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_80.setBackgroundResource(R.drawable.radius_edittext);
                tv_100.setTextColor(getResources().getColor(R.color.white));
                tv_100.setBackgroundResource(R.drawable.radius_solid_color5);
                TextUtil.setText(tv_final,"100");
                break;
            case R.id.tv_reduce:
                // Parsing assumes tv_final already shows a whole number, because parseInt throws
                // otherwise. For example, 20 becomes 19, while at 1 the value stays and a toast
                // says at least one question must be chosen.
                num= Integer.parseInt(tv_final.getText().toString());
                if(num != 1){
                    num-=1;
                    TextUtil.setText(tv_final,num+"");
                }else{
                    ToolsUtils.toast(getContext(),"最少选择一道题");
                }
                break;
            case R.id.tv_add:
                // Mirrors the minus branch with an upper bound: 99 becomes 100, and at 100 a toast
                // reports the maximum of 100 instead of stepping.
                num= Integer.parseInt(tv_final.getText().toString());
                if(num != 100){
                    num+=1;
                    TextUtil.setText(tv_final,num+"");
                }else{
                    ToolsUtils.toast(getContext(),"最多选择100道题");
                }
                break;
            case R.id.tv_start:
                // A power of 0 gates the start: bar 31 with nums 30 shows the recharge dialog,
                // while bar 30 with nums 30 proceeds. Any other power skips the check entirely.
                if(BaseApp.getModel().getPower()==0){
                    if(BaseApp.getModel().getBar()>BaseApp.getModel().getNums()){
                        limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                    }else{
                        // The count goes out as the String text of tv_final rather than as an int,
                        // together with the title and type 6.
                        startActivity(new Intent(getContext(), LianXiActivitys.class)
                                .putExtra("title", "集中连做")
                                .putExtra("num", tv_final.getText().toString() )
                                .putExtra("type", 6));
                    }
                }else{
                    startActivity(new Intent(getContext(), LianXiActivitys.class)
                            .putExtra("title", "集中连做")
                            .putExtra("num", tv_final.getText().toString() )
                            .putExtra("type", 6));
                }
                break;
                default:
                    break;
        }
    }

    /**
     * Shared by both dialog buttons; only the positive button acts, by opening RechargeActivity,
     * while the negative one lets the dialog close.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_NEGATIVE:
                    break;
                case AlertDialog.BUTTON_POSITIVE:
                    startActivity(RechargeActivity.class);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows content in a non-cancelable dialog, so back or an outside tap cannot dismiss it and
     * the user must pick a button. setButton fills the positive slot (recharge) and setButton2 the
     * negative slot (back), which is what listener switches on.
     */
    public void limit(String content) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("系统提示");
        dialog.setCancelable(false);
        dialog.setMessage(content);
        dialog.setButton("前往充值", listener);
        dialog.setButton2("返回", listener);
        dialog.show();
    }
}
