/*
 * Shows one course's detail page, plays its demo video and runs the purchase flow from add-on
 * choices through a payment sheet to the gateway and back to the server. onCreate parses the
 * course id from the intent and requests the course details. The buy button calls startPurchase,
 * which may show an up-sell sheet, a study material or book sheet, or a book order fragment before
 * showPaymentSheet offers the payment options. The chosen add-ons are kept in
 * studyMaterialSelected, bookSelected and upSellPrices, and getFinalPrice and getAmount read them
 * to work out the charge. Gateway callbacks either record the purchase through updatePurchase or
 * log a lead through insertLead, while the lifecycle methods release the player and close open
 * dialogs.
 */
package com.tornevo.core.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b3.UserSession;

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
import com.razorpay.PaymentResultListener;

import viewmodel.CourseViewModel;
import viewmodel.CouponViewModel;

import config.AppConfig;
import timber.log.Timber;

import in.aabhasjindal.otptextview.OtpTextView;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import com.google.gson.Gson;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import base.BaseActivity;
import base.CourseDetailsCallback;
import q2.RecyclerUtils;
import q2.UserUtils;
import q2.SheetUtils;
import q2.WindowUtils;

import adapter.InstructorAdapter;
import adapters.PricingPlanAdapter;
import adapters.UpSellAdapter;

import a3.RetrofitClient;
import b3.CollectionUtils;
import databinding.AddOnBinding;
import databinding.SheetBinding;
import databinding.PaymentsBottomSheetBinding;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import fragments.BookOrderDetailFragment;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import com.google.android.exoplayer2.MediaItem;

import y2.CouponListener;
import y2.CounsellingListListener;
import y2.PurchaseStepsListener;

/**
 * Implements the listener interfaces so that the up-sell and pricing plan adapters, the coupon
 * dialog, the payment gateway and the OTP dialog all call back into this one activity and share
 * its fields.
 */
public class FitAppSliderCourseActivity extends BaseActivity
        implements PaymentResultListener, PurchaseStepsListener, CounsellingListListener,CouponListener, UpSellAdapter.UpSellListener,PricingPlanAdapter.PricingPlanListener{
    /**
     * Most payment, player and back-handling methods dereference this, so they expect it to hold
     * the loaded course by the time the user acts.
     */
    public CourseModel course;

    public SimpleExoPlayer player;

    public PlayerView playerView;

    public TextView courseName;

    public LinearLayout mainLayout;

    public ImageView courseLogo;

    public CourseViewModel courseViewModel;

    /**
     * Parsed from the "id" extra in onCreate and sent with the purchase, lead and gateway calls.
     */
    public int itemId;

    /**
     * Holds 1 wherever the shown code sets it: here and again in onCreate.
     */
    public int itemType = 1;

    /**
     * Read from the "is_notification" extra; when true, back opens the splash screen before this
     * activity finishes.
     */
    public boolean openedFromNotification;

    public Dialog otpDialog, confirmDialog;

    public EditText dialogInput;

    public Button dialogPositiveButton, dialogNegativeButton;

    /**
     * Set to this activity in onCreate, so the OTP dialog's buttons end up in this class's
     * proceedToPayment and cancelOtp.
     */
    public PurchaseStepsListener callback;

    public CouponViewModel couponViewModel;

    public BottomSheetDialog paymentDialog;

    public PaymentsBottomSheetBinding paymentBinding;

    public ProgressDialog progressDialog;

    /**
     * Read from the "isSpecial" extra; when true, onBackPressed also runs the default back
     * behaviour before finishing.
     */
    public boolean special;

    /**
     * Passed as the style for the payment sheet, to WindowUtils for the OTP dialog background, and
     * as an argument to initiatePayment.
     */
    public static final int DEFAULT_FLAG = 0;

    public String url;

    public LinearLayout viewCourseLayout;

    public RecyclerView instructorRecycler;

    public InstructorAdapter instructorAdapter;

    /**
     * Always this activity, assigned in onCreate, so that code inside anonymous callbacks, where
     * this names the callback, can still reach the activity.
     */
    public FitAppSliderCourseActivity activity;

    public TextView instructorText;

    public FrameLayout fragmentContainer;

    public TextView buyNowText;

    /**
     * Both flags hold 0 or 1. They are set by the add-on sheets and the payment sheet, then read
     * by getFinalPrice and proceedToPayment and sent to the server.
     */
    public int studyMaterialSelected = 0;
    public int bookSelected = 0;

    public LinearLayout requestDemoLayout;

    public TextView duration;

    public TextView feature1, feature2, feature3, feature4, feature5;

    public ImageView pointIcon1, pointIcon2, pointIcon3, pointIcon4, pointIcon5;

    public TextView priceText, mrp, rupeeMrp, discountRange;

    public PaymentFailedDialog paymentFailedDialog;

    public TextView otpCancelText, otpSubmitText;

    public OtpTextView otpView;

    public LinearLayout buyCourseLayout;

    public UserSession userSession;


    public SheetBinding upSellBinding;
    /**
     * Maps an up-sell id to its discount price string. Because it is keyed by id, ticking the same
     * item again overwrites its entry rather than adding it twice. startPurchase replaces it with
     * an empty map each time the up-sell sheet opens.
     */
    public Map<String, String> upSellPrices = new ArrayMap<>();

    public BottomSheetDialog upSellDialog;

    /**
     * Dismissed, if it is showing, when a plan is picked in onPricingPlanSelected.
     */
    public BottomSheetDialog pricingPlanDialog;

    @Override
    public void showPaymentFailedDialog() {
        // Builds a fresh dialog on each call. It cannot be cancelled by back or by an outside
        // touch, so it closes only through its own controls.
        paymentFailedDialog = new PaymentFailedDialog(this,this);
        paymentFailedDialog.setCancelable(false);
        paymentFailedDialog.setCanceledOnTouchOutside(false);
        // The no-argument Handler posts to the looper of the calling thread, which shows the
        // dialog 200 ms later.
        new Handler().postDelayed(() -> paymentFailedDialog.show(),
                200);
    }

    @Override
    public void onUpSellItemChecked(CourseUpSellModel upSellItem, boolean isAdded, CourseModel courseModel) {
        if (isAdded){
            upSellPrices.put(upSellItem.getId(),upSellItem.getDiscountPrice());
            int totalPrice = Integer.parseInt(courseModel.getPrice());
            for (String price: upSellPrices.values()){
                totalPrice += Integer.parseInt(price);
            }
            ((TextView) upSellBinding.totalPrice).setText("Total Price : ₹ "+totalPrice);
        }else {
            // Removing an id that is not in the map changes nothing, so the total is just shown
            // again.
            upSellPrices.remove(upSellItem.getId());
            int totalPrice = Integer.parseInt(courseModel.getPrice());
            for (String price: upSellPrices.values()){
                totalPrice += Integer.parseInt(price);
            }
            ((TextView) upSellBinding.totalPrice).setText("Total Price : ₹ "+totalPrice);
        }
    }

    /**
     * Required by the listener interface; selecting a course has no effect on this screen.
     */
    @Override
    public void onCourseSelected(CourseModel courseModel) {
    }

    /**
     * Records a gateway-approved payment on the server. It sends the user id, item, payment id,
     * type, the amount from getAmount as a string, both add-on flags and the saved pricing plan
     * id. For example, a final price of "700" is sent as "70000.0". Only a successful response
     * clears the purchase saved locally in onPaymentSuccess; any other response logs a lead.
     */
    public void updatePurchase(String razorpayPaymentId) {
        showPleaseWait();
        // Reads the plan id that startPurchase wrote to this key, or "-1" when nothing was stored.
        RetrofitClient.getInstance().getApi().postPurchase(UserUtils.getUserId(userSession), itemId, razorpayPaymentId, itemType, String.valueOf(getAmount(course)), String.valueOf(studyMaterialSelected),String.valueOf(bookSelected),sharedPreferences.getString("COURSE_SELECTED_PRICE_PLAN_ID","-1")).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                dismissDialogs();
                if(response.isSuccessful()){
                    // The server now holds the purchase, so the copy saved by onPaymentSuccess is
                    // cleared; the failure paths leave it in place.
                    courseViewModel.clearLastPurchase();
                    Toast.makeText(activity, activity.getResources().getString(R.string.transaction_successful), Toast.LENGTH_LONG).show();
                    startFresh(CollectionUtils.getHomeIntent(activity));
                } else {
                    insertLead("Purchase Table not Updated");
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                Timber.d("onFailure : onPaymentSuccess");
                // A network failure is reported like a purchase the server did not record.
                dismissDialogs();
                insertLead("Purchase Table not Updated");
            }
        });
    }


    /**
     * Study material wins over the book: if both flags are 1, only the study material's discount
     * price is added. For example, price "500" with study material discount price "200" passes
     * "700" to getDiscountedPrice. Every price here must be an integer string, or parseInt throws
     * NumberFormatException. The up-sells ticked on the up-sell sheet are part of the price.
     */
    public final String getFinalPrice(CourseModel model) {
        String finalPrice;
        if(studyMaterialSelected == 1){
            // The up-sell total string and the study material discount price are both parsed as
            // integers and added, and the coupon is applied to the sum rather than to each part.
            int studyMaterialTotal = Integer.parseInt(CollectionUtils.getUpSellTotal(model, upSellPrices)) + Integer.parseInt(model.getStudyMaterial().getDiscountPrice());

            finalPrice = couponViewModel.getDiscountedPrice(String.valueOf(studyMaterialTotal));
            return finalPrice;
        } else if (bookSelected==1) {
            // In the book case the book's full price is added, since the book sheet shows no
            // discount price.
            int bookTotal = Integer.parseInt(CollectionUtils.getUpSellTotal(model, upSellPrices)) + Integer.parseInt(model.getBookModel().getPrice());

            finalPrice = couponViewModel.getDiscountedPrice(String.valueOf(bookTotal));
            return  finalPrice;
        }
        // With neither add-on flag set, only the total from getUpSellTotal goes through the
        // coupon.
        return couponViewModel.getDiscountedPrice(CollectionUtils.getUpSellTotal(model, upSellPrices));
    }

    /**
     * Returns the final price times 100 as a Double: "700" gives 70000.0 and "699.5" gives
     * 69950.0. The gateway calls and updatePurchase use this value, and showPaymentSheet divides
     * it by 100 again for display. A price that does not parse as a number makes parseDouble
     * throw.
     */
    public final Double getAmount(CourseModel model) {
        String finalPrice = getFinalPrice(model);
        return Double.parseDouble(finalPrice)*100D;
    }

    /**
     * Builds a new player for the given address and starts it as soon as it is ready. onResume and
     * onBackPressed call it after the player has been released or replaced, and it releases any
     * existing player first, so only one player holds decoder resources at a time.
     */
    public final void initializePlayer(String url) {
        Timber.d("initializePlayer : %s",url);
        if (player != null) player.release();
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        // Produces DataSource instances through which media data is loaded.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this,
                "Sample Academy", null);
        DefaultExtractorsFactory extractorFactory = new DefaultExtractorsFactory();
        ProgressiveMediaSource.Factory mediaSourceFactory =
                new ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory);
        com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider drmSessionManagerProvider =
                new com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider();
        com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy =
                new com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy();
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(url));
        // A MediaItem built from a URI carries playback properties, so this check stops playback
        // setup early only if that is not the case.
        Objects.requireNonNull(mediaItem.playbackProperties);
        Object tag = mediaItem.playbackProperties.tag;
        // 1048576 is 1024 × 1024 bytes, the amount loaded between checks on whether loading should
        // continue.
        com.google.android.exoplayer2.source.MediaSource videoSource =
                createMediaSource(
                        mediaItem, dataSourceFactory,
                        mediaSourceFactory,
                        drmSessionManagerProvider.get(mediaItem),
                        loadErrorHandlingPolicy,
                        1048576, null);
        // Prepare the player with the source.
        player.setPlayWhenReady(true);
        playerView.setUseController(true);
        Objects.requireNonNull(player);
        // false means the position is not reset, but a newly built player is at position zero, so
        // playback still starts from the beginning.
        player.setMediaSources(Collections.singletonList(videoSource), false);
        player.prepare();
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
    }

    /** The demo's progressive media source: the factory with the DRM, error policy and loading interval (bytes) given; the last argument is unused. */
    private static com.google.android.exoplayer2.source.MediaSource createMediaSource(MediaItem mediaItem, com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory, ProgressiveMediaSource.Factory mediaSourceFactory, com.google.android.exoplayer2.drm.DrmSessionManager drmSessionManager, com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes, Object unused) {
        // Each setter returns the same factory, so these settings stay on mediaSourceFactory after
        // the source is created.
        return mediaSourceFactory.setDrmSessionManager(drmSessionManager).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(continueLoadingCheckIntervalBytes).createMediaSource(mediaItem);
    }

    // Opens the book order screen in the fragment container
    public void openFragment(Fragment fragment) {
        // The fragment goes into R.id.layout, the view onCreate stores as fragmentContainer.
        // Because it is added rather than replaced and also pushed on the back stack,
        // onBackPressed can pop it and show mainLayout again.
        prepareFragmentContainer();
        FragmentManager manager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();

        transaction.add(R.id.layout, fragment, "BOOK_ORDER_DETAIL");
        transaction.addToBackStack("BOOK_ORDER_DETAIL");
        transaction.commit();
    }

    /**
     * Saves the plan id and a purchase notification first, then picks the next screen: the up-sell
     * sheet if the course has up-sells, otherwise the study material step, otherwise the book
     * step, otherwise the payment sheet. The up-sell sheet's proceed button runs the same study
     * material and book choices. The original price is passed as the course price times 100, so
     * "499" becomes 49900.
     */
    public final void startPurchase(CourseModel model, String coursePricingPlanId) {
        // Written before any sheet opens so that updatePurchase can read it after the payment,
        // whichever path the user takes.
        sharedPreferences.edit().putString("COURSE_SELECTED_PRICE_PLAN_ID", coursePricingPlanId).apply();
        PurchaseType type = PurchaseType.Course;
        CollectionUtils.savePurchaseNotification(this, new PurchaseNotificationModel(model.getCourseName(), model.getId(), model.getCourseThumbnail(), model.getTest_series_id(), type));
        if(!CollectionUtils.isEmpty(model.getUpSellModelList())){
            upSellBinding = SheetBinding.inflate(getLayoutInflater());
            // The adapter gets its own new map, while the totals and getFinalPrice use
            // upSellPrices, which onUpSellItemChecked fills.
            UpSellAdapter upSellAdapter = new UpSellAdapter(this,model, new ArrayMap<>());
            upSellDialog = new BottomSheetDialog(this, R.style.SheetDialog);
            upSellDialog.setContentView(upSellBinding.getRoot());
            upSellDialog.setCanceledOnTouchOutside(true);
            // Reset on each opening so that items ticked during an earlier visit do not count in
            // the total or in getFinalPrice.
            upSellPrices = new ArrayMap<>();
            RecyclerUtils.setLinearLayoutManager(LinearLayoutManager.VERTICAL, false,(RecyclerView) upSellBinding.recyclerView);
            ((RecyclerView) upSellBinding.recyclerView).setAdapter(upSellAdapter);
            upSellAdapter.listDiffer.submitList(model.getUpSellModelList());
            ((TextView) upSellBinding.totalPrice).setText("Total Price : ₹ "+model.getPrice());
            // Runs after the user has picked up-sells, so the add-on flags set here combine with
            // the up-sell prices already in the map.
            upSellBinding.proceedButton.setOnClickListener(view -> {
                if (CollectionUtils.hasStudyMaterial(model)){
                    // Only the exact string "1" makes study material compulsory. Null or any other
                    // value shows the optional sheet, where Add sets the flag to 1 and Skip sets
                    // it to 0.
                    if(model.getStudyMaterialCompulsory()!=null && model.getStudyMaterialCompulsory().equals("1")){
                        studyMaterialSelected = 1;
                        showPaymentSheet(Integer.parseInt(model.getId()),type.getKey(),model.getCourseName(),Integer.parseInt(model.getPrice())*100,studyMaterialSelected,0,new PaymentDetailsModel(model.getPriceKicker(),model.getCourseThumbnail()));
                    }else {
                        AddOnBinding studyMaterialBinding = AddOnBinding.inflateSheet(getLayoutInflater());
                        BottomSheetDialog studyMaterialDialog = new BottomSheetDialog(this, R.style.SheetDialog);
                        SheetUtils.setContent(studyMaterialBinding, studyMaterialDialog, true);
                        ((TextView) studyMaterialBinding.title).setText(model.getStudyMaterial().getTitle());
                        ((TextView) studyMaterialBinding.price).setText(model.getStudyMaterial().getPrice());
                        ((TextView) studyMaterialBinding.price).setPaintFlags(((TextView) studyMaterialBinding.price).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        ((TextView) studyMaterialBinding.discountPrice).setText(model.getStudyMaterial().getDiscountPrice());
                        // The same placeholder drawable is shown while the image loads and if
                        // loading fails.
                        Glide.with(this)
                                .load(model.getStudyMaterial().getImage())
                                .placeholder(getResources().getDrawable(R.drawable.sample_image_placeholder, getTheme()))
                                .error(getResources().getDrawable(R.drawable.sample_image_placeholder, getTheme()))
                                .into((ImageView) studyMaterialBinding.image);
                        studyMaterialBinding.addButton.setOnClickListener(v -> {
                            studyMaterialDialog.dismiss();
                            studyMaterialSelected = 1;
                            showPaymentSheet(Integer.parseInt(model.getId()),type.getKey(),model.getCourseName(),Integer.parseInt(model.getPrice())*100,studyMaterialSelected,0,new PaymentDetailsModel(model.getPriceKicker(),model.getCourseThumbnail()));
                        });
                        studyMaterialBinding.skipButton.setOnClickListener(v -> {
                            studyMaterialDialog.dismiss();
                            studyMaterialSelected = 0;
                            showPaymentSheet(Integer.parseInt(model.getId()),type.getKey(),model.getCourseName(),Integer.parseInt(model.getPrice())*100,studyMaterialSelected,0,new PaymentDetailsModel(model.getPriceKicker(),model.getCourseThumbnail()));
                        });
                        // Guards against calling show on a sheet that is already visible.
                        if (!studyMaterialDialog.isShowing())
                            studyMaterialDialog.show();
                    }
                }
                else if(CollectionUtils.hasBook(model)){
                    // A compulsory book skips both the choice sheet and the payment sheet and
                    // opens the book order fragment, which receives the course id, type, book
                    // flag, name and book amount.
                    if(model.getBookCompulsory()!=null && model.getBookCompulsory().equals("1")){
                        //open book order layout if book is compulsory
                        bookSelected = 1;
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", Integer.parseInt(model.getId()));
                        bundle.putInt("itemType", type.getKey());
                        bundle.putInt("isBookSelected", bookSelected);
                        bundle.putString("courseName", model.getCourseName());
                        bundle.putString("amount", CollectionUtils.getBookAmount(model));
                        bundle.putString("activity", "FitAppSliderCourseActivity");
                        Fragment fragment = new BookOrderDetailFragment();
                        fragment.setArguments(bundle);
                        openFragment(fragment);
                    }else {
                        AddOnBinding bookBinding = AddOnBinding.inflateSheet(getLayoutInflater());
                        BottomSheetDialog bookDialog = new BottomSheetDialog(this, R.style.SheetDialog);
                        SheetUtils.setContent(bookBinding, bookDialog, true);
                        ((TextView) bookBinding.title).setText(model.getBookModel().getTitle());
                        ((TextView) bookBinding.price).setText(model.getBookModel().getPrice());

                        // The book sheet shows only the book's price, so the discount fields are
                        // hidden.
                        bookBinding.discountPrice.setVisibility(View.GONE);
                        bookBinding.discountIcon.setVisibility(View.GONE);
                        Glide.with(this)
                                .load(model.getBookModel().getImage())
                                .placeholder(getResources().getDrawable(R.drawable.sample_image_placeholder, getTheme()))
                                .error(getResources().getDrawable(R.drawable.sample_image_placeholder, getTheme()))
                                .into((ImageView) bookBinding.image);
                        bookBinding.addButton.setOnClickListener(v -> {
                            bookDialog.dismiss();
                            bookSelected = 1;
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", Integer.parseInt(model.getId()));
                            bundle.putInt("itemType", type.getKey());
                            bundle.putInt("isBookSelected", bookSelected);
                            bundle.putString("courseName", model.getCourseName());
                            bundle.putString("amount", CollectionUtils.getBookAmount(model));
                            bundle.putString("activity", "FitAppSliderCourseActivity");
                            Fragment fragment = new BookOrderDetailFragment();
                            fragment.setArguments(bundle);
                            openFragment(fragment);
                        });
                        bookBinding.skipButton.setOnClickListener(v -> {
                            bookDialog.dismiss();
                            bookSelected = 0;
                            // Arguments are passed in study-material-then-book order, so the book
                            // flag is the second of the two flags.
                            showPaymentSheet(Integer.parseInt(model.getId()), type.getKey(), model.getCourseName(), Integer.parseInt(model.getPrice())*100,0,bookSelected,new PaymentDetailsModel(model.getPriceKicker(),model.getCourseThumbnail()));
                        });
                        if (!bookDialog.isShowing())
                            bookDialog.show();
                    }
                }
                else {
                    showPaymentSheet(Integer.parseInt(model.getId()),type.getKey(),model.getCourseName(),Integer.parseInt(model.getPrice())*100,0,bookSelected,new PaymentDetailsModel(model.getPriceKicker(),model.getCourseThumbnail()));
                }
                // Runs after the next step has been opened, so the up-sell sheet closes behind it.
                if (upSellDialog!=null && upSellDialog.isShowing()){
                    upSellDialog.dismiss();
                }
            });
            if(!upSellDialog.isShowing()){
                upSellDialog.show();
            }
        }else if (CollectionUtils.hasStudyMaterial(model)) {
            if(model.getStudyMaterialCompulsory()!=null && model.getStudyMaterialCompulsory().equals("1")){
                studyMaterialSelected = 1;
                showPaymentSheet(Integer.parseInt(model.getId()),type.getKey(),model.getCourseName(),Integer.parseInt(model.getPrice())*100,studyMaterialSelected,0,new PaymentDetailsModel(model.getPriceKicker(),model.getCourseThumbnail()));
            }else {
                AddOnBinding studyMaterialBinding = AddOnBinding.inflateSheet(getLayoutInflater());
                BottomSheetDialog studyMaterialDialog = new BottomSheetDialog(this, R.style.SheetDialog);
                SheetUtils.setContent(studyMaterialBinding, studyMaterialDialog, true);
                ((TextView) studyMaterialBinding.title).setText(model.getStudyMaterial().getTitle());
                ((TextView) studyMaterialBinding.price).setText(model.getStudyMaterial().getPrice());
                ((TextView) studyMaterialBinding.price).setPaintFlags(((TextView) studyMaterialBinding.price).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                ((TextView) studyMaterialBinding.discountPrice).setText(model.getStudyMaterial().getDiscountPrice());
                Glide.with(this)
                        .load(model.getStudyMaterial().getImage())
                        .placeholder(getResources().getDrawable(R.drawable.sample_image_placeholder, getTheme()))
                        .error(getResources().getDrawable(R.drawable.sample_image_placeholder, getTheme()))
                        .into((ImageView) studyMaterialBinding.image);
                studyMaterialBinding.addButton.setOnClickListener(v -> {
                    studyMaterialDialog.dismiss();
                    studyMaterialSelected = 1;
                    showPaymentSheet(Integer.parseInt(model.getId()),type.getKey(),model.getCourseName(),Integer.parseInt(model.getPrice())*100,studyMaterialSelected,0,new PaymentDetailsModel(model.getPriceKicker(),model.getCourseThumbnail()));
                });
                studyMaterialBinding.skipButton.setOnClickListener(v -> {
                    studyMaterialDialog.dismiss();
                    studyMaterialSelected = 0;
                    showPaymentSheet(Integer.parseInt(model.getId()),type.getKey(),model.getCourseName(),Integer.parseInt(model.getPrice())*100,studyMaterialSelected,0,new PaymentDetailsModel(model.getPriceKicker(),model.getCourseThumbnail()));
                });
                if (!studyMaterialDialog.isShowing())
                    studyMaterialDialog.show();
            }
        }else if (CollectionUtils.hasBook(model)) {
            if(model.getBookCompulsory()!=null && model.getBookCompulsory().equals("1")){
                //open book order layout if book is compulsory
                bookSelected = 1;
                Bundle bundle = new Bundle();
                bundle.putInt("id", Integer.parseInt(model.getId()));
                bundle.putInt("itemType", type.getKey());
                bundle.putInt("isBookSelected", bookSelected);
                bundle.putString("courseName", model.getCourseName());
                bundle.putString("amount", CollectionUtils.getBookAmount(model));
                bundle.putString("activity", "FitAppSliderCourseActivity");
                Fragment fragment = new BookOrderDetailFragment();
                fragment.setArguments(bundle);
                openFragment(fragment);
            }else {
                AddOnBinding bookBinding = AddOnBinding.inflateSheet(getLayoutInflater());
                BottomSheetDialog bookDialog = new BottomSheetDialog(this, R.style.SheetDialog);
                SheetUtils.setContent(bookBinding, bookDialog, true);
                ((TextView) bookBinding.title).setText(model.getBookModel().getTitle());
                ((TextView) bookBinding.price).setText(model.getBookModel().getPrice());

                bookBinding.discountPrice.setVisibility(View.GONE);
                bookBinding.discountIcon.setVisibility(View.GONE);
                Glide.with(this)
                        .load(model.getBookModel().getImage())
                        .placeholder(getResources().getDrawable(R.drawable.sample_image_placeholder, getTheme()))
                        .error(getResources().getDrawable(R.drawable.sample_image_placeholder, getTheme()))
                        .into((ImageView) bookBinding.image);
                bookBinding.addButton.setOnClickListener(v -> {
                    bookDialog.dismiss();
                    bookSelected = 1;
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", Integer.parseInt(model.getId()));
                    bundle.putInt("itemType", type.getKey());
                    bundle.putInt("isBookSelected", bookSelected);
                    bundle.putString("courseName", model.getCourseName());
                    bundle.putString("amount", CollectionUtils.getBookAmount(model));
                    bundle.putString("activity", "FitAppSliderCourseActivity");
                    Fragment fragment = new BookOrderDetailFragment();
                    fragment.setArguments(bundle);
                    openFragment(fragment);
                });
                bookBinding.skipButton.setOnClickListener(v -> {
                    bookDialog.dismiss();
                    bookSelected = 0;
                    showPaymentSheet(Integer.parseInt(model.getId()), type.getKey(), model.getCourseName(), Integer.parseInt(model.getPrice())*100,0,bookSelected,new PaymentDetailsModel(model.getPriceKicker(),model.getCourseThumbnail()));
                });
                if (!bookDialog.isShowing())
                    bookDialog.show();
            }
        }else {
            // The course has no add-ons, so both flags passed are 0.
            showPaymentSheet(Integer.parseInt(model.getId()), type.getKey(), model.getCourseName(), Integer.parseInt(model.getPrice())*100,0,0,new PaymentDetailsModel(model.getPriceKicker(),model.getCourseThumbnail()));
        }
    }

    @Override
    public void onCouponApplied(DiscountModel discountModel) {
        dismissPleaseWait();
        applyDiscount(paymentBinding, discountModel);
    }

    public final void openCourse(String courseId, String testId, String courseAccess) {
        // Stores the current course in the view model; proceedToPayment later reads the selected
        // course from this same view model.
        courseViewModel.setSelectedCourse(course);
        Intent intent = new Intent(this, MyCourseActivity.class);
        intent.putExtra("courseid", courseId);
        intent.putExtra("testid", testId);
        // The extra named "isPurchased" carries the course's access string unchanged.
        intent.putExtra("isPurchased", courseAccess);

        startActivity(intent);
    }

    /**
     * The one sheet, made on first use, shows the same paymentBinding, inflated once in onCreate.
     * The coupon fields are cleared each time, so an earlier code does not show.
     */
    public void showPaymentSheet(int id, int selectedPurchaseType,String itemName,Integer originalPrice, int isStudyMaterialSelected,int isBookSelected,PaymentDetailsModel model) {
        if (paymentDialog == null) paymentDialog = new BottomSheetDialog(this, DEFAULT_FLAG);
        paymentDialog.setContentView(paymentBinding.getRoot());
        paymentDialog.setCanceledOnTouchOutside(true);
        // Displays getAmount divided by 100, so 70000.0 shows as 700.0. The amount comes from the
        // course field and the current flags, not from the id or flags passed to this method.
        CollectionUtils.setPaymentDetails(paymentBinding,model,itemName,getAmount(course)/100);
        // With coupons enabled, the status, input and remove button are reset and the apply button
        // is shown; otherwise the apply button is hidden.
        if (couponViewModel.isCouponEnabled()) {
            ((TextView) paymentBinding.couponStatus).setText("");
            ((EditText) paymentBinding.couponInput).setText("");
            paymentBinding.couponRemove.setVisibility(View.GONE);
            paymentBinding.applyCoupon.setVisibility(View.VISIBLE);
        } else {
            paymentBinding.applyCoupon.setVisibility(View.GONE);
        }

        // Closes the sheet and opens the coupon dialog, which reports back through
        // onCouponApplied.
        paymentBinding.applyCoupon.setOnClickListener(view -> {
            paymentDialog.dismiss();
            new CouponCodeDialog().show(this.getSupportFragmentManager(), CouponCodeDialog.class.getSimpleName());
        });
        paymentBinding.paymentLayout.setOnClickListener(view -> {
            paymentDialog.dismiss();
            // The GST path runs only when gstActive is exactly "1" and the GST string is
            // non-empty; "18", for example, is passed as 18.0. An empty value shows a toast and
            // starts no payment, and any other gstActive value starts a plain course payment.
            if (course.getGstActive().equals("1")){
                if (!TextUtils.isEmpty(course.getGst())){
                    startGstPayment(course.getCourseName(), id,paymentBinding, Double.parseDouble(course.getGst()), course.getGstNum(), selectedPurchaseType);
                }else {
                    Toast.makeText(this,"GST percentage is empty",Toast.LENGTH_SHORT).show();
                }
            }else {
                startCoursePayment(this,id,itemType,"Buying a Course : "+course.getCourseName(),getAmount(course),selectedPurchaseType);
            }
        });
        // The installment option is hidden when the amount is blank, "-1" or "0"; a value such as
        // "2500" shows it.
        paymentBinding.installmentLayout.setVisibility(CollectionUtils.isBlank(course.getInstallmentAmount()) || "-1".equals(course.getInstallmentAmount()) || "0".equals(course.getInstallmentAmount()) ? View.GONE : View.VISIBLE);
        paymentBinding.razorpayLayout.setVisibility(View.VISIBLE);
        paymentBinding.razorpayLayout.setOnClickListener(view -> {
            paymentDialog.dismiss();
            // Copies this sheet's add-on choices into the fields before proceedToPayment, which
            // reads the fields, so the gateway receives the choice made for this sheet.
            studyMaterialSelected = isStudyMaterialSelected;
            bookSelected = isBookSelected;
            proceedToPayment();
        });
        paymentBinding.installmentLayout.setOnClickListener(view -> {
            paymentDialog.dismiss();
            // Installments get originalPrice, which is the course price times 100 from
            // startPurchase, without the coupon or add-ons.
            payInstallment(id, selectedPurchaseType, course.getCourseName(), originalPrice, this);
        });
        if (!paymentDialog.isShowing()) paymentDialog.show();
    }

    @Override
    public void showPleaseWait() {
        // Reuses the single ProgressDialog created in onCreate. It is not cancelable, so back
        // cannot dismiss it while a request is running.
        progressDialog.setMessage(getResources().getString(R.string.please_wait_));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void dismissDialogs() {
        // paymentDialog stays null until showPaymentSheet first runs, hence the null checks.
        // onPause, onStop, onDestroy and updatePurchase all call this.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        if (paymentDialog != null && paymentDialog.isShowing()) paymentDialog.dismiss();
    }

    @Override
    public void showOtpDialog() {
        // Builds a new untitled dialog on each call. It cannot be cancelled, so only the submit
        // and cancel buttons close it.
        otpDialog = new Dialog(this);
        otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowUtils.setBackgroundColor(DEFAULT_FLAG, otpDialog.getWindow());
        otpDialog.setContentView(R.layout.dialog_otp_check);
        otpDialog.setCancelable(false);

        otpSubmitText = otpDialog.findViewById(R.id.otp_submit);
        otpView = otpDialog.findViewById(R.id.otp_view);
        otpCancelText = otpDialog.findViewById(R.id.cancel);

        TextView otpMessage = otpDialog.findViewById(R.id.txt_otp_number);
        otpMessage.setText(getResources().getString(R.string.otp_message));
        otpDialog.show();

        // Both buttons go through callback, which onCreate sets to this activity. Submit closes
        // the dialog before the payment starts.
        otpSubmitText.setOnClickListener(view -> {
            otpDialog.dismiss();
            callback.proceedToPayment();
        });

        otpCancelText.setOnClickListener(view -> callback.cancelOtp());
    }

    @Override
    public void requestPayment() {
        // Asks the coupon view model to start the payment with the final price string, the course
        // id, the literal 1, DEFAULT_FLAG and both add-on flags.
        couponViewModel.initiatePayment(this, this, getFinalPrice(course), Integer.parseInt(course.getId()), 1, DEFAULT_FLAG,studyMaterialSelected,bookSelected);
    }

    @Override
    public void dismissPleaseWait() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // While the book order fragment is showing, back hides the container, pops that fragment
        // and shows the main layout again. It also clears the instructor preference and rebuilds
        // the demo player.
        if(fragmentContainer.getVisibility()==View.VISIBLE){
            fragmentContainer.setVisibility(View.GONE);
            getSupportFragmentManager().popBackStack();
            mainLayout.setVisibility(View.VISIBLE);
            fragmentContainer.setVisibility(View.GONE);
            CollectionUtils.getPreferences(this).edit().putString("SELECTED_INSTRUCTOR","").apply();
            initializePlayer(course.getCourseDemoVideo());
        }else {
            // From a notification, the splash screen is started first.
            if(openedFromNotification) {
                startActivity(new Intent(this, SplashActivity.class));
            }else  {
                Bundle previousIntent = getIntent().getExtras();
                // Reads the extras of the intent that opened this screen; when "previous" equals
                // "Eligibility", the default back behaviour runs.
                if(Objects.equals(previousIntent.get("previous"), "Eligibility")) {
                    super.onBackPressed();
                } else if (special){
                    super.onBackPressed();
                }

            }
            // Runs in every case outside the fragment branch, so the activity closes even when the
            // default back behaviour was not called.
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Setup order matters: the session, view model, layout and payment binding exist before
        // callback and activity are assigned and before any listener can fire.
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of this window while
        // AppConfig.secureScreen is on.
        if (AppConfig.secureScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        userSession = new UserSession(this);
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        setContentView(R.layout.activity_fit_app_slider_course);
        paymentBinding = PaymentsBottomSheetBinding.inflateCoursePage(getLayoutInflater());
        activity = this;
        callback = this;
        requestDemoLayout = findViewById(R.id.request_demo);
        couponViewModel = new ViewModelProvider(this).get(CouponViewModel.class);
        progressDialog = new ProgressDialog(this);

        // Get the Intent that started this activity and extract the string
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        url = intent.getStringExtra("url");
        special = intent.getBooleanExtra("isSpecial", false);

        Timber.d("ID : "+ id+ " URL : "+ url);
        // Throws if the "id" extra is missing or not an integer, so every caller must pass a
        // numeric id string.
        itemId = Integer.parseInt(id);
        itemType = 1;

        // The details request is sent only when a network is available; CourseDetailsCallback
        // receives this activity.
        if (CollectionUtils.isNetworkAvailable(this)) {
            // An immutable one-entry map, {"id": id}, used as the request parameters.
            Map<String, String> params = Collections.singletonMap("id", id);
            Timber.d(params.toString());
            RetrofitClient.getInstance().getApi().getCourseDetails(params).enqueue(new CourseDetailsCallback(this));
        }

        // SELECTED_INSTRUCTOR is cleared here and again in onResume, onBackPressed and onDestroy,
        // so a selection does not carry over between visits.
        CollectionUtils.getPreferences(this).edit().putString("SELECTED_INSTRUCTOR","").apply();

        fragmentContainer = findViewById(R.id.layout);
        buyNowText=findViewById(R.id.buy_now_tv);

        SeeMoreTextView description = findViewById(R.id.description);
        viewCourseLayout = findViewById(R.id.view_course);
        courseLogo = findViewById(R.id.course_logo);
        ImageButton playVideo = findViewById(R.id.playVideo);
        mainLayout = findViewById(R.id.main_layout);
        LinearLayout videoLayout = findViewById(R.id.video_layout);
        LinearLayout pdfLayout = findViewById(R.id.pdf_layout);
        LinearLayout testLayout = findViewById(R.id.test_layout);
        playerView = findViewById(R.id.player_view);
        instructorRecycler = findViewById(R.id.instructor_recycler);
        instructorText = findViewById(R.id.instructor);
        courseName = findViewById(R.id.name);

        TextView videoIcon = findViewById(R.id.video);
        TextView pdfIcon = findViewById(R.id.pdf);
        TextView testIcon = findViewById(R.id.buyBtnText);
        TextView testIconText = findViewById(R.id.test);


        priceText = findViewById(R.id.price);
        mrp = findViewById(R.id.mrp);
        rupeeMrp = findViewById(R.id.rupee_mrp);
        discountRange = findViewById(R.id.discount_range);

        buyCourseLayout = findViewById(R.id.buy_course);

        duration = findViewById(R.id.duration);

        feature1 = findViewById(R.id.feature_1);
        feature2 = findViewById(R.id.feature_2);
        feature3 = findViewById(R.id.feature_3);
        feature4 = findViewById(R.id.feature_4);
        feature5 = findViewById(R.id.feature_5);

        pointIcon1 = findViewById(R.id.point_1);
        pointIcon2 = findViewById(R.id.point_2);
        pointIcon3 = findViewById(R.id.point_3);
        pointIcon4 = findViewById(R.id.point_4);
        pointIcon5 = findViewById(R.id.point_5);


        // All five feature lines start hidden.
        feature1.setVisibility(View.GONE);
        feature2.setVisibility(View.GONE);
        feature3.setVisibility(View.GONE);
        feature4.setVisibility(View.GONE);
        feature5.setVisibility(View.GONE);

        ImageView thumbnail = findViewById(R.id.thumbnail);

        // The same drawable is loaded into all five point icons.
        Glide.with(this).load(R.drawable.ic_muscle_ico).into(pointIcon1);
        Glide.with(this).load(R.drawable.ic_muscle_ico).into(pointIcon2);
        Glide.with(this).load(R.drawable.ic_muscle_ico).into(pointIcon3);
        Glide.with(this).load(R.drawable.ic_muscle_ico).into(pointIcon4);
        Glide.with(this).load(R.drawable.ic_muscle_ico).into(pointIcon5);

        openedFromNotification = intent.getBooleanExtra("is_notification", false);

        requestDemoLayout.setOnClickListener(view -> {
            RequestDemoDialog dialog = new RequestDemoDialog(this, this);
            dialog.show();
        });

        // "-1" marks a purchase with no pricing plan; onPricingPlanSelected passes a real plan id
        // instead.
        buyCourseLayout.setOnClickListener(view -> startPurchase(course, "-1"));

        viewCourseLayout.setOnClickListener(view -> {
            openCourse(course.getId(), course.getTest_series_id(), course.getCourseAccess());
        });
    }

    @Override
    public void onDestroy() {
        // The player is released and set to null so that onPause and initializePlayer do not
        // release it a second time.
        super.onDestroy();
        dismissDialogs();
        CollectionUtils.getPreferences(this).edit().putString("SELECTED_INSTRUCTOR","").apply();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissDialogs();
        // The player is released on every pause and rebuilt by onResume without a saved position,
        // so the demo restarts from the beginning after each pause.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onPaymentError(int errorCode, String response) {
        // Clears the locally saved purchase, shows a toast and logs a lead with reason "Payment
        // Gateway Error"; no purchase is posted to the server.
        courseViewModel.clearLastPurchase();
        Toast.makeText(this,"Transaction Failed", Toast.LENGTH_LONG).show();
        Timber.d("onPaymentError");
        insertLead("Payment Gateway Error");
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        // Throws if the session's user id is not an integer string.
        String data = Integer.parseInt(userSession.getUserId()) + " " + itemId + " " + razorpayPaymentId + " " + itemType;
        Timber.d(data);
        // Saves the purchase locally before the server call so that it survives if the call fails,
        // since only updatePurchase's success path clears it. The amount here is the
        // coupon-discounted course price times 100, so "1000" with no coupon gives "100000.0".
        PurchaseModel model = new PurchaseModel(Integer.parseInt(userSession.getUserId()), itemId, razorpayPaymentId, itemType, String.valueOf(Double.parseDouble(couponViewModel.getDiscountedPrice(course.getPrice()))*100));
        courseViewModel.savePurchase(model);
        updatePurchase(razorpayPaymentId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets to the main layout on each resume, so a book order container left visible before
        // the pause is hidden.
        mainLayout.setVisibility(View.VISIBLE);
        fragmentContainer.setVisibility(View.GONE);
        CollectionUtils.getPreferences(this).edit().putString("SELECTED_INSTRUCTOR","").apply();
        // The player is rebuilt only once course is set; on the first resume it may not be.
        if(course!=null){
            initializePlayer(course.getCourseDemoVideo());
        }
        // Calls clearDiscount on every resume.
        couponViewModel.clearDiscount();
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissDialogs();
    }

    @Override
    public void cancelOtp() {
        // Cancelling the OTP closes the dialog and then the whole activity.
        otpDialog.dismiss();
        finish();
    }

    @Override
    public void onPricingPlanSelected(CourseModel courseModel, CoursePricingPlansModel coursePricingPlansModel) {
        // Closes the plan sheet before the purchase flow opens its own sheet.
        if (pricingPlanDialog!=null && pricingPlanDialog.isShowing()){
            pricingPlanDialog.dismiss();
        }
        // Stores the whole plan as JSON under COURSE_SELECTED_PRICE_PLAN_MODEL; startPurchase then
        // stores only its id under COURSE_SELECTED_PRICE_PLAN_ID.
        sharedPreferences.edit().putString("COURSE_SELECTED_PRICE_PLAN_MODEL", new Gson().toJson(coursePricingPlansModel)).apply();
        startPurchase(courseModel,coursePricingPlansModel.getId());
    }

    @Override
    public void proceedToPayment() {
        Timber.d("IsStudyMaterialSelected - %s and Amount - %s",studyMaterialSelected,getAmount(course));

        //book
        if(courseViewModel.getSelectedCourse().getBookId() != null && Integer.parseInt(courseViewModel.getSelectedCourse().getBookId()) > 0){
            courseViewModel.getStoreOrder();

            // Only a chosen book sends the delivery order; otherwise this falls through to the
            // plain gateway.
            if (bookSelected == 1) {
                JSONObject orderDetails = new JSONObject();
                StoreOrderModel orderModel = courseViewModel.getStoreOrder();
                try {
                    orderDetails.put("base_url","https://api.sample-academy.example/");
                    orderDetails.put("user_id", userSession.getUserId());
                    orderDetails.put("item_type", itemType);
                    orderDetails.put("item_id", itemId);
                    orderDetails.put("amount", getAmount(course));
                    orderDetails.put("email", orderModel.getEmail());
                    orderDetails.put("phone", orderModel.getPhone());
                    orderDetails.put("city", orderModel.getCity());
                    orderDetails.put("state", orderModel.getState());
                    // Address and landmark are joined with ";;"; an address "A" and landmark "B"
                    // give "A;;B".
                    orderDetails.put("address", orderModel.getAddress() + ";;" + orderModel.getLandmark());
                    orderDetails.put("pincode", orderModel.getPinCode());
                    // The quantity and the book flag are joined with "&&"; quantity 2 with the
                    // flag 1 gives "2&&1".
                    orderDetails.put("quantity", orderModel.getQuantity()+"&&"+bookSelected);
                    orderDetails.put("phone_number_2", orderModel.getPhone2());
                    orderDetails.put("post_office", orderModel.getPost());
                    // care_of always ends with "&&", followed by the coupon code when a discount
                    // exists, so the field reads as the care-of value, "&&" and then either
                    // nothing or the code.
                    if (couponViewModel.getDiscount()==null) {
                        orderDetails.put("care_of", orderModel.getCareOf()+"&&");
                    } else {
                        orderDetails.put("care_of", orderModel.getCareOf()+"&&"+couponViewModel.getDiscount().getCouponCode());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Timber.d(orderDetails.toString());
                startBookPaymentGateway(activity, itemId, itemType, "Buying a Course : "+course.getCourseName(),getAmount(course),orderDetails,orderModel.getEmail(),orderModel.getPhone(),studyMaterialSelected,bookSelected);
                // Returning here keeps the book payment from also starting the plain gateway
                // below.
                return;
            }
        }

        startPaymentGateway(activity, itemId, itemType, "Buying a Course : "+course.getCourseName(),getAmount(course),studyMaterialSelected,bookSelected);
    }

    public void insertLead(String reason) {
        // Shows the failure dialog first, then posts the lead with the user, item, type and
        // reason. updatePurchase and onPaymentError both lead here.
        Timber.d(userSession.getUserId() + " " + itemId + " " + itemType + " " + reason);
        showPaymentFailedDialog();
        RetrofitClient.getInstance().getApi().insertLead(userSession.getUserId(), itemId, itemType, reason).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                // Any response, including an error code, is only logged.
                Timber.d("insertLead onResponse " + response.code());
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                Timber.d("insertLead onFailure " + t.getMessage());
                // A network failure while sending the lead shows its message in a toast.
                Toast.makeText(FitAppSliderCourseActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
