// Part of the replacement server (see StubServer): routes for Home, the drawer screens and what Home opens.
package stubs.server;

import static stubs.server.StubServer.answer;
import static stubs.server.StubServer.num;
import static stubs.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HomeRoutes {

    static final DateTimeFormatter EXAM_TIME = DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm:ss");

    public static void register(final StubServer s) {
        s.routes.put("Question/get_home_data", form -> {
            JsonObject user = s.find("users", "user_id", form.num("id"));
            if (user == null) {
                return answer(false, "Unknown user");
            }
            int userId = num(user, "user_id");
            int inst = num(user, "institute_id");
            JsonObject institute = s.find("institutes", "institute_id", inst);
            JsonObject answer = answer(true, "Home data");
            JsonObject homeUser = new JsonObject();
            homeUser.addProperty("id", userId);
            homeUser.addProperty("name", str(user, "user_name"));
            homeUser.addProperty("mobile", str(user, "mobile"));
            homeUser.addProperty("email", str(user, "email"));
            homeUser.addProperty("image", str(user, "user_image"));
            homeUser.addProperty("address", str(user, "address"));
            answer.add("user", homeUser);
            answer.addProperty("institute_name", str(institute, "insti_name"));
            answer.addProperty("institute_image", str(institute, "insti_image"));
            answer.addProperty("institute_contact", str(institute, "insti_number"));
            answer.addProperty("payment_status", num(user, "payment_status"));
            answer.addProperty("ad_status", num(user, "ad_status"));
            answer.addProperty("omrStatus", attempts(s, userId, "omr") > 0 ? 1 : 0);
            JsonObject examStatus = new JsonObject();
            examStatus.addProperty("sslc", attempts(s, userId, "sslc") > 0 ? 1 : 0);
            examStatus.addProperty("plusTwo", attempts(s, userId, "plustwo") > 0 ? 1 : 0);
            examStatus.addProperty("degree", attempts(s, userId, "degree") > 0 ? 1 : 0);
            answer.add("exam_status", examStatus);

            answer.add("banner", pick(forInstitute(s, "home_banners", inst), 0, "id", "image", "link"));
            answer.add("news", pick(newestFirst(forInstitute(s, "home_news", inst), "id"), 10, "id", "title", "description", "author", "image"));
            answer.add("announcements", pick(newestFirst(forInstitute(s, "home_announcements", inst), "id"), 10, "id", "title", "description", "author", "image"));
            answer.add("current_affairs", pick(newestFirst(forInstitute(s, "home_current_affairs", inst), "date"), 10, "id", "heading", "description", "image", "date"));
            answer.add("achievements", pick(forInstitute(s, "home_achievements", inst), 0, "id", "name", "rank", "exam", "image"));

            JsonObject exam = todayExam(s, inst);
            answer.add("pscExam", exam);
            answer.addProperty("allkerala_link", str(exam, "video_link"));
            if (exam != null) {
                exam.remove("video_link");
            }

            JsonObject version = institute == null ? null : s.find("app_versions", "app_id", str(institute, "app_id"));
            answer.addProperty("app_version", version == null ? 0 : num(version, "version_code"));
            int expired = 0, expireDays = -1;
            if (!str(user, "valid_till").isEmpty()) {
                long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(str(user, "valid_till")));
                expired = days < 0 ? 1 : 0;
                expireDays = days < 0 ? -1 : (int) days;
            }
            answer.addProperty("expired", expired);
            answer.addProperty("expire_days", expireDays);
            return answer;
        });

        s.routes.put("Notification/fcm_update", form -> {
            JsonObject user = s.find("users", "user_id", form.num("user_id"));
            if (user == null || form.str("fcm").isEmpty()) {
                return answer(false, user == null ? "Unknown user" : "No token");
            }
            user.addProperty("fcm", form.str("fcm"));
            return answer(true, "Token updated");
        });

        s.routes.put("Question/question_issue_report", form -> {
            JsonObject answer = new JsonObject();
            JsonObject user = s.find("users", "user_id", form.num("user_id"));
            String description = form.str("description").trim();
            if (user == null || description.isEmpty()) {
                answer.addProperty("status", false);
                answer.addProperty("result", user == null ? "Sign in again to report" : "Describe the problem");
                return answer;
            }
            JsonObject issue = new JsonObject();
            issue.addProperty("id", s.table("question_issues").size() + 1);
            issue.addProperty("user_id", form.num("user_id"));
            issue.addProperty("type", form.num("type"));
            issue.addProperty("con_id", form.num("con_id"));
            issue.addProperty("description", description);
            issue.addProperty("date", LocalDate.now().toString());
            s.table("question_issues").add(issue);
            answer.addProperty("status", true);
            answer.addProperty("result", "Thank you. The problem has been reported.");
            return answer;
        });

        s.routes.put("Notification/notifications_get", form -> {
            JsonObject user = s.find("users", "user_id", form.num("user_id"));
            if (user == null) {
                return answer(false, "Unknown user");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : forInstitute(s, "notifications", num(user, "institute_id"))) {
                if (num(row, "user_id") == 0 || num(row, "user_id") == num(user, "user_id")) {
                    rows.add(row);
                }
            }
            JsonObject answer = answer(true, "Notifications");
            answer.add("result", pick(newestFirst(rows, "date"), 0, "id", "title", "description", "date"));
            return answer;
        });

        s.routes.put("Question/get_institute_profile", form -> {
            JsonObject institute = s.find("institutes", "institute_id", form.num("institute_id"));
            if (institute == null) {
                return answer(false, "Unknown institute");
            }
            JsonObject about = s.find("institute_about", "institute_id", form.num("institute_id"));
            JsonObject answer = answer(true, "Institute");
            answer.addProperty("name", str(institute, "insti_name"));
            answer.addProperty("logo", str(institute, "insti_image"));
            answer.addProperty("phone", str(institute, "insti_number"));
            answer.addProperty("email", str(institute, "email"));
            answer.addProperty("address", str(institute, "address"));
            answer.addProperty("about", str(about, "about"));
            return answer;
        });

        s.routes.put("Question/get_today_link", form -> {
            String today = LocalDate.now().toString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("live_classes")) {
                JsonObject row = e.getAsJsonObject();
                if (num(row, "institute_id") == form.num("institute_id")
                        && (str(row, "date").isEmpty() || str(row, "date").equals(today))) {
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing(row -> str(row, "start_time")));
            JsonArray result = pick(rows, 0, "id", "title", "link", "start_time", "end_time");
            for (JsonElement e : result) {
                e.getAsJsonObject().addProperty("date", today);
            }
            JsonObject answer = answer(true, "Today's classes");
            answer.add("liveClassResults", result);
            return answer;
        });
    }

    /**
     * The institute's daily PSC exam still open today (shared ones have institute_id 0), the one
     * starting first, with today's start and end; null when none is left.
     */
    static JsonObject todayExam(StubServer s, int inst) {
        LocalTime now = LocalTime.now();
        JsonObject best = null;
        for (JsonObject row : forInstitute(s, "home_psc_exams", inst)) {
            if (LocalTime.parse(str(row, "end_time")).isAfter(now)
                    && (best == null || LocalTime.parse(str(row, "start_time")).isBefore(LocalTime.parse(str(best, "start_time"))))) {
                best = row;
            }
        }
        if (best == null) {
            return null;
        }
        JsonObject exam = new JsonObject();
        for (String key : new String[]{"id", "name", "total_ques", "total_mark", "duration", "video_link"}) {
            exam.add(key, best.get(key));
        }
        LocalDate today = LocalDate.now();
        exam.addProperty("endtime", str(best, "end_time"));
        exam.addProperty("dateTime", LocalDateTime.of(today, LocalTime.parse(str(best, "start_time"))).format(EXAM_TIME));
        exam.addProperty("dateTime2", LocalDateTime.of(today, LocalTime.parse(str(best, "end_time"))).format(EXAM_TIME));
        return exam;
    }

    /**
     * Attempts of a kind the user has made, from the attempts PracticeRoutes stores: "omr" is the OMR
     * practice exam (type 4), "sslc", "plustwo" and "degree" the preliminary tests (types 11, 12 and 13;
     * LDC papers, also 13, are not on the preliminary paper).
     */
    public static int attempts(StubServer s, int userId, String kind) {
        int type = kind.equals("omr") ? 4 : kind.equals("sslc") ? 11 : kind.equals("plustwo") ? 12 : kind.equals("degree") ? 13 : -1;
        int count = 0;
        for (JsonElement e : s.table("practice_attempts")) {
            JsonObject row = e.getAsJsonObject();
            if (num(row, "user_id") == userId && num(row, "exam_type") == type && (type != 13
                    || str(s.find("practice_papers", "exam_id", str(row, "exam_id")), "name").startsWith("Preliminary"))) {
                count++;
            }
        }
        return count;
    }

    static List<JsonObject> forInstitute(StubServer s, String table, int inst) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (num(row, "institute_id") == 0 || num(row, "institute_id") == inst) {
                rows.add(row);
            }
        }
        return rows;
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows, String key) {
        rows.sort((a, b) -> key.equals("id") ? Integer.compare(num(b, key), num(a, key)) : str(b, key).compareTo(str(a, key)));
        return rows;
    }

    /** Copies of the rows with only the keys (all rows when limit is 0). */
    static JsonArray pick(List<JsonObject> rows, int limit, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            if (limit > 0 && out.size() == limit) {
                break;
            }
            JsonObject item = new JsonObject();
            for (String key : keys) {
                if (row.has(key)) {
                    item.add(key, row.get(key));
                }
            }
            out.add(item);
        }
        return out;
    }
}
