/*
 * Stand-in for the practice part of the app's backend: collecting questions, handing in answers (records, the
 * wrong-question book, reports), the daily question, the machine and mock exam lists, subjects, papers taken,
 * history, wrong and frequently missed questions, search by photo, uploaded questions and error reports.
 * State tables it keeps: collects, records, errors, marks, uploads, feedback.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ApiPractice {
    private static final String LETTERS = "ABCDEFG";
    /** Error rate (percent) from which a question counts as frequently missed, and how many a subject shows at most. */
    private static final int MISSED_RATE = 30, MISSED_MAX = 10;
    /** Questions the photo search answers when no picture matches. */
    private static final int PHOTO_FALLBACK = 10;

    static void register(StubServer s) {
        s.handle("collect", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                // type 1 collects, 2 removes (table collects: collectId, memberId, topicId, addtime).
                int memberId = member(st, args);
                String topicId = ApiAccount.text(ApiQuestion.question(st, ApiAccount.text(args, "topicId")), "topicId");
                int type = ApiAccount.number(args, "type");
                if (type == 1 && !ApiQuestion.collected(st, memberId, topicId)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("collectId", st.nextId("collects", "collectId"));
                    row.addProperty("memberId", memberId);
                    row.addProperty("topicId", topicId);
                    row.addProperty("addtime", ApiAccount.now());
                    st.table("collects").add(row);
                } else if (type == 2) {
                    ApiQuestion.removeTopic(st, "collects", memberId, topicId);
                } else if (type != 1) {
                    throw new StubServer.ApiError("类型错误");
                }
                return new ArrayList<String>();
            }
        });
        s.handle("back", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                return back(st, args);
            }
        });
        s.handle("every", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                // The daily question: one question of the user's bank per day, the same for the whole day.
                int memberId = member(st, args);
                List<JsonObject> pool = ofBank(st, "questions", memberId);
                if (pool.isEmpty()) {
                    throw new StubServer.ApiError("暂无题目");
                }
                JsonObject q = pool.get((int) (LocalDate.now().toEpochDay() % pool.size()));
                return withStatistics(st, ApiQuestion.questionReply(st, q, memberId));
            }
        });
        s.handle("machines", paperList("machines"));
        s.handle("simulations", paperList("simulations"));
        s.handle("subjects", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                // KeMuBean: the subjects of the user's bank with their question counts.
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject subject : ofBank(st, "subjects", member(st, args))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("classId", ApiAccount.text(subject, "classId"));
                    row.addProperty("name", ApiAccount.text(subject, "name"));
                    row.addProperty("count", String.valueOf(st.where("questions", "subjectId", ApiAccount.text(subject, "classId")).size()));
                    list.add(row);
                }
                return page(list, args);
            }
        });
        s.handle("tested", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                // TestBean: the past papers (type 1) and machine exams (type 2) the user handed in, newest first, each once.
                Map<String, JsonObject> papers = new LinkedHashMap<>();
                for (JsonObject mark : newest(mine(st, "marks", member(st, args)))) {
                    int type = ApiAccount.number(mark, "type");
                    String table = type == 1 ? "papers" : "machines", idField = type == 1 ? "papersId" : "paperesId";
                    JsonObject paper = type == 1 || type == 2 ? st.find(table, idField, ApiAccount.text(mark, idField)) : null;
                    String id = type + idField + ApiAccount.text(mark, idField);
                    if (paper == null || papers.containsKey(id)) {
                        continue;
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("type", type);
                    row.addProperty(idField, ApiAccount.text(paper, idField));
                    for (String key : new String[]{"name", "timed", "num", "status"}) {
                        row.addProperty(key, ApiAccount.text(paper, key));
                    }
                    papers.put(id, row);
                }
                return page(new ArrayList<>(papers.values()), args);
            }
        });
        s.handle("histories", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                // HistroyBean: the questions of subject classId the user answered, newest first, each once, with the
                // kind of practice (1 daily, 2 mock exam, 3 random, 4 other) of its latest answer.
                String classId = ApiAccount.text(args, "classId");
                Map<String, JsonObject> seen = new LinkedHashMap<>();
                for (JsonObject record : newest(mine(st, "records", member(st, args)))) {
                    String topicId = ApiAccount.text(record, "topicId");
                    JsonObject q = st.find("questions", "topicId", topicId);
                    if (q == null || seen.containsKey(topicId) || !(classId.isEmpty() || ApiAccount.text(q, "subjectId").equals(classId))) {
                        continue;
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("topicId", topicId);
                    row.addProperty("title", ApiAccount.text(q, "title"));
                    row.addProperty("type", ApiAccount.number(record, "type"));
                    row.addProperty("addtime", day(record));
                    seen.put(topicId, row);
                }
                return page(new ArrayList<>(seen.values()), args);
            }
        });
        s.handle("errors", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                // TimeErrorBean: the user's wrong-question book, newest first.
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject error : newest(mine(st, "errors", member(st, args)))) {
                    JsonObject q = st.find("questions", "topicId", ApiAccount.text(error, "topicId"));
                    if (q != null) {
                        JsonObject row = new JsonObject();
                        row.addProperty("topicId", ApiAccount.text(q, "topicId"));
                        row.addProperty("title", ApiAccount.text(q, "title"));
                        row.addProperty("answer", "正确答案：" + ApiAccount.text(q, "anoption"));
                        row.addProperty("addtime", day(error));
                        list.add(row);
                    }
                }
                return page(list, args);
            }
        });
        s.handle("yicuo", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                return missed(st, member(st, args));
            }
        });
        s.handle("souti", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                return photoSearch(st, args);
            }
        });
        s.handle("addtopic", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                return addTopic(st, args);
            }
        });
        s.handle("report", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                // An error report on a question (table feedback: feedbackId, memberId, topicId, types, description, addtime).
                int memberId = member(st, args);
                String types = ApiAccount.text(args, "types").trim();
                if (types.isEmpty()) {
                    throw new StubServer.ApiError("请选择错误类型");
                }
                JsonObject row = new JsonObject();
                row.addProperty("feedbackId", st.nextId("feedback", "feedbackId"));
                row.addProperty("memberId", memberId);
                row.addProperty("topicId", ApiAccount.text(ApiQuestion.question(st, ApiAccount.text(args, "topicId")), "topicId"));
                row.addProperty("types", types);
                row.addProperty("description", ApiAccount.text(args, "description").trim());
                row.addProperty("addtime", ApiAccount.now());
                st.table("feedback").add(row);
                return new ArrayList<String>();
            }
        });
    }

    /**
     * Hands in answers: topics [{topicId, status 1 right / 0 wrong}] (the screens mark each answer against the
     * question's anoption and send only that mark). Each answer goes to records (type = record: 1 daily, 2 mock exam,
     * 3 random, 4 other); wrong ones into the wrong-question book (errors). The reply is the report (BaoGaoBean):
     * for type 1 past paper (papersId), 2 machine exam (paperesId), 3 mock exam (simulationId) it is scored out of the
     * paper's mark (100 when it has none) over all its questions and kept in marks with a markId; for type 0
     * (practice) it holds rights, count answered and the error rate only, and is not kept.
     */
    private static JsonObject back(Store st, JsonObject args) throws StubServer.ApiError {
        int memberId = member(st, args);
        JsonArray topics = args.has("topics") && args.get("topics").isJsonArray() ? args.getAsJsonArray("topics") : new JsonArray();
        if (topics.size() == 0) {
            throw new StubServer.ApiError("至少做一道题才能交卷");
        }
        int rights = 0;
        for (JsonElement e : topics) {
            JsonObject answer = e.getAsJsonObject();
            JsonObject q = ApiQuestion.question(st, ApiAccount.text(answer, "topicId"));
            String topicId = ApiAccount.text(q, "topicId");
            boolean right = ApiAccount.number(answer, "status") == 1;
            rights += right ? 1 : 0;
            JsonObject record = new JsonObject();
            record.addProperty("recordId", st.nextId("records", "recordId"));
            record.addProperty("memberId", memberId);
            record.addProperty("topicId", topicId);
            record.addProperty("status", right ? 1 : 0);
            record.addProperty("type", ApiAccount.number(args, "record"));
            record.addProperty("addtime", ApiAccount.now());
            st.table("records").add(record);
            if (!right) {
                ApiQuestion.removeTopic(st, "errors", memberId, topicId);
                JsonObject error = new JsonObject();
                error.addProperty("errorId", st.nextId("errors", "errorId"));
                error.addProperty("memberId", memberId);
                error.addProperty("topicId", topicId);
                error.addProperty("addtime", ApiAccount.now());
                st.table("errors").add(error);
            }
        }
        int answered = topics.size(), type = ApiAccount.number(args, "type");
        String times = ApiAccount.text(args, "times");
        JsonObject mark = new JsonObject();
        mark.addProperty("type", type);
        mark.addProperty("rights", String.valueOf(rights));
        mark.addProperty("errorlv", String.valueOf(Math.round((answered - rights) * 100f / answered)));
        mark.addProperty("time", times);
        mark.addProperty("timed", times);
        mark.addProperty("addtime", ApiAccount.now());
        String[][] papers = {{"papers", "papersId"}, {"machines", "paperesId"}, {"simulations", "simulationId"}};
        if (type < 1 || type > 3) {
            mark.addProperty("name", ApiAccount.number(args, "record") == 3 ? "随机练习" : "练习");
            mark.addProperty("title", ApiAccount.text(mark, "name"));
            mark.addProperty("count", String.valueOf(answered));
            return mark;
        }
        String idField = papers[type - 1][1];
        JsonObject paper = st.find(papers[type - 1][0], idField, ApiAccount.text(args, "id"));
        if (paper == null) {
            throw new StubServer.ApiError("试卷不存在");
        }
        int count = Math.max(answered, ApiQuestion.ofPaper(st, papers[type - 1][0], idField, ApiAccount.text(args, "id")).size());
        int allmark = ApiAccount.number(paper, "mark") > 0 ? ApiAccount.number(paper, "mark") : 100;
        mark.addProperty("markId", String.valueOf(st.nextId("marks", "markId")));
        mark.addProperty("memberId", memberId);
        mark.addProperty(idField, ApiAccount.text(paper, idField));
        if (type == 3) {
            mark.addProperty("simulationId", ApiAccount.number(paper, idField));
        }
        mark.addProperty("name", ApiAccount.text(paper, "name"));
        mark.addProperty("title", ApiAccount.text(paper, "name"));
        mark.addProperty("count", String.valueOf(count));
        mark.addProperty("zong", String.valueOf(count));
        mark.addProperty("allmark", String.valueOf(allmark));
        mark.addProperty("mark", String.valueOf(Math.round(rights * (float) allmark / count)));
        st.table("marks").add(mark);
        return mark;
    }

    /**
     * TypeBBean groups (subjects of the user's bank) of TypecBean questions most often answered wrong by all users:
     * the seeded statistics (times, right %) plus every answer in records; error rate at least MISSED_RATE %, highest
     * first, at most MISSED_MAX a subject.
     */
    private static List<JsonObject> missed(Store st, int memberId) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject subject : ofBank(st, "subjects", memberId)) {
            List<JsonObject> sons = new ArrayList<>();
            for (JsonObject q : st.where("questions", "subjectId", ApiAccount.text(subject, "classId"))) {
                JsonObject stats = withStatistics(st, q.deepCopy());
                int rate = 100 - Math.round(stats.get("right").getAsFloat());
                if (ApiAccount.number(stats, "times") > 0 && rate >= MISSED_RATE) {
                    JsonObject son = new JsonObject();
                    son.addProperty("topicId", ApiAccount.text(q, "topicId"));
                    son.addProperty("title", ApiAccount.text(q, "title"));
                    son.addProperty("answer", "正确答案：" + ApiAccount.text(q, "anoption"));
                    son.addProperty("lv", String.valueOf(rate));
                    son.addProperty("lvs", "错误率" + rate + "%");
                    sons.add(son);
                }
            }
            Collections.sort(sons, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return ApiAccount.number(b, "lv") - ApiAccount.number(a, "lv");
                }
            });
            if (!sons.isEmpty()) {
                JsonObject group = new JsonObject();
                group.addProperty("classId", ApiAccount.text(subject, "classId"));
                group.addProperty("name", ApiAccount.text(subject, "name"));
                JsonArray son = new JsonArray();
                for (JsonObject row : sons.subList(0, Math.min(MISSED_MAX, sons.size()))) {
                    son.add(row);
                }
                group.add("son", son);
                group.addProperty("count", String.valueOf(son.size()));
                groups.add(group);
            }
        }
        return groups;
    }

    /**
     * Search by photo: the picture ({name, file Base64}) is kept as an upload; the answer is the questions (EveryBean)
     * whose question picture is the same picture (the same bytes) as the photo, or, when none does, the newest
     * PHOTO_FALLBACK questions of the user's bank.
     */
    private static List<JsonObject> photoSearch(Store st, JsonObject args) throws StubServer.ApiError {
        int memberId = member(st, args);
        byte[] photo = decode(args);
        if (photo == null) {
            throw new StubServer.ApiError("请先拍照");
        }
        st.upload(name(ApiAccount.text(args, "name")), photo);
        List<JsonObject> bank = ofBank(st, "questions", memberId), found = new ArrayList<>();
        for (JsonObject q : bank) {
            String img = ApiAccount.text(q, "img");
            try {
                byte[] bytes = img.isEmpty() ? null : st.file(img);
                if (bytes != null && Arrays.equals(bytes, photo)) {
                    found.add(ApiQuestion.questionReply(st, q, memberId));
                }
            } catch (IOException e) {
                // an unreadable picture matches nothing
            }
        }
        if (found.isEmpty()) {
            for (JsonObject q : newest(bank).subList(0, Math.min(PHOTO_FALLBACK, bank.size()))) {
                found.add(ApiQuestion.questionReply(st, q, memberId));
            }
        }
        return page(found, args);
    }

    /**
     * A question sent by a user (ChuanTiActivity), kept for review in table uploads (status 0) in the shape of
     * questions: title/img, type (0 single, 1 multiple, 2 indefinite), option [{option, writing, img, status}],
     * anoption, answer/animg (analysis). Pictures come as {name, file Base64} and are kept as uploads.
     */
    private static JsonObject addTopic(Store st, JsonObject args) throws StubServer.ApiError {
        int memberId = member(st, args);
        JsonObject row = new JsonObject();
        row.addProperty("uploadId", st.nextId("uploads", "uploadId"));
        row.addProperty("memberId", memberId);
        row.addProperty("assortId", ApiAccount.number(ApiAccount.user(st, memberId), "assortId"));
        int type = ApiAccount.number(args, "type");
        if (type < 0 || type > 2) {
            throw new StubServer.ApiError("题型错误");
        }
        row.addProperty("type", type);
        row.addProperty("title", ApiAccount.text(args, "title").trim());
        row.addProperty("img", upload(st, args.get("img")));
        if (ApiAccount.text(row, "title").isEmpty() && ApiAccount.text(row, "img").isEmpty()) {
            throw new StubServer.ApiError("题目不能为空");
        }
        String anoption = ApiAccount.text(args, "anoption").replace(" ", "");
        List<String> letters = anoption.isEmpty() ? new ArrayList<String>() : Arrays.asList(anoption.split(","));
        JsonArray options = new JsonArray();
        JsonArray sent = args.has("option") && args.get("option").isJsonArray() ? args.getAsJsonArray("option") : new JsonArray();
        for (int i = 0; i < sent.size() && i < LETTERS.length(); i++) {
            JsonObject in = sent.get(i).getAsJsonObject();
            String letter = String.valueOf(LETTERS.charAt(i));
            JsonObject option = new JsonObject();
            option.addProperty("option", letter);
            option.addProperty("writing", ApiAccount.text(in, "writing").trim());
            option.addProperty("img", upload(st, in.get("img")));
            option.addProperty("status", letters.contains(letter) ? 1 : 0);
            if (ApiAccount.text(option, "writing").isEmpty() && ApiAccount.text(option, "img").isEmpty()) {
                throw new StubServer.ApiError("选项" + letter + "不能为空");
            }
            options.add(option);
        }
        if (options.size() < 3) {
            throw new StubServer.ApiError("至少需要三个选项");
        }
        for (String letter : letters) {
            if (letter.length() != 1 || LETTERS.indexOf(letter) < 0 || LETTERS.indexOf(letter) >= options.size()) {
                throw new StubServer.ApiError("答案" + letter + "没有对应的选项");
            }
        }
        if (letters.isEmpty() || (type == 0 && letters.size() != 1) || (type == 1 && letters.size() < 2)) {
            throw new StubServer.ApiError(letters.isEmpty() ? "答案不能为空" : type == 0 ? "单选题只能选择一个答案" : "多选题需选择两个或两个以上答案");
        }
        row.add("option", options);
        row.addProperty("anoption", anoption);
        row.addProperty("answer", ApiAccount.text(args, "answer").trim());
        row.addProperty("animg", upload(st, args.get("animg")));
        if (ApiAccount.text(row, "answer").isEmpty() && ApiAccount.text(row, "animg").isEmpty()) {
            throw new StubServer.ApiError("解析不能为空");
        }
        row.addProperty("status", 0);
        row.addProperty("addtime", ApiAccount.now());
        st.table("uploads").add(row);
        return row;
    }

    /**
     * The question reply with live statistics: times = answers given (seeded times plus records), right = percent
     * right among them, collect = how many users collected it.
     */
    static JsonObject withStatistics(Store st, JsonObject q) {
        String topicId = ApiAccount.text(q, "topicId");
        int seeded = ApiAccount.number(q, "times");
        float rights = seeded * (float) (q.has("right") ? ApiAccount.number(q, "right") : 0) / 100;
        List<JsonObject> records = st.where("records", "topicId", topicId);
        for (JsonObject record : records) {
            rights += ApiAccount.number(record, "status") == 1 ? 1 : 0;
        }
        int times = seeded + records.size();
        q.addProperty("times", String.valueOf(times));
        q.addProperty("right", times == 0 ? 0 : Math.round(rights * 1000 / times) / 10.0);
        q.addProperty("collect", String.valueOf(st.where("collects", "topicId", topicId).size()));
        return q;
    }

    /** The memberId of a request, checked against users. */
    static int member(Store st, JsonObject args) throws StubServer.ApiError {
        int memberId = ApiAccount.memberId(args);
        ApiAccount.user(st, memberId);
        return memberId;
    }

    /** The user's rows of a state table. */
    private static List<JsonObject> mine(Store st, String table, int memberId) {
        return st.where(table, "memberId", memberId);
    }

    /** The rows of table in the user's question bank (all of them while the user has chosen none). */
    private static List<JsonObject> ofBank(Store st, String table, int memberId) {
        JsonObject user = st.find("users", "memberId", memberId);
        int bank = user == null ? 0 : ApiAccount.number(user, "assortId");
        return bank == 0 ? ApiQuestion.rows(st.table(table)) : st.where(table, "assortId", bank);
    }

    /** The handler of a paper list (papers, machines, simulations): one page of the papers of the user's bank. */
    static StubServer.Handler paperList(final String table) {
        return new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                return page(papers(st, table, member(st, args)), args);
            }
        };
    }

    /** JiKaoBean / LNBean rows of a paper table in the user's bank, without their question lists. */
    private static List<JsonObject> papers(Store st, String table, int memberId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject paper : ofBank(st, table, memberId)) {
            JsonObject row = paper.deepCopy();
            row.remove("topicIds");
            list.add(row);
        }
        return list;
    }

    /** The rows latest first (by addtime, then by position: later rows are newer). */
    private static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> list = new ArrayList<>(rows);
        Collections.reverse(list);
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return ApiAccount.text(b, "addtime").compareTo(ApiAccount.text(a, "addtime"));
            }
        });
        return list;
    }

    /** The date part of a row's addtime. */
    private static String day(JsonObject row) {
        String time = ApiAccount.text(row, "addtime");
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /** One page of rows: args page (from 1) and count (20 when missing). */
    static <T> List<T> page(List<T> rows, JsonObject args) {
        int page = Math.max(1, ApiAccount.number(args, "page"));
        int count = ApiAccount.number(args, "count") > 0 ? ApiAccount.number(args, "count") : 20;
        int from = Math.min(rows.size(), (page - 1) * count);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + count)));
    }

    /** The bytes of a picture {name, file Base64}; null when it has none. */
    private static byte[] decode(JsonObject in) throws StubServer.ApiError {
        String file = ApiAccount.text(in, "file");
        try {
            return file.isEmpty() ? null : Base64.getDecoder().decode(file);
        } catch (IllegalArgumentException e) {
            throw new StubServer.ApiError("图片格式错误");
        }
    }

    /** Keeps a picture {name, file} with Store.upload and returns its path; "" for none. */
    static String upload(Store st, JsonElement picture) throws StubServer.ApiError {
        if (picture == null || !picture.isJsonObject()) {
            return "";
        }
        byte[] bytes = decode(picture.getAsJsonObject());
        return bytes == null ? "" : st.upload(name(ApiAccount.text(picture.getAsJsonObject(), "name")), bytes);
    }

    /** A safe file name for an upload. */
    private static String name(String name) {
        name = name.replaceAll("[^\\w.\\-]", "_");
        return name.isEmpty() ? "picture.png" : name;
    }
}
