/*
 * Shows the topics of the server's 易错题 list grouped by category in an expandable list.
 * initAllMembersView finds the list, hides the more icon and asks the presenter to fetch the data.
 * model(), the EntityView callback, spreads each group into parallel lists and builds the
 * YiCuoAdapter. Tapping a topic reports the tap, raises the stored bar count, and either opens
 * LianXiActivitys for that topic or shows a recharge prompt when power is 0 and bar exceeds nums.
 */
package com.ixvafen.kjtopic.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Bind;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.adapter.YiCuoAdapter;
import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.base.ToolBarActivity;
import com.ixvafen.kjtopic.beans.TypeBBean;
import com.ixvafen.kjtopic.beans.TypeaBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.presenter.YiCuoPresenter;
import com.ixvafen.kjtopic.utils.AESCrypt;
import com.ixvafen.kjtopic.utils.ActivityUtil;
import com.ixvafen.kjtopic.utils.StringUtil;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YiCuoActivity extends ToolBarActivity<YiCuoPresenter> implements EntityView<ArrayList<TypeBBean>> {
    /**
     * Found with findViewById, not bound, so these stay null until initAllMembersView runs.
     */
    ExpandableListView type_list;
    ImageView iv_more;
    public ArrayList<TypeaBean> typelist = new ArrayList<>();
    /**
     * Group-level lists hold one entry per group, and the child lists hold one inner list per
     * group. Index g means the same group in group, groupnum, child, childNum and childId.
     */
    public List<String> group = new ArrayList<>();
    public List<List<String>> child = new ArrayList<>();
    public YiCuoAdapter sela;
    @Bind(R.id.iv_kong)
    ImageView iv_kong;
    public List<String> groupnum = new ArrayList<>();
    public List<List<String>> childNum = new ArrayList<>();
    public List<List<String>> childId = new ArrayList<>();
    public String[] str;
    @Override
    protected String provideTitle() {
        // Passes the bound iv_kong to the presenter as a side effect of supplying the title.
        presenter.setIv_kong(iv_kong);
        return "易错题";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_zhangjie;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public YiCuoPresenter createPresenter() {
        return new YiCuoPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);
        type_list = (ExpandableListView) findViewById(R.id.type_list);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_more.setVisibility(View.GONE);
        presenter.getyicuo(rootView);
    }

    @Override
    public void model(ArrayList<TypeBBean> model) {
        // Example: a group "A" with count 3 and two sons adds "A" and "共3道题", plus two-entry lists
        // of titles, lvs and topicIds. The lists are appended to and never cleared, so each
        // further call adds its groups after the earlier ones.
        for (int j = 0; j < model.size(); j++) {
            group.add(model.get(j).name);
            groupnum.add("共" + model.get(j).count + "道题");
            List<String> titles = new ArrayList<>();
            List<String> lv = new ArrayList<>();
            List<String> topicId = new ArrayList<>();
            for (int l = 0; l < model.get(j).son.size(); l++) {
                titles.add(model.get(j).son.get(l).title);
                lv.add(model.get(j).son.get(l).lvs);
                topicId.add(model.get(j).son.get(l).topicId);
            }
            child.add(titles);
            childNum.add(lv);
            childId.add(topicId);
        }
        sela = new YiCuoAdapter(getContext(), group, groupnum, child, childNum, childId);
        type_list.setAdapter(sela);
        type_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Reports the tap to the server with type 2 before the limit check; its response
                // handlers do nothing.
                limits(rootView, 2);
                // The count goes up before the comparison. With nums 10, the tap that takes bar
                // from 9 to 10 still opens the topic, and the next one (11 > 10) shows the prompt.
                BaseApp.getModel().setBar(BaseApp.getModel().getBar() + 1);
                if (BaseApp.getModel().getPower() == 0) {
                    if (BaseApp.getModel().getBar() > BaseApp.getModel().getNums()) {
                        limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
                    } else {
                        LianXiActivitys.isover = 0;
                        // isover is reset before each launch, and the tapped child's topicId,
                        // looked up by group and child position, is passed with type 5.
                        startActivity(new Intent(getContext(), LianXiActivitys.class).putExtra("title", "易错题").putExtra("topicId", childId.get(groupPosition).get(childPosition)).putExtra("type", 5));
                    }
                } else {
                    LianXiActivitys.isover = 0;
                    startActivity(new Intent(getContext(), LianXiActivitys.class).putExtra("title", "易错题").putExtra("topicId", childId.get(groupPosition).get(childPosition)).putExtra("type", 5));
                }
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });
        sela.refresh(type_list, 0);
    }
    /**
     * Sends memberId and type as AES-encrypted JSON under the form key "args" to HttpUtils.limit,
     * using the same encoding as the other requests in these screens.
     */
    public void limits(View view, int type) {
        String args = null;
        Map map = new HashMap();
        map.put("memberId", BaseApp.getModel().getId());
        map.put("type", type);
        String json = StringUtil.toJson(map);
        try {
            args = AESCrypt.getInstance().encrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        args = StringUtil.replaceBlank(args);
        Log.e("TAG", args);
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("args", args);
        HttpUtils.limit(new SubscriberRes<ArrayList<String>>(view) {
            @Override
            public void onSuccess(ArrayList<String> model) {

            }

            @Override
            public void completeDialog() {

            }
        }, map1);
    }

    /**
     * The dialog cannot be cancelled, so the user must pick one of the two buttons, which share
     * the listener below.
     */
    public void limit(String text) {
        AlertDialog dialog = null;
        dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("系统提示");
        dialog.setCancelable(false);
        dialog.setMessage(text);
        dialog.setButton("前往充值", listener);
        dialog.setButton2("我知道了", listener);
        dialog.show();
    }

    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // BUTTON1 is the slot filled by setButton and opens RechargeActivity; BUTTON2 only
            // lets the dialog close.
            switch (which) {
                case AlertDialog.BUTTON1:
                    startActivity(RechargeActivity.class);
                    break;
                case AlertDialog.BUTTON2:
                    break;
            }
        }
    };
}
