// Part of the replacement server (see StubServer): routes for the video and audio players, their comments and subject lists.
package stubs.server;

import static stubs.server.StubServer.answer;
import static stubs.server.StubServer.pick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class PlayerRoutes {

    /** Subject type of the video library (VideosSub_1 and VideosSub_2), as Home numbers its Videos item. */
    static final int VIDEO_TYPE = 9;

    public static void register(final StubServer s) {
        final StubServer.Route otherSubjects = s.routes.get("Question/get_sub_subjects");
        s.routes.put("Question/get_sub_subjects", form -> {
            if (form.num("type") != VIDEO_TYPE) {
                return otherSubjects.answer(form);
            }
            JsonArray list = new JsonArray();
            for (JsonObject row : s.rows("video_subjects")) {
                int inst = row.get("institute_id").getAsInt();
                if (row.get("parent").getAsInt() == form.num("subject") && (inst == 0 || inst == form.num("institute_id"))) {
                    JsonObject item = pick(row, "sub_id", "sub_name", "icon");
                    item.addProperty("sub", subtree(s, row.get("sub_id").getAsInt()).size() > 1 ? 1 : 0);
                    list.add(item);
                }
            }
            return QuestionRoutes.listAnswer("subjectsResults", list);
        });

        // the user's comments on one video or audio item, with the institute's replies
        s.routes.put("Question/get_video_comments", form -> {
            JsonArray list = new JsonArray();
            for (JsonObject row : s.rows("video_comments")) {
                if (row.get("video_id").getAsInt() == form.num("video_id") && row.get("user_id").getAsInt() == form.num("user_id")) {
                    JsonObject user = s.find("users", "user_id", form.num("user_id"));
                    JsonObject item = pick(row, "id", "comment", "date", "reply");
                    item.add("name", user == null ? null : user.get("user_name"));
                    item.add("image", user == null ? null : user.get("user_image"));
                    list.add(item);
                }
            }
            JsonObject answer = answer(true, list.size() + " comments");
            answer.add("result", list);
            return answer;
        });

        s.routes.put("Question/video_comment", form -> {
            String comment = form.str("comment").trim();
            int videoId = form.num("video_id");
            boolean known = s.find("media_videos", "id", videoId) != null || s.find("media_classes", "id", videoId) != null;
            JsonObject answer = new JsonObject();
            answer.addProperty("status", known && !comment.isEmpty() && form.num("user_id") > 0);
            if (!answer.get("status").getAsBoolean()) {
                answer.addProperty("message", comment.isEmpty() ? "Enter a comment" : "Could not add the comment");
                return answer;
            }
            JsonArray table = s.table("video_comments");
            JsonObject row = new JsonObject();
            row.addProperty("id", table.size() + 1);
            row.addProperty("video_id", videoId);
            row.addProperty("user_id", form.num("user_id"));
            row.addProperty("institute_id", form.num("institute_id"));
            row.addProperty("comment", comment);
            row.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            table.add(row);
            answer.addProperty("message", "Comment added");
            return answer;
        });
    }

    /** The video subject and the subjects below it. */
    static Set<Integer> subtree(StubServer s, int subId) {
        Set<Integer> found = new HashSet<>();
        found.add(subId);
        for (JsonObject row : s.rows("video_subjects")) {
            if (row.get("parent").getAsInt() == subId) {
                found.addAll(subtree(s, row.get("sub_id").getAsInt()));
            }
        }
        return found;
    }
}
