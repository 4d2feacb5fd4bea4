// Part of the replacement server (see StubServer): current-affair questions, by the day of a Home item and by a date range.
package stubs.server;

import static stubs.server.StubServer.answer;
import static stubs.server.StubServer.pick;
import static stubs.server.StubServer.result;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;

public class ContentRoutes {

    public static void register(final StubServer s) {
        // The questions of the day of one current affair shown on Home (DailyEventsNews).
        s.routes.put("Question/get_current_affair_questions", form -> {
            JsonObject item = s.find("home_current_affairs", "id", form.num("id"));
            LocalDate day = item == null ? null : LocalDate.parse(item.get("date").getAsString());
            return questions(s, day, day);
        });

        // The questions of the current affairs between two dates, both included ("d-M-yyyy"); a
        // missing date leaves that end open, as in Question/get_current_affair_date.
        s.routes.put("Question/get_current_affair_date_questions", form -> {
            try {
                return questions(s, form.str("first_date").isEmpty() ? LocalDate.MIN : LocalDate.parse(form.str("first_date"), CapsuleRoutes.POSTED_DATE),
                        form.str("second_date").isEmpty() ? LocalDate.MAX : LocalDate.parse(form.str("second_date"), CapsuleRoutes.POSTED_DATE));
            } catch (DateTimeParseException e) {
                return answer(false, "Invalid date");
            }
        });
    }

    static JsonObject questions(StubServer s, LocalDate from, LocalDate to) {
        JsonArray list = new JsonArray();
        for (JsonObject q : s.rows("ca_questions")) {
            LocalDate date = LocalDate.parse(q.get("date").getAsString());
            if (from != null && !date.isBefore(from) && !date.isAfter(to)) {
                list.add(pick(q, "id", "question", "answer"));
            }
        }
        return result(list, "No questions for these dates");
    }
}
