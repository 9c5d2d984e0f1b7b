package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Users, sign-in and sessions: signs users in by email and password (or by a Google account's
 * email), lists the exam categories and saves each user's choice, and answers the launcher's
 * version and configuration checks. Users, categories and settings come from account.json.
 */
public class AccountArea implements ApiServer.Area {

    @Override
    public String name() {
        return "account";
    }

    @Override
    public void install(ApiServer server) {
        JsonObject data = server.data(name());
        server.route("login", request -> {
            JsonObject user = findUser(data, "email", request.get("email"));
            if (user == null) {
                return signIn(404, "No account is registered with this email", null);
            }
            if (!user.get("password").getAsString().equals(request.get("password"))) {
                return signIn(401, "Incorrect password", null);
            }
            return signIn(200, "Signed in", keepDevice(user, request.get("device_id")));
        });
        server.route("google_login", request -> {
            JsonObject user = findUser(data, "email", request.get("email"));
            if (user == null) {
                return signIn(404, "No account is registered with this Google account; please sign up", null);
            }
            return signIn(200, "Signed in", keepDevice(user, request.get("device_id")));
        });
        server.route("get/app_categories", request ->
                ApiServer.answer(200, "OK", data.getAsJsonArray("app_categories")));
        server.route("save_app_category", request -> {
            JsonObject user = findUser(data, "id", request.get("user_id"));
            if (user == null) {
                return ApiServer.answer(404, "No such user", null);
            }
            String chosen = request.get("app_category") == null ? "" : request.get("app_category");
            for (String id : chosen.split(",")) {
                if (findCategory(data, id.trim()) == null) {
                    return ApiServer.answer(400, "Unknown category: " + id, null);
                }
            }
            user.addProperty("app_category", chosen);
            return ApiServer.answer(200, "Categories saved", null);
        });
        server.route("get/check_version", request -> {
            JsonObject version = data.getAsJsonObject("version");
            JsonObject answer = new JsonObject();
            answer.addProperty("maintenance", version.get("maintenance").getAsString());
            answer.addProperty("versionmatch", parse(request.get("version")) >= version.get("min_version_code").getAsLong() ? "1" : "0");
            JsonObject user = findUser(data, "id", request.get("user_id"));
            String device = user == null ? "" : user.get("device_id").getAsString();
            String asked = request.get("device_id") == null ? "" : request.get("device_id");
            answer.addProperty("devicematch", device.isEmpty() || asked.isEmpty() || device.equals(asked) ? 1 : 0);
            return answer;
        });
        server.route("get/configuration", request -> {
            JsonObject user = findUser(data, "id", request.get("user_id"));
            JsonObject configuration = new JsonObject();
            configuration.addProperty("discount_enabled", data.getAsJsonObject("configuration").get("discount_enabled").getAsBoolean());
            configuration.addProperty("user_blocked", user != null && user.get("blocked").getAsBoolean());
            return ApiServer.answer(200, "OK", configuration);
        });
    }

    /** The sign-in answer: {status, message, user}, the user without the password. */
    private static JsonObject signIn(int status, String message, JsonObject user) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        if (user != null) {
            JsonObject shown = new JsonObject();
            for (String field : new String[]{"id", "name", "email", "phone", "app_category"}) {
                shown.add(field, user.get(field));
            }
            answer.add("user", shown);
        }
        return answer;
    }

    /** Remembers the device a user signed in on. */
    private static JsonObject keepDevice(JsonObject user, String deviceId) {
        if (deviceId != null && !deviceId.isEmpty()) {
            user.addProperty("device_id", deviceId);
        }
        return user;
    }

    private static JsonObject findUser(JsonObject data, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get(field).getAsString().equalsIgnoreCase(value.trim())) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject findCategory(JsonObject data, String id) {
        JsonArray categories = data.getAsJsonArray("app_categories");
        for (JsonElement element : categories) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static long parse(String number) {
        try {
            return Long.parseLong(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
