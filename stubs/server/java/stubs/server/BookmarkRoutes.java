// Part of the replacement server (see StubServer): routes for bookmarks and exam history.
// Bookmarks live in the shared bookmarks table {user_id, type, con_id} that the bookmark toggles fill
// (1 SCERT and 4 other questions: q_questions, 2 previous questions, 3 capsules, 5 videos, 6 notes);
// removal is the same toggle. Exam history is read from PracticeRoutes' practice_attempts.
package stubs.server;

import static stubs.server.StubServer.page;
import static stubs.server.StubServer.pick;
import static stubs.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class BookmarkRoutes {

    static final int HISTORY_PAGE = 10;

    public static void register(final StubServer s) {
        // The user's bookmarks of a kind, newest first, each with its content.
        s.routes.put("Question/get_bookmark_list", form -> list(s, form.num("user_id"), form.num("type"), null));
        // Question bookmarks of one preliminary level (10, 12, 13) or of LDC/LGS, by the question's type
        // or the exam type kept with the bookmark.
        s.routes.put("Preliminary/get_bookmark_list", form -> list(s, form.num("user_id"), 4, form.str("type")));
        s.routes.put("Ldc/get_bookmark_list", form -> list(s, form.num("user_id"), 4, form.str("psc_type")));

        // The user's submitted exams of an exam type, newest first, page by page (row = page).
        s.routes.put("Performance/get_exam_list", form -> history(s, form.num("user_id"), form.num("type"), form.num("row"), 0));
        s.routes.put("Performance/get_exam_list_old", form ->
                history(s, form.num("user_id"), form.num("type"), form.num("row"), form.num("institute_id")));
    }

    static JsonObject list(StubServer s, int userId, int type, String kind) {
        List<JsonObject> marks = s.rows("bookmarks");
        JsonArray list = new JsonArray();
        for (int i = marks.size() - 1; i >= 0; i--) {
            JsonObject b = marks.get(i);
            if (!QuestionRoutes.same(b, "user_id", userId) || !QuestionRoutes.same(b, "type", type)) {
                continue;
            }
            int conId = b.get("con_id").getAsInt();
            JsonObject item = content(s, type, conId);
            String own = item != null && item.has("kind") ? item.remove("kind").getAsString() : "";
            if (item != null && (kind == null || kind.equals(own)
                    || kind.equals(str(b, "prelims_type")) || kind.equals(str(b, "psc_type")))) {
                item.addProperty("id", conId);
                item.addProperty("con_id", conId);
                list.add(item);
            }
        }
        return QuestionRoutes.listAnswer("result", list);
    }

    /** The bookmarked item's fields as a Bm_List_Result, or null when it is gone from the data. */
    static JsonObject content(StubServer s, int type, int conId) {
        JsonObject row;
        JsonObject item = new JsonObject();
        switch (type) {
            case 1:
            case 4:
                row = s.find("q_questions", "id", conId);
                if (row == null) {
                    return null;
                }
                item.add("question", row.get("question"));
                item.addProperty("answer", QuestionRoutes.optionText(row));
                item.add("description", row.get("description"));
                item.addProperty("kind", str(row, "type"));
                return item;
            case 2:
                row = s.find("pq_questions", "id", conId);
                return row == null ? null : pick(row, "question", "answer", "description");
            case 3:
                row = s.find("capsules", "id", conId);
                return row == null ? null : pick(row, "heading", "description");
            case 5:
                row = s.find("media_videos", "id", conId);
                row = row != null ? row : s.find("media_classes", "id", conId);
                return row == null ? null : pick(row, "heading", "description", "thumbnail", "video_url");
            case 6:
                row = s.find("q_notes", "notes_id", conId);
                if (row == null) {
                    return null;
                }
                item = pick(row, "heading", "file_name");
                item.add("description", row.get("date"));
                return item;
            default:
                return null;
        }
    }

    static JsonObject history(StubServer s, int userId, int type, int page, int instituteId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : s.rows("practice_attempts")) {
            int inst = a.has("institute_id") ? a.get("institute_id").getAsInt() : 0;
            if (QuestionRoutes.same(a, "user_id", userId) && QuestionRoutes.same(a, "exam_type", type)
                    && (instituteId == 0 || inst == 0 || inst == instituteId)) {
                found.add(0, a);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : page(found, page, HISTORY_PAGE)) {
            String examId = str(a, "exam_id");
            JsonObject item = new JsonObject();
            // the id the result screens look the attempt up by, as the summary answer gives it
            item.addProperty("exam_id", examId.isEmpty() ? str(a, "attempt_id") : examId);
            item.addProperty("exam_name", examName(s, a, examId));
            item.add("date", a.get("date"));
            item.add("correct_ans", a.get("correct"));
            item.add("wrong_ans", a.get("wrong"));
            list.add(item);
        }
        return QuestionRoutes.listAnswer("result", list);
    }

    /** The name posted with the attempt, else the name of the exam or paper it was taken on. */
    static String examName(StubServer s, JsonObject attempt, String examId) {
        String name = str(attempt, "exam_name");
        for (String table : new String[]{"practice_exams", "home_psc_exams"}) {
            JsonObject exam = name.isEmpty() && !examId.isEmpty() ? s.find(table, "id", examId) : null;
            name = exam == null ? name : str(exam, "name");
        }
        JsonObject paper = name.isEmpty() && !examId.isEmpty() ? s.find("practice_papers", "exam_id", examId) : null;
        name = paper == null ? name : str(paper, "name");
        return name.isEmpty() ? "Exam " + (examId.isEmpty() ? str(attempt, "attempt_id") : examId) : name;
    }
}
