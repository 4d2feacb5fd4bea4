// Part of the replacement server (see StubServer): routes for practice exams, results and today's exams.
// Questions, subjects and exams come from the practice_* tables of the data file; every submitted attempt
// is marked against the questions' answers there and kept in practice_attempts for the result screens.
package stubs.server;

import static stubs.server.StubServer.answer;
import static stubs.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PracticeRoutes {

    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm:ss");
    /** Time allowed per question: 75 minutes for 100 questions. */
    static final int SECONDS_PER_QUESTION = 45;

    public static void register(final StubServer s) {
        // Question papers
        s.routes.put("Exams/get_practice_question", form -> {
            int level = form.num("level") > 0 ? form.num("level") : 5;
            List<JsonObject> qs = new ArrayList<>();
            for (JsonObject q : tagged(s, "practice")) {
                if (q.get("level").getAsInt() <= level) {
                    qs.add(q);
                }
            }
            return paper(s, "Practice Exam - Level " + level, qs);
        });
        s.routes.put("Exams/get_pq_omr", form -> {
            List<JsonObject> qs = pqPaper(s, form.str("exam"), form.str("year"), form.str("dist"));
            if (qs.isEmpty()) {
                qs = tagged(s, "pq");
                qs = narrow(qs, "pq_exam", form.str("exam"));
                qs = narrow(qs, "pq_year", form.str("year"));
                qs = narrow(qs, "pq_dist", form.str("dist"));
            }
            return paper(s, "Previous Question Paper", qs);
        });
        s.routes.put("Ldc/get_omr_question", form -> paper(s, "LDC OMR Model Test", tagged(s, "ldc")));
        s.routes.put("Ldc/get_omr_lgs_question", form -> paper(s, "LGS OMR Model Test", tagged(s, "lgs")));
        s.routes.put("Preliminary/get_omr_question", form -> paper(s, "Preliminary OMR Model Test", tagged(s, "preliminary")));
        s.routes.put("Preliminary/get_plustwo_omr_question", form -> paper(s, "Plus Two Level Preliminary Model Test", tagged(s, "plustwo")));

        // Scheduled exams: the live attempt checks the time window and a single attempt per user
        s.routes.put("Psc_exam/today_exam", form -> examQuestions(s, form.num("exam_id"), form.num("user_id"), true));
        s.routes.put("Question/today_exam", form -> examQuestions(s, form.num("exam_id"), 0, true));
        s.routes.put("Psc_exam/psc_exam_practice", form -> examQuestions(s, form.num("exam_id"), 0, false));
        s.routes.put("Question/today_exam_practice", form -> examQuestions(s, form.num("exam_id"), 0, false));
        s.routes.put("Exams/today_exam_list", form -> examList(s, "today", form.num("institute_id"), 0, false, 0));
        s.routes.put("Exams/today_exam_list_over", form -> examList(s, "today", form.num("institute_id"), 0, true, form.num("row")));
        s.routes.put("Psc_exam/today_exam_list", form -> examList(s, "psc", 0, 1, false, 0));

        // Submitting an attempt
        StubServer.Route submit = form -> summary(s, form);
        for (String route : new String[]{"Exams/get_summary_practice_exam", "Psc_exam/get_today_exam_summaryx",
                "Question/get_today_exam_summaryx", "Question/get_today_exam_summary_x1", "Question/get_pq_practice_summary"}) {
            s.routes.put(route, submit);
        }

        // Results of a stored attempt
        for (String prefix : new String[]{"Exams/", "Psc_exam/"}) {
            s.routes.put(prefix + "get_summary_parent", form -> subjects(s, form.num("id"), form.str("exam_id"), -1));
            s.routes.put(prefix + "get_summary_sub", form -> subjects(s, form.num("user_id"), form.str("exam_id"), form.num("parent_id")));
            s.routes.put(prefix + "get_summary_parent_details", form ->
                    details(s, form.num("id"), form.str("exam_id"), "top_parent", form.num("top_parent")));
            s.routes.put(prefix + "get_summary_sub_details", form ->
                    details(s, form.num("user_id"), form.str("exam_id"), "sub_id", form.num("sub_id")));
        }
        s.routes.put("Exams/get_today_exam_summary_test", form -> history(s, form.num("user_id"), form.str("exam_id")));
        s.routes.put("Psc_exam/get_psc_exam_summary", form -> history(s, form.num("user_id"), form.str("exam_id")));
        for (String prefix : new String[]{"Question/", "Psc_exam/"}) {
            s.routes.put(prefix + "get_wrong_ans_list", form -> answerList(s, form, 0, "wrongAns_results"));
            s.routes.put(prefix + "get_skipped_list", form -> answerList(s, form, 2, "result"));
            s.routes.put(prefix + "get_correct_ans_list", form -> answerList(s, form, 1, "correctAns_results"));
        }
    }

    /** The questions of a previous paper (the pq_questions table), as exam questions. */
    static List<JsonObject> pqPaper(StubServer s, String exam, String year, String dist) {
        List<JsonObject> qs = new ArrayList<>();
        for (JsonElement e : s.table("pq_questions")) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, "exam_id").equals(exam) && str(row, "year_id").equals(year) && str(row, "dist_id").equals(dist)
                    && (!row.has("deleted") || row.get("deleted").getAsInt() == 0)) {
                JsonObject q = row.deepCopy();
                JsonObject subject = s.find("pq_subjects", "sub_id", str(row, "sub_id"));
                int parent = subject == null || !subject.has("parent") ? 0 : subject.get("parent").getAsInt();
                q.addProperty("top_parent", parent > 0 ? parent : row.get("sub_id").getAsInt());
                q.addProperty("question_type", 1);
                qs.add(q);
            }
        }
        return qs;
    }

    /** An exam by id: one of practice_exams, or the home screen's exam of the day (home_psc_exams),
     *  which runs today in its window on the practice questions. */
    static JsonObject exam(StubServer s, int id) {
        JsonObject exam = s.find("practice_exams", "id", id);
        JsonObject home = exam == null ? s.find("home_psc_exams", "id", id) : null;
        if (home != null) {
            exam = new JsonObject();
            for (String key : new String[]{"id", "name", "total_ques", "total_mark", "duration"}) {
                exam.add(key, home.get(key));
            }
            exam.addProperty("kind", "psc");
            exam.addProperty("day", 0);
            exam.add("start", home.get("start_time"));
            exam.add("end", home.get("end_time"));
            JsonArray ids = new JsonArray();
            for (JsonObject q : tagged(s, "practice")) {
                if (ids.size() < home.get("total_ques").getAsInt()) {
                    ids.add(q.get("id"));
                }
            }
            exam.add("q_ids", ids);
        }
        return exam;
    }

    static List<JsonObject> tagged(StubServer s, String tag) {
        List<JsonObject> qs = new ArrayList<>();
        for (JsonElement e : s.table("practice_questions")) {
            JsonObject q = e.getAsJsonObject();
            for (JsonElement t : q.getAsJsonArray("tags")) {
                if (t.getAsString().equals(tag)) {
                    qs.add(q);
                }
            }
        }
        return qs;
    }

    /** Keeps the questions whose key holds the value, unless that would leave none. */
    static List<JsonObject> narrow(List<JsonObject> qs, String key, String value) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject q : qs) {
            if (q.has(key) && q.get(key).getAsString().equals(value)) {
                kept.add(q);
            }
        }
        return kept.isEmpty() ? qs : kept;
    }

    static JsonObject question(StubServer s, int id) {
        return s.find("practice_questions", "id", id);
    }

    static JsonObject practiceResult(JsonObject q) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "sub_id", "top_parent", "question_type", "question", "option1", "option2",
                "option3", "option4", "answer", "description", "hintImage", "formula_status"}) {
            if (q.has(key)) {
                item.add(key, q.get(key));
            }
        }
        return item;
    }

    static JsonObject questionsAnswer(String examId, String name, List<JsonObject> qs) {
        JsonObject answer = answer(!qs.isEmpty(), qs.isEmpty() ? "No questions available" : "Success");
        answer.addProperty("exam_id", examId);
        answer.addProperty("exam_name", name);
        JsonArray list = new JsonArray();
        for (JsonObject q : qs) {
            list.add(practiceResult(q));
        }
        answer.add("practiceresults", list);
        return answer;
    }

    /** A new numbered paper of the questions, so its attempts can be found by exam id. */
    static JsonObject paper(StubServer s, String name, List<JsonObject> qs) {
        JsonArray papers = s.table("practice_papers");
        int examId = 1001 + papers.size();
        JsonObject row = new JsonObject();
        row.addProperty("exam_id", examId);
        row.addProperty("name", name);
        JsonArray ids = new JsonArray();
        for (JsonObject q : qs) {
            ids.add(q.get("id"));
        }
        row.add("q_ids", ids);
        papers.add(row);
        return questionsAnswer(String.valueOf(examId), name, qs);
    }

    static LocalDateTime start(JsonObject exam) {
        return LocalDate.now().plusDays(exam.get("day").getAsInt()).atTime(LocalTime.parse(exam.get("start").getAsString()));
    }

    static LocalDateTime end(JsonObject exam) {
        return LocalDate.now().plusDays(exam.get("day").getAsInt()).atTime(LocalTime.parse(exam.get("end").getAsString()));
    }

    static boolean isOpen(JsonObject exam) {
        LocalDateTime now = LocalDateTime.now();
        return !now.isBefore(start(exam)) && !now.isAfter(end(exam));
    }

    static JsonObject examItem(JsonObject exam) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "name", "total_ques", "total_mark", "duration"}) {
            item.add(key, exam.get(key));
        }
        item.addProperty("endtime", end(exam).format(SHOWN));
        item.addProperty("dateTime", start(exam).format(SHOWN));
        item.addProperty("dateTime2", end(exam).format(SHOWN));
        return item;
    }

    static JsonObject examQuestions(StubServer s, int examId, int userId, boolean live) {
        JsonObject exam = exam(s, examId);
        List<JsonObject> qs = new ArrayList<>();
        String refusal = null;
        if (exam == null) {
            refusal = "Exam not found";
        } else if (live && !isOpen(exam)) {
            refusal = LocalDateTime.now().isBefore(start(exam)) ? "This exam starts at " + start(exam).format(SHOWN) : "This exam is over";
        } else if (live && userId > 0 && attempt(s, userId, String.valueOf(examId), true) != null) {
            refusal = "You have already attended this exam";
        } else {
            for (JsonElement id : exam.getAsJsonArray("q_ids")) {
                JsonObject q = question(s, id.getAsInt());
                if (q != null) {
                    qs.add(q);
                }
            }
        }
        JsonObject answer = questionsAnswer(String.valueOf(examId), exam == null ? "" : exam.get("name").getAsString(), qs);
        if (refusal != null) {
            answer.addProperty("message", refusal);
        }
        return answer;
    }

    /** Exams of a kind for an institute (0: any): today's (or, when over, past ones 10 at a time from row). */
    static JsonObject examList(StubServer s, String kind, int instituteId, int anyDay, boolean over, int row) {
        List<JsonObject> exams = new ArrayList<>();
        for (JsonElement e : s.table("practice_exams")) {
            JsonObject exam = e.getAsJsonObject();
            int inst = exam.has("institute_id") ? exam.get("institute_id").getAsInt() : 0;
            if (!exam.get("kind").getAsString().equals(kind) || (inst != 0 && instituteId != 0 && inst != instituteId)) {
                continue;
            }
            boolean ended = LocalDateTime.now().isAfter(end(exam));
            if (over ? ended : (anyDay == 1 || exam.get("day").getAsInt() == 0)) {
                exams.add(exam);
            }
        }
        exams.sort((a, b) -> start(b).compareTo(start(a)));
        JsonArray list = new JsonArray();
        for (int i = over ? Math.max(row, 0) : 0; i < exams.size() && (!over || i < row + 10); i++) {
            list.add(examItem(exams.get(i)));
        }
        JsonObject answer = answer(true, list.size() == 0 ? "No exams" : "Success");
        answer.add("result", list);
        return answer;
    }

    static JsonArray parseResult(String text) {
        try {
            JsonElement e = new JsonParser().parse(text);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException ex) {
            return new JsonArray();
        }
    }

    /** The posted answers marked against the data: status 1 right, 0 wrong, 2 not answered. */
    static JsonArray mark(StubServer s, JsonArray posted) {
        JsonArray marked = new JsonArray();
        for (JsonElement e : posted) {
            JsonObject entry = e.getAsJsonObject().deepCopy();
            JsonObject q = question(s, entry.has("q_id") ? entry.get("q_id").getAsInt() : 0);
            if (q != null) {
                for (String key : new String[]{"sub_id", "top_parent", "question", "option1", "option2", "option3", "option4",
                        "answer", "description", "hintImage", "formula_status"}) {
                    entry.add(key, q.get(key));
                }
            }
            String selected = str(entry, "selected");
            entry.addProperty("status", selected.isEmpty() ? 2 : selected.equals(str(entry, "answer")) ? 1 : 0);
            marked.add(entry);
        }
        return marked;
    }

    static int count(JsonArray results, int status) {
        int n = 0;
        for (JsonElement e : results) {
            if (e.getAsJsonObject().get("status").getAsInt() == status) {
                n++;
            }
        }
        return n;
    }

    static float round(double value) {
        return Math.round(value * 100) / 100f;
    }

    /** 1..6 (Very Weak..Excellent) from the share of marks scored. */
    static int level(double score, int questions) {
        double percent = questions == 0 ? 0 : score * 100 / questions;
        return percent < 20 ? 1 : percent < 40 ? 2 : percent < 55 ? 3 : percent < 70 ? 4 : percent < 85 ? 5 : 6;
    }

    static String subjectName(StubServer s, int subId) {
        JsonObject subject = s.find("practice_subjects", "sub_id", subId);
        if (subject != null) {
            return subject.get("subject").getAsString();
        }
        for (String table : new String[]{"pq_subjects", "q_subjects"}) {
            subject = s.find(table, "sub_id", subId);
            if (subject != null) {
                return str(subject, "sub_name");
            }
        }
        return "Subject " + subId;
    }

    /** Per-subject tallies of the results, grouped by the key (top_parent or sub_id). */
    static JsonArray tally(StubServer s, JsonArray results, String key, boolean withTotalTime) {
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement e : results) {
            JsonObject r = e.getAsJsonObject();
            int id = r.has(key) ? r.get(key).getAsInt() : 0;
            JsonObject g = groups.get(id);
            if (g == null) {
                g = new JsonObject();
                g.addProperty("sub_id", id);
                g.addProperty("top_parent", id);
                g.addProperty("subject", subjectName(s, id));
                for (String k : new String[]{"total_qs", "correct", "wrong", "skip", "time"}) {
                    g.addProperty(k, 0);
                }
                groups.put(id, g);
            }
            int status = r.get("status").getAsInt();
            String k = status == 1 ? "correct" : status == 0 ? "wrong" : "skip";
            g.addProperty(k, g.get(k).getAsInt() + 1);
            g.addProperty("total_qs", g.get("total_qs").getAsInt() + 1);
            g.addProperty("time", g.get("time").getAsInt() + (r.has("time") ? r.get("time").getAsInt() : 0));
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : groups.values()) {
            double mark = g.get("correct").getAsInt() - g.get("wrong").getAsInt() / 3.0;
            g.addProperty("mark", round(mark));
            g.addProperty("p_status", level(mark, g.get("total_qs").getAsInt()));
            if (withTotalTime) {
                g.addProperty("total_time", g.get("total_qs").getAsInt() * SECONDS_PER_QUESTION);
            }
            list.add(g);
        }
        return list;
    }

    static JsonObject summary(StubServer s, StubServer.Form form) {
        JsonArray results = mark(s, parseResult(form.str("result")));
        int correct = count(results, 1), wrong = count(results, 0), skipped = count(results, 2);
        int spent = 0;
        for (JsonElement e : results) {
            JsonObject r = e.getAsJsonObject();
            spent += r.has("time") ? r.get("time").getAsInt() : 0;
        }
        if (spent == 0) {
            spent = form.num("time");
        }
        double score = correct - wrong / 3.0;
        JsonArray attempts = s.table("practice_attempts");
        int attemptId = attempts.size() + 1;
        String examId = form.str("exam_id").isEmpty() ? form.str("exam_id_o") : form.str("exam_id");

        JsonObject attempt = new JsonObject();
        attempt.addProperty("attempt_id", attemptId);
        attempt.addProperty("user_id", form.num("id"));
        attempt.addProperty("exam_id", examId);
        attempt.addProperty("exam_name", form.str("exam_name"));
        attempt.addProperty("exam_type", form.num("exam_type"));
        attempt.addProperty("district_id", form.num("district_id"));
        attempt.addProperty("institute_id", form.num("institute_id"));
        attempt.addProperty("date", LocalDateTime.now().format(SHOWN));
        attempt.addProperty("time", form.num("time"));
        attempt.addProperty("correct", correct);
        attempt.addProperty("wrong", wrong);
        attempt.addProperty("skipped", skipped);
        attempt.addProperty("score", round(score));
        attempt.addProperty("avg_time", round(spent / (double) Math.max(1, correct + wrong)));
        attempt.addProperty("result_status", level(score, results.size()));
        attempt.add("results", results);
        attempts.add(attempt);

        JsonObject result = new JsonObject();
        result.add("score", attempt.get("score"));
        result.add("avg_time", attempt.get("avg_time"));
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("exam_id", examId.isEmpty() ? String.valueOf(attemptId) : examId);
        answer.add("result_status", attempt.get("result_status"));
        answer.add("practiceSummeryResult", result);
        answer.add("practiceResult_parentwises", tally(s, results, "top_parent", true));
        answer.add("practiceSummeryParents", tally(s, results, "top_parent", false));
        return answer;
    }

    /** The user's latest attempt at the exam (any attempt when the id is empty and not exact). */
    static JsonObject attempt(StubServer s, int userId, String examId, boolean exact) {
        JsonArray attempts = s.table("practice_attempts");
        for (int i = attempts.size() - 1; i >= 0; i--) {
            JsonObject a = attempts.get(i).getAsJsonObject();
            if (a.get("user_id").getAsInt() == userId && ((!exact && (examId.isEmpty() || examId.equals("null")))
                    || a.get("exam_id").getAsString().equals(examId) || a.get("attempt_id").getAsString().equals(examId))) {
                return a;
            }
        }
        return null;
    }

    static JsonObject subjects(StubServer s, int userId, String examId, int parentId) {
        JsonObject a = attempt(s, userId, examId, false);
        if (a == null) {
            return answer(false, "No result found for this exam");
        }
        JsonArray results = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("results")) {
            if (parentId < 0 || e.getAsJsonObject().get("top_parent").getAsInt() == parentId) {
                results.add(e);
            }
        }
        JsonObject answer = answer(true, "Success");
        answer.add("result", tally(s, results, parentId < 0 ? "top_parent" : "sub_id", false));
        return answer;
    }

    /** A result entry as a WrongAns_Result, with the user's totals on that question over all attempts. */
    static JsonObject answerItem(StubServer s, int userId, JsonObject r) {
        JsonObject item = new JsonObject();
        int qId = r.get("q_id").getAsInt();
        item.addProperty("id", qId);
        for (String key : new String[]{"question", "option1", "option2", "option3", "option4", "answer", "selected",
                "description", "hintImage", "image", "formula_status"}) {
            if (r.has(key)) {
                item.add(key, r.get(key));
            }
        }
        int[] totals = new int[3];
        int seen = 0;
        for (JsonElement a : s.table("practice_attempts")) {
            if (a.getAsJsonObject().get("user_id").getAsInt() != userId) {
                continue;
            }
            for (JsonElement e : a.getAsJsonObject().getAsJsonArray("results")) {
                if (e.getAsJsonObject().get("q_id").getAsInt() == qId) {
                    totals[e.getAsJsonObject().get("status").getAsInt()]++;
                    seen++;
                }
            }
        }
        item.addProperty("wrong", totals[0]);
        item.addProperty("correct", totals[1]);
        item.addProperty("skip", totals[2]);
        item.addProperty("count", seen);
        return item;
    }

    static JsonObject details(StubServer s, int userId, String examId, String key, int subId) {
        JsonObject a = attempt(s, userId, examId, false);
        if (a == null) {
            return answer(false, "No result found for this exam");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("results")) {
            if (e.getAsJsonObject().get(key).getAsInt() == subId) {
                list.add(answerItem(s, userId, e.getAsJsonObject()));
            }
        }
        JsonObject answer = answer(true, "Success");
        answer.add("result", list);
        return answer;
    }

    /** Wrong (0), skipped (2) or right (1) answers of the posted attempt, else of the stored one. */
    static JsonObject answerList(StubServer s, StubServer.Form form, int status, String listKey) {
        int userId = form.num("user_id");
        JsonArray results = mark(s, parseResult(form.str("result")));
        if (results.size() == 0) {
            JsonObject a = attempt(s, userId, form.str("exam_id"), false);
            if (a == null) {
                return answer(false, "No result found for this exam");
            }
            results = a.getAsJsonArray("results");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : results) {
            if (e.getAsJsonObject().get("status").getAsInt() == status) {
                list.add(answerItem(s, userId, e.getAsJsonObject()));
            }
        }
        JsonObject answer = answer(true, "Success");
        answer.add(listKey, list);
        return answer;
    }

    static JsonObject history(StubServer s, int userId, String examId) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        JsonObject a = attempt(s, userId, examId, true);
        if (a != null) {
            JsonObject result = new JsonObject();
            result.add("avg_time", a.get("avg_time"));
            result.add("score", a.get("score"));
            result.add("correct", a.get("correct"));
            result.add("wrong", a.get("wrong"));
            result.addProperty("unanswered", a.get("skipped").getAsInt());
            result.add("total_time", a.get("time"));
            answer.add("result_status", a.get("result_status"));
            answer.add("tExamHistory_result", result);
            answer.add("practiceResult_parentwises", tally(s, a.getAsJsonArray("results"), "top_parent", true));
        }
        return answer;
    }
}
