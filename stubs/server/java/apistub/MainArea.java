// Part of the stand-in for the app's REST API (apistub.ApiServer), which can't be had here.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The main screen's area: purchases (stored, refused for an unknown course or a repeated
 * transaction), payment leads (stored), coupons (checked against main.json), pop-ups, app-wide
 * settings and order services, and the courses on sale with their plans and add-ons (the one
 * catalogue in course.json, which CourseArea answers from too).
 */
public class MainArea implements ApiServer.Area {

    @Override
    public String name() {
        return "main";
    }

    @Override
    public void install(ApiServer server) {
        JsonObject data = server.data(name());
        JsonArray purchases = array(data, "purchases");
        JsonArray leads = array(data, "leads");
        server.route("insert_purchase", request -> {
            String transactionId = request.get("transaction_id");
            if (transactionId == null || transactionId.isEmpty()) {
                throw new IllegalArgumentException("No transaction id");
            }
            for (JsonElement purchase : purchases) {
                if (purchase.getAsJsonObject().get("transaction_id").getAsString().equals(transactionId)) {
                    throw new IllegalStateException("Transaction already recorded: " + transactionId);
                }
            }
            if ("1".equals(request.get("item_type")) && find(courses(server), request.get("item_id")) == null) {
                throw new IllegalArgumentException("No such course: " + request.get("item_id"));
            }
            JsonObject purchase = new JsonObject();
            for (String field : new String[]{"user_id", "item_id", "transaction_id", "item_type", "amount", "study_material", "book", "price_plan_id"}) {
                purchase.addProperty(field, request.get(field));
            }
            purchases.add(purchase);
            return ApiServer.answer(200, "Purchase recorded", purchases.size());
        });
        server.route("insert_lead", request -> {
            JsonObject lead = new JsonObject();
            for (String field : new String[]{"user_id", "item_id", "item_type", "note"}) {
                lead.addProperty(field, request.get(field));
            }
            leads.add(lead);
            return ApiServer.answer(200, "Lead recorded", leads.size());
        });
        server.route("apply_coupon", request -> {
            String code = request.get("coupon_code") == null ? "" : request.get("coupon_code").trim();
            for (JsonElement element : data.getAsJsonArray("coupons")) {
                JsonObject coupon = element.getAsJsonObject();
                if (!coupon.get("coupon_code").getAsString().equalsIgnoreCase(code)) {
                    continue;
                }
                String itemType = coupon.get("item_type").getAsString();
                String itemId = coupon.get("item_id").getAsString();
                if ((!itemType.equals("0") && !itemType.equals(request.get("item_type")))
                        || (!itemId.equals("0") && !itemId.equals(request.get("item_id")))) {
                    return ApiServer.answer(400, "This coupon is not valid for this item", null);
                }
                JsonObject discount = new JsonObject();
                discount.addProperty("coupon_code", coupon.get("coupon_code").getAsString());
                discount.addProperty("discount_type", coupon.get("discount_type").getAsString());
                discount.addProperty("discount", coupon.get("discount").getAsString());
                discount.addProperty("coupon_message", coupon.get("coupon_message").getAsString());
                return ApiServer.answer(200, "Coupon applied", discount);
            }
            return ApiServer.answer(404, "Invalid coupon code", null);
        });
        server.route("get/popups", request -> {
            JsonObject answer = ApiServer.answer(200, "OK", data.getAsJsonArray("popups"));
            answer.addProperty("total", String.valueOf(data.getAsJsonArray("popups").size()));
            return answer;
        });
        server.route("get/hard_code_data", request ->
                ApiServer.answer(200, "OK", data.getAsJsonArray("hard_code_data")));
        server.route("get/create_order_services", request ->
                ApiServer.answer(200, "OK", data.getAsJsonArray("create_order_services")));
        server.route("get/home_courses", request -> {
            JsonArray onSale = new JsonArray();
            for (JsonElement course : courses(server)) {
                if (Integer.parseInt(course.getAsJsonObject().get("price").getAsString()) > 0) {
                    onSale.add(course);
                }
            }
            return ApiServer.answer(200, "OK", onSale);
        });
    }

    /** The course catalogue (course.json), read when asked since it loads after this area. */
    private static JsonArray courses(ApiServer server) {
        return server.data("course").getAsJsonArray("courses");
    }

    /** The stored list under the key, made empty when the data file has none. */
    private static JsonArray array(JsonObject data, String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    /** The object with the given id in the list, or null. */
    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
