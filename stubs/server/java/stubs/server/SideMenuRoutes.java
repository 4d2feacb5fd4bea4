// Part of the replacement server (see StubServer): routes for performance, update history, expired and all-Kerala exams, help and related answers.
// Performance is computed from the user's stored attempts (practice_attempts, kept by PracticeRoutes); the all-Kerala
// exam list (Psc_exam/today_exam_list) and related answers (Question/answer_related) are served by PracticeRoutes and QuestionRoutes.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;

public class SideMenuRoutes {

    static final int PAGE = 10;
    static final DateTimeFormatter UPDATE_DATE = DateTimeFormatter.ofPattern("dd MMM yyyy");

    public static void register(final StubServer s) {
        // type: 1 today, 2 the last 7 days, 3 the last 30 days; ptype: the attempts' exam type, 0 for all
        s.routes.put("Performance/performance", form -> performance(s, form.num("user_id"), form.num("type"), form.num("ptype")));

        // Release notes, newest first, a page of 10 per row number
        s.routes.put("Question/get_updates_list", form -> {
            List<JsonObject> updates = s.rows("app_updates");
            updates.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
            JsonArray list = new JsonArray();
            for (JsonObject u : StubServer.page(updates, form.num("row"), PAGE)) {
                JsonObject item = new JsonObject();
                item.add("title", u.get("title"));
                item.addProperty("date", LocalDate.parse(u.get("date").getAsString()).format(UPDATE_DATE));
                JsonArray features = new JsonArray();
                for (JsonElement f : u.getAsJsonArray("features")) {
                    JsonObject feature = new JsonObject();
                    feature.add("name", f);
                    features.add(feature);
                }
                item.add("features", features);
                list.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", true);
            answer.add("updates", list);
            return answer;
        });

        // ExpiredExamList posts its page number (0, 1, 2...) as row: 10 ended exams per page.
        s.routes.put("Exams/today_exam_list_over", form ->
                PracticeRoutes.examList(s, "today", form.num("institute_id"), 0, true, Math.max(form.num("row"), 0) * PAGE));
    }

    static JsonObject performance(StubServer s, int userId, int period, int examType) {
        LocalDate today = LocalDate.now();
        LocalDate from = today.minusDays(period == 3 ? 29 : period == 2 ? 6 : 0);
        int exams = 0, correct = 0, wrong = 0, skip = 0;
        double score = 0, time = 0;
        JsonArray results = new JsonArray();
        for (JsonElement e : s.table("practice_attempts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("user_id").getAsInt() != userId || (examType != 0 && a.get("exam_type").getAsInt() != examType)) {
                continue;
            }
            LocalDate day;
            try {
                day = LocalDateTime.parse(a.get("date").getAsString(), PracticeRoutes.SHOWN).toLocalDate();
            } catch (DateTimeParseException ex) {
                continue;
            }
            if (day.isBefore(from) || day.isAfter(today)) {
                continue;
            }
            exams++;
            correct += a.get("correct").getAsInt();
            wrong += a.get("wrong").getAsInt();
            skip += a.get("skipped").getAsInt();
            score += a.get("score").getAsDouble();
            time += a.get("avg_time").getAsDouble();
            results.addAll(a.getAsJsonArray("results"));
        }
        int questions = correct + wrong + skip;
        JsonObject result = new JsonObject();
        result.addProperty("total_exams", exams);
        result.addProperty("total_qs", questions);
        result.addProperty("correct", correct);
        result.addProperty("wrong", wrong);
        result.addProperty("skip", skip);
        result.addProperty("score", PracticeRoutes.round(score));
        result.addProperty("avg_time", PracticeRoutes.round(exams == 0 ? 0 : time / exams));
        result.addProperty("p_status", exams == 0 ? 0 : PracticeRoutes.level(score, questions));
        JsonObject answer = StubServer.answer(true, exams == 0 ? "No exams attempted in this period" : "Success");
        answer.add("result", result);
        answer.add("parentwise", PracticeRoutes.tally(s, results, "top_parent", false));
        return answer;
    }
}
