// Part of the stand-in for the app's REST API (apistub.ApiServer), which can't be had here.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * Courses and the requests made from a course page: the course lists (by exam category, class or
 * featured, and the ones a user has bought), a course's details (the study pass too), EMI
 * call-back requests, demo requests, BharatX pay-later transactions and the eligibility
 * calculator. Courses and exams come from course.json, the app's one course catalogue (MainArea
 * sells from it too); the requests are stored in it while the server runs. A course is marked paid
 * ("is_paid") for the asking user (user_id) who has bought it (a purchase of item type 1) or when
 * it is free.
 */
public class CourseArea implements ApiServer.Area {

    /** Item type of a course's purchase. */
    static final String COURSE_TYPE = "1";

    private static final DateTimeFormatter DOB = DateTimeFormatter.ofPattern("dd/MM/uuuu");

    @Override
    public String name() {
        return "course";
    }

    @Override
    public void install(ApiServer server) {
        JsonObject data = server.data(name());
        server.route("get_course_details", request -> {
            JsonArray found = new JsonArray();
            if ("1".equals(request.get("studypass"))) {
                found.add(data.getAsJsonObject("study_pass"));
            } else {
                JsonObject course = find(data.getAsJsonArray("courses"), request.get("id"));
                if (course != null) {
                    found.add(paid(server, request, course));
                }
            }
            return ApiServer.answer(200, found.size() == 0 ? "No such course" : "OK", found);
        });
        server.route("request_emi", request -> {
            String phone = request.get("phone");
            if (isBlank(request.get("name")) || isBlank(request.get("email")) || phone == null || !phone.matches("\\d{10}")) {
                return ApiServer.answer(400, "Name, email and a 10-digit phone number are needed", 0);
            }
            int id = store(data, "emi_requests", request, "user_id", "item_id", "item_type", "name", "email", "phone");
            return ApiServer.answer(200, "Your EMI request is received; our team will call you soon", id);
        });
        server.route("request_demo", request -> {
            if (isBlank(request.get("phone"))) {
                return ApiServer.answer(400, "A phone number is needed", 0);
            }
            int id = store(data, "demo_requests", request, "user_id", "phone");
            return ApiServer.answer(200, "Your demo request is received; our team will call you soon", id);
        });
        server.route("get/courses", request -> {
            JsonArray found = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("courses")) {
                JsonObject course = element.getAsJsonObject();
                if (matches(course, "category", request.get("category")) && matches(course, "class_id", request.get("class_id"))
                        && matches(course, "featured", request.get("featured"))) {
                    found.add(paid(server, request, course));
                }
            }
            return ApiServer.answer(200, found.size() == 0 ? "No courses" : "OK", found);
        });
        server.route("get/my_courses", request -> {
            JsonArray found = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("courses")) {
                JsonObject course = paid(server, request, element.getAsJsonObject());
                if ("1".equals(text(course, "is_paid"))) {
                    found.add(course);
                }
            }
            return ApiServer.answer(200, found.size() == 0 ? "No courses" : "OK", found);
        });
        server.route("bharatx/create_transaction", request -> {
            JsonObject course = find(data.getAsJsonArray("courses"), request.get("item_id"));
            if (course == null || isBlank(request.get("user_id")) || "-1".equals(request.get("user_id"))) {
                return ApiServer.answer(400, "No such course, or nobody is signed in", null);
            }
            int id = store(data, "bharatx_transactions", request, "user_id", "item_id", "item_type", "amount");
            JsonObject transaction = new JsonObject();
            transaction.addProperty("transaction_id", "BX" + id);
            transaction.addProperty("item_id", request.get("item_id"));
            transaction.addProperty("amount", request.get("amount"));
            transaction.addProperty("redirect_url", "https://pay.bharatx.example/checkout/BX" + id);
            return ApiServer.answer(200, "OK", transaction);
        });
        server.route("get_eligibility_list", request -> eligibility(data, request.json()));
    }

    /** Each exam with the user's standing: age limits, qualification and attempts left. */
    private static JsonObject eligibility(JsonObject data, JsonObject answers) {
        LocalDate born;
        try {
            born = LocalDate.parse(text(answers, "dob"), DOB);
        } catch (DateTimeParseException e) {
            return ApiServer.answer(400, "Enter the date of birth as DD/MM/YYYY", new JsonArray());
        }
        int age = Period.between(born, LocalDate.now()).getYears();
        String qualification = text(answers, "qualification");
        int attempts = answers.has("attempt_history") ? Integer.parseInt(text(answers, "attempt_history")) : 0;
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("eligibility_exams")) {
            JsonObject exam = element.getAsJsonObject();
            int minAge = exam.get("min_age").getAsInt();
            int maxAge = exam.get("max_age").getAsInt();
            int maxAttempts = exam.get("max_attempts").getAsInt();
            String remark;
            if (!exam.getAsJsonArray("qualifications").contains(new com.google.gson.JsonPrimitive(qualification))) {
                remark = "Not eligible: your qualification is not enough";
            } else if (age < minAge || age > maxAge) {
                remark = "Not eligible: the age limit is " + minAge + " to " + maxAge + " years (you are " + age + ")";
            } else if (maxAttempts > 0 && attempts >= maxAttempts) {
                remark = "Not eligible: all " + maxAttempts + " attempts are used";
            } else if (maxAttempts > 0) {
                remark = "Eligible: " + (maxAttempts - attempts) + " attempts left";
            } else {
                remark = "Eligible";
            }
            JsonObject row = new JsonObject();
            row.addProperty("exam_name", exam.get("exam_name").getAsString());
            row.addProperty("remark", remark);
            result.add(row);
        }
        return ApiServer.answer(200, "OK", result);
    }

    /** Keeps a request's fields under the list name; returns its id (1, 2, …). */
    private static int store(JsonObject data, String list, ApiServer.Request request, String... fields) {
        if (!data.has(list)) {
            data.add(list, new JsonArray());
        }
        JsonArray stored = data.getAsJsonArray(list);
        JsonObject entry = new JsonObject();
        entry.addProperty("id", stored.size() + 1);
        for (String field : fields) {
            entry.addProperty(field, request.get(field));
        }
        stored.add(entry);
        return stored.size();
    }

    /** A copy of the course, marked paid if the asking user may open it. */
    private static JsonObject paid(ApiServer server, ApiServer.Request request, JsonObject course) {
        JsonObject copy = course.deepCopy();
        copy.addProperty("is_paid", ContentArea.owned(server, request.get("user_id"), COURSE_TYPE, course) ? "1" : "0");
        return copy;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** No filter (null) matches every course; otherwise the course's field must equal it. */
    private static boolean matches(JsonObject course, String field, String filter) {
        return filter == null || filter.equals(text(course, field));
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
