// Part of the stand-in for the app's REST API (apistub.ApiServer), which can't be had here.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Live classes: each class's stream in its qualities (asked for by the live video's id, the
 * 32-character segment of its link), and the free preview time users have left in paid classes,
 * which is stored while the server runs (time_remaining: user, class, seconds; one row per user and
 * class, the last report winning). Everything comes from live.json; stream paths there ("media/…")
 * are answered as full links on this server.
 */
public class LiveArea implements ApiServer.Area {

    @Override
    public String name() {
        return "live";
    }

    @Override
    public void install(ApiServer server) {
        JsonObject data = server.data(name());
        server.route("get/video_qualities_live_video", request -> {
            JsonArray qualities = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("live_classes")) {
                JsonObject live = element.getAsJsonObject();
                if (live.get("video_id").getAsString().equals(request.get("video_id"))) {
                    for (JsonElement stream : live.getAsJsonArray("live_stream_links")) {
                        JsonObject quality = new JsonObject();
                        quality.add("quality", stream.getAsJsonObject().get("quality"));
                        quality.addProperty("url", server.baseUrl() + stream.getAsJsonObject().get("path").getAsString());
                        qualities.add(quality);
                    }
                }
            }
            return ApiServer.answer(qualities.size() == 0 ? 404 : 200, qualities.size() == 0 ? "No such video" : "OK", qualities);
        });
        server.route("post/time_remaining_live_class", request -> {
            String userId = request.get("user_id");
            String classId = request.get("class_id");
            String seconds = request.get("time_remaining");
            if (userId == null || classId == null || seconds == null) {
                return ApiServer.answer(400, "user_id, class_id and time_remaining are required", null);
            }
            JsonArray rows = data.getAsJsonArray("time_remaining");
            JsonObject row = null;
            for (JsonElement element : rows) {
                JsonObject stored = element.getAsJsonObject();
                if (stored.get("user_id").getAsString().equals(userId) && stored.get("class_id").getAsString().equals(classId)) {
                    row = stored;
                }
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("user_id", userId);
                row.addProperty("class_id", classId);
                rows.add(row);
            }
            row.addProperty("time_remaining", Integer.parseInt(seconds));
            return ApiServer.answer(200, "Time remaining saved", null);
        });
    }
}
