package a3;

/**
 * The app's REST API. Each call posts its fields form-encoded and gets JSON back; the API
 * stand-in in stubs/server answers the same paths.
 */
public interface ApiService {

    /** Records a paid purchase (also called savePurchase, insertPurchase, addToPurchases …). */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("insert_purchase")
    retrofit2.Call<com.tornevo.core.model.PaymentResponse> postPurchase(@retrofit2.http.Field("user_id") int userId, @retrofit2.http.Field("item_id") int itemId, @retrofit2.http.Field("transaction_id") String transactionId, @retrofit2.http.Field("item_type") int itemType, @retrofit2.http.Field("amount") String amount, @retrofit2.http.Field("study_material") String studyMaterial, @retrofit2.http.Field("book") String book, @retrofit2.http.Field("price_plan_id") String pricePlanId);

    /** Records a payment that failed or was not stored, as a lead for the sales team. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("insert_lead")
    retrofit2.Call<com.tornevo.core.model.PaymentResponse> insertLead(@retrofit2.http.Field("user_id") String userId, @retrofit2.http.Field("item_id") int itemId, @retrofit2.http.Field("item_type") int itemType, @retrofit2.http.Field("note") String note);

    /** The pop-ups (offers, renewals) to show the user, from the given start. */
    @retrofit2.http.GET("get/popups")
    retrofit2.Call<com.tornevo.core.model.PopUpResponseModel> getPopUps(@retrofit2.http.Query("start") int start, @retrofit2.http.Query("user_id") String userId);

    /** App-wide settings (key and value). */
    @retrofit2.http.GET("get/hard_code_data")
    retrofit2.Call<com.tornevo.core.model.HardCodeDataResponseModel> getHardCodeData();

    /** The payment services that create orders. */
    @retrofit2.http.GET("get/create_order_services")
    retrofit2.Call<com.tornevo.core.model.CreateOrderServicesResponseModel> getCreateOrderServices();

    /** Checks a coupon code for an item; the answer carries the discount. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("apply_coupon")
    retrofit2.Call<com.tornevo.core.model.DiscountResponseModel> applyCoupon(@retrofit2.http.Field("user_id") String userId, @retrofit2.http.Field("coupon_code") String couponCode, @retrofit2.http.Field("item_id") int itemId, @retrofit2.http.Field("item_type") int itemType, @retrofit2.http.Field("study_material") int studyMaterial, @retrofit2.http.Field("book") int book, @retrofit2.http.Field("extras") int extras);

    /** The concepts of a paid course's topic. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("get/concepts")
    retrofit2.Call<com.tornevo.core.model.AllConceptResponse> getConcepts(@retrofit2.http.Field("user_id") String userId, @retrofit2.http.Field("courseid") String courseId, @retrofit2.http.Field("subjectid") String subjectId, @retrofit2.http.Field("topicid") String topicId);

    /** The topics of a paid course's subject. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("get/topics")
    retrofit2.Call<com.tornevo.core.model.AllTopicResponse> getTopics(@retrofit2.http.Field("user_id") String userId, @retrofit2.http.Field("courseid") String courseId, @retrofit2.http.Field("subjectid") String subjectId);

    /** The recorded classes of a paid course's concept; their links come encoded. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("get/records")
    retrofit2.Call<com.tornevo.core.model.AllRecordResponse> getRecords(@retrofit2.http.Field("user_id") String userId, @retrofit2.http.Field("courseid") String courseId, @retrofit2.http.Field("subjectid") String subjectId, @retrofit2.http.Field("topicid") String topicId, @retrofit2.http.Field("conceptid") String conceptId);

    /** The recorded classes of a free course (start, examid, subjectid, topicid). */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("get/free_course_records")
    retrofit2.Call<com.tornevo.core.model.AllRecordYoutubeClassResponse> getFreeCourseRecords(@retrofit2.http.FieldMap java.util.Map<String, String> fields);

    /** The progressive (MP4) files of a video. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("get/video_details")
    retrofit2.Call<com.tornevo.core.model.ProgressiveResponse> getVideoDetails(@retrofit2.http.Field("video_id") String videoId);

    /** A video's quiz by its quiz title id. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("get/quiz_title")
    retrofit2.Call<com.tornevo.core.model.QuizTitleResponse> getQuizTitle(@retrofit2.http.Field("quiz_title_id") String quizTitleId);

    /** The questions of a video's quiz. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("get/quiz_questions")
    retrofit2.Call<com.tornevo.core.model.QuizQuestionResponse> getQuizQuestions(@retrofit2.http.Field("quiz_title_id") String quizTitleId);

    /** Submits a quiz's answers (a JSON object of question id to option number) for scoring. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("submit/quiz")
    retrofit2.Call<com.tornevo.core.model.QuizResultResponse> submitQuiz(@retrofit2.http.Field("user_id") String userId, @retrofit2.http.Field("quiz_title_id") String quizTitleId, @retrofit2.http.Field("answers") String answers);

    /** One course's details by "id" (and "studypass":"1" for the study pass). */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("get_course_details")
    retrofit2.Call<com.tornevo.core.model.SliderCourseResponse> getCourseDetails(@retrofit2.http.FieldMap java.util.Map<String, String> fields);

    /** Asks for an EMI (instalment) call-back about an item. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("request_emi")
    retrofit2.Call<com.tornevo.core.model.PaymentResponse> requestEmi(@retrofit2.http.Field("user_id") String userId, @retrofit2.http.Field("item_id") String itemId, @retrofit2.http.Field("item_type") String itemType, @retrofit2.http.Field("email") String email, @retrofit2.http.Field("phone") String phone, @retrofit2.http.Field("name") String name);

    /** The exams a user is eligible for, from the eligibility calculator's answers (JSON body). */
    @retrofit2.http.POST("get_eligibility_list")
    retrofit2.Call<com.tornevo.core.model.EligibilityListResponse> getEligibilityList(@retrofit2.http.Body com.tornevo.core.model.EligibilityCalculatorModel model);

    /** Asks for a demo call to the given phone number. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("request_demo")
    retrofit2.Call<com.tornevo.core.model.PaymentResponse> requestDemo(@retrofit2.http.Field("user_id") String userId, @retrofit2.http.Field("phone") String phone);

    /** Signs in with email and password; the answer carries the user ("user") or why it was refused. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("login")
    retrofit2.Call<com.tornevo.core.model.OTPSignInResponse> login(@retrofit2.http.Field("email") String email, @retrofit2.http.Field("password") String password, @retrofit2.http.Field("device_id") String deviceId);

    /** Signs in the user of a Google account, found by its email. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("google_login")
    retrofit2.Call<com.tornevo.core.model.OTPSignInResponse> googleLogin(@retrofit2.http.Field("email") String email, @retrofit2.http.Field("name") String name, @retrofit2.http.Field("device_id") String deviceId);

    /** The exam categories a user can choose from. */
    @retrofit2.http.GET("get/app_categories")
    retrofit2.Call<com.tornevo.core.model.AppCategoryResponseModel> getAppCategories();

    /** Saves the user's chosen categories (ids, comma-separated). */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("save_app_category")
    retrofit2.Call<com.tornevo.core.model.AppCategoryPostResponseModel> saveAppCategory(@retrofit2.http.Field("user_id") String userId, @retrofit2.http.Field("app_category") String appCategory);

    /** Whether the app is under maintenance, this version is still accepted, and this is the user's device. */
    @retrofit2.http.GET("get/check_version")
    retrofit2.Call<com.tornevo.core.model.VersionData> checkVersion(@retrofit2.http.Query("version") String version, @retrofit2.http.Query("user_id") String userId, @retrofit2.http.Query("device_id") String deviceId);

    /** The app's settings for a user (discounts on, user blocked). */
    @retrofit2.http.GET("get/configuration")
    retrofit2.Call<com.tornevo.core.model.ConfigurationResponseModel> getConfiguration(@retrofit2.http.Query("user_id") String userId);

    /** The courses on sale on the main screen's home, with their plans and add-ons. */
    @retrofit2.http.GET("get/home_courses")
    retrofit2.Call<com.tornevo.core.model.SliderCourseResponse> getHomeCourses();

    /** Registers a new user; the answer carries the user ("user"), and the server texts the phone a verification OTP. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("register")
    retrofit2.Call<com.tornevo.core.model.OTPSignInResponse> register(@retrofit2.http.Field("name") String name, @retrofit2.http.Field("email") String email, @retrofit2.http.Field("phone") String phone, @retrofit2.http.Field("password") String password, @retrofit2.http.Field("state") String state, @retrofit2.http.Field("device_id") String deviceId);

    /** Registers the user of a Google account (no password); the answer carries the user. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("google_signup")
    retrofit2.Call<com.tornevo.core.model.OTPSignInResponse> googleSignUp(@retrofit2.http.Field("email") String email, @retrofit2.http.Field("name") String name, @retrofit2.http.Field("device_id") String deviceId);

    /** Sends a one-time code to a registered email (password reset and OTP sign-in). */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("send_otp")
    retrofit2.Call<com.tornevo.core.model.PaymentResponse> sendOtp(@retrofit2.http.Field("email") String email);

    /** Checks the one-time code sent to an email. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("verify_otp")
    retrofit2.Call<com.tornevo.core.model.PaymentResponse> verifyOtp(@retrofit2.http.Field("email") String email, @retrofit2.http.Field("otp") String otp);

    /** Sets a new password, with the one-time code that was sent to the email. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("change_password")
    retrofit2.Call<com.tornevo.core.model.PaymentResponse> changePassword(@retrofit2.http.Field("email") String email, @retrofit2.http.Field("otp") String otp, @retrofit2.http.Field("password") String password);

    /** Signs in with the one-time code sent to the email; the answer carries the user ("user"). */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("otp_login")
    retrofit2.Call<com.tornevo.core.model.OTPSignInResponse> otpLogin(@retrofit2.http.Field("email") String email, @retrofit2.http.Field("otp") String otp, @retrofit2.http.Field("device_id") String deviceId);

    /** Verifies a new user's phone with the OTP texted at sign-up. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("verify_phone_otp")
    retrofit2.Call<com.tornevo.core.model.PaymentResponse> verifyPhoneOtp(@retrofit2.http.Field("email") String email, @retrofit2.http.Field("otp") String otp);

    /** The courses on sale; each filter is left out when null: an exam category's, a class's, or the featured ones ("1"). */
    @retrofit2.http.GET("get/courses")
    retrofit2.Call<com.tornevo.core.model.SliderCourseResponse> getCourses(@retrofit2.http.Query("category") String category, @retrofit2.http.Query("class_id") String classId, @retrofit2.http.Query("featured") String featured);

    /** Starts a BharatX pay-later transaction for an item; the answer holds its page to open. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("bharatx/create_transaction")
    retrofit2.Call<com.tornevo.core.model.BharatXResponseModel> createBharatXTransaction(@retrofit2.http.Field("user_id") String userId, @retrofit2.http.Field("item_id") int itemId, @retrofit2.http.Field("item_type") int itemType, @retrofit2.http.Field("amount") String amount);

    /** The counselling offers on sale (title, price, the link opened once bought). */
    @retrofit2.http.GET("get/counselling_data")
    retrofit2.Call<com.tornevo.core.model.CounsellingResponse> getCounsellingData();

    /** The pen-drive courses of the store. */
    @retrofit2.http.GET("get/store_products")
    retrofit2.Call<com.tornevo.core.model.StoreProductResponse> getStoreProducts();

    /** Checks a scanned QR code for the user; the message says whether it is valid. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("verify_qr_code")
    retrofit2.Call<com.tornevo.core.model.PaymentResponse> verifyQrCode(@retrofit2.http.Field("user_id") String userId, @retrofit2.http.Field("code") String code);

    /** The subjects of a free course (an exam's free classes). */
    @retrofit2.http.GET("get/free_course_subjects")
    retrofit2.Call<com.tornevo.core.model.ListResponse<com.tornevo.core.model.YoutubeClassStudyModel>> getFreeCourseSubjects(@retrofit2.http.Query("examid") String examId);

    /** The topics of a free course's subject. */
    @retrofit2.http.GET("get/free_course_topics")
    retrofit2.Call<com.tornevo.core.model.AllTopicYoutubeResponse> getFreeCourseTopics(@retrofit2.http.Query("examid") String examId, @retrofit2.http.Query("subjectid") String subjectId);

    /** The free classes (recorded YouTube classes open to everyone). */
    @retrofit2.http.GET("get/free_classes")
    retrofit2.Call<com.tornevo.core.model.YoutubeClassResponse> getFreeClasses();

    /** The e-books. */
    @retrofit2.http.GET("get/ebooks")
    retrofit2.Call<com.tornevo.core.model.ListResponse<com.tornevo.core.model.EBookModel>> getEBooks();

    /** The exam-special items. */
    @retrofit2.http.GET("get/exam_special")
    retrofit2.Call<com.tornevo.core.model.ListResponse<com.tornevo.core.model.ExamSpecialModel>> getExamSpecial();

    /** The test series of a type ("test" or "previous" papers), each marked paid if the user has bought it. */
    @retrofit2.http.GET("get/test_series")
    retrofit2.Call<com.tornevo.core.model.ListResponse<com.tornevo.core.model.TestSeriesModel>> getTestSeries(@retrofit2.http.Query("user_id") String userId, @retrofit2.http.Query("type") String type);

    /** The subjects of a test series. */
    @retrofit2.http.GET("get/test_series_subjects")
    retrofit2.Call<com.tornevo.core.model.ListResponse<com.tornevo.core.model.TestSeriesSubjectDataModel>> getTestSeriesSubjects(@retrofit2.http.Query("test_series_id") String testSeriesId);

    /** A test series' tests, PDFs and subjective tests for a subject ("-1": all subjects). */
    @retrofit2.http.GET("get/test_series_content")
    retrofit2.Call<com.tornevo.core.model.DataResponse<com.tornevo.core.model.TestSeriesContentModel>> getTestSeriesContent(@retrofit2.http.Query("test_series_id") String testSeriesId, @retrofit2.http.Query("subject_id") String subjectId);

    /** The categories of the PDF notes. */
    @retrofit2.http.GET("get/dynamic_notes")
    retrofit2.Call<com.tornevo.core.model.ListResponse<com.tornevo.core.model.PDFNotesDynamicDataModel>> getDynamicNotes();

    /** The PDF notes of a category, each marked purchased if the user has bought it (or it is free). */
    @retrofit2.http.GET("get/category_notes")
    retrofit2.Call<com.tornevo.core.model.NoteCategoryResponseModel> getCategoryNotes(@retrofit2.http.Query("user_id") String userId, @retrofit2.http.Query("category") String category);

    /** The current-affairs bytes (short cards). */
    @retrofit2.http.GET("get/current_affair_bytes")
    retrofit2.Call<com.tornevo.core.model.CurrentAffairBytesResponseModel> getCurrentAffairBytes();

    /** The qualities of a live video, from the host given as the whole URL (…/get/video_qualities_live_video). */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST
    retrofit2.Call<com.tornevo.core.model.LiveVideoQualitiesResponse> getVideoQualities(@retrofit2.http.Url String url, @retrofit2.http.Field("video_id") String videoId);

    /** The qualities of a live video. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("get/video_qualities_live_video")
    retrofit2.Call<com.tornevo.core.model.LiveVideoQualitiesResponse> getLiveVideoQualities(@retrofit2.http.Field("video_id") String videoId);

    /** Reports the free preview seconds a user has left in a paid live class. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("post/time_remaining_live_class")
    retrofit2.Call<com.tornevo.core.model.ModelPostTimeRemainingLiveClassResponse> postTimeRemaining(@retrofit2.http.Field("user_id") String userId, @retrofit2.http.Field("class_id") int classId, @retrofit2.http.Field("time_remaining") int timeRemaining);

    /** Reports how long a doubt's video answer was watched: seconds on screen and the video position. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("post/instant_doubt_view_time")
    retrofit2.Call<com.tornevo.core.model.PaymentResponse> saveInstantDoubtViewTime(@retrofit2.http.Field("view_id") String viewId, @retrofit2.http.Field("engage_time") String engageTime, @retrofit2.http.Field("video_time") String videoTime);

    /** The courses a user has bought, each marked paid. */
    @retrofit2.http.GET("get/my_courses")
    retrofit2.Call<com.tornevo.core.model.SliderCourseResponse> getMyCourses(@retrofit2.http.Query("user_id") String userId);

    /** A content page's list of a kind (tests, videos, materials, quizzes, folder, …) by the page's keys; each row has its "title". */
    @retrofit2.http.GET("get/content_list")
    retrofit2.Call<com.tornevo.core.model.ListResponse<java.util.Map<String, String>>> getContentList(@retrofit2.http.Query("kind") String kind, @retrofit2.http.QueryMap java.util.Map<String, String> keys);
}
