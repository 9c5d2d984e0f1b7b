// Part of the stand-in for the app's REST API (apistub.ApiServer), which can't be had here.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The services area of the API: the counselling offers and the pen-drive store's courses (from
 * services.json), and the check of a scanned QR code: a code in services.json is valid once, for
 * the first user who scans it; each check is stored.
 */
public class ServicesArea implements ApiServer.Area {

    @Override
    public String name() {
        return "services";
    }

    @Override
    public void install(ApiServer server) {
        JsonObject data = server.data(name());
        if (!data.has("qr_checks")) {
            data.add("qr_checks", new JsonArray());
        }
        server.route("get/counselling_data", request ->
                ApiServer.answer(200, "OK", data.getAsJsonArray("counselling")));
        server.route("get/store_products", request ->
                ApiServer.answer(200, "OK", data.getAsJsonArray("store_products")));
        server.route("verify_qr_code", request -> {
            String code = request.get("code") == null ? "" : request.get("code").trim();
            JsonObject check = new JsonObject();
            check.addProperty("user_id", request.get("user_id"));
            check.addProperty("code", code);
            data.getAsJsonArray("qr_checks").add(check);
            for (JsonElement element : data.getAsJsonArray("qr_codes")) {
                JsonObject qr = element.getAsJsonObject();
                if (!qr.get("code").getAsString().equals(code)) {
                    continue;
                }
                if (qr.has("used_by") && !qr.get("used_by").getAsString().equals(request.get("user_id"))) {
                    return ApiServer.answer(409, "This code has already been used", 0);
                }
                qr.addProperty("used_by", request.get("user_id"));
                return ApiServer.answer(200, qr.get("message").getAsString(), qr.get("item_id").getAsInt());
            }
            return ApiServer.answer(404, "Invalid code", 0);
        });
    }
}
