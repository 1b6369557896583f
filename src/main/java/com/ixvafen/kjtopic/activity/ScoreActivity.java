/*
 * Score report for a single mark id taken from the intent extra "marks". initAllMembersView passes
 * that id to presenter.marks, and model fills the six text views from the ScoreBean it returns.
 * Tapping tv_share encrypts {"markId": marks} with AESCrypt, strips blanks, and posts it as "args"
 * to dtshare. A successful response opens the share sheet with the returned title, url, content
 * and image.
 */
package com.ixvafen.kjtopic.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.ToolBarActivity;
import com.ixvafen.kjtopic.beans.ScoreBean;
import com.ixvafen.kjtopic.beans.ShareBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.presenter.ScorePresenter;
import com.ixvafen.kjtopic.utils.AESCrypt;
import com.ixvafen.kjtopic.utils.ActivityUtil;
import com.ixvafen.kjtopic.utils.StringUtil;
import com.ixvafen.kjtopic.utils.TextUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.HashMap;
import java.util.Map;

public class ScoreActivity extends ToolBarActivity<ScorePresenter> implements EntityView<ScoreBean> {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_score)
    TextView tv_score;
    @Bind(R.id.tv_all_score)
    TextView tv_all_score;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.tv_gailv)
    TextView tv_gailv;
    @Bind(R.id.tv_time)
    TextView tv_time;
    /**
     * marks is read in initAllMembersView and reused by share, so share depends on init having
     * run.
     */
    public String marks;
    @Override
    public ScorePresenter createPresenter() {
        return new ScorePresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);
        // If the extra is missing, marks is null and is passed to the presenter as is.
        marks = getIntent().getStringExtra("marks");
        presenter.marks(rootView,marks);
    }

    @OnClick({R.id.tv_share})
    protected void message(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                Map<String, Object> map = new HashMap<>();
                map.put("markId", marks);
                String json = StringUtil.toJson(map);
                String args = null;
                try {
                    // If encryption throws, the stack trace is printed and args stays null when it
                    // is passed on.
                    args = AESCrypt.getInstance().encrypt(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                args = StringUtil.replaceBlank(args);
                Log.e("TAG",args);
                HashMap<String, Object> param = new HashMap<>();
                param.put("args", args);
                HttpUtils.dtshare(new SubscriberRes<ShareBean>(rootView) {
                    @Override
                    public void completeDialog() {
                    }

                    @Override
                    public void onSuccess(ShareBean data) {
                        ToolsUtils.showShare(ScoreActivity.this.getContext(),data.title,data.url,data.content,data.img);
                    }
                }, param);
                break;
        }
    }

    @Override
    public void model(ScoreBean bean) {
        TextUtil.setText(tv_title,bean.name);
        TextUtil.setText(tv_score,bean.mark);
        TextUtil.setText(tv_all_score,"总分"+bean.allmark);
        TextUtil.setText(tv_num,bean.rights+"/"+bean.zong);
        TextUtil.setText(tv_gailv,bean.errorlv+"%");
        TextUtil.setText(tv_time,bean.timed);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_score;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected String provideTitle() {
        return "答题报告";
    }
}
