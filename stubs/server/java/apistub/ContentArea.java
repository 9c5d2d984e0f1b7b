// Part of the stand-in for the app's REST API (apistub.ApiServer), which can't be had here.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Set;

/**
 * Course content outside the recorded classes, all from content.json: a free course's subjects and
 * topics, free classes, e-books, exam specials, test series (tests, PDFs, subjective tests and
 * subjects) and previous-year papers, PDF notes by category, the current-affairs bytes, and the
 * content pages' lists by kind (content_lists: a row has each key asked, "start" aside). What a
 * user has bought comes from the purchases the main area stores: a test series is item type 2, a
 * note item type 3; an item priced "0" is free. Links there are paths on this server ("media/…")
 * and are answered as full links.
 */
public class ContentArea implements ApiServer.Area {

    /** Item types of the purchases that open a test series and a PDF note. */
    static final String TEST_SERIES_TYPE = "2";
    static final String NOTE_TYPE = "3";

    /** The keys of a content list request that choose the list, not its rows. */
    private static final Set<String> PAGING = Set.of("kind", "start");

    @Override
    public String name() {
        return "content";
    }

    @Override
    public void install(ApiServer server) {
        JsonObject data = server.data(name());
        server.route("get/free_course_subjects", request -> list(server, data, "free_course_subjects", request, "examid"));
        server.route("get/free_course_topics", request -> list(server, data, "free_course_topics", request, "examid", "subjectid"));
        server.route("get/free_classes", request -> {
            JsonObject answer = list(server, data, "free_classes", request);
            answer.addProperty("total", String.valueOf(answer.getAsJsonArray("data").size()));
            return answer;
        });
        server.route("get/ebooks", request -> list(server, data, "ebooks", request));
        server.route("get/exam_special", request -> list(server, data, "exam_special", request));
        server.route("get/test_series", request -> {
            JsonObject answer = list(server, data, "test_series", request, "type");
            for (JsonElement element : answer.getAsJsonArray("data")) {
                JsonObject series = element.getAsJsonObject();
                series.addProperty("is_paid", owned(server, request.get("user_id"), TEST_SERIES_TYPE, series) ? "1" : "0");
            }
            return answer;
        });
        server.route("get/test_series_subjects", request -> list(server, data, "test_series_subjects", request, "test_series_id"));
        server.route("get/test_series_content", request -> {
            String subject = "-1".equals(request.get("subject_id")) ? null : request.get("subject_id");
            JsonObject content = new JsonObject();
            for (String[] part : new String[][]{{"titles", "test_titles"}, {"pdfs", "test_pdfs"}, {"subjective", "test_subjective"}}) {
                JsonArray rows = new JsonArray();
                for (JsonElement element : links(server, data.getAsJsonArray(part[1]))) {
                    JsonObject row = element.getAsJsonObject();
                    String rowSubject = row.get("subject_id").getAsString();
                    if (row.get("test_series_id").getAsString().equals(request.get("test_series_id"))
                            && (subject == null || rowSubject.isEmpty() || rowSubject.equals(subject))) {
                        rows.add(row);
                    }
                }
                content.add(part[0], rows);
            }
            return ApiServer.answer(200, "OK", content);
        });
        server.route("get/dynamic_notes", request -> list(server, data, "dynamic_notes", request));
        server.route("get/category_notes", request -> {
            JsonObject answer = list(server, data, "category_notes", request, "category");
            for (JsonElement element : answer.getAsJsonArray("data")) {
                JsonObject note = element.getAsJsonObject();
                note.addProperty("is_purchased", owned(server, request.get("user_id"), NOTE_TYPE, note) ? "1" : "0");
            }
            return answer;
        });
        server.route("get/current_affair_bytes", request -> list(server, data, "current_affair_bytes", request));
        server.route("get/content_list", request -> {
            JsonObject lists = data.getAsJsonObject("content_lists");
            JsonArray rows = lists.has(request.get("kind")) ? lists.getAsJsonArray(request.get("kind")) : new JsonArray();
            JsonArray found = new JsonArray();
            for (JsonElement element : rows) {
                JsonObject row = element.getAsJsonObject();
                if (request.fields.entrySet().stream().allMatch(key -> PAGING.contains(key.getKey()) || key.getValue().equals(text(row, key.getKey())))) {
                    found.add(row);
                }
            }
            return ApiServer.answer(200, found.size() == 0 ? "No data" : "OK", found);
        });
    }

    /** The rows of a list whose given fields equal the request's (a field the request lacks matches all), with full links. */
    private static JsonObject list(ApiServer server, JsonObject data, String list, ApiServer.Request request, String... fields) {
        JsonArray found = new JsonArray();
        for (JsonElement element : links(server, data.getAsJsonArray(list))) {
            JsonObject row = element.getAsJsonObject();
            boolean matches = true;
            for (String field : fields) {
                String wanted = request.get(field);
                if (wanted != null && !wanted.isEmpty() && !wanted.equals(row.get(field).getAsString())) {
                    matches = false;
                }
            }
            if (matches) {
                found.add(row);
            }
        }
        return ApiServer.answer(200, found.size() == 0 ? "No data" : "OK", found);
    }

    /** Copies of the rows with every "media/…" value made a full link on this server. */
    private static JsonArray links(ApiServer server, JsonArray rows) {
        JsonArray copies = new JsonArray();
        for (JsonElement element : rows) {
            JsonObject copy = element.getAsJsonObject().deepCopy();
            for (String field : copy.keySet()) {
                JsonElement value = copy.get(field);
                if (value.isJsonPrimitive() && value.getAsString().startsWith("media/")) {
                    copy.addProperty(field, server.baseUrl() + value.getAsString());
                }
            }
            copies.add(copy);
        }
        return copies;
    }

    /** Whether the user may open the item: it is free (price "0"), or the main area holds their purchase of it. */
    static boolean owned(ApiServer server, String userId, String itemType, JsonObject item) {
        if (item.has("price") && "0".equals(item.get("price").getAsString())) {
            return true;
        }
        JsonArray purchases = server.data("main").getAsJsonArray("purchases");
        if (purchases == null) {
            return false;
        }
        for (JsonElement element : purchases) {
            JsonObject purchase = element.getAsJsonObject();
            if (String.valueOf(userId).equals(text(purchase, "user_id")) && itemType.equals(text(purchase, "item_type"))
                    && item.get("id").getAsString().equals(text(purchase, "item_id"))) {
                return true;
            }
        }
        return false;
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : null;
    }
}
