// Part of the stand-in for the app's REST API (apistub.ApiServer), which can't be had here.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Recorded classes: a paid course's topics, concepts and records, a free course's records, a
 * video's progressive files, and video quizzes (titles, questions, and the scoring of submitted
 * answers, which are stored while the server runs), and the watch times of doubts' video answers.
 * Everything comes from video.json. Media links there are paths on this server ("media/…"); they
 * are answered as full links, encoded (as the API does) where the models decode them, and
 * the files themselves (a few bytes each; an HLS stream's master playlist) are served from "media".
 */
public class VideoArea implements ApiServer.Area {

    /** The link fields of a paid record that AllRecordModel decodes. */
    private static final String[] RECORD_LINKS = {"download_link", "download_link2", "embed_url", "file_link",
            "media_id", "pdf_link", "pdf_link2", "video_id"};

    /** The link fields of a free record that AllRecordYoutubeClassModel decodes. */
    private static final String[] FREE_RECORD_LINKS = {"file_link", "download_link", "ypdf_link"};

    @Override
    public String name() {
        return "video";
    }

    @Override
    public void install(ApiServer server) {
        JsonObject data = server.data(name());
        for (String path : data.getAsJsonObject("media").keySet()) {
            String text = data.getAsJsonObject("media").get(path).getAsString();
            server.route(path, request -> file(text));
        }
        server.route("post/instant_doubt_view_time", request -> {
            JsonObject view = new JsonObject();
            view.addProperty("view_id", request.get("view_id"));
            view.addProperty("engage_time", request.get("engage_time"));
            view.addProperty("video_time", request.get("video_time"));
            if (!data.has("doubt_view_times")) {
                data.add("doubt_view_times", new JsonArray());
            }
            data.getAsJsonArray("doubt_view_times").add(view);
            return ApiServer.answer(200, "View time saved", data.getAsJsonArray("doubt_view_times").size());
        });
        server.route("get/topics", request -> list(data, "topics", request, "courseid", "subjectid"));
        server.route("get/concepts", request -> list(data, "concepts", request, "courseid", "subjectid", "topicid"));
        server.route("get/records", request -> {
            JsonArray records = new JsonArray();
            for (JsonElement element : matching(data, "records", request, "courseid", "subjectid", "topicid", "conceptid")) {
                records.add(encoded(server, element.getAsJsonObject(), RECORD_LINKS));
            }
            JsonObject answer = ApiServer.answer(200, records.size() == 0 ? "No records" : "OK", records);
            answer.addProperty("total", String.valueOf(records.size()));
            return answer;
        });
        server.route("get/free_course_records", request -> {
            JsonArray records = new JsonArray();
            for (JsonElement element : matching(data, "free_course_records", request, "examid", "subjectid", "topicid")) {
                records.add(encoded(server, element.getAsJsonObject(), FREE_RECORD_LINKS));
            }
            JsonObject answer = ApiServer.answer(200, records.size() == 0 ? "No records" : "OK", records);
            answer.addProperty("total", String.valueOf(records.size()));
            return answer;
        });
        server.route("get/video_details", request -> {
            JsonArray files = new JsonArray();
            JsonArray stored = data.getAsJsonObject("videos").getAsJsonArray(String.valueOf(request.get("video_id")));
            if (stored != null) {
                for (JsonElement element : stored) {
                    JsonObject file = element.getAsJsonObject().deepCopy();
                    file.addProperty("url", server.baseUrl() + file.remove("file").getAsString());
                    files.add(file);
                }
            }
            return ApiServer.answer(files.size() == 0 ? 404 : 200, files.size() == 0 ? "No such video" : "OK", files);
        });
        server.route("get/quiz_title", request -> {
            JsonArray found = new JsonArray();
            JsonObject quiz = quiz(data, request.get("quiz_title_id"));
            if (quiz != null) {
                JsonObject title = new JsonObject();
                title.add("id", quiz.get("id"));
                title.add("title", quiz.get("title"));
                title.addProperty("questions", String.valueOf(quiz.getAsJsonArray("questions").size()));
                title.add("time", quiz.get("time"));
                found.add(title);
            }
            return ApiServer.answer(200, found.size() == 0 ? "No such quiz" : "OK", found);
        });
        server.route("get/quiz_questions", request -> {
            JsonArray questions = new JsonArray();
            JsonObject quiz = quiz(data, request.get("quiz_title_id"));
            if (quiz != null) {
                for (JsonElement element : quiz.getAsJsonArray("questions")) {
                    JsonObject question = element.getAsJsonObject().deepCopy();
                    question.remove("answer");
                    questions.add(question);
                }
            }
            return ApiServer.answer(200, questions.size() == 0 ? "No such quiz" : "OK", questions);
        });
        server.route("submit/quiz", request -> {
            JsonObject quiz = quiz(data, request.get("quiz_title_id"));
            if (quiz == null) {
                return ApiServer.answer(404, "No such quiz", null);
            }
            JsonObject answers = request.get("answers") == null ? new JsonObject()
                    : JsonParser.parseString(request.get("answers")).getAsJsonObject();
            int score = 0;
            JsonArray questions = quiz.getAsJsonArray("questions");
            for (JsonElement element : questions) {
                JsonObject question = element.getAsJsonObject();
                JsonElement given = answers.get(question.get("id").getAsString());
                if (given != null && given.getAsInt() == question.get("answer").getAsInt()) {
                    score++;
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("score", score);
            result.addProperty("total", questions.size());
            JsonObject attempt = result.deepCopy();
            attempt.addProperty("user_id", request.get("user_id"));
            attempt.addProperty("quiz_title_id", request.get("quiz_title_id"));
            attempt.addProperty("answers", answers.toString());
            if (!data.has("quiz_attempts")) {
                data.add("quiz_attempts", new JsonArray());
            }
            data.getAsJsonArray("quiz_attempts").add(attempt);
            return ApiServer.answer(200, "Submitted", result);
        });
    }

    /** The rows of a list whose given fields equal the request's (a field the request lacks matches all). */
    private static JsonArray matching(JsonObject data, String list, ApiServer.Request request, String... fields) {
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(list)) {
            JsonObject row = element.getAsJsonObject();
            boolean matches = true;
            for (String field : fields) {
                String wanted = request.get(field);
                if (wanted != null && !wanted.isEmpty() && row.has(field) && !wanted.equals(row.get(field).getAsString())) {
                    matches = false;
                }
            }
            if (matches) {
                found.add(row);
            }
        }
        return found;
    }

    private static JsonObject list(JsonObject data, String list, ApiServer.Request request, String... fields) {
        JsonArray found = matching(data, list, request, fields);
        return ApiServer.answer(200, found.size() == 0 ? "No data" : "OK", found);
    }

    /** A copy of the row with each link field made a full link on this server and encoded ("" stays ""). */
    private static JsonObject encoded(ApiServer server, JsonObject row, String[] links) {
        JsonObject copy = row.deepCopy();
        for (String field : links) {
            String value = copy.has(field) ? copy.get(field).getAsString() : "";
            if (value.startsWith("media/")) {
                value = server.baseUrl() + value;
            }
            copy.addProperty(field, value.isEmpty() ? "" : encode(value));
        }
        if (copy.has("secondary_url") && copy.get("secondary_url").getAsString().startsWith("media/")) {
            copy.addProperty("secondary_url", server.baseUrl() + copy.get("secondary_url").getAsString());
        }
        return copy;
    }

    /** A link as the API sends it encoded: the Base64 form of its UTF-8 bytes. */
    public static String encode(String link) {
        return Base64.getEncoder().encodeToString(link.getBytes(StandardCharsets.UTF_8));
    }

    /** A media file's text as the whole answer (the server writes a JSON element as its text). */
    @SuppressWarnings("deprecation")
    private static JsonElement file(String text) {
        return new JsonElement() {
            @Override
            public JsonElement deepCopy() {
                return this;
            }

            @Override
            public String toString() {
                return text;
            }
        };
    }

    private static JsonObject quiz(JsonObject data, String id) {
        for (JsonElement element : data.getAsJsonArray("quizzes")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
