package com.ixvafen.kjtopic.presenter;

import android.view.View;

import com.ixvafen.kjtopic.base.BasePresenter;
import com.ixvafen.kjtopic.beans.BaoGaoBean;
import com.ixvafen.kjtopic.network.HttpUtils;
import com.ixvafen.kjtopic.network.SubscriberRes;
import com.ixvafen.kjtopic.view.EntityView;

import java.util.ArrayList;
import java.util.Map;

/**
 * The question pagers (LianXiActivity, LianXiActivitys): collect, free-tier counting and submitting the answers.
 */
public class LianXiPresenter extends BasePresenter<EntityView<BaoGaoBean>> {

    /** A reply nobody reads (collect, limit, the daily answer): failures still show their message. */
    static class Quiet extends SubscriberRes<Object> {
        Quiet(View view) {
            super(view);
        }

        @Override
        public void onSuccess(Object model) {
        }

        @Override
        public void completeDialog() {
        }
    }

    /** type 1 collects the question, 2 removes it from the collection. */
    public void collect(View v, String topicId, int type) {
        sendCollect(v, topicId, type);
    }

    static void sendCollect(View v, String topicId, int type) {
        HttpUtils.collect(new Quiet(v), args("topicId", topicId, "type", type));
    }

    /** Counts one question against the free allowance: 1 mock exams, 2 practice, 3 past papers (the screen keeps its own count). */
    public void limit(View v, int type) {
        HttpUtils.limit(new Quiet(v), args("type", type));
    }

    /**
     * Sends the answered questions ({topicId, status 1 right / 0 wrong}) for scoring; the report comes back through model().
     * type: 1 past paper, 2 machine exam, 3 mock exam, 0 practice; record: the kind the answers are recorded under in the
     * history (1 daily, 2 mock exam, 3 random practice, 4 other); report: 1 paper report, 2 mock report, 0 practice
     * (not kept); id: the paper's id; times: the clock as shown.
     */
    public void back(View v, int type, ArrayList<Map> topics, int record, int report, String id, String times) {
        sendBack(v, type, topics, record, report, id, times, new SubscriberRes<BaoGaoBean>(v) {
            @Override
            public void onSuccess(BaoGaoBean model) {
                if (view != null) {
                    view.model(model);
                }
            }

            @Override
            public void completeDialog() {
            }
        });
    }

    static void sendBack(View v, int type, ArrayList<Map> topics, int record, int report, String id, String times,
                         SubscriberRes subscriber) {
        HttpUtils.back(subscriber, args("type", type, "topics", topics, "record", record, "report", report, "id", id, "times", times));
    }
}
