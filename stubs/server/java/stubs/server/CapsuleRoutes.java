// Part of the replacement server (see StubServer): routes for capsule, current affairs and previous questions.
package stubs.server;

import static stubs.server.StubServer.answer;
import static stubs.server.StubServer.page;
import static stubs.server.StubServer.pick;
import static stubs.server.StubServer.result;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CapsuleRoutes {

    static final int CAPSULE_PAGE = 10;
    static final int PQ_PAGE = 20;
    static final DateTimeFormatter POSTED_DATE = DateTimeFormatter.ofPattern("d-M-yyyy");

    public static void register(final StubServer s) {
        // Subject type 2 lists capsule subjects and 6 previous-question subjects; other types stay
        // with the route registered before this one.
        final StubServer.Route otherSubjects = s.routes.get("Question/get_sub_subjects");
        s.routes.put("Question/get_sub_subjects", form -> {
            int type = form.num("type");
            if (type != 2 && type != 6) {
                return otherSubjects != null ? otherSubjects.answer(form) : answer(false, "No subjects");
            }
            String table = type == 2 ? "capsule_subjects" : "pq_subjects";
            JsonArray list = new JsonArray();
            for (JsonObject row : s.rows(table)) {
                if (row.get("parent").getAsInt() == form.num("subject")) {
                    JsonObject item = new JsonObject();
                    item.add("sub_id", row.get("sub_id"));
                    item.addProperty("sub", children(s, table, row.get("sub_id").getAsInt()).size() > 1 ? 1 : 0);
                    item.add("sub_name", row.get("sub_name"));
                    item.add("icon", row.get("icon"));
                    list.add(item);
                }
            }
            JsonObject answer = answer(list.size() > 0, list.size() > 0 ? "Subjects" : "No subjects");
            answer.add("subjectsResults", list);
            return answer;
        });

        s.routes.put("Question/get_capsule", form -> {
            Set<Integer> subjects = form.num("status") == 1
                    ? children(s, "capsule_subjects", form.num("subject")) : new HashSet<>();
            subjects.add(form.num("subject"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : s.rows("capsules")) {
                if (subjects.contains(row.get("sub_id").getAsInt())) {
                    found.add(row);
                }
            }
            found.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
            JsonArray list = new JsonArray();
            for (JsonObject row : page(found, form.num("row"), CAPSULE_PAGE)) {
                JsonObject item = pick(row, "id", "heading", "description", "date");
                item.addProperty("bookmark_status", bookmarked(s, form.num("user_id"), 3, row.get("id").getAsInt()));
                list.add(item);
            }
            return result(list, "No capsules");
        });

        s.routes.put("Question/get_current_affair_date", form -> {
            LocalDate from, to;
            try {
                from = form.str("first_date").isEmpty() ? LocalDate.MIN : LocalDate.parse(form.str("first_date"), POSTED_DATE);
                to = form.str("second_date").isEmpty() ? LocalDate.MAX : LocalDate.parse(form.str("second_date"), POSTED_DATE);
            } catch (DateTimeParseException e) {
                return answer(false, "Invalid date");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : s.rows("current_affairs_archive")) {
                LocalDate date = LocalDate.parse(row.get("date").getAsString());
                if (!date.isBefore(from) && !date.isAfter(to)) {
                    found.add(row);
                }
            }
            found.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
            JsonArray list = new JsonArray();
            for (JsonObject row : found) {
                list.add(pick(row, "id", "heading", "description", "image", "date"));
            }
            return result(list, "No current affairs between these dates");
        });

        s.routes.put("Question/get_pq_exam", form -> {
            JsonArray list = new JsonArray();
            for (JsonObject exam : s.rows("pq_exams")) {
                if ((form.num("level") == 0 || exam.get("level").getAsInt() == form.num("level"))
                        && !questions(s, exam.get("id").getAsString(), "", "", form.str("sub_id")).isEmpty()) {
                    list.add(pick(exam, "id", "exam"));
                }
            }
            return result(list, "No exams");
        });

        s.routes.put("Question/get_pq_year", form -> {
            Set<String> years = ids(questions(s, form.str("exam_id"), "", "", form.str("sub_id")), "year_id");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject year : s.rows("pq_years")) {
                if (years.contains(year.get("id").getAsString())) {
                    found.add(year);
                }
            }
            found.sort((a, b) -> b.get("year").getAsString().compareTo(a.get("year").getAsString()));
            JsonArray list = new JsonArray();
            for (JsonObject year : found) {
                list.add(pick(year, "id", "year"));
            }
            return result(list, "No years");
        });

        s.routes.put("Question/get_pq_district", form -> {
            Set<String> districts = ids(questions(s, form.str("exam_id"), form.str("year_id"), "", form.str("sub_id")), "dist_id");
            JsonArray list = new JsonArray();
            for (JsonObject district : s.rows("pq_districts")) {
                if (districts.contains(district.get("id").getAsString())) {
                    list.add(pick(district, "id", "district"));
                }
            }
            return result(list, "No districts");
        });

        StubServer.Route pqQuestions = form -> {
            List<JsonObject> all = questions(s, form.str("exam_id"), form.str("year_id"), form.str("dist_id"), form.str("sub_id"));
            List<JsonObject> live = new ArrayList<>();
            for (JsonObject q : all) {
                if (q.get("deleted").getAsInt() == 0) {
                    live.add(q);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject q : page(live, form.num("row"), PQ_PAGE)) {
                JsonObject item = pick(q, "id", "question", "answer", "description");
                item.add("top_parent", q.get("sub_id"));
                item.addProperty("question_type", 2);
                item.addProperty("formula_status", 0);
                item.addProperty("hintImage", "");
                item.addProperty("bookmark_status", bookmarked(s, form.num("user_id"), 2, q.get("id").getAsInt()));
                item.add("pqOptions", pick(q, "option1", "option2", "option3", "option4"));
                list.add(item);
            }
            JsonObject answer = result(list, "No questions");
            answer.addProperty("deleted_questions", all.size() - live.size());
            answer.addProperty("total_mark", live.size());
            return answer;
        };
        s.routes.put("Question/get_pq_questions", pqQuestions);
        s.routes.put("Question/get_pq_subwise_questions", pqQuestions);
    }

    /** The subject and every subject below it in the table. */
    static Set<Integer> children(StubServer s, String table, int subId) {
        Set<Integer> found = new HashSet<>();
        found.add(subId);
        for (JsonObject row : s.rows(table)) {
            if (subId != 0 && row.get("parent").getAsInt() == subId) {
                found.addAll(children(s, table, row.get("sub_id").getAsInt()));
            }
        }
        return found;
    }

    /** Previous questions matching every filter that was posted (empty or "0" filters nothing). */
    static List<JsonObject> questions(StubServer s, String exam, String year, String district, String subject) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject q : s.rows("pq_questions")) {
            if (matches(q, "exam_id", exam) && matches(q, "year_id", year) && matches(q, "dist_id", district)
                    && (subject.isEmpty() || subject.equals("0") || q.get("sub_id").getAsString().equals(subject))) {
                found.add(q);
            }
        }
        return found;
    }

    static boolean matches(JsonObject row, String key, String value) {
        return value.isEmpty() || value.equals("null") || row.get(key).getAsString().equals(value);
    }

    static Set<String> ids(List<JsonObject> rows, String key) {
        Set<String> ids = new HashSet<>();
        for (JsonObject row : rows) {
            if (row.get("deleted").getAsInt() == 0) {
                ids.add(row.get(key).getAsString());
            }
        }
        return ids;
    }

    /** 1 when the user's bookmarks hold the item of that bookmark type. */
    static int bookmarked(StubServer s, int userId, int type, int id) {
        for (JsonObject row : s.rows("bookmarks")) {
            if (row.has("user_id") && row.has("type") && row.has("con_id") && row.get("user_id").getAsInt() == userId
                    && row.get("type").getAsInt() == type && row.get("con_id").getAsInt() == id) {
                return 1;
            }
        }
        return 0;
    }
}
