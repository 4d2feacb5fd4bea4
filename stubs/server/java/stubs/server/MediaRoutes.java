// Part of the replacement server (see StubServer): routes for videos, audio, classes, search and rank lists.
package stubs.server;

import static stubs.server.StubServer.num;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaRoutes {

    /** Search categories in listing order and the table each is read from; "search_items" rows stand in for empty ones. */
    private static final int[] SEARCH_TYPES = {7, 6, 1, 3, 5, 4};
    private static final String[] SEARCH_TABLES = {"q_questions", "q_questions", "capsules", "q_notes", "media_videos", "pq_questions"};
    private static final int PAGE = 10;

    public static void register(final StubServer s) {
        subjects(s, "Video/get_inst_public_subjects", "video", "public");
        subjects(s, "Video/get_inst_private_subjects", "video", "private");
        subjects(s, "Audio/get_inst_public_subjects", "audio", "public");
        subjects(s, "Audio/get_inst_private_subjects", "audio", "private");
        classes(s, "Video/get_inst_public_videos", "video", "public");
        classes(s, "Video/get_inst_private_videos", "video", "private");
        classes(s, "Video/get_inst_special_videos", "video", "special");
        classes(s, "Video/get_inst_today_class", "video", "today");
        classes(s, "Audio/get_inst_public_audio", "audio", "public");
        classes(s, "Audio/get_inst_private_audio", "audio", "private");
        classes(s, "Audio/get_inst_special_audio", "audio", "special");
        classes(s, "Audio/get_inst_today_class", "audio", "today");

        s.routes.put("Question/get_videos", form -> {
            JsonArray result = new JsonArray();
            for (JsonElement e : s.table("media_videos")) {
                JsonObject v = e.getAsJsonObject();
                if (PlayerRoutes.subtree(s, form.num("sub_id")).contains(v.get("sub_id").getAsInt())) {
                    result.add(video(s, v, form.num("user_id")));
                }
            }
            return answer(true, result.size() + " videos", "result", result);
        });

        s.routes.put("Search/search_result", form -> {
            String query = form.str("search").trim().toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            if (query.isEmpty()) {
                return answer(false, "Enter a query", "result", found);
            }
            for (int t = 0; t < SEARCH_TYPES.length; t++) {
                int type = SEARCH_TYPES[t];
                if (form.num("type") > 0 && form.num("type") != type) {
                    continue;
                }
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : s.table(SEARCH_TABLES[t])) {
                    JsonObject row = e.getAsJsonObject();
                    // question rows of type "1" are SCERT, the rest Q&A
                    if (!row.has("type") || type == 6 == "1".equals(row.get("type").getAsString())) {
                        rows.add(row);
                    }
                }
                if (rows.isEmpty()) {
                    for (JsonElement e : s.table("search_items")) {
                        if (e.getAsJsonObject().get("type").getAsInt() == type) {
                            rows.add(e.getAsJsonObject());
                        }
                    }
                }
                for (JsonObject row : rows) {
                    int inst = num(row, "institute_id");
                    if ((inst == 0 || inst == form.num("institute_id")) && num(row, "deleted") == 0 && matches(row, query)) {
                        found.add(searchResult(row, type));
                    }
                }
            }
            JsonArray page = new JsonArray();
            for (int i = Math.max(0, form.num("row")); i < found.size() && page.size() < PAGE; i++) {
                page.add(found.get(i));
            }
            return answer(true, found.size() + " results", "result", page);
        });

        // the exams of the institute (or all Kerala) in whose ranking the user has a place
        s.routes.put("Question/exams_list", form -> {
            int institute = form.num("institute_id");
            int user = form.num("user_id");
            JsonArray result = new JsonArray();
            List<Integer> listed = new ArrayList<>();
            for (JsonElement e : s.table("rank_exams")) {
                JsonObject exam = e.getAsJsonObject();
                int inst = num(exam, "institute_id");
                if ((inst == 0 || inst == institute) && ranked(s, exam.get("id").getAsInt(), user)) {
                    result.add(exam);
                    listed.add(exam.get("id").getAsInt());
                }
            }
            for (JsonElement e : s.table("practice_attempts")) {
                JsonObject a = e.getAsJsonObject();
                int examId = num(a, "exam_id");
                if (examId > 0 && num(a, "user_id") == user && !listed.contains(examId)) {
                    listed.add(examId);
                    JsonObject exam = otherExam(s, examId, text(a, "exam_name"));
                    if (num(exam, "institute_id") == 0 || num(exam, "institute_id") == institute) {
                        result.add(exam);
                    }
                }
            }
            return answer(true, result.size() + " exams", "result", result);
        });

        s.routes.put("Question/rank_list", form -> rankAnswer(s, form.num("exam_id"), form.num("user_id"), 1, 0));
        // type 1 ranks across Kerala, any other type within the posted institute
        s.routes.put("Psc_exam/rank_list", form ->
                rankAnswer(s, form.num("exam_id"), form.num("user_id"), form.num("type"), form.num("institute_id")));
    }

    private static void subjects(final StubServer s, String path, final String media, final String access) {
        s.routes.put(path, form -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("media_subjects")) {
                JsonObject sub = e.getAsJsonObject();
                if (sub.get("media").getAsString().equals(media) && sub.get("access").getAsString().equals(access)
                        && num(sub, "institute_id") == form.num("institute_id")) {
                    JsonObject item = new JsonObject();
                    item.add("sub_id", sub.get("sub_id"));
                    item.addProperty("sub", 0);
                    item.add("sub_name", sub.get("sub_name"));
                    item.add("icon", sub.get("icon"));
                    list.add(item);
                }
            }
            return answer(true, list.size() + " subjects", "subjectsResults", list);
        });
    }

    private static void classes(final StubServer s, String path, final String media, final String access) {
        s.routes.put(path, form -> {
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
            boolean bySubject = access.equals("public") || access.equals("private");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("media_classes")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("media").getAsString().equals(media) || !c.get("access").getAsString().equals(access)
                        || num(c, "institute_id") != form.num("institute_id")
                        || (bySubject && num(c, "sub_id") != form.num("sub_id"))) {
                    continue;
                }
                JsonObject item = video(s, c, form.num("user_id"));
                if (c.has("start")) {
                    // scheduled classes run today between their start and end times
                    item.addProperty("upload_time", today + " " + c.get("start").getAsString());
                    item.addProperty("end_time", today + " " + c.get("end").getAsString());
                } else {
                    item.add("upload_time", c.get("uploaded"));
                }
                list.add(item);
            }
            return answer(true, list.size() == 0 ? "No classes found" : list.size() + " classes", "result", list);
        });
    }

    private static JsonObject video(StubServer s, JsonObject row, int userId) {
        JsonObject v = new JsonObject();
        for (String key : new String[]{"id", "sub_id", "heading", "description", "thumbnail", "video_url"}) {
            v.add(key, row.get(key));
        }
        boolean marked = false;
        for (JsonElement e : s.table("bookmarks")) {
            JsonObject b = e.getAsJsonObject();
            marked |= num(b, "user_id") == userId && num(b, "type") == 5 && num(b, "con_id") == num(row, "id");
        }
        v.addProperty("bookmark_status", marked ? 1 : 0);
        return v;
    }

    private static boolean matches(JsonObject row, String query) {
        for (Map.Entry<String, JsonElement> field : row.entrySet()) {
            JsonElement value = field.getValue();
            if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()
                    && value.getAsString().toLowerCase(Locale.ROOT).contains(query)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject searchResult(JsonObject row, int type) {
        JsonObject r = new JsonObject();
        r.addProperty("id", num(row, row.has("id") ? "id" : "notes_id"));
        r.addProperty("type", type);
        r.addProperty("title", text(row, "title", "heading", "question", "name"));
        String answer = row.has("answer") ? QuestionRoutes.optionText(row) : null;
        r.addProperty("content", answer != null ? "Answer: " + answer : text(row, "content", "description"));
        r.addProperty("file", text(row, "file", "file_name", "video_url"));
        return r;
    }

    private static boolean ranked(StubServer s, int examId, int userId) {
        for (JsonObject r : ranking(s, examId, 1, 0)) {
            if (num(r, "user_id") == userId) {
                return true;
            }
        }
        return false;
    }

    /** Scores of an exam by user, best first: the rank rows, overridden by stored attempts. */
    private static List<JsonObject> ranking(StubServer s, int examId, int type, int institute) {
        Map<Integer, JsonObject> byUser = new LinkedHashMap<>();
        for (JsonElement e : s.table("rank_rows")) {
            JsonObject r = e.getAsJsonObject();
            if (num(r, "exam_id") == examId) {
                byUser.put(num(r, "user_id"), r);
            }
        }
        for (JsonElement e : s.table("practice_attempts")) {
            JsonObject a = e.getAsJsonObject();
            int userId = num(a, a.has("user_id") ? "user_id" : "id");
            if (num(a, "exam_id") != examId) {
                continue;
            }
            float score = a.has("score") ? a.get("score").getAsFloat() : a.has("mark") ? a.get("mark").getAsFloat()
                    : num(a, a.has("correct_ans") ? "correct_ans" : "correct")
                    - num(a, a.has("wrong_ans") ? "wrong_ans" : "wrong") / 3f;
            JsonObject old = byUser.get(userId);
            if (old != null && old.has("attempt") && old.get("score").getAsFloat() >= score) {
                continue;
            }
            JsonObject user = s.find("users", "user_id", userId);
            JsonObject r = new JsonObject();
            r.addProperty("user_id", userId);
            r.addProperty("name", user == null ? "Student " + userId : text(user, "user_name"));
            r.addProperty("image", user == null ? "" : text(user, "user_image"));
            r.addProperty("institute_id", user == null ? 0 : num(user, "institute_id"));
            r.addProperty("score", Math.round(score * 100) / 100f);
            r.addProperty("attempt", true);
            byUser.put(userId, r);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : byUser.values()) {
            if (type == 1 || num(r, "institute_id") == institute) {
                rows.add(r);
            }
        }
        rows.sort((a, b) -> Float.compare(b.get("score").getAsFloat(), a.get("score").getAsFloat()));
        return rows;
    }

    private static JsonObject rankAnswer(StubServer s, int examId, int userId, int type, int institute) {
        List<JsonObject> rows = ranking(s, examId, type, institute);
        JsonObject answer = StubServer.answer(!rows.isEmpty(), rows.isEmpty() ? "Rank list not published" : rows.size() + " ranked");
        JsonArray list = new JsonArray();
        int rank = 0;
        for (int i = 0; i < rows.size(); i++) {
            JsonObject r = rows.get(i);
            if (i == 0 || r.get("score").getAsFloat() < rows.get(i - 1).get("score").getAsFloat()) {
                rank = i + 1;
            }
            JsonObject item = new JsonObject();
            item.addProperty("rank", rank);
            item.add("name", r.get("name"));
            item.add("image", r.get("image"));
            item.add("score", r.get("score"));
            list.add(item);
            if (num(r, "user_id") == userId) {
                answer.add("rank", item);
            }
        }
        answer.add("ranklistModels", list);
        return answer;
    }

    /** An exam known only from attempts, described from the practice tables when they hold it. */
    private static JsonObject otherExam(StubServer s, int examId, String attemptName) {
        // today's PSC exams rank across Kerala (psc_type 1) or within their institute (2)
        JsonObject exam = s.find("home_psc_exams", "id", examId);
        int pscType = exam == null ? 0 : num(exam, "institute_id") == 0 ? 1 : 2;
        for (String table : new String[]{"practice_exams", "exams", "psc_exams", "today_exams"}) {
            exam = exam != null ? exam : s.find(table, "id", examId);
        }
        JsonObject e = new JsonObject();
        e.addProperty("id", examId);
        e.addProperty("name", exam != null ? text(exam, "name", "exam_name", "exam") : attemptName != null ? attemptName : "Exam " + examId);
        for (String key : new String[]{"total_ques", "total_mark", "duration", "institute_id"}) {
            e.addProperty(key, exam == null ? 0 : num(exam, key));
        }
        e.addProperty("dateTime", exam == null ? null : text(exam, "dateTime"));
        e.addProperty("dateTime2", exam == null ? null : text(exam, "dateTime2"));
        e.addProperty("psc_type", pscType > 0 || exam == null ? pscType : num(exam, "psc_type"));
        return e;
    }

    private static JsonObject answer(boolean status, String message, String key, JsonArray list) {
        JsonObject answer = StubServer.answer(status, message);
        answer.add(key, list);
        return answer;
    }

    private static String text(JsonObject row, String... keys) {
        for (String key : keys) {
            if (row.has(key) && !row.get(key).isJsonNull()) {
                return row.get(key).getAsString();
            }
        }
        return null;
    }
}
