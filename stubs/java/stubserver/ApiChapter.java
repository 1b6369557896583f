/*
 * Stand-in for the chapter, notice and past-paper part of the app's backend: the chapter tree of a subject, the
 * notices (read mark per user, as ApiAccount's tuisong reads it) and the past papers of the user's bank.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ApiChapter {
    static void register(StubServer s) {
        s.handle("chapter", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                // TypeBBean chapters of the subject classId, each with its TypecBean sections and question counts.
                JsonArray chapters = new JsonArray();
                for (JsonObject chapter : st.where("chapters", "fid", ApiAccount.text(args, "classId"))) {
                    JsonArray sons = new JsonArray();
                    for (JsonObject section : st.where("sections", "fid", ApiAccount.text(chapter, "classId"))) {
                        sons.add(node(st, section));
                    }
                    JsonObject row = node(st, chapter);
                    row.add("son", sons);
                    chapters.add(row);
                }
                return chapters;
            }
        });
        s.handle("notice", new StubServer.Handler() {
            @Override
            public Object call(JsonObject args, Store st) throws StubServer.ApiError {
                // NoticeBean rows for everybody and for the user, newest first; the user has read them all now.
                JsonObject user = ApiAccount.user(st, ApiAccount.memberId(args));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject notice : ApiQuestion.rows(st.table("notices"))) {
                    String to = ApiAccount.text(notice, "memberId");
                    if (to.isEmpty() || to.equals("0") || to.equals(ApiAccount.text(user, "memberId"))) {
                        list.add(notice);
                    }
                }
                Collections.reverse(list);
                ApiAccount.markNoticesRead(st, user);
                return ApiPractice.page(list, args);
            }
        });
        // LNBean past papers of the user's bank (all while none is chosen).
        s.handle("papers", ApiPractice.paperList("papers"));
    }

    /** {classId, name, count} of a chapter or section; count = its questions. */
    private static JsonObject node(Store st, JsonObject row) {
        JsonObject node = new JsonObject();
        node.addProperty("classId", ApiAccount.text(row, "classId"));
        node.addProperty("name", ApiAccount.text(row, "name"));
        node.addProperty("count", String.valueOf(ApiQuestion.ofClass(st, ApiAccount.text(row, "classId")).size()));
        return node;
    }
}
