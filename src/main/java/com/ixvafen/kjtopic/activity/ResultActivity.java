/*
 * Answer-report screen with a header of score figures and a six-column grid of answer-card items.
 * provideAdapter inflates the header and reads a BaoGaoBean and a DaTiKaBean list from the intent
 * extras "data" and "list". It fills the header in one of two layouts and hands the header to the
 * adapter. initAllMembersView later adds the list to the adapter, so it depends on provideAdapter
 * having run first. tv_chakan marks the practice screens as over, returns result 11111 and
 * finishes. tv_share encrypts a JSON payload and sends it to one of three share endpoints, then
 * opens the share sheet with the response. Back, from the toolbar or the key, also finishes any
 * open practice screens.
 */
package com.ixvafen.kjtopic.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.adapter.ResultAdapter;
import com.ixvafen.kjtopic.base.RecycleViewActivity;
import com.ixvafen.kjtopic.beans.BaoGaoBean;
import com.ixvafen.kjtopic.beans.DaTiKaBean;
import com.ixvafen.kjtopic.beans.ShareBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.presenter.ResultPresenter;
import com.ixvafen.kjtopic.utils.AESCrypt;
import com.ixvafen.kjtopic.utils.ActivityUtil;
import com.ixvafen.kjtopic.utils.StringUtil;
import com.ixvafen.kjtopic.utils.TextUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ResultActivity extends RecycleViewActivity<ResultPresenter, ResultAdapter, DaTiKaBean> {
    @Bind(R.id.tv_chakan)
    TextView tv_chakan;
    @Bind(R.id.tv_share)
    TextView tv_share;

    /**
     * header is inflated in provideAdapter and given to ResultAdapter, which shows it above the
     * grid.
     */
    View header;
    public TextView tv_num;
    public TextView tv_gailv;
    public TextView tv_time;
    public TextView tv_score;
    public String marks;
    public TextView tv_all_score;
    public TextView tv_fen;
    /**
     * zqlv is the correct rate as a string. It is set only in the percent layout when errorlv is
     * not empty, and the third share branch reuses it.
     */
    public String zqlv;
    /**
     * data and list stay null until provideAdapter reads them from the intent.
     */
    public BaoGaoBean data = null;
    public TextView tv_yongshi;
    public ArrayList<DaTiKaBean> list = null;
    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        // Six answer-card cells per row.
        return new GridLayoutManager(this, 6);
    }

    @Override
    protected ResultAdapter provideAdapter() {
        header = View.inflate(getContext(), R.layout.ui_head_chengji, null);
        tv_score = (TextView) header.findViewById(R.id.tv_score);
        tv_all_score = (TextView) header.findViewById(R.id.tv_all_score);
        tv_num = (TextView) header.findViewById(R.id.tv_num);
        tv_gailv = (TextView) header.findViewById(R.id.tv_gailv);
        tv_time = (TextView) header.findViewById(R.id.tv_time);
        tv_fen = (TextView) header.findViewById(R.id.tv_fen);
        tv_yongshi = (TextView)header.findViewById(R.id.tv_yongshi);
        // data is dereferenced right away, so the "data" extra must be present.
        data = (BaoGaoBean) getIntent().getSerializableExtra("data");
        list = (ArrayList<DaTiKaBean>) getIntent().getSerializableExtra("list");
        // When allmark is set, the header shows points. For example, mark 80, allmark 100, rights
        // 8 and count 10 give "80", "总分100" and "8/10". Otherwise it shows a percentage, with
        // rights and count in separate fields.
        if (!StringUtil.isEmpty(data.allmark)) {
            TextUtil.setText(tv_fen, "分");
            TextUtil.setText(tv_score, data.mark);
            TextUtil.setText(tv_all_score, "总分" + data.allmark);
            TextUtil.setText(tv_yongshi,"答题用时");
            TextUtil.setText(tv_num, data.rights + "/" + data.count);
            TextUtil.setText(tv_time, data.time);
        } else {
            TextUtil.setText(tv_fen, "%");
            TextUtil.setText(tv_all_score, "正确率");
            TextUtil.setText(tv_yongshi,"做题总数");
            TextUtil.setText(tv_num, data.rights);
            TextUtil.setText(tv_time, data.count);
            if (!StringUtil.isEmpty(data.errorlv)) {
                // errorlv must parse as an integer or parseInt throws NumberFormatException. For
                // example, "30" gives zqlv "70".
                zqlv = 100-Integer.parseInt(data.errorlv)+"";
                TextUtil.setText(tv_score, zqlv);
            }
        }
        // The error rate is shown with a percent sign in both layouts.
        TextUtil.setText(tv_gailv, data.errorlv + "%");
        return new ResultAdapter(getContext(), header);
    }

    @OnClick({R.id.tv_share, R.id.tv_chakan})
    protected void message(View view) {
        switch (view.getId()) {
            case R.id.tv_chakan:
                // The static isover flags on both practice activities are set to 1 before the
                // result code 11111 goes back to the caller.
                LianXiActivity.isover = 1;
                LianXiActivitys.isover = 1;
                setResult(11111);
                finishActivity();
                break;
            case R.id.tv_share:
                // The branches are tried in order. If markId is present, dtshare gets just markId.
                // If type is 3, markdd gets the full score fields. Any other case goes to xtshare
                // with rate fields. Each branch encrypts the JSON with AESCrypt, strips blanks,
                // and sends it as "args".
                if (!StringUtil.isEmpty(data.markId)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("markId", data.markId);
                    String json = StringUtil.toJson(map);
                    // If encryption throws, the stack trace is printed and args stays null when it
                    // is passed to replaceBlank.
                    String args = null;
                    try {
                        args = AESCrypt.getInstance().encrypt(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    args = StringUtil.replaceBlank(args);
                    Log.e("TAG", args);
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("args", args);
                    HttpUtils.dtshare(new SubscriberRes<ShareBean>(rootView) {
                        @Override
                        public void completeDialog() {
                        }

                        @Override
                        public void onSuccess(ShareBean data) {
                            // Inside onSuccess, the parameter data shadows the activity's field
                            // and holds the server's share title, url, content and image.
                            ToolsUtils.showShare(ResultActivity.this.getContext(), data.title, data.url, data.content, data.img);
                        }
                    }, param);
                } else if (data.type == 3) {//模拟
                    Map<String, Object> map = new HashMap<>();
                    map.put("mark", data.mark);
                    map.put("allmark", data.allmark);
                    map.put("rights", data.rights);
                    map.put("zong", data.count);
                    map.put("errorlv", data.errorlv);
                    map.put("timed", data.time);
                    map.put("id", data.simulationId);
                    String json = StringUtil.toJson(map);
                    String args = null;
                    try {
                        args = AESCrypt.getInstance().encrypt(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    args = StringUtil.replaceBlank(args);
                    Log.e("TAG", args);
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("args", args);
                    HttpUtils.markdd(new SubscriberRes<ShareBean>(rootView) {
                        @Override
                        public void completeDialog() {
                        }

                        @Override
                        public void onSuccess(ShareBean data) {
                            ToolsUtils.showShare(ResultActivity.this.getContext(), data.title, data.url, data.content, data.img);
                        }
                    }, param);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    // right is the zqlv string when errorlv is set, and otherwise the integer 0.
                    if(!StringUtil.isEmpty(data.errorlv)){
                        map.put("right", zqlv);
                    }else{
                        map.put("right", 0);
                    }
                    map.put("error", data.errorlv);
                    map.put("end",data.count);
                    map.put("rights",data.rights);
                    String json = StringUtil.toJson(map);
                    String args = null;
                    try {
                        args = AESCrypt.getInstance().encrypt(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    args = StringUtil.replaceBlank(args);
                    Log.e("TAG", args);
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("args", args);
                    HttpUtils.xtshare(new SubscriberRes<ShareBean>(rootView) {
                        @Override
                        public void completeDialog() {
                        }

                        @Override
                        public void onSuccess(ShareBean data) {
                            ToolsUtils.showShare(ResultActivity.this.getContext(), data.title, data.url, data.content, data.img);
                        }
                    }, param);
                }
                break;
        }
    }

    @Override
    public ResultPresenter createPresenter() {
        return new ResultPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);
        // iv_back comes from the base class. It finishes both static practice-screen references
        // when they are set, then this screen.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LianXiActivity.lianxi!=null){
                    LianXiActivity.lianxi.finish();
                }
                if(LianXiActivitys.lianxi!=null){
                    LianXiActivitys.lianxi.finish();
                }
                finishActivity();
            }
        });
        // list is the answer-card list read in provideAdapter and is added starting at index 0.
        adapter.addDatas(list,0);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if(LianXiActivity.lianxi!=null){
            LianXiActivity.lianxi.finish();
        }
        if(LianXiActivitys.lianxi!=null){
            LianXiActivitys.lianxi.finish();
        }
        // Back ends the screen this way; other keys keep their default handling. Returning false
        // reports the event as unhandled.
        finishActivity();
        return false;
    }

    /**
     * Grid item taps are ignored.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_baogao_list;
    }

    @Override
    protected String provideButton() {return null;
    }

    @Override
    protected String provideTitle() {
        return "答题报告";
    }
}
