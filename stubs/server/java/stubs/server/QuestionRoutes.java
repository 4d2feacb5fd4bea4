// Part of the replacement server (see StubServer): routes for questions, subjects, SCERT, notes, learning and practice modes.
package stubs.server;

import static stubs.server.StubServer.answer;
import static stubs.server.StubServer.page;
import static stubs.server.StubServer.pick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class QuestionRoutes {

    static final int QUESTION_PAGE = 20;
    static final int NOTES_PAGE = 10;

    public static void register(final StubServer s) {
        // Subjects under a parent (0 = top level) of one type; SCERT subjects also by class.
        s.routes.put("Question/get_sub_subjects", form -> subjects(s, form.num("subject"), form.str("type"), form.num("class")));
        s.routes.put("Preliminary/get_sub_subjects", form -> subjects(s, form.num("subject"), form.str("type"), 0));
        s.routes.put("Ldc/get_sub_subjects", form -> subjects(s, form.num("subject"), form.str("type"), 0));

        // Question pages: a subject stands for itself and every subject below it.
        s.routes.put("Question/get_scert", form -> questions(s, form, "1", 0, form.num("class"), 1));
        s.routes.put("Question/get_question", form -> questions(s, form, null, form.num("level"), 0, 4));
        s.routes.put("Preliminary/get_preliminary", form -> questions(s, form, form.str("type"), 0, 0, 4));
        s.routes.put("Ldc/get_questions", form -> questions(s, form, form.str("type"), 0, 0, 4));

        // The count type picks the question source, as SelectQuestionNumber's count_type does.
        s.routes.put("Question/get_questions_count", form -> {
            int type = form.num("type");
            int count;
            if (type == 2) {
                count = pqCount(s, form);
            } else {
                String kind = type == 1 ? "1" : type == 5 ? "10" : type == 6 ? "12" : type == 7 ? "13"
                        : type == 9 ? form.str("psc_type") : "3";
                count = matching(s, kind, form.num("subject"), type == 3 || type == 4 ? form.num("level") : 0,
                        form.num("class")).size();
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", true);
            answer.addProperty("count", count);
            return answer;
        });

        s.routes.put("Question/get_notes", form -> {
            Set<Integer> subjects = subtree(s, form.num("subject"), 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject note : s.rows("q_notes")) {
                if (subjects.contains(note.get("sub_id").getAsInt())) {
                    found.add(note);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject note : page(found, form.num("row"), NOTES_PAGE)) {
                JsonObject item = pick(note, "notes_id", "heading", "file_name", "date");
                item.addProperty("bookmark_status", bookmark(s, form.num("user_id"), 6, note.get("notes_id").getAsInt()) == null ? 0 : 1);
                list.add(item);
            }
            return listAnswer("result", list);
        });

        // The institute's materials published up to the posted date, newest first.
        s.routes.put("Question/get_study_material", form -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : s.rows("q_study_materials")) {
                if (m.get("institute_id").getAsInt() == form.num("institute_id")
                        && m.get("date").getAsString().compareTo(form.str("date")) <= 0) {
                    found.add(m);
                }
            }
            found.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
            JsonArray list = new JsonArray();
            for (JsonObject m : found) {
                list.add(pick(m, "id", "title", "date", "file"));
            }
            return listAnswer("materials", list);
        });

        // Toggles the user's bookmark of one item: 1 when it is now bookmarked, 0 when removed.
        s.routes.put("Question/get_bookmark", form -> toggleBookmark(s, form, null));
        s.routes.put("Preliminary/get_bookmark", form -> toggleBookmark(s, form, "prelims_type"));
        s.routes.put("Ldc/get_bookmark", form -> toggleBookmark(s, form, "psc_type"));

        // Questions whose question or answer mentions the given answer, from these questions and
        // the previous papers.
        s.routes.put("Question/answer_related", form -> {
            String answer = form.str("answer").trim().toLowerCase(Locale.ROOT);
            JsonArray list = new JsonArray();
            for (String table : new String[]{"q_questions", "pq_questions"}) {
                for (JsonObject q : s.rows(table)) {
                    String text = optionText(q);
                    if (!answer.isEmpty() && (text.toLowerCase(Locale.ROOT).contains(answer)
                            || q.get("question").getAsString().toLowerCase(Locale.ROOT).contains(answer))) {
                        JsonObject item = new JsonObject();
                        item.add("question", q.get("question"));
                        item.addProperty("answer", text);
                        item.addProperty("question_type", table.equals("pq_questions") ? 2 : "1".equals(q.get("type").getAsString()) ? 1 : 3);
                        list.add(item);
                    }
                }
            }
            return listAnswer("related_results", list);
        });
    }

    static JsonObject subjects(StubServer s, int parent, String type, int cls) {
        JsonArray list = new JsonArray();
        for (JsonObject row : s.rows("q_subjects")) {
            if (row.get("parent").getAsInt() == parent && row.get("type").getAsString().equals(type) && inClass(s, row, cls)) {
                JsonObject item = pick(row, "sub_id", "sub_name", "icon");
                item.addProperty("sub", subtree(s, row.get("sub_id").getAsInt(), cls).size() > 1 ? 1 : 0);
                list.add(item);
            }
        }
        return listAnswer("subjectsResults", list);
    }

    /** A subject of the class, or one without a class that has a subject of the class below it. */
    static boolean inClass(StubServer s, JsonObject subject, int cls) {
        if (cls == 0 || subject.has("class")) {
            return cls == 0 || subject.get("class").getAsInt() == cls;
        }
        for (JsonObject row : s.rows("q_subjects")) {
            if (row.get("parent").getAsInt() == subject.get("sub_id").getAsInt() && inClass(s, row, cls)) {
                return true;
            }
        }
        return false;
    }

    /** The subject and the subjects below it (of the class, when one is given). */
    static Set<Integer> subtree(StubServer s, int subId, int cls) {
        Set<Integer> found = new HashSet<>();
        found.add(subId);
        for (JsonObject row : s.rows("q_subjects")) {
            if (row.get("parent").getAsInt() == subId && inClass(s, row, cls)) {
                found.addAll(subtree(s, row.get("sub_id").getAsInt(), cls));
            }
        }
        return found;
    }

    /** Questions under the subject, of the kind and the level when they are given. */
    static List<JsonObject> matching(StubServer s, String kind, int subId, int level, int cls) {
        Set<Integer> subjects = subtree(s, subId, cls);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject q : s.rows("q_questions")) {
            if ((kind == null || q.get("type").getAsString().equals(kind)) && subjects.contains(q.get("sub_id").getAsInt())
                    && (level == 0 || !q.has("level") || q.get("level").getAsInt() == level)) {
                found.add(q);
            }
        }
        return found;
    }

    /** One page (row = page number) of questions in the shape every question model reads. */
    static JsonObject questions(StubServer s, StubServer.Form form, String kind, int level, int cls, int bookmarkType) {
        JsonArray list = new JsonArray();
        for (JsonObject q : page(matching(s, kind, form.num("subject"), level, cls), form.num("row"), QUESTION_PAGE)) {
            JsonObject item = pick(q, "id", "question", "description");
            item.addProperty("answer", optionText(q));
            item.addProperty("hintImage", "");
            item.addProperty("formula_status", q.has("formula_status") ? q.get("formula_status").getAsInt() : 0);
            item.addProperty("bookmark_status", bookmark(s, form.num("user_id"), bookmarkType, q.get("id").getAsInt()) == null ? 0 : 1);
            item.addProperty("top_parent", topParent(s, q.get("sub_id").getAsInt()));
            item.addProperty("question_type", "1".equals(q.get("type").getAsString()) ? 1 : 3);
            JsonObject options = new JsonObject();
            JsonArray texts = q.getAsJsonArray("options");
            for (int i = 0; i < texts.size(); i++) {
                options.add("option" + (i + 1), texts.get(i));
            }
            item.add("pqOptions", options);
            list.add(item);
        }
        JsonObject answer = listAnswer("result", list);
        answer.addProperty("deleted_questions", 0);
        answer.addProperty("total_mark", list.size());
        return answer;
    }

    /** The answer text: the option the answer number points at (previous papers store the text). */
    static String optionText(JsonObject q) {
        return q.has("options") ? q.getAsJsonArray("options").get(q.get("answer").getAsInt() - 1).getAsString()
                : q.get("answer").getAsString();
    }

    static int topParent(StubServer s, int subId) {
        JsonObject row = s.find("q_subjects", "sub_id", subId);
        return row == null || row.get("parent").getAsInt() == 0 ? subId : topParent(s, row.get("parent").getAsInt());
    }

    /** Previous-paper questions for the posted exam, year, district and subject, as that route counts them. */
    static int pqCount(StubServer s, StubServer.Form form) {
        StubServer.Route route = s.routes.get("Question/get_pq_subwise_questions");
        if (route == null) {
            return 0;
        }
        StubServer.Form query = new StubServer.Form();
        query.fields.put("exam_id", form.str("exam"));
        query.fields.put("year_id", form.str("year"));
        query.fields.put("dist_id", form.str("district"));
        query.fields.put("sub_id", form.str("subject"));
        JsonElement answer = s.gson.toJsonTree(route.answer(query));
        return answer.getAsJsonObject().has("total_mark") ? answer.getAsJsonObject().get("total_mark").getAsInt() : 0;
    }

    static JsonObject bookmark(StubServer s, int userId, int type, int conId) {
        for (JsonObject row : s.rows("bookmarks")) {
            if (same(row, "user_id", userId) && same(row, "type", type) && same(row, "con_id", conId)) {
                return row;
            }
        }
        return null;
    }

    static boolean same(JsonObject row, String key, int value) {
        return row.has(key) && row.get(key).getAsString().equals(String.valueOf(value));
    }

    /** Adds or removes the bookmark; a preliminary or LDC bookmark also keeps its exam type. */
    static JsonObject toggleBookmark(StubServer s, StubServer.Form form, String extra) {
        if (form.num("user_id") == 0 || form.num("con_id") == 0) {
            return answer(false, "Nothing to bookmark");
        }
        JsonObject row = bookmark(s, form.num("user_id"), form.num("type"), form.num("con_id"));
        boolean added = row == null;
        if (added) {
            row = new JsonObject();
            row.addProperty("user_id", form.num("user_id"));
            row.addProperty("type", form.num("type"));
            row.addProperty("con_id", form.num("con_id"));
            if (extra != null) {
                row.addProperty(extra, form.str(extra));
            }
            s.table("bookmarks").add(row);
        } else {
            s.table("bookmarks").remove(row);
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", added ? 1 : 0);
        JsonObject answer = answer(true, added ? "Bookmarked" : "Bookmark removed");
        answer.add("bookmark_result", result);
        return answer;
    }

    /** A list answer; an empty list is left out, which the screens read as "nothing here". */
    static JsonObject listAnswer(String key, JsonArray list) {
        JsonObject answer = answer(true, list.size() > 0 ? "Success" : "Nothing found");
        if (list.size() > 0) {
            answer.add(key, list);
        }
        return answer;
    }
}
