// Part of the stand-in for the app's REST API (apistub.ApiServer), which can't be had here.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Users, sign-in and sessions: registers users (by form or Google account), signs them in by email
 * and password, by a Google account's email or by a one-time code sent to the email, resets
 * passwords with such a code, verifies phones with the code texted at sign-up, lists the exam
 * categories and saves each user's choice, and answers the launcher's version and configuration
 * checks. Users, categories and settings come from account.json.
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
            String password = user.get("password").getAsString();
            if (password.isEmpty() || !password.equals(request.get("password"))) {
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
        server.route("register", request -> {
            for (String field : new String[]{"name", "email", "phone", "password", "state"}) {
                if (blank(request.get(field))) {
                    return signIn(400, "Please fill in the " + field, null);
                }
            }
            if (findUser(data, "email", request.get("email")) != null) {
                return signIn(409, "This email is already registered; please sign in", null);
            }
            JsonObject user = newUser(data, request.get("name"), request.get("email"), request.get("password"), request.get("device_id"));
            user.addProperty("phone", request.get("phone").trim());
            user.addProperty("state", request.get("state"));
            // The phone is verified with a code texted to it (verify_phone_otp).
            user.addProperty("otpsignup", newOtp());
            return signIn(200, "Registered; we have texted an OTP to your phone", user);
        });
        server.route("google_signup", request -> {
            if (blank(request.get("email"))) {
                return signIn(400, "The Google account has no email", null);
            }
            if (findUser(data, "email", request.get("email")) != null) {
                return signIn(409, "This email is already registered; please sign in", null);
            }
            String name = blank(request.get("name")) ? request.get("email") : request.get("name");
            return signIn(200, "Registered", newUser(data, name, request.get("email"), "", request.get("device_id")));
        });
        server.route("send_otp", request -> {
            JsonObject user = findUser(data, "email", request.get("email"));
            if (user == null) {
                return ApiServer.answer(404, "No account is registered with this email", null);
            }
            user.addProperty("otp", newOtp());
            user.addProperty("sentotptime", String.valueOf(System.currentTimeMillis() / 1000));
            return ApiServer.answer(200, "We have sent an OTP to " + user.get("email").getAsString(), null);
        });
        server.route("verify_otp", request -> {
            JsonObject user = findUser(data, "email", request.get("email"));
            if (user == null || !matches(user, "otp", request.get("otp"))) {
                return ApiServer.answer(401, "Wrong OTP", null);
            }
            return ApiServer.answer(200, "OTP verified", null);
        });
        server.route("change_password", request -> {
            JsonObject user = findUser(data, "email", request.get("email"));
            if (user == null || !matches(user, "otp", request.get("otp"))) {
                return ApiServer.answer(401, "Wrong OTP", null);
            }
            if (blank(request.get("password"))) {
                return ApiServer.answer(400, "Please enter the new password", null);
            }
            user.addProperty("password", request.get("password"));
            user.remove("otp");
            return ApiServer.answer(200, "Password changed; please sign in", null);
        });
        server.route("otp_login", request -> {
            JsonObject user = findUser(data, "email", request.get("email"));
            if (user == null || !matches(user, "otp", request.get("otp"))) {
                return signIn(401, "Wrong OTP", null);
            }
            user.remove("otp");
            return signIn(200, "Signed in", keepDevice(user, request.get("device_id")));
        });
        server.route("verify_phone_otp", request -> {
            JsonObject user = findUser(data, "email", request.get("email"));
            if (user == null || !matches(user, "otpsignup", request.get("otp"))) {
                return ApiServer.answer(401, "Wrong OTP", null);
            }
            user.addProperty("phone_verified", true);
            user.remove("otpsignup");
            return ApiServer.answer(200, "Phone number verified", null);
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

    /** Adds a user with the next id, no category chosen yet and the phone not yet verified. */
    private static JsonObject newUser(JsonObject data, String name, String email, String password, String deviceId) {
        JsonArray users = data.getAsJsonArray("users");
        long id = 0;
        for (JsonElement element : users) {
            id = Math.max(id, parse(element.getAsJsonObject().get("id").getAsString()));
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(id + 1));
        user.addProperty("name", name.trim());
        user.addProperty("email", email.trim());
        user.addProperty("password", password);
        user.addProperty("phone", "");
        user.addProperty("state", "");
        user.addProperty("app_category", "-1");
        user.addProperty("device_id", deviceId == null ? "" : deviceId);
        user.addProperty("blocked", false);
        user.addProperty("phone_verified", false);
        users.add(user);
        return user;
    }

    /** A new 4-digit one-time code. */
    private static String newOtp() {
        return String.format("%04d", RANDOM.nextInt(10000));
    }

    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();

    /** Whether the user has a code of that kind and it is the one given. */
    private static boolean matches(JsonObject user, String field, String otp) {
        return user.has(field) && otp != null && user.get(field).getAsString().equals(otp.trim());
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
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
