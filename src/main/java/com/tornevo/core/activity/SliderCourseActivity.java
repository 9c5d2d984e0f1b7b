/*
 * Shows a course's detail screen with a demo video and takes the user through buying the course.
 * onCreate reads the course id and flags from the launching intent, requests the course details
 * and wires click listeners. A callback object and click listeners, each told apart by a numeric
 * code, call back into the public members here. Buying goes through proceedToBuy, which may show
 * an up-sell, study-material or book step before showPaymentSheet; the payment gateway then
 * reports to onPaymentSuccess or onPaymentError. The amount is worked out again on each use by
 * getPayableAmount from shared state: the course, the study-material and book flags, the
 * pricing-plan id kept in shared preferences, and the coupon view model.
 */
package com.tornevo.core.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import b3.CollectionUtils;
import b3.UserSession;
import b3.YouTubeConfig;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CoursePricingPlansModel;
import com.tornevo.core.model.CourseUpSellModel;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.PaymentDetailsModel;
import com.tornevo.core.model.PaymentResponse;
import com.tornevo.core.model.PurchaseModel;
import com.tornevo.core.model.PurchaseNotificationModel;
import com.tornevo.core.model.PurchaseType;
import com.tornevo.core.model.StoreOrderModel;
import com.tornevo.core.utils.PaymentFailedDialog;
import com.tornevo.core.utils.SeeMoreTextView;
import com.tornevo.future_ias.R;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX;
import com.razorpay.PaymentResultListener;

import viewmodel.CouponViewModel;
import viewmodel.CourseViewModel;

import config.AppConfig;
import timber.log.Timber;

import in.aabhasjindal.otptextview.OtpTextView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import base.BaseActivity;
import q2.PreferenceUtils;
import q2.RecyclerUtils;
import q2.SheetUtils;
import q2.UserUtils;
import q2.WindowUtils;
import q2.SliderCourseClickListener;
import q2.StudyMaterialSheetClickListener;
import q2.BookSheetClickListener;
import q2.OtherPaymentClickListener;
import q2.FullPaymentClickListener;
import q2.PricingPlanIdFilter;

import adapters.PricingPlanAdapter;
import adapters.UpSellAdapter;

import databinding.SheetBinding;
import databinding.PaymentsBottomSheetBinding;
import databinding.AddOnBinding;

import retrofit2.Call;

import fragments.BookOrderDetailFragment;

import y2.CouponListener;
import y2.CounsellingListListener;
import y2.PurchaseStepsListener;

import a3.RetrofitClient;

/**
 * Acts as the payment result listener, the purchase-steps listener and the listener for coupon,
 * pricing-plan and up-sell events, so the gateway, the view models and the adapters all report
 * back to this one instance.
 */
public class SliderCourseActivity extends BaseActivity implements PaymentResultListener,
        PurchaseStepsListener, CounsellingListListener, CouponListener, PricingPlanAdapter.Listener, UpSellAdapter.Listener {

    public LinearLayout videoLayout;
    public LinearLayout pdfLayout;
    public LinearLayout testLayout;
    public UserSession session;
    public TextView nameText;
    /**
     * Null until something outside onCreate assigns it. The lifecycle methods check for null, but
     * the purchase methods read it without a check, so they need the details to have loaded first.
     */
    public CourseModel course;
    public TextView videoText;
    public TextView pdfText;
    public TextView testText;
    public TextView priceText;
    public TextView mrpText;
    public TextView rupeeMrpText;
    public TextView discountRangeText;
    /**
     * Together with fromCourse, decides in onBackPressed whether back returns to the previous
     * screen instead of opening MainActivity.
     */
    public boolean isSpecial;
    public RelativeLayout playerLayout;
    public PlayerView playerView;
    public ProgressDialog progressDialog;
    public LinearLayout freeLayout;
    public ConstraintLayout priceLayout;
    public boolean fromCourse = false;
    public ImageView fullscreenIcon;
    public CourseViewModel courseViewModel;
    /**
     * Cleared by exitFullscreen; onBackPressed reads it to decide whether back only leaves
     * fullscreen.
     */
    public boolean isFullscreen = false;
    public SeeMoreTextView descriptionText;
    public LinearLayout buyCourseLayout;
    public TextView feature1Text;
    public TextView feature2Text;
    public TextView feature3Text;
    public TextView feature4Text;
    public TextView feature5Text;
    public ImageView thumbnailView;
    public RelativeLayout webViewLayout;
    public FrameLayout imageOutlineLayout;

    public SheetBinding upSellBinding;
    /**
     * Maps an up-sell id to its discount price as a whole-number string. Because it is keyed by
     * id, selecting the same up-sell twice still counts it once.
     */
    public Map<String, String> selectedUpSells;
    public BottomSheetDialog paymentSheet, upSellSheet, priceSheet;
    public EditText otpEditText;
    public Dialog otpDialog;
    public Button otpSubmitButton;
    public Button otpCancelButton;
    public TextView otpSubmitText;
    public OtpTextView otpView;
    public TextView otpCancelText;
    public Dialog dialogOtpLoading;
    public LinearLayout requestDemoLayout;
    public LinearLayout installmentLayout;
    public PaymentsBottomSheetBinding paymentBinding;
    /**
     * A 0/1 flag, not a count. When it is 1 it takes priority over isBookSelected in both price
     * calculations.
     */
    public int isStudyMaterialSelected = 0;
    public CouponViewModel couponViewModel;
    public TextView buyButtonText;
    public boolean isNotification;
    /**
     * A 0/1 flag. It is checked only when isStudyMaterialSelected is not 1.
     */
    public int isBookSelected = 0;
    public boolean isStudyPass;
    /**
     * Purchase type code sent to the server: 15 for a study pass, 1 otherwise. onCreate sets it.
     */
    public int itemType = 1;
    public int itemId;

    public SliderCourseActivity self;
    public PaymentFailedDialog paymentFailedDialog;

    @Override
    public void showPaymentFailedDialog() {
        // A new dialog is built on each call, so the field always points at the most recent one.
        // It cannot be dismissed by back or by a tap outside.
        paymentFailedDialog = new PaymentFailedDialog(this, this);
        paymentFailedDialog.setCancelable(false);
        paymentFailedDialog.setCanceledOnTouchOutside(false);
        Handler handler = new Handler();
        // The no-argument Handler posts to the looper of the calling thread, and show() runs 200
        // ms later, not right away.
        handler.postDelayed(() -> paymentFailedDialog.show(), 200L);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays, but only when
        // the app config enables it.
        if (AppConfig.secureScreen) getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        this.session = new UserSession(this);
        this.courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);

        setContentView(R.layout.activity_slider);

        // This lookup must come after setContentView, because the fragment is declared in the
        // inflated layout.
        youTubePlayerFragment = (YouTubePlayerSupportFragmentX) getSupportFragmentManager().findFragmentById(R.id.youtube_player_view);
        self = this;
        // Kept as a field so code holding this activity can reach the purchase-step callbacks
        // through the interface.
        purchaseStepsListener = this;

        requestDemoLayout = findViewById(R.id.request_demo);
        installmentLayout = findViewById(R.id.course_installment);
        couponViewModel = new ViewModelProvider(this).get(CouponViewModel.class);
        progressDialog = new ProgressDialog(this);

        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        videoUrl = intent.getStringExtra("url");
        isSpecial = intent.getBooleanExtra("isSpecial", false);
        fromCourse = intent.getBooleanExtra("fromCourse", false);
        isStudyPass = intent.getBooleanExtra("isStudyPass", false);
        Timber.d("ID : " + id + " URL : " + videoUrl);

        // Unless this is a study pass, the "id" extra must be a numeric string; a missing or
        // non-numeric id makes parseInt throw here. A study pass always uses id 1 with type 15.
        this.itemId = isStudyPass ? 1 : Integer.parseInt(id);
        this.itemType = isStudyPass ? 15 : 1;

        // With no network the details request is never sent, so course stays null and onResume
        // skips the demo player.
        if (CollectionUtils.isNetworkAvailable(this)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", id);
            map.put("user_id", session.getUserId());
            if (isStudyPass) map.put("studypass", "1");
            Timber.d(map.toString());
            // The callback receives this activity, so the response can fill the screen's fields.
            RetrofitClient.getInstance().getApi().getCourseDetails(map).enqueue(new SliderCourseCallback(this));
        }

        this.playVideoButton = findViewById(R.id.playVideo);
        this.mainLayout = findViewById(R.id.mainLayout);
        this.fragmentContainer = findViewById(R.id.fragment_container);
        this.videoLayout = findViewById(R.id.video_layout);
        this.playerLayout = findViewById(R.id.player_layout);
        this.pdfLayout = findViewById(R.id.pdf_layout);
        this.testLayout = findViewById(R.id.test_layout);
        this.nameText = findViewById(R.id.name);
        this.videoText = findViewById(R.id.video);
        this.pdfText = findViewById(R.id.pdf);
        this.buyButtonText = findViewById(R.id.buyBtnText);
        this.testText = findViewById(R.id.test);
        this.priceText = findViewById(R.id.price);
        this.mrpText = findViewById(R.id.mrp);
        this.rupeeMrpText = findViewById(R.id.rupee_mrp);
        this.discountRangeText = findViewById(R.id.discount_range);
        this.playerView = findViewById(R.id.player_view);
        this.freeLayout = findViewById(R.id.free);
        this.priceLayout = findViewById(R.id.price_layout);
        // The fullscreen icon is looked up inside the player view's own controller layout, not in
        // the activity layout.
        this.fullscreenIcon = playerView.findViewById(R.id.exo_fullscreen_icon);
        this.descriptionText = findViewById(R.id.description);
        this.buyCourseLayout = findViewById(R.id.buy_course);
        this.feature1Text = findViewById(R.id.feature_1);
        this.feature2Text = findViewById(R.id.feature_2);
        this.feature3Text = findViewById(R.id.feature_3);
        this.feature4Text = findViewById(R.id.feature_4);
        this.feature5Text = findViewById(R.id.feature_5);
        this.thumbnailView = findViewById(R.id.thumbnail);
        this.webViewLayout = findViewById(R.id.web_viewlayout);
        this.imageOutlineLayout = findViewById(R.id.image_outline);
        this.isNotification = intent.getBooleanExtra("is_notification", false);

        // One listener class serves several buttons; the integer code (0, 1, 2 here, and 5, 6, 7
        // elsewhere) tells each instance which action to run.
        this.requestDemoLayout.setOnClickListener(new SliderCourseClickListener(this, 0));

        this.fullscreenIcon.setOnClickListener(new SliderCourseClickListener(this, 1));
        this.buyCourseLayout.setOnClickListener(new SliderCourseClickListener(this, 2));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // hideProgress closes both the progress dialog and the payment sheet.
        this.hideProgress();
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is released on every pause. onResume builds a new one through
        // initializePlayer when the demo is not a YouTube id.
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
        this.hideProgress();
    }

    @Override
    public void onPaymentError(int code, String response) {
        // Clears the purchase that onPaymentSuccess would have saved, so no stale record remains
        // after a failed payment.
        this.courseViewModel.clearLastPurchase();
        Toast.makeText(self, "Transaction Failed", Toast.LENGTH_LONG).show();
        Timber.d("onPaymentError");
        // The failure is recorded as a lead tagged with the gateway-error text, and insertLead
        // also shows the failure dialog.
        insertLead("Payment Gateway Error");
    }

    @Override
    public void onPaymentSuccess(final String paymentId) {
        Timber.d(Integer.parseInt(this.session.getUserId()) + " " + this.itemId + " " + paymentId + " " + this.itemType);

        // Here the amount in paise is taken from the coupon-discounted base price, multiplied by
        // 100; add-ons and plans are not included. For example, "499" becomes 49900.0 and is sent
        // as the string "49900.0". The user id must parse as an int.
        PurchaseModel purchaseModel = new PurchaseModel(Integer.parseInt(this.session.getUserId()), this.itemId, paymentId, this.itemType, String.valueOf(Double.parseDouble(this.couponViewModel.getDiscountedPrice(this.course.getPrice())) * 100));
        // The purchase is stored through the view model before the server call, and submitPurchase
        // clears it only when the server confirms.
        this.courseViewModel.savePurchase(purchaseModel);
        submitPurchase(paymentId);
    }

    public void submitPurchase(final String paymentId) {
        showProgress();
        // Sends the full amount from getAmountInPaise, both add-on flags as "0"/"1", and the
        // stored plan id, or "-1" when no plan was picked.
        Call<PaymentResponse> request = RetrofitClient.getInstance().getApi().postPurchase(UserUtils.getUserId(this.session), this.itemId, paymentId, this.itemType, String.valueOf(getAmountInPaise(this.course)), String.valueOf(this.isStudyMaterialSelected), String.valueOf(this.isBookSelected), sharedPreferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1"));
        request.enqueue(new retrofit2.Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, retrofit2.Response<PaymentResponse> response) {
                // hideProgress also closes the payment sheet, so the sheet is gone whatever the
                // response.
                hideProgress();
                if (response.isSuccessful()) {
                    // Resetting the plan id to "-1" keeps a later purchase from reusing this
                    // plan's price in getPayableAmount.
                    PreferenceUtils.putString(sharedPreferences, "COURSE_SELECTED_PRICE_PLAN_ID", "-1");
                    courseViewModel.resetBookOrder();
                    courseViewModel.clearLastPurchase();
                    Toast.makeText(SliderCourseActivity.this, getResources().getString(R.string.transaction_successful), Toast.LENGTH_LONG).show();
                    SliderCourseActivity sliderCourseActivity = SliderCourseActivity.this;
                    // The home intent is started through startFresh only after the server confirms
                    // the purchase; otherwise the user stays on this screen.
                    sliderCourseActivity.startFresh(CollectionUtils.getHomeIntent(sliderCourseActivity));
                    return;
                }
                // A response that is not successful is treated like a gateway error: the failure
                // dialog is shown and a lead is recorded.
                insertLead("Purchase Table not Updated");
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable th) {
                Timber.d("onFailure : onPaymentSuccess");
                // A network failure is reported like a purchase the server did not record.
                hideProgress();
                insertLead("Purchase Table not Updated");
            }
        });
    }

    public void insertLead(String errorMessage) {
        Timber.d(this.session.getUserId() + " " + this.itemId + " " + this.itemType + " " + errorMessage);
        // The failure dialog is shown before the lead request is sent, so the user sees it whether
        // or not the request succeeds.
        showPaymentFailedDialog();

        Call<PaymentResponse> request = RetrofitClient.getInstance().getApi().insertLead(this.session.getUserId(), this.itemId, this.itemType, errorMessage);
        request.enqueue(new retrofit2.Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, retrofit2.Response<PaymentResponse> response) {
                // A successful lead request is only logged; no screen state changes.
                Timber.d("insertLead onResponse %s", response.code());
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable th) {
                Timber.d("insertLead onFailure %s", th.getMessage());
                // Only a transport failure is shown to the user, as a toast with the exception
                // message.
                Toast.makeText(SliderCourseActivity.this, th.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Left empty, so course updates sent through this callback do not change the screen.
     */
    @Override
    public void onCourseUpdated(CourseModel course) {
    }

    // Demo videos given as an 11-character id are played through YouTube
    public final boolean isYoutubeId(String link) {
        // Only the length is checked. Any 11-character link, even a URL, is sent to YouTube, and a
        // null link would throw, which is why callers test for null first.
        return link.length() == 11;
    }

    @Override
    public void onResume() {
        super.onResume();
        // course may still be null if the details have not arrived, so every part is checked
        // before the demo video is used.
        if (this.course != null && this.course.getCourseDemoVideo() != null && !this.course.getCourseDemoVideo().isEmpty()) {
            if (isYoutubeId(this.course.getCourseDemoVideo())) {
                // YouTube ids start the embedded fragment with the configured key; any other link
                // is played through ExoPlayer.
                this.youTubePlayerFragment.initialize(YouTubeConfig.API_KEY, this.youTubePlayerListener);
            } else initializePlayer(this.course.getCourseDemoVideo());
        }
        // Runs on every resume, so a coupon applied before the activity left the foreground is
        // dropped and has to be applied again.
        couponViewModel.clearDiscount();
    }

    public final void initializePlayer(String url) {
        Timber.d("initializePlayer : %s", url);
        // Releasing first keeps two players from holding decoders when this is called again, for
        // example on each resume.
        if (exoPlayer != null) exoPlayer.release();
        exoPlayer = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(exoPlayer);

        com.google.android.exoplayer2.MediaItem mediaItem = com.google.android.exoplayer2.MediaItem.fromUri(Uri.parse(url));
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(self, "Example Academy");
        com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
        ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory);

        com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider drmSessionManagerProvider = new com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider();
        com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy();
        // The source checks whether to keep loading after every 1 MiB (1024 × 1024 bytes) it
        // buffers.
        final int LOADING_CHECK_INTERVAL_BYTES = 1024 * 1024;

        // MediaItem.fromUri always fills playbackProperties; the check makes the source builder
        // fail early if it were ever absent.
        Objects.requireNonNull(mediaItem.playbackProperties);
        ProgressiveMediaSource mediaSource = mediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(LOADING_CHECK_INTERVAL_BYTES).createMediaSource(mediaItem);
        exoPlayer.setPlayWhenReady(true);
        playerView.setUseController(true);
        // Passing false as resetPosition keeps any position the player already has, instead of
        // resetting it to the default.
        exoPlayer.setMediaSources(Collections.singletonList(mediaSource), false);
        exoPlayer.prepare();
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
    }

    public final void exitFullscreen() {

        // Undoes the fullscreen state: the enter icon, the action bar, the normal system UI and a
        // free orientation.
        fullscreenIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.exo_controls_fullscreen_enter));
        if (getSupportActionBar() != null) getSupportActionBar().show();

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The portrait height comes from a dimension resource and is applied to both the player
        // view and its parent, so that neither keeps a fullscreen size.
        params.height = getResources().getDimensionPixelSize(R.dimen.potrairtsize3);
        playerView.setLayoutParams(params);

        playerLayout.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.potrairtsize3);
        playerLayout.requestLayout();
        isFullscreen = false;
    }

    public void showFragment(Fragment fragment) {
        // The course content is hidden while the fragment container is shown, so the added
        // fragment fills the screen.
        hideActionBar();
        this.mainLayout.setVisibility(View.GONE);
        this.fragmentContainer.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The same tag and back-stack name are used for the lookup and the pop, so back removes
        // the fragment by that name.
        fragmentTransaction.add(R.id.fragment_container, fragment, "BOOK_ORDER_DETAIL");
        fragmentTransaction.addToBackStack("BOOK_ORDER_DETAIL");
        fragmentTransaction.commit();
    }

    public void showPaymentSheet(int itemId, int itemType, int isStudyMaterialSelected, int isBookSelected, PaymentDetailsModel model) {
        // A study pass always pays as item 1 of type 15, whatever the caller passed.
        if (isStudyPass) {
            itemId = 1;
            itemType = 15;
        }

        // A new sheet and binding are built on each call, and paymentBinding is replaced, so later
        // discount updates go to the newest sheet.
        paymentSheet = new BottomSheetDialog(this, 0);
        paymentBinding = PaymentsBottomSheetBinding.inflateCoursePage(getLayoutInflater());
        paymentSheet.setContentView(paymentBinding.getRoot());
        paymentSheet.setCanceledOnTouchOutside(true);

        // With coupons enabled, the coupon field and status are cleared and the apply button is
        // shown; otherwise the apply button is hidden.
        if (couponViewModel.isCouponEnabled()) {
            ((TextView) paymentBinding.couponStatus).setText("");
            ((EditText) paymentBinding.couponCode).setText("");

            paymentBinding.couponApplied.setVisibility(View.GONE);
            paymentBinding.applyCoupon.setVisibility(View.VISIBLE);
        } else paymentBinding.applyCoupon.setVisibility(View.GONE);

        String price;
        // The displayed total reads the activity's flags, not the method's parameters. Study
        // material adds its discount price, a book adds its price, and both must be whole-number
        // strings. For example, course "1000" with study material "300" shows 1300.
        if (this.isStudyMaterialSelected == 1) {
            int amount = Integer.parseInt(course.getPrice());
            price = String.valueOf(Integer.parseInt(course.getStudyMaterial().getDiscountPrice()) + amount);
        } else if (this.isBookSelected == 1) {
            int amount = Integer.parseInt(course.getPrice());
            price = String.valueOf(Integer.parseInt(course.getBookModel().getPrice()) + amount);
        } else {
            price = course.getPrice();
        }
        // Shows the chosen total as a double, before the current discount is applied on the next
        // line.
        CollectionUtils.setPaymentDetails(paymentBinding, model, course.getCourseName(), Double.parseDouble(price));
        applyDiscount(paymentBinding, couponViewModel.getDiscount());

        this.paymentBinding.applyCoupon.setOnClickListener(new SliderCourseClickListener(this, 7));
        this.paymentBinding.otherPayment.setOnClickListener(new OtherPaymentClickListener(this, itemType));
        // The installment option is only offered for a usable installment amount
        String installmentAmount = course.getInstallmentAmount();
        // For example, a blank amount, "-1" or "0" hides the installment button, while "2500"
        // shows it.
        this.paymentBinding.emiButton.setVisibility(CollectionUtils.isBlank(installmentAmount) || Objects.equals(installmentAmount, "-1") || Objects.equals(installmentAmount, "0") ? View.GONE : View.VISIBLE);
        this.paymentBinding.payButton.setVisibility(View.VISIBLE);

        // The full-payment listener gets the parameters, which may differ from the fields used for
        // the displayed total above.
        this.paymentBinding.payButton.setOnClickListener(new FullPaymentClickListener(this, isStudyMaterialSelected, isBookSelected, itemId, itemType));

        this.paymentBinding.emiButton.setOnClickListener(new q2.InstalmentClickListener(this, itemType, itemId));

        // The sheet is shown only if it is not already showing.
        if (!this.paymentSheet.isShowing()) this.paymentSheet.show();
    }

    /**
     * The free course's tap: opens this course's payment sheet at the amount the callback gives
     * ("0"), with no add-ons.
     */
    public void openPaymentScreen(String amount) {
        // course is replaced by what withPrice returns, so every later price read (the sheet total
        // and getPayableAmount) uses this amount.
        course = course.withPrice(amount);
        // Uses the itemId and itemType set in onCreate, with both add-ons switched off.
        showPaymentSheet(this.itemId, this.itemType, 0, 0, new PaymentDetailsModel(course.getPriceKicker(), course.getCourseThumbnail()));
    }

    @Override
    public void startPayment() {
        // This passes the payable amount in rupees, not paise, with the course id parsed as an int
        // and both add-on flags.
        couponViewModel.initiatePayment(self, this, getPayableAmount(this.course), Integer.parseInt(this.course.getId()), 1, 0, this.isStudyMaterialSelected, this.isBookSelected);
    }

    @Override
    public void showProgress() {
        progressDialog.setMessage(getResources().getString(R.string.please_wait_));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void dismissProgress() {
        // Closes only the progress dialog and leaves the payment sheet open, unlike hideProgress.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        // Also closing the payment sheet means any caller that hides progress also ends the
        // payment step.
        if (paymentSheet != null && paymentSheet.isShowing()) paymentSheet.dismiss();
    }

    @Override
    public void showOtpDialog() {
        otpDialog = new Dialog(self);
        otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowUtils.setBackgroundColor(0, otpDialog.getWindow());
        otpDialog.setContentView(R.layout.dialog_otp_check);
        // The dialog cannot be dismissed by back. It closes only through closeOtpDialog or the
        // listeners with codes 5 and 6.
        otpDialog.setCancelable(false);

        otpSubmitText = otpDialog.findViewById(R.id.otp_submit);
        otpView = otpDialog.findViewById(R.id.otp_view);
        otpCancelText = otpDialog.findViewById(R.id.cancel);

        TextView viewMobile = otpDialog.findViewById(R.id.txt_otp_number);
        viewMobile.setText(getResources().getString(R.string.otp_message));

        otpDialog.show();

        otpSubmitText.setOnClickListener(new SliderCourseClickListener(this, 5));
        otpCancelText.setOnClickListener(new SliderCourseClickListener(this, 6));
    }

    @Override
    public void closeOtpDialog() {
        // Closing the OTP dialog also finishes the activity.
        otpDialog.dismiss();
        finish();
    }

    @Override
    public void onBackPressed() {
        // finish() runs after every branch below except the one that only leaves fullscreen.
        if (isFullscreen) {
            // Only leaves fullscreen; the activity stays open.
            exitFullscreen();
            return;
        } else {
            if (isNotification) {
                // When opened from a notification, back starts SplashActivity rather than
                // returning to a previous screen.
                Intent intent = new Intent(this, SplashActivity.class);
                startActivity(intent);
            } else {
                Bundle bundle = getIntent().getExtras();
                // Launching without any extras makes this throw.
                Objects.requireNonNull(bundle);
                // An "Eligibility" origin, a special course or a course-list origin returns to the
                // previous screen; any other origin opens MainActivity.
                if (Objects.equals(bundle.get("previous"), "Eligibility")) {
                    super.onBackPressed();
                } else if (this.isSpecial) {
                    super.onBackPressed();
                } else if (this.fromCourse) {
                    super.onBackPressed();
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
            }
        }
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The YouTube fragment's onDestroy is called directly on stop, but only when the demo is a
        // YouTube id; an ExoPlayer demo was already released in onPause.
        if (this.course != null && this.course.getCourseDemoVideo() != null && !this.course.getCourseDemoVideo().isEmpty() && isYoutubeId(this.course.getCourseDemoVideo())) {
            this.youTubePlayerFragment.onDestroy();
        }
        this.hideProgress();
    }

    @Override
    public void onDiscountApplied(DiscountModel discountModel) {
        // Only the progress dialog is closed, so the payment sheet stays open and shows the new
        // discount.
        dismissProgress();
        applyDiscount(paymentBinding, discountModel);
    }


    @Override
    public void onUpSellToggled(CourseUpSellModel upSellModel, boolean selected, CourseModel course) {
        // The total is recomputed from scratch each time: the course price plus every selected
        // up-sell. With price 1000 and up-sells of 200 and 300 the total is 1500; deselecting 200
        // makes it 1300. selectedUpSells must have been created by proceedToBuy.
        if (selected) {
            this.selectedUpSells.put(upSellModel.getId(), upSellModel.getDiscountPrice());
            int amount = Integer.parseInt(course.getPrice());
            for (String price : this.selectedUpSells.values()) {
                amount += Integer.parseInt(price);
            }
            ((TextView) this.upSellBinding.totalPrice).setText("Total Price : ₹ " + amount);
        } else {
            this.selectedUpSells.remove(upSellModel.getId());
            int amount = Integer.parseInt(course.getPrice());
            for (String price : this.selectedUpSells.values()) {
                amount += Integer.parseInt(price);
            }
            ((TextView) this.upSellBinding.totalPrice).setText("Total Price : ₹ " + amount);
        }
    }

    public void proceedToBuy(String pricingPlanId) {
        // Clearing any saved installment model keeps an earlier installment choice out of this
        // purchase.
        CollectionUtils.getPreferences(self).edit().putString("COURSE_INSTALLMENT_MODEL", null).apply();
        // The chosen plan id is stored for getPayableAmount and submitPurchase to read;
        // submitPurchase resets it after a confirmed purchase.
        sharedPreferences.edit().putString("COURSE_SELECTED_PRICE_PLAN_ID", pricingPlanId).apply();
        PurchaseType purchaseType = PurchaseType.Course;
        // Saves the course details as a purchase notification before any add-on step is shown.
        CollectionUtils.savePurchaseNotification(this, new PurchaseNotificationModel(course.getCourseName(), course.getId(), course.getCourseThumbnail(), course.getTest_series_id(), purchaseType));

        // Order of steps: up-sells if any; otherwise study material; otherwise a book; otherwise
        // straight to the payment sheet.
        if (!CollectionUtils.isEmpty(course.getUpSellModelList())) {
            CourseModel courseModel = course;
            upSellBinding = SheetBinding.inflateUpSell(getLayoutInflater());
            // The adapter starts from an empty map and reports its toggles back through
            // onUpSellToggled.
            UpSellAdapter upSellAdapter = new UpSellAdapter(this, courseModel, new ArrayMap<>());

            upSellSheet = new BottomSheetDialog(this, R.style.SheetDialog);
            upSellSheet.setContentView(upSellBinding.getRoot());
            upSellSheet.setCanceledOnTouchOutside(true);
            // The map is recreated each time the sheet opens, so choices from an earlier sheet are
            // lost. onUpSellToggled depends on it being created here.
            selectedUpSells = new ArrayMap<>();

            // Sets a linear layout manager; 1 and false are passed as orientation and reverse
            // flag, so the list is vertical and not reversed.
            RecyclerUtils.setLinearLayoutManager(1, false, (RecyclerView) upSellBinding.recyclerView);
            ((RecyclerView) upSellBinding.recyclerView).setAdapter(upSellAdapter);
            // The up-sell list goes through the adapter's list differ, not directly into the
            // adapter.
            upSellAdapter.differ.submitList(courseModel.getUpSellModelList());

            ((TextView) upSellBinding.totalPrice).setText("Total Price : ₹ " + courseModel.getPrice());

            // The sheet's buy button hands off to its own listener, which is given the course as
            // it was when the sheet opened.
            upSellBinding.buyButton.setOnClickListener(new ui.UpSellBuyClickListener(this, courseModel));
            if (!upSellSheet.isShowing()) upSellSheet.show();
        } else {
            if (CollectionUtils.hasStudyMaterial(course)) {
                // Only the exact string "1" makes study material compulsory. The flag is then
                // forced to 1 and the add-on sheet is skipped.
                if (course.getStudyMaterialCompulsory() != null && course.getStudyMaterialCompulsory().equals("1")) {
                    isStudyMaterialSelected = 1;
                    showPaymentSheet(Integer.parseInt(course.getId()), purchaseType.getKey(), isStudyMaterialSelected, 0, new PaymentDetailsModel(course.getPriceKicker(), course.getCourseThumbnail()));
                } else {
                    CourseModel courseModel = course;
                    AddOnBinding studyMaterialLayoutBinding = AddOnBinding.inflate(getLayoutInflater());
                    BottomSheetDialog bottomSheet = new BottomSheetDialog(this, R.style.SheetDialog);
                    SheetUtils.setContent(studyMaterialLayoutBinding, bottomSheet, true);
                    ((TextView) studyMaterialLayoutBinding.title).setText(courseModel.getStudyMaterial().getTitle());
                    ((TextView) studyMaterialLayoutBinding.price).setText(courseModel.getStudyMaterial().getPrice());
                    TextView priceView = (TextView) studyMaterialLayoutBinding.price;
                    // The full price is struck through so that the discount price next to it reads
                    // as the offer.
                    priceView.setPaintFlags(priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    ((TextView) studyMaterialLayoutBinding.discountPrice).setText(courseModel.getStudyMaterial().getDiscountPrice());
                    Glide.with(this).load(courseModel.getStudyMaterial().getImage()).placeholder(getResources().getDrawable(R.drawable.sample_image_placeholder, getTheme())).error(getResources().getDrawable(R.drawable.sample_image_placeholder, getTheme())).into((ImageView) studyMaterialLayoutBinding.image);

                    // Codes 0 and 1 tell the add and skip actions apart in the shared listener
                    // class.
                    studyMaterialLayoutBinding.addButton.setOnClickListener(new StudyMaterialSheetClickListener(this, bottomSheet, 0));
                    studyMaterialLayoutBinding.skipButton.setOnClickListener(new StudyMaterialSheetClickListener(this, bottomSheet, 1));

                    if (!bottomSheet.isShowing()) bottomSheet.show();
                }
            } else {
                if (CollectionUtils.hasBook(course)) {
                    if (course.getBookCompulsory() != null && course.getBookCompulsory().equals("1")) {
                        // A compulsory book skips the add-on sheet and opens the order-detail
                        // fragment directly, with isBookSelected already 1.
                        isBookSelected = 1;
                        Bundle args = new Bundle();
                        args.putInt("id", Integer.parseInt(course.getId()));
                        args.putInt("itemType", purchaseType.getKey());
                        args.putString("courseName", course.getCourseName());
                        // The amount comes from CollectionUtils.getBookAmount, not from
                        // getPayableAmount.
                        args.putString("amount", CollectionUtils.getBookAmount(course));
                        args.putString("activity", "SliderCourseActivity");
                        args.putInt("isBookSelected", isBookSelected);

                        Fragment bookOrderFragment = new BookOrderDetailFragment();
                        bookOrderFragment.setArguments(args);
                        showFragment(bookOrderFragment);
                    } else {
                        CourseModel courseModel = course;
                        AddOnBinding bookBinding = AddOnBinding.inflateSheet(getLayoutInflater());
                        BottomSheetDialog bottomSheet = new BottomSheetDialog(this, R.style.SheetDialog);
                        SheetUtils.setContent(bookBinding, bottomSheet, true);
                        ((TextView) bookBinding.title).setText(courseModel.getBookModel().getTitle());
                        ((TextView) bookBinding.price).setText(courseModel.getBookModel().getPrice());
                        // The book sheet shows a single price, so the discount views are hidden.
                        bookBinding.discountPrice.setVisibility(View.GONE);
                        bookBinding.discountIcon.setVisibility(View.GONE);
                        Glide.with(this).load(courseModel.getBookModel().getImage()).placeholder(getResources().getDrawable(R.drawable.sample_image_placeholder, getTheme())).error(getResources().getDrawable(R.drawable.sample_image_placeholder, getTheme())).into((ImageView) bookBinding.image);

                        bookBinding.addButton.setOnClickListener(new BookSheetClickListener(this, bottomSheet, courseModel, 0));
                        bookBinding.skipButton.setOnClickListener(new BookSheetClickListener(this, bottomSheet, courseModel, 1));

                        if (!bottomSheet.isShowing()) bottomSheet.show();
                    }
                } else {
                    // With no add-ons, payment uses the course id and the course purchase type,
                    // with both flags 0.
                    showPaymentSheet(Integer.parseInt(course.getId()), purchaseType.getKey(), 0, 0, new PaymentDetailsModel(course.getPriceKicker(), course.getCourseThumbnail()));
                }
            }
        }
    }


    @Override
    public void onPricingPlanSelected(CourseModel courseModel, CoursePricingPlansModel selectedPricingModel) {
        // The plan sheet is closed before the purchase flow starts, so the two sheets never show
        // together.
        if (priceSheet != null && priceSheet.isShowing()) priceSheet.dismiss();
        // The whole selected plan is stored as JSON; the purchase flow itself reads only the id,
        // through proceedToBuy.
        sharedPreferences.edit().putString("COURSE_SELECTED_PRICE_PLAN_MODEL", new com.google.gson.Gson().toJson(selectedPricingModel)).apply();
        proceedToBuy(selectedPricingModel.getId());
    }

    @Override
    public void onBuyClicked() {
        Timber.d("IsStudyMaterialSelected - %s and Amount - %s", isStudyMaterialSelected, getAmountInPaise(course));
        // The book id must be a numeric string. The order payload is sent only when a book with a
        // positive id is chosen and isBookSelected is 1; otherwise the plain gateway call at the
        // end runs.
        if (courseViewModel.getSelectedBook().getBookId() != null && Integer.parseInt(courseViewModel.getSelectedBook().getBookId()) > 0) {
            this.courseViewModel.getStoreOrder();
            if (this.isBookSelected == 1) {
                JSONObject jsonObject = new JSONObject();
                StoreOrderModel model = courseViewModel.getStoreOrder();
                try {
                    jsonObject.put("base_url", "https://courseapi.example/");
                    jsonObject.put("user_id", session.getUserId());
                    jsonObject.put("item_type", itemType);
                    jsonObject.put("item_id", itemId);
                    jsonObject.put("amount", getAmountInPaise(course));
                    jsonObject.put("email", model.getEmail());
                    jsonObject.put("phone", model.getPhone());
                    jsonObject.put("city", model.getCity());
                    jsonObject.put("state", model.getState());
                    // Several values are packed into single fields: the address and landmark are
                    // joined with ";;", the quantity and the book flag with "&&", and the care-of
                    // name and coupon code with "&&". With no coupon, care_of ends in a bare "&&".
                    jsonObject.put("address", model.getAddress() + ";;" + model.getLandmark());
                    jsonObject.put("pincode", model.getPinCode());
                    jsonObject.put("quantity", model.getQuantity() + "&&" + isBookSelected);
                    jsonObject.put("phone_number_2", model.getPhone2());
                    jsonObject.put("post_office", model.getPost());
                    if (couponViewModel.getDiscount() == null)
                        jsonObject.put("care_of", model.getCareOf() + "&&");
                    else
                        jsonObject.put("care_of", model.getCareOf() + "&&" + couponViewModel.getDiscount().getCouponCode());
                } catch (JSONException e1) {
                    // If a put fails, the error is only printed and the partly filled object is
                    // still sent.
                    e1.printStackTrace();
                }

                Timber.d(jsonObject.toString());
                // The book route sends the store-order email and phone along with the order JSON,
                // and then returns so the plain gateway call below is skipped.
                startBookPaymentGateway(self, this.itemId, this.itemType, "Buying a Course : " + this.course.getCourseName(), getAmountInPaise(this.course), jsonObject, model.getEmail(), model.getPhone(), this.isStudyMaterialSelected, this.isBookSelected);
                return;
            }
        }
        startPaymentGateway(self, this.itemId, this.itemType, "Buying a Course : " + this.course.getCourseName(), getAmountInPaise(this.course), this.isStudyMaterialSelected, this.isBookSelected);
    }

    public final Double getAmountInPaise(CourseModel course) {
        // For example, a payable amount of "650" gives 65000.0. The discounted price must parse as
        // a double.
        return Double.parseDouble(getPayableAmount(course)) * 100;
    }

    public final String getPayableAmount(CourseModel course) {
        // "-1" means no plan was picked; submitPurchase also writes it back after a confirmed
        // purchase.
        String planId = sharedPreferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1");
        String payableAmount = null;

        // The priority runs study material, then book, then pricing plan, then base price. For
        // example, price 1000 with study material 300 sends "1300" to the coupon discount.
        if (isStudyMaterialSelected == 1) {
            int amount = Integer.parseInt(course.getPrice());
            amount += Integer.parseInt(course.getStudyMaterial().getDiscountPrice());
            payableAmount = couponViewModel.getDiscountedPrice(String.valueOf(amount));
        } else if (isBookSelected == 1) {
            int amount = Integer.parseInt(course.getPrice());
            amount += Integer.parseInt(course.getBookModel().getPrice());
            payableAmount = couponViewModel.getDiscountedPrice(String.valueOf(amount));
        } else {
            if (!planId.equals("-1")) {
                // Plans are matched by id through the filter, and the first match is used. If no
                // plan matches, get(0) throws.
                List<CoursePricingPlansModel> plansModelList = course.getPricingPlans().stream().filter(new PricingPlanIdFilter(planId)).collect(Collectors.toList());
                payableAmount = couponViewModel.getDiscountedPrice(plansModelList.get(0).getPrice());
            } else payableAmount = couponViewModel.getDiscountedPrice(course.getPrice());
        }
        return payableAmount;
    }



    /**
     * Passed to the YouTube fragment's initialize in onResume; it is assigned outside onCreate.
     */
    public com.google.android.youtube.player.YouTubePlayer.OnInitializedListener youTubePlayerListener;
    public YouTubePlayerSupportFragmentX youTubePlayerFragment;
    public PurchaseStepsListener purchaseStepsListener;
    public FrameLayout fragmentContainer;
    /**
     * Null whenever no demo is playing through ExoPlayer; onPause and onDestroy release it and set
     * it back to null.
     */
    public SimpleExoPlayer exoPlayer;
    public LinearLayout mainLayout;
    public ImageButton playVideoButton;
    public String videoUrl;
}
