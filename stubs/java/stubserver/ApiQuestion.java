/*
 * Stand-in for the question part of the app's backend: the question lists of each practice mode (chapter,
 * machine exam, past paper, past papers of a subject, mock exam, random, random of a subject, one question),
 * each with the user's collected flag; removing a wrong question; the collected questions by subject.
 * Also the shared question helpers (question, questionReply, list, collected, removeTopic).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ApiQuestion {
    /** Most questions a random set of a class (test_randomtype) holds. */
    static final int MAX_RANDOM = 100;

    static void register(StubServer s) {
        s.handle("bar", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                // classId may name a section, a chapter or a subject.
                return list(st, ofClass(st, ApiAccount.text(args, "classId")), ApiAccount.memberId(args));
            }
        });
        s.handle("testmachine", paperQuestions("machines", "paperesId"));
        s.handle("testexam", paperQuestions("papers", "papersId"));
        s.handle("testsimulation", paperQuestions("simulations", "simulationId"));
        s.handle("testclassexam", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                // The past-paper questions of a subject: every paper of it, each question once.
                String classId = ApiAccount.text(args, "classId");
                Map<String, JsonObject> questions = new LinkedHashMap<>();
                for (JsonObject paper : st.where("papers", "subjectId", classId)) {
                    for (JsonObject q : ofPaper(st, "papers", "papersId", ApiAccount.text(paper, "papersId"))) {
                        questions.put(ApiAccount.text(q, "topicId"), q);
                    }
                }
                return list(st, new ArrayList<>(questions.values()), ApiAccount.memberId(args));
            }
        });
        s.handle("test_random", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                int memberId = ApiAccount.memberId(args);
                int num = ApiAccount.number(args, "num");
                if (num <= 0) {
                    num = 10;
                }
                // From the user's question bank; all questions when the user has chosen none (or an empty one).
                JsonObject user = st.find("users", "memberId", memberId);
                List<JsonObject> pool = user == null ? new ArrayList<JsonObject>()
                        : st.where("questions", "assortId", ApiAccount.text(user, "assortId"));
                if (pool.isEmpty()) {
                    pool = rows(st.table("questions"));
                }
                return list(st, random(pool, num), memberId);
            }
        });
        s.handle("test_randomtype", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                return list(st, random(ofClass(st, ApiAccount.text(args, "classId")), MAX_RANDOM), ApiAccount.memberId(args));
            }
        });
        s.handle("testone", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                return questionReply(st, question(st, ApiAccount.text(args, "topicId")), ApiAccount.memberId(args));
            }
        });
        s.handle("del_error", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                String topicId = ApiAccount.text(args, "topicId");
                int removed = removeTopic(st, "errors", ApiPractice.member(st, args), topicId);
                return new ArrayList<>(Collections.nCopies(removed, topicId));
            }
        });
        s.handle("types", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                // The user's collected questions grouped by subject (TypeBBean, son = TypecBean).
                int memberId = ApiPractice.member(st, args);
                Map<String, JsonObject> groups = new LinkedHashMap<>();
                for (JsonObject collect : st.where("collects", "memberId", memberId)) {
                    JsonObject q = st.find("questions", "topicId", ApiAccount.text(collect, "topicId"));
                    if (q == null) {
                        continue;
                    }
                    String subjectId = ApiAccount.text(q, "subjectId");
                    JsonObject group = groups.get(subjectId);
                    if (group == null) {
                        JsonObject subject = st.find("subjects", "classId", subjectId);
                        group = new JsonObject();
                        group.addProperty("classId", subjectId);
                        group.addProperty("name", subject == null ? "其他" : ApiAccount.text(subject, "name"));
                        group.add("son", new JsonArray());
                        groups.put(subjectId, group);
                    }
                    JsonObject section = st.find("sections", "classId", ApiAccount.text(q, "classId"));
                    JsonObject son = new JsonObject();
                    son.addProperty("topicId", ApiAccount.text(q, "topicId"));
                    son.addProperty("title", ApiAccount.text(q, "title"));
                    son.addProperty("answer", "正确答案：" + ApiAccount.text(q, "anoption"));
                    son.addProperty("classId", ApiAccount.text(q, "classId"));
                    son.addProperty("name", section == null ? "" : ApiAccount.text(section, "name"));
                    son.addProperty("addtime", ApiAccount.text(collect, "addtime"));
                    group.getAsJsonArray("son").add(son);
                }
                List<JsonObject> list = new ArrayList<>(groups.values());
                for (JsonObject group : list) {
                    group.addProperty("count", String.valueOf(group.getAsJsonArray("son").size()));
                }
                return list;
            }
        });
    }

    /** The handler of a paper's question list: the paper of table whose idField is the request's idField. */
    private static StubServer.Handler paperQuestions(final String table, final String idField) {
        return new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                return list(st, ofPaper(st, table, idField, ApiAccount.text(args, idField)), ApiAccount.memberId(args));
            }
        };
    }

    /** The questions row of topicId, or the error reply "题目不存在". */
    static JsonObject question(Store st, String topicId) throws StubServer.ApiError {
        JsonObject q = st.find("questions", "topicId", topicId);
        if (q == null) {
            throw new StubServer.ApiError("题目不存在");
        }
        return q;
    }

    /** Whether the user has collected the question (table collects: memberId, topicId, addtime). */
    static boolean collected(Store st, int memberId, String topicId) {
        for (JsonObject row : st.where("collects", "memberId", memberId)) {
            if (ApiAccount.text(row, "topicId").equals(topicId)) {
                return true;
            }
        }
        return false;
    }

    /** Removes the user's rows of a state table (collects, errors) for topicId; returns how many there were. */
    static int removeTopic(Store st, String table, int memberId, String topicId) {
        int removed = 0;
        for (JsonObject row : st.where(table, "memberId", memberId)) {
            if (ApiAccount.text(row, "topicId").equals(topicId)) {
                st.table(table).remove(row);
                removed++;
            }
        }
        return removed;
    }

    /** An EveryBean reply of a question: its stored fields plus the user's collectd (0/1), myanswer "", type label and section name. */
    static JsonObject questionReply(Store st, JsonObject q, int memberId) {
        JsonObject reply = q.deepCopy();
        String topicId = ApiAccount.text(q, "topicId");
        reply.addProperty("collectd", collected(st, memberId, topicId) ? 1 : 0);
        reply.addProperty("myanswer", "");
        int type = ApiAccount.number(q, "type");
        reply.addProperty("typea", type == 0 ? "单选题" : type == 1 ? "多选题" : "不定项选择题");
        JsonObject section = st.find("sections", "classId", ApiAccount.text(q, "classId"));
        reply.addProperty("className", section == null ? "" : ApiAccount.text(section, "name"));
        return reply;
    }

    /** An ArrayBean<EveryBean> reply: count and content (the questions in order, each as questionReply). */
    static JsonObject list(Store st, List<JsonObject> questions, int memberId) {
        JsonArray content = new JsonArray();
        for (JsonObject q : questions) {
            content.add(questionReply(st, q, memberId));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("count", content.size());
        reply.add("content", content);
        return reply;
    }

    /** The questions of a section, chapter or subject classId, in topicId order. */
    static List<JsonObject> ofClass(Store st, String classId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : rows(st.table("questions"))) {
            if (ApiAccount.text(q, "classId").equals(classId) || ApiAccount.text(q, "chapterId").equals(classId)
                    || ApiAccount.text(q, "subjectId").equals(classId)) {
                list.add(q);
            }
        }
        return list;
    }

    /** The questions of a paper row (its topicIds, in order) of table papers/machines/simulations, or the error "试卷不存在". */
    static List<JsonObject> ofPaper(Store st, String table, String idField, String id) throws StubServer.ApiError {
        JsonObject paper = st.find(table, idField, id);
        if (paper == null) {
            throw new StubServer.ApiError("试卷不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        if (paper.has("topicIds")) {
            for (JsonElement topicId : paper.getAsJsonArray("topicIds")) {
                JsonObject q = st.find("questions", "topicId", topicId.getAsString());
                if (q != null) {
                    list.add(q);
                }
            }
        }
        return list;
    }

    /** Up to num of the rows, in random order. */
    static List<JsonObject> random(List<JsonObject> rows, int num) {
        List<JsonObject> list = new ArrayList<>(rows);
        Collections.shuffle(list);
        return list.size() > num ? new ArrayList<>(list.subList(0, num)) : list;
    }

    static List<JsonObject> rows(JsonArray table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }
}
