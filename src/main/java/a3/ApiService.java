package a3;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The app's REST API. Each call posts its fields form-encoded and gets JSON back; the API
 * stand-in in stubs/server answers the same paths.
 */
public interface ApiService {

    /** Records a paid purchase (also called savePurchase, insertPurchase, addToPurchases …). */
    @FormUrlEncoded
    @POST("insert_purchase")
    retrofit2.Call<com.tornevo.core.model.PaymentResponse> postPurchase(@Field("user_id") int userId, @Field("item_id") int itemId, @Field("transaction_id") String transactionId, @Field("item_type") int itemType, @Field("amount") String amount, @Field("study_material") String studyMaterial, @Field("book") String book, @Field("price_plan_id") String pricePlanId);

    /** Records a payment that failed or was not stored, as a lead for the sales team. */
    @FormUrlEncoded
    @POST("insert_lead")
    retrofit2.Call<com.tornevo.core.model.PaymentResponse> insertLead(@Field("user_id") String userId, @Field("item_id") int itemId, @Field("item_type") int itemType, @Field("note") String note);

    /** The pop-ups (offers, renewals) to show the user, from the given start. */
    @GET("get/popups")
    retrofit2.Call<com.tornevo.core.model.PopUpResponseModel> getPopUps(@Query("start") int start, @Query("user_id") String userId);

    /** App-wide settings (key and value). */
    @GET("get/hard_code_data")
    retrofit2.Call<com.tornevo.core.model.HardCodeDataResponseModel> getHardCodeData();

    /** The payment services that create orders. */
    @GET("get/create_order_services")
    retrofit2.Call<com.tornevo.core.model.CreateOrderServicesResponseModel> getCreateOrderServices();

    /** Checks a coupon code for an item; the answer carries the discount. */
    @FormUrlEncoded
    @POST("apply_coupon")
    retrofit2.Call<com.tornevo.core.model.DiscountResponseModel> applyCoupon(@Field("user_id") String userId, @Field("coupon_code") String couponCode, @Field("item_id") int itemId, @Field("item_type") int itemType, @Field("study_material") int studyMaterial, @Field("book") int book, @Field("extras") int extras);

    /** The concepts of a paid course's topic. */
    @FormUrlEncoded
    @POST("get/concepts")
    retrofit2.Call<com.tornevo.core.model.AllConceptResponse> getConcepts(@Field("user_id") String userId, @Field("courseid") String courseId, @Field("subjectid") String subjectId, @Field("topicid") String topicId);

    /** The topics of a paid course's subject. */
    @FormUrlEncoded
    @POST("get/topics")
    retrofit2.Call<com.tornevo.core.model.AllTopicResponse> getTopics(@Field("user_id") String userId, @Field("courseid") String courseId, @Field("subjectid") String subjectId);

    /** The recorded classes of a paid course's concept; their links come encoded. */
    @FormUrlEncoded
    @POST("get/records")
    retrofit2.Call<com.tornevo.core.model.AllRecordResponse> getRecords(@Field("user_id") String userId, @Field("courseid") String courseId, @Field("subjectid") String subjectId, @Field("topicid") String topicId, @Field("conceptid") String conceptId);

    /** The recorded classes of a free course (start, examid, subjectid, topicid). */
    @FormUrlEncoded
    @POST("get/free_course_records")
    retrofit2.Call<com.tornevo.core.model.AllRecordYoutubeClassResponse> getFreeCourseRecords(@FieldMap java.util.Map<String, String> fields);

    /** The progressive (MP4) files of a video. */
    @FormUrlEncoded
    @POST("get/video_details")
    retrofit2.Call<com.tornevo.core.model.ProgressiveResponse> getVideoDetails(@Field("video_id") String videoId);

    /** A video's quiz by its quiz title id. */
    @FormUrlEncoded
    @POST("get/quiz_title")
    retrofit2.Call<com.tornevo.core.model.QuizTitleResponse> getQuizTitle(@Field("quiz_title_id") String quizTitleId);

    /** The questions of a video's quiz. */
    @FormUrlEncoded
    @POST("get/quiz_questions")
    retrofit2.Call<com.tornevo.core.model.QuizQuestionResponse> getQuizQuestions(@Field("quiz_title_id") String quizTitleId);

    /** Submits a quiz's answers (a JSON object of question id to option number) for scoring. */
    @FormUrlEncoded
    @POST("submit/quiz")
    retrofit2.Call<com.tornevo.core.model.QuizResultResponse> submitQuiz(@Field("user_id") String userId, @Field("quiz_title_id") String quizTitleId, @Field("answers") String answers);

    /** One course's details by "id" (and "studypass":"1" for the study pass). */
    @FormUrlEncoded
    @POST("get_course_details")
    retrofit2.Call<com.tornevo.core.model.SliderCourseResponse> getCourseDetails(@FieldMap java.util.Map<String, String> fields);

    /** Asks for an EMI (instalment) call-back about an item. */
    @FormUrlEncoded
    @POST("request_emi")
    retrofit2.Call<com.tornevo.core.model.PaymentResponse> requestEmi(@Field("user_id") String userId, @Field("item_id") String itemId, @Field("item_type") String itemType, @Field("email") String email, @Field("phone") String phone, @Field("name") String name);

    /** The exams a user is eligible for, from the eligibility calculator's answers (JSON body). */
    @POST("get_eligibility_list")
    retrofit2.Call<com.tornevo.core.model.EligibilityListResponse> getEligibilityList(@Body com.tornevo.core.model.EligibilityCalculatorModel model);

    /** Asks for a demo call to the given phone number. */
    @FormUrlEncoded
    @POST("request_demo")
    retrofit2.Call<com.tornevo.core.model.PaymentResponse> requestDemo(@Field("user_id") String userId, @Field("phone") String phone);

    /** Signs in with email and password; the answer carries the user ("user") or why it was refused. */
    @FormUrlEncoded
    @POST("login")
    retrofit2.Call<com.tornevo.core.model.OTPSignInResponse> login(@Field("email") String email, @Field("password") String password, @Field("device_id") String deviceId);

    /** Signs in the user of a Google account, found by its email. */
    @FormUrlEncoded
    @POST("google_login")
    retrofit2.Call<com.tornevo.core.model.OTPSignInResponse> googleLogin(@Field("email") String email, @Field("name") String name, @Field("device_id") String deviceId);

    /** The exam categories a user can choose from. */
    @GET("get/app_categories")
    retrofit2.Call<com.tornevo.core.model.AppCategoryResponseModel> getAppCategories();

    /** Saves the user's chosen categories (ids, comma-separated). */
    @FormUrlEncoded
    @POST("save_app_category")
    retrofit2.Call<com.tornevo.core.model.AppCategoryPostResponseModel> saveAppCategory(@Field("user_id") String userId, @Field("app_category") String appCategory);

    /** Whether the app is under maintenance, this version is still accepted, and this is the user's device. */
    @GET("get/check_version")
    retrofit2.Call<com.tornevo.core.model.VersionData> checkVersion(@Query("version") String version, @Query("user_id") String userId, @Query("device_id") String deviceId);

    /** The app's settings for a user (discounts on, user blocked). */
    @GET("get/configuration")
    retrofit2.Call<com.tornevo.core.model.ConfigurationResponseModel> getConfiguration(@Query("user_id") String userId);

    /** The courses on sale on the main screen's home, with their plans and add-ons. */
    @GET("get/home_courses")
    retrofit2.Call<com.tornevo.core.model.SliderCourseResponse> getHomeCourses();

    /** Registers a new user; the answer carries the user ("user"), and the server texts the phone a verification OTP. */
    @FormUrlEncoded
    @POST("register")
    retrofit2.Call<com.tornevo.core.model.OTPSignInResponse> register(@Field("name") String name, @Field("email") String email, @Field("phone") String phone, @Field("password") String password, @Field("state") String state, @Field("device_id") String deviceId);

    /** Registers the user of a Google account (no password); the answer carries the user. */
    @FormUrlEncoded
    @POST("google_signup")
    retrofit2.Call<com.tornevo.core.model.OTPSignInResponse> googleSignUp(@Field("email") String email, @Field("name") String name, @Field("device_id") String deviceId);

    /** Sends a one-time code to a registered email (password reset and OTP sign-in). */
    @FormUrlEncoded
    @POST("send_otp")
    retrofit2.Call<com.tornevo.core.model.PaymentResponse> sendOtp(@Field("email") String email);

    /** Checks the one-time code sent to an email. */
    @FormUrlEncoded
    @POST("verify_otp")
    retrofit2.Call<com.tornevo.core.model.PaymentResponse> verifyOtp(@Field("email") String email, @Field("otp") String otp);

    /** Sets a new password, with the one-time code that was sent to the email. */
    @FormUrlEncoded
    @POST("change_password")
    retrofit2.Call<com.tornevo.core.model.PaymentResponse> changePassword(@Field("email") String email, @Field("otp") String otp, @Field("password") String password);

    /** Signs in with the one-time code sent to the email; the answer carries the user ("user"). */
    @FormUrlEncoded
    @POST("otp_login")
    retrofit2.Call<com.tornevo.core.model.OTPSignInResponse> otpLogin(@Field("email") String email, @Field("otp") String otp, @Field("device_id") String deviceId);

    /** Verifies a new user's phone with the OTP texted at sign-up. */
    @FormUrlEncoded
    @POST("verify_phone_otp")
    retrofit2.Call<com.tornevo.core.model.PaymentResponse> verifyPhoneOtp(@Field("email") String email, @Field("otp") String otp);

    /** The courses on sale; each filter is left out when null: an exam category's, a class's, or the featured ones ("1"). */
    @GET("get/courses")
    retrofit2.Call<com.tornevo.core.model.SliderCourseResponse> getCourses(@Query("category") String category, @Query("class_id") String classId, @Query("featured") String featured);

    /** Starts a BharatX pay-later transaction for an item; the answer holds its page to open. */
    @FormUrlEncoded
    @POST("bharatx/create_transaction")
    retrofit2.Call<com.tornevo.core.model.BharatXResponseModel> createBharatXTransaction(@Field("user_id") String userId, @Field("item_id") int itemId, @Field("item_type") int itemType, @Field("amount") String amount);

    /** The counselling offers on sale (title, price, the link opened once bought). */
    @GET("get/counselling_data")
    retrofit2.Call<com.tornevo.core.model.CounsellingResponse> getCounsellingData();

    /** The pen-drive courses of the store. */
    @GET("get/store_products")
    retrofit2.Call<com.tornevo.core.model.StoreProductResponse> getStoreProducts();

    /** Checks a scanned QR code for the user; the message says whether it is valid. */
    @FormUrlEncoded
    @POST("verify_qr_code")
    retrofit2.Call<com.tornevo.core.model.PaymentResponse> verifyQrCode(@Field("user_id") String userId, @Field("code") String code);

    /** The subjects of a free course (an exam's free classes). */
    @GET("get/free_course_subjects")
    retrofit2.Call<com.tornevo.core.model.ListResponse<com.tornevo.core.model.YoutubeClassStudyModel>> getFreeCourseSubjects(@Query("examid") String examId);

    /** The topics of a free course's subject. */
    @GET("get/free_course_topics")
    retrofit2.Call<com.tornevo.core.model.AllTopicYoutubeResponse> getFreeCourseTopics(@Query("examid") String examId, @Query("subjectid") String subjectId);

    /** The free classes (recorded YouTube classes open to everyone). */
    @GET("get/free_classes")
    retrofit2.Call<com.tornevo.core.model.YoutubeClassResponse> getFreeClasses();

    /** The e-books. */
    @GET("get/ebooks")
    retrofit2.Call<com.tornevo.core.model.ListResponse<com.tornevo.core.model.EBookModel>> getEBooks();

    /** The exam-special items. */
    @GET("get/exam_special")
    retrofit2.Call<com.tornevo.core.model.ListResponse<com.tornevo.core.model.ExamSpecialModel>> getExamSpecial();

    /** The test series of a type ("test" or "previous" papers), each marked paid if the user has bought it. */
    @GET("get/test_series")
    retrofit2.Call<com.tornevo.core.model.ListResponse<com.tornevo.core.model.TestSeriesModel>> getTestSeries(@Query("user_id") String userId, @Query("type") String type);

    /** The subjects of a test series. */
    @GET("get/test_series_subjects")
    retrofit2.Call<com.tornevo.core.model.ListResponse<com.tornevo.core.model.TestSeriesSubjectDataModel>> getTestSeriesSubjects(@Query("test_series_id") String testSeriesId);

    /** A test series' tests, PDFs and subjective tests for a subject ("-1": all subjects). */
    @GET("get/test_series_content")
    retrofit2.Call<com.tornevo.core.model.DataResponse<com.tornevo.core.model.TestSeriesContentModel>> getTestSeriesContent(@Query("test_series_id") String testSeriesId, @Query("subject_id") String subjectId);

    /** The categories of the PDF notes. */
    @GET("get/dynamic_notes")
    retrofit2.Call<com.tornevo.core.model.ListResponse<com.tornevo.core.model.PDFNotesDynamicDataModel>> getDynamicNotes();

    /** The PDF notes of a category, each marked purchased if the user has bought it (or it is free). */
    @GET("get/category_notes")
    retrofit2.Call<com.tornevo.core.model.NoteCategoryResponseModel> getCategoryNotes(@Query("user_id") String userId, @Query("category") String category);

    /** The current-affairs bytes (short cards). */
    @GET("get/current_affair_bytes")
    retrofit2.Call<com.tornevo.core.model.CurrentAffairBytesResponseModel> getCurrentAffairBytes();

    /** The qualities of a live video, from the host given as the whole URL (…/get/video_qualities_live_video). */
    @FormUrlEncoded
    @POST
    retrofit2.Call<com.tornevo.core.model.LiveVideoQualitiesResponse> getVideoQualities(@Url String url, @Field("video_id") String videoId);

    /** The qualities of a live video. */
    @FormUrlEncoded
    @POST("get/video_qualities_live_video")
    retrofit2.Call<com.tornevo.core.model.LiveVideoQualitiesResponse> getLiveVideoQualities(@Field("video_id") String videoId);

    /** Reports the free preview seconds a user has left in a paid live class. */
    @FormUrlEncoded
    @POST("post/time_remaining_live_class")
    retrofit2.Call<com.tornevo.core.model.ModelPostTimeRemainingLiveClassResponse> postTimeRemaining(@Field("user_id") String userId, @Field("class_id") int classId, @Field("time_remaining") int timeRemaining);

    /** Reports how long a doubt's video answer was watched: seconds on screen and the video position. */
    @FormUrlEncoded
    @POST("post/instant_doubt_view_time")
    retrofit2.Call<com.tornevo.core.model.PaymentResponse> saveInstantDoubtViewTime(@Field("view_id") String viewId, @Field("engage_time") String engageTime, @Field("video_time") String videoTime);

    /** The courses a user has bought, each marked paid. */
    @GET("get/my_courses")
    retrofit2.Call<com.tornevo.core.model.SliderCourseResponse> getMyCourses(@Query("user_id") String userId);

    /** A content page's list of a kind (tests, videos, materials, quizzes, folder, …) by the page's keys; each row has its "title". */
    @GET("get/content_list")
    retrofit2.Call<com.tornevo.core.model.ListResponse<java.util.Map<String, String>>> getContentList(@Query("kind") String kind, @QueryMap java.util.Map<String, String> keys);
}
