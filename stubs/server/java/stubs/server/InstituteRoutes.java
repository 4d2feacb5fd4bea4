// Part of the replacement server (see StubServer): routes for the my-institute screens.
package stubs.server;

import static stubs.server.StubServer.answer;
import static stubs.server.StubServer.num;
import static stubs.server.StubServer.result;
import static stubs.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class InstituteRoutes {

    public static void register(final StubServer s) {
        // The caller sends the institute id as "id".
        s.routes.put("Question/get_institute_home", form -> {
            int inst = form.num("id");
            JsonObject institute = s.find("institutes", "institute_id", inst);
            if (institute == null) {
                return answer(false, "Unknown institute");
            }
            JsonObject answer = answer(true, "Institute");
            answer.addProperty("name", str(institute, "insti_name"));
            answer.addProperty("logo", str(institute, "insti_image"));
            answer.addProperty("phone", str(institute, "insti_number"));
            answer.addProperty("email", str(institute, "email"));
            answer.add("banner", HomeRoutes.pick(rows(s, "institute_banners", "institute_id", inst), 0, "id", "image", "link"));
            answer.add("current_affairs", HomeRoutes.pick(HomeRoutes.newestFirst(rows(s, "institute_current_affairs", "institute_id", inst), "date"),
                    10, "id", "heading", "description", "image"));
            answer.add("news", HomeRoutes.pick(HomeRoutes.newestFirst(rows(s, "institute_news", "institute_id", inst), "date"),
                    10, "id", "title", "description", "author", "image"));
            return answer;
        });

        // Albums newest first; an album's cover is its first photo.
        s.routes.put("Question/get_institute_album", form -> {
            JsonArray list = new JsonArray();
            for (JsonObject album : HomeRoutes.newestFirst(rows(s, "institute_albums", "institute_id", form.num("institute_id")), "date")) {
                List<JsonObject> photos = rows(s, "institute_gallery", "album_id", num(album, "id"));
                JsonObject item = new JsonObject();
                item.add("id", album.get("id"));
                item.add("name", album.get("name"));
                item.addProperty("image", photos.isEmpty() ? "" : str(photos.get(0), "image"));
                list.add(item);
            }
            return result(list, "No albums yet");
        });

        s.routes.put("Question/get_institute_gallery", form ->
                result(HomeRoutes.pick(rows(s, "institute_gallery", "album_id", form.num("album_id")), 0, "id", "image"), "No photos in this album"));

        // The institute's own notices (not those addressed to one user), newest first; "id" is the institute.
        s.routes.put("Question/get_institute_notification", form -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : rows(s, "notifications", "institute_id", form.num("id"))) {
                if (num(row, "user_id") == 0) {
                    found.add(row);
                }
            }
            return result(HomeRoutes.pick(HomeRoutes.newestFirst(found, "date"), 0, "id", "title", "description", "date"), "No notifications");
        });

        // The institute's capsules for a subject and the subjects below it, newest first.
        s.routes.put("Question/get_institute_capsule", form -> {
            Set<Integer> subjects = QuestionRoutes.subtree(s, form.num("sub_id"), 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : rows(s, "institute_capsules", "institute_id", form.num("institute_id"))) {
                if (subjects.contains(num(row, "sub_id"))) {
                    found.add(row);
                }
            }
            return result(HomeRoutes.pick(HomeRoutes.newestFirst(found, "date"), 0, "id", "heading", "description", "date"), "No capsules for this subject");
        });
    }

    /** The rows of the table whose key holds the value. */
    static List<JsonObject> rows(StubServer s, String table, String key, int value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            if (num(e.getAsJsonObject(), key) == value) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }
}
