/*
 * Shows the signed-in user's profile page, with name, level title, avatar and background image,
 * plus rows that open related activities. Views are injected through @Bind, and every click goes
 * to message via @OnClick. Data arrives two ways: onResume reads BaseApp.getModel(), and model
 * receives a SelfBean through the EntityView interface. Tapping the background opens a popup whose
 * change action passes the fragment to presenter.config. A result with request code
 * SelfInfoPresenter.PICK returns in onActivityResult, and its path goes to presenter.alter. The
 * exit item asks for confirmation, then clears the stored model and returns to login.
 */
package com.ixvafen.kjtopic.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.activity.AboutActivity;
import com.ixvafen.kjtopic.activity.BaoGaoActivity;
import com.ixvafen.kjtopic.activity.ChangeActivity;
import com.ixvafen.kjtopic.activity.LoginActivity;
import com.ixvafen.kjtopic.activity.RechargeActivity;
import com.ixvafen.kjtopic.activity.SelfActivity;
import com.ixvafen.kjtopic.activity.TimeNoticeActivity;
import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.base.ToolBarFragment;
import com.ixvafen.kjtopic.beans.SelfBean;
import com.ixvafen.kjtopic.presenter.SelfInfoPresenter;
import com.ixvafen.kjtopic.presenter.SelfPresenter;
import com.ixvafen.kjtopic.utils.ActivityUtil;
import com.ixvafen.kjtopic.utils.TextUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.List;

public class SelfFragment extends ToolBarFragment<SelfPresenter> implements EntityView<SelfBean> {
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.iv_bg)
    ImageView iv_bg;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_type)
    TextView tv_type;
    /**
     * Rebuilt on each background tap; the popup's own listeners dismiss it through this field.
     */
    public PopupWindow window;
    /**
     * Path of the most recently picked background image, set in onActivityResult.
     */
    public String bg;

    @Override
    public SelfPresenter createPresenter() {
        return new SelfPresenter();
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        // The presenter gets the background view and the root view here. onResume then overwrites
        // the name, level and images from the stored model.
        presenter.setBackground(iv_bg);
        presenter.self(rootView);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so values changed in BaseApp's model while another activity was
        // on top show on return.
        TextUtil.setText(tv_name, BaseApp.getModel().getUsername());
        TextUtil.getImagePath(getContext(), BaseApp.getModel().getBackground(), iv_bg, 4);
        TextUtil.getImagePath(getContext(), BaseApp.getModel().getAvatar(), iv_head, 1);
        // Level is a string here but an int in model(). Both map 1 through 6 to the same six
        // titles. Any other value, including null, leaves tv_type unchanged.
        if ("1".equals(BaseApp.getModel().getLevel())) {
            TextUtil.setText(tv_type, "学渣");
        } else if ("2".equals(BaseApp.getModel().getLevel())) {
            TextUtil.setText(tv_type, "学民");
        } else if ("3".equals(BaseApp.getModel().getLevel())) {
            TextUtil.setText(tv_type, "学霸");
        } else if ("4".equals(BaseApp.getModel().getLevel())) {
            TextUtil.setText(tv_type, "学圣");
        } else if ("5".equals(BaseApp.getModel().getLevel())) {
            TextUtil.setText(tv_type, "学仙");
        } else if ("6".equals(BaseApp.getModel().getLevel())) {
            TextUtil.setText(tv_type, "学神");
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_myself;
    }

    @Override
    protected String provideTitle() {
        return "我的";
    }

    /**
     * Both iv_head and ll_ziliao open SelfActivity. An id not matched by the switch does nothing.
     */
    @OnClick({R.id.iv_head, R.id.ll_ziliao, R.id.ll_tixing, R.id.ll_baogao, R.id.ll_chongzhi, R.id.tv_exit, R.id.ll_about, R.id.iv_bg, R.id.ll_change})
    protected void message(View view) {
        switch (view.getId()) {
            // 头像
            case R.id.iv_head:
                startActivity(SelfActivity.class);
                break;
            case R.id.ll_ziliao:
                startActivity(SelfActivity.class);
                break;
            case R.id.ll_tixing:
                startActivity(TimeNoticeActivity.class);
                break;
            case R.id.ll_baogao:
                startActivity(BaoGaoActivity.class);
                break;
            case R.id.ll_chongzhi:
                startActivity(RechargeActivity.class);
                break;
            case R.id.ll_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.iv_bg:
                showPopwindowPause();
                break;
            case R.id.ll_change:
                startActivity(ChangeActivity.class);
                break;
            case R.id.tv_exit:
                // setButton and setButton2 fill the positive and negative slots. Both share
                // listener, which tells them apart by which.
                AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
                alertDialog.setTitle("系统提示");
                alertDialog.setMessage("确定要注销吗？");
                alertDialog.setButton("确定", listener);
                alertDialog.setButton2("取消", listener);
                alertDialog.show();

                break;

        }
    }

    private void showPopwindowPause() {
        //获取LayoutInflater实例
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //这里的view是popupWindow的根view
        View view = inflater.inflate(R.layout.ui_pop_bg, null);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(OrientationHelper.VERTICAL);
        // The full-screen, focusable popup takes touches and key input while shown. The
        // translucent ColorDrawable gives a dimmed backdrop.
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x38000000);//设置背景透明度
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.Animation_Popup);
        // Anchored to tv_head with zero offsets through ToolsUtils.showAsDropDown.
        ToolsUtils.showAsDropDown(window, tv_head, 0, 0, 0);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);//ID就是布局文件中的ID
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_change = (TextView) view.findViewById(R.id.tv_change);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        // Dismisses the popup first, then hands this fragment to presenter.config; the pick result
        // is handled in onActivityResult.
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                presenter.config(SelfFragment.this);

            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code PICK is handled. A null Intent, as from a cancelled pick, changes
        // nothing.
        switch (requestCode) {
            case SelfInfoPresenter.PICK:
                if (data != null) {
                    // Only the first picked item's path is kept. For example, with three images
                    // selected, the first becomes bg and is sent to presenter.alter with rootView
                    // and the value 16.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    bg = selectList.get(0).getPath();
                    presenter.alter(rootView,16,bg);
                }
                break;

        }
    }

    /**
     * Shared by both dialog buttons; only the positive button acts, and every other value of which
     * is ignored.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:// "确定"按钮注销并返回登录
                    // The stored model is cleared before ActivityUtil finishes the tracked
                    // activities and LoginActivity starts, so the login screen opens with the
                    // model already emptied.
                    BaseApp.getModel().clear();
                    ActivityUtil.finishActivitys();
                    startActivity(LoginActivity.class);
                    break;
                case AlertDialog.BUTTON_NEGATIVE:// "取消"按钮取消对话框
                    break;
                case AlertDialog.BUTTON_NEUTRAL:
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Updates the name and level title from the SelfBean; images are left as they are. A level
     * outside 1 to 6 keeps the previous title.
     */
    @Override
    public void model(SelfBean model) {
        TextUtil.setText(tv_name, model.userName);
        if (model.level == 1) {
            TextUtil.setText(tv_type, "学渣");
        } else if (model.level == 2) {
            TextUtil.setText(tv_type, "学民");
        } else if (model.level == 3) {
            TextUtil.setText(tv_type, "学霸");
        } else if (model.level == 4) {
            TextUtil.setText(tv_type, "学圣");
        } else if (model.level == 5) {
            TextUtil.setText(tv_type, "学仙");
        } else if (model.level == 6) {
            TextUtil.setText(tv_type, "学神");
        }
    }
}
