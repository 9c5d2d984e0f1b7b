/*
 * Hosts the course-browsing screens and the whole purchase flow that starts from them. onCreate
 * chooses one starting fragment from intent extras and feature flags, and the fragments and sheets
 * call back into handlePurchase. handlePurchase routes through an up-sell, study-material or book
 * add-on step before it reaches showPaymentSheet, whose pay button leads to startPayment, which
 * starts either a plain or a book-order gateway flow. The gateway answers through onPaymentSuccess
 * or onPaymentError: success saves the purchase and posts it through callPurchaseApi, while any
 * failure posts a lead through insertLead and shows a failure dialog. The chosen purchase is
 * carried between these steps in the fields itemId, itemType, amount, studyMaterialSelected and
 * bookSelected, and the selected pricing plan id is kept in shared preferences.
 */
package com.tornevo.core.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.ArrayMap;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import timber.log.Timber;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.BharatXDataModel;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CoursePricingPlansModel;
import com.tornevo.core.model.CourseUpSellModel;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.PaymentDetailsModel;
import com.tornevo.core.model.PaymentResponse;
import com.tornevo.core.model.PurchaseModel;
import com.tornevo.core.model.PurchaseType;
import com.tornevo.core.model.StoreOrderModel;
import com.tornevo.core.utils.PaymentFailedDialog;
import com.tornevo.future_ias.R;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.razorpay.PaymentResultListener;

import viewmodel.CouponViewModel;
import viewmodel.CourseViewModel;
import d3.OrderViewModel;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import q2.UserUtils;
import base.BaseActivity;
import q2.ApplyClickListener;
import ui.EmiClickListener;
import q2.PaymentClickListener;
import base.PrefsUtils;
import q2.RecyclerUtils;
import q2.SheetClickListener;
import q2.SheetUtils;
import q2.TextUtils;

import adapters.PricingPlanAdapter;
import adapters.UpSellAdapter;

import databinding.SheetBinding;
import databinding.AddOnBinding;
import databinding.PaymentsBottomSheetBinding;

import retrofit2.Response;

import fragments.BookOrderDetailFragment;
import x2.ClassCourseFragment;
import x2.CourseCategoryFragment;
import x2.CourseDetailFragment;
import fragments.CourseFragment;
import x2.CourseFreePaidFragment;
import x2.StackCoursesFragment;

import y2.CouponListener;
import y2.CounsellingListListener;
import y2.PurchaseListener;

import a3.RetrofitClient;
import b3.CollectionUtils;
import config.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Callback;

/**
 * Implements the purchase, gateway, coupon, pricing-plan and up-sell callbacks, so fragments,
 * adapters and the payment gateway all report back to this one activity and share its purchase
 * fields.
 */
public class CourseActivity extends BaseActivity implements PurchaseListener,PaymentResultListener, CounsellingListListener, CouponListener, PricingPlanAdapter.SelectionListener, UpSellAdapter.UpSellListener {

    public CourseFragment courseFragment;
    public CourseDetailFragment courseDetailFragment;
    public FragmentTransaction transaction;
    public CourseViewModel courseViewModel;
    public OrderViewModel orderViewModel;
    /**
     * These hold the purchase in progress. startPayment and handlePurchase write them, and
     * callPurchaseApi, onPaymentSuccess and insertLead read them. For the two selection flags, 1
     * means the add-on was chosen and 0 means it was not.
     */
    public int itemId, itemType, studyMaterialSelected = 0, bookSelected = 0;
    /**
     * Holds the value in the smallest currency unit once startPayment has run. For example, "499"
     * becomes 49900.0, and String.valueOf sends it to the purchase API as "49900.0".
     */
    public Double amount;
    public FragmentManager fragmentManager;
    public CourseCategoryItem categoryItem;
    public String category;
    public PaymentsBottomSheetBinding paymentBinding;
    public BottomSheetDialog paymentSheetDialog, pricingPlanDialog;
    /**
     * onCreate sets this to the activity itself. It is the Activity handed to the gateway and the
     * context used for toasts inside callbacks.
     */
    public CourseActivity currentActivity;
    public boolean isPaidFreeCourse = false;
    public CouponViewModel couponViewModel;
    public SharedPreferences deepLinkPrefs;
    public boolean isDeepLink;
    public int classId;
    public SheetBinding upSellBinding;
    /**
     * Maps each checked up-sell id to its discount price string. handlePurchase creates it fresh
     * every time it opens the up-sell sheet, so earlier selections never carry over.
     */
    public Map<String, String> upSellPrices;
    public static final int DEFAULT_VALUE = 0;
    public ProgressDialog progressDialog;
    public BottomSheetDialog upSellDialog;
    public PaymentFailedDialog paymentFailedDialog;
    
    @Override
    public void onUpSellToggled(CourseUpSellModel upSellModel, boolean isChecked, CourseModel courseModel) {
        // The total is rebuilt from scratch as the course price plus every checked up-sell price,
        // so the order of toggles does not matter. For example, price "1000" with checked items
        // "200" and "300" shows 1500. Because the map is keyed by id, checking the same item twice
        // counts it once. Any price that is not a plain integer, such as "199.50", makes
        // Integer.parseInt throw.
        if (isChecked) {
            upSellPrices.put(upSellModel.getId(), upSellModel.getDiscountPrice());
            int sum = Integer.parseInt(courseModel.getPrice());
            for (String value : upSellPrices.values()) {
                sum += Integer.parseInt(value);
            }
            ((TextView) upSellBinding.totalPriceText).setText("Total Price : ₹ " + sum);
        } else {
            // Unchecking removes the entry before the same sum is recomputed. With nothing
            // checked, the total falls back to the bare course price.
            upSellPrices.remove(upSellModel.getId());
            int sum = Integer.parseInt(courseModel.getPrice());
            for (String value : upSellPrices.values()) {
                sum += Integer.parseInt(value);
            }
            ((TextView) upSellBinding.totalPriceText).setText("Total Price : ₹ " + sum);
        }
    }
    
    @Override
    public void startPayment(int id, int itemType, String itemName, String amount,Activity activity, int studyMaterialSelected, int bookSelected) {
        // The gateway is started with the activity stored in onCreate, not with the activity
        // argument.
        Activity payingActivity = currentActivity;
        this.itemType = itemType;
        this.itemId = id;
        this.studyMaterialSelected = studyMaterialSelected;

        // The amount parsing below strips the installment prefix first. For example, "EMI - 2500"
        // becomes 2500 and then 250000.0. A string that is still not numeric after stripping
        // throws NumberFormatException.
        String description = TextUtils.concat(itemName, new StringBuilder("Buying a Course : "));

        // the payment gateway expects the amount in the smallest currency unit
        this.amount = Double.parseDouble(amount.replace("EMI - ", "")) * 100.0;

        // The book-order path applies only when the selected course has a non-null book id that
        // parses to a positive integer. A non-numeric id throws here.
        if(this.courseViewModel.getSelectedCourse().getBookId()!=null
               && Integer.parseInt(courseViewModel.getSelectedCourse().getBookId()) > 0)
        {
            this.courseViewModel.getStoreOrder();
            // A book flag of 1 means the user chose the book, so the request is filled with
            // shipping details from the stored store order.
            if(bookSelected == 1)
            {
                JSONObject request = new JSONObject();
                StoreOrderModel address = this.courseViewModel.getStoreOrder();
                try {
                    request.put("base_url", "https://api.example/");
                    request.put("user_id", loginManager.getUserId());
                    request.put("item_type", itemType);
                    request.put("item_id",itemId);
                    request.put("amount", this.amount);
                    request.put("email",address.getEmail());
                    request.put("phone",address.getPhone());
                    request.put("city",address.getCity());
                    request.put("state",address.getState());
                    // Several fields pack two values into one string: address and landmark are
                    // joined with ";;", while quantity with book flag and care-of with coupon code
                    // are joined with "&&". Whatever reads the request has to split on these same
                    // separators.
                    request.put("address",address.getAddress()+";;"+address.getLandmark());
                    request.put("pincode",address.getPinCode());
                    request.put("quantity",address.getQuantity()+"&&"+ bookSelected);
                    request.put("phone_number_2", address.getPhone2());
                    request.put("post_office", address.getPost());

                    // With no discount applied, care_of still ends in "&&" followed by nothing, so
                    // the field keeps its two-part shape either way.
                    if(couponViewModel.getDiscount() == null) {
                        request.put("care_of", address.getCareOf()+"&&");
                    }
                    else
                    {
                        request.put("care_of", address.getCareOf()+"&&"+couponViewModel.getDiscount().getCouponCode());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Timber.d(request.toString());
                // The email and phone given to the book gateway come from the shipping address
                // entered for the order.
                String email = address.getEmail();
                String mobile = address.getPhone();
                startBookPaymentGateway(
                        payingActivity,
                        id,
                        itemType,
                        description,
                        this.amount,
                        request,
                        email,
                        mobile, studyMaterialSelected, bookSelected);
            } else{
                // If the course has a book but the user skipped it, the plain gateway flow is used
                // without shipping data.
                startPaymentGateway(payingActivity, id, itemType, description, this.amount, studyMaterialSelected, bookSelected);
            }
        } else {
            startPaymentGateway(payingActivity, id, itemType, description, this.amount, studyMaterialSelected, bookSelected);
        }
    }
    
    @Override
    public void showPaymentFailedDialog() {
        // A new dialog is created on every call and cannot be dismissed by back or by tapping
        // outside. It is shown 200 ms later through a Handler, and the isShowing check stops that
        // same instance from being shown twice.
        paymentFailedDialog = new PaymentFailedDialog(this,this);
        paymentFailedDialog.setCancelable(false);
        paymentFailedDialog.setCanceledOnTouchOutside(false);
        new Handler().postDelayed(() -> {
            if (paymentFailedDialog != null && !paymentFailedDialog.isShowing()) paymentFailedDialog.show();
        },200L);
    }

    /**
     * Posts the gateway transaction id together with the purchase fields. The pricing plan id is
     * read from preferences and defaults to "-1" when none was stored. A successful response
     * clears the stored purchase state and leaves for home. A failed call or an unsuccessful HTTP
     * response falls into insertLead.
     */
    public void callPurchaseApi(String transId) {
        showProgress();
        Timber.d("callPurchaseApi : " + transId + " " + itemType + " " + amount);
        RetrofitClient.getInstance().getApi()
                .postPurchase(UserUtils.getUserId(loginManager),
                        itemId,
                        transId,
                        itemType,
                        String.valueOf(amount),
                        String.valueOf(studyMaterialSelected),
                        String.valueOf(bookSelected),
                        sharedPreferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1")
                ).enqueue(new Callback<PaymentResponse>() {
                    @Override
                    public void onResponse(retrofit2.Call<PaymentResponse> call, Response<PaymentResponse> response) {
                        dismissDialogs();
                        Timber.d("postPurchase");
                        if (response.isSuccessful()) {
                            // The plan id is reset to "-1" and the up-sell store to "{}", so the
                            // next purchase cannot pick up this order's plan or add-ons.
                            PrefsUtils.putString(sharedPreferences, "COURSE_SELECTED_PRICE_PLAN_ID", "-1");
                            PrefsUtils.putString(sharedPreferences, "COURSE_UPSELL_ITEMS", "{}");
                            courseViewModel.resetBookOrder();
                            courseViewModel.clearLastPurchase();
                            Toast.makeText(CourseActivity.this, "Transaction Successful", Toast.LENGTH_LONG).show();
                            startFresh(CollectionUtils.getHomeIntent(CourseActivity.this));
                            // finish runs after the home intent starts, so going back cannot
                            // return to a checkout that is already complete.
                            finish();
                        } else {
                            insertLead("Purchase Table not Updated");
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<PaymentResponse> call, Throwable t) {
                        Timber.d("onFailure : onPaymentSuccess");
                        dismissDialogs();
                        insertLead("Purchase Table not Updated");
                    }
                });
    }

    /**
     * Adds the detail fragment instead of replacing the list, so the list stays underneath. The
     * back-stack branch of onBackPressed then pops it. Each call builds a new fragment and
     * overwrites the field.
     */
    public void showCourseDetail()
    {
        courseDetailFragment = new CourseDetailFragment();

        { FragmentManager fm = this.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // adds the fragment on top of the current one
            ft.add(R.id.layout, courseDetailFragment, "COURSE_DETAIL");
            ft.addToBackStack("COURSE_DETAIL");
            ft.commit();
        }
    }

    public void showBookOrderFragment(Fragment fragment) {
        // Open sheets are closed first so they do not stay over the book order form.
        closeOpenSheets();
        transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.layout, fragment, "BOOK_ORDER_DETAIL");
        this.transaction.addToBackStack("BOOK_ORDER_DETAIL");
        this.transaction.commit();
    }

    public void openMyCourses(String courseId, String testId, String isPurchased) {
        Intent intent = new Intent(CourseActivity.this, MyCourseActivity.class);
        intent.putExtra("courseid", courseId);
        intent.putExtra("testid", testId);
        intent.putExtra("isPurchased", isPurchased);
        // The deep-link extra is only added when it is true. A receiver that reads it with a false
        // default sees the same result either way.
        if(isDeepLink) {
            intent.putExtra("isdeeplink", isDeepLink);
        }
        startActivity(intent);
    }
    
    @Override
    public void openBharatXPayment(BharatXDataModel responseModel) {
        // The response model is saved as JSON under a fixed preferences key so that the outcome
        // can be matched after the web view flow finishes. Only the redirect url is passed as an
        // extra.
        sharedPreferences.edit().putString("BHARATX_TRANSACTION_MODEL", new Gson().toJson(responseModel)).apply();
        Intent intent = new Intent(this, BharatXWebViewActivity.class);
        intent.putExtra("url", responseModel.getRedirectUrl());
        this.startActivity(intent);
    }

    /**
     * Checks run in a fixed order: an up-sell list first, which returns early, then study
     * material, then book, and finally direct payment. Study material comes before book, so a
     * course with both only shows the study-material step here. The plan id is stored first so
     * every path can find it later in callPurchaseApi.
     */
    public void handlePurchase(CourseModel courseModel, String pricingPlanId) {

        sharedPreferences.edit().putString("COURSE_SELECTED_PRICE_PLAN_ID", pricingPlanId).apply();
        if (!CollectionUtils.isEmpty(courseModel.getUpSellModelList())) {
            upSellBinding = SheetBinding.inflate(getLayoutInflater());
            // The adapter gets its own empty map, while the running total uses upSellPrices, which
            // is recreated just below so each sheet starts with nothing selected.
            UpSellAdapter adapter = new UpSellAdapter(this, courseModel, new ArrayMap<>());
            upSellDialog = new BottomSheetDialog(this, R.style.SheetDialog);
            upSellDialog.setContentView(upSellBinding.getRoot());
            upSellDialog.setCanceledOnTouchOutside(true);
            upSellPrices = new ArrayMap<>();
            RecyclerUtils.setLinearLayoutManager(LinearLayoutManager.VERTICAL, false, (RecyclerView) upSellBinding.upSellRecycler);
            ((RecyclerView) upSellBinding.upSellRecycler).setAdapter(adapter);
            adapter.differ.submitList(courseModel.getUpSellModelList());
            ((TextView) upSellBinding.totalPriceText).setText("Total Price : ₹ " + courseModel.getPrice());
            upSellBinding.continueButton.setOnClickListener(new ui.UpSellBuyClickListener(this, courseModel));
            if(!upSellDialog.isShowing()) upSellDialog.show();
            return;
        }
        if (CollectionUtils.hasStudyMaterial(courseModel)) {
            // Only the exact string "1" makes study material compulsory. In that case the charged
            // amount is the course price plus the material's discount price, for example 1000 +
            // 300 = "1300", and the payment sheet gets a study-material flag of 1.
            if (courseModel.getStudyMaterialCompulsory() != null && courseModel.getStudyMaterialCompulsory().equals("1")) {
                studyMaterialSelected = 1;

                int courseId = Integer.parseInt(courseModel.getId());
                int itemType = PurchaseType.Course.getKey();
                String itemName = courseModel.getCourseName();
                
                int finalCoursePrice = Integer.parseInt(courseModel.getPrice()) + Integer.parseInt(courseModel.getStudyMaterial().getDiscountPrice());
                String amount = String.valueOf(finalCoursePrice);
                PaymentDetailsModel paymentDetails = new PaymentDetailsModel(courseModel.getPriceKicker(), courseModel.getCourseThumbnail());
                showPaymentSheet(courseId, itemType, itemName, amount, this, 1, 0, paymentDetails);

            } else {

                AddOnBinding orderSheetBinding = AddOnBinding.inflateSheet(this.getLayoutInflater());
                BottomSheetDialog studyMaterialSheetDialog = new BottomSheetDialog(this, R.style.SheetDialog);
                SheetUtils.setContent(orderSheetBinding, studyMaterialSheetDialog, true);

                ((TextView) orderSheetBinding.titleText).setText(courseModel.getStudyMaterial().getTitle());
                ((TextView) orderSheetBinding.priceText).setText(courseModel.getStudyMaterial().getPrice());
                TextView priceText = (TextView) orderSheetBinding.priceText;
                // The original price is struck through while the discount price is shown beside
                // it.
                priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                ((TextView) orderSheetBinding.discountPriceText).setText(courseModel.getStudyMaterial().getDiscountPrice());
                Glide.with(this).load(courseModel.getStudyMaterial().getImage()).placeholder(getResources().getDrawable(R.drawable.sample_image_placeholder, getTheme())).error(getResources().getDrawable(R.drawable.sample_image_placeholder, getTheme())).into((ImageView) orderSheetBinding.itemImage);

                orderSheetBinding.positiveButton.setOnClickListener(new SheetClickListener(this, studyMaterialSheetDialog, courseModel, 2));
                orderSheetBinding.negativeButton.setOnClickListener(new SheetClickListener(this, studyMaterialSheetDialog, courseModel, 3));

                if(!studyMaterialSheetDialog.isShowing()) studyMaterialSheetDialog.show();
            }

        } else if (CollectionUtils.hasBook(courseModel)) {
            // A compulsory book skips the payment sheet and opens the book order form directly,
            // passing a book flag of 1 and the amount from getBookAmount.
            if (courseModel.getBookCompulsory() != null && courseModel.getBookCompulsory().equals("1")) {
                bookSelected = 1;
                Bundle args = new Bundle();
                args.putInt("id", Integer.parseInt(courseModel.getId()));
                args.putInt("itemType", PurchaseType.Course.getKey());
                args.putString("courseName", courseModel.getCourseName());
                args.putString("amount", CollectionUtils.getBookAmount(courseModel));
                args.putInt("isBookSelected", 1);
                args.putString("activity", "CourseActivity");
                Fragment bookOrderFragment = new BookOrderDetailFragment();
                bookOrderFragment.setArguments(args);
                showBookOrderFragment(bookOrderFragment);
            } else {

                AddOnBinding orderSheetBinding = AddOnBinding.inflateSheet(this.getLayoutInflater());
                BottomSheetDialog orderSheetDialog = new BottomSheetDialog(this, R.style.SheetDialog);
                SheetUtils.setContent(orderSheetBinding, orderSheetDialog, true);

                ((TextView) orderSheetBinding.titleText).setText(courseModel.getBookModel().getTitle());
                ((TextView) orderSheetBinding.priceText).setText(courseModel.getBookModel().getPrice());
                // The book sheet shows a single price, so the discount price and its arrow are
                // hidden.
                orderSheetBinding.discountPriceText.setVisibility(View.GONE);
                orderSheetBinding.discountArrowImage.setVisibility(View.GONE);
                Glide.with(this).load(courseModel.getBookModel().getImage()).placeholder(getResources().getDrawable(R.drawable.sample_image_placeholder, getTheme())).error(getResources().getDrawable(R.drawable.sample_image_placeholder, getTheme())).into((ImageView) orderSheetBinding.itemImage);

                orderSheetBinding.positiveButton.setOnClickListener(new SheetClickListener(this, orderSheetDialog, courseModel, 0));
                orderSheetBinding.negativeButton.setOnClickListener(new SheetClickListener(this, orderSheetDialog, courseModel, 1));

                if(!orderSheetDialog.isShowing()) orderSheetDialog.show();
            }

        } else {

            int courseId = Integer.parseInt(courseModel.getId());
            int itemType = PurchaseType.Course.getKey();
            String itemName = courseModel.getCourseName();
            String emiAmount = courseModel.getInstallmentAmount();
            
            // EMI counts as enabled only when the installment amount is non-empty and is neither
            // "-1" nor "0". For example, "2500" produces "EMI - 2500", while "0" falls back to the
            // full price. The prefix is what makes showPaymentSheet show the EMI button.
            boolean isEmiEnabled = !CollectionUtils.isEmpty(emiAmount) && !Intrinsics.areEqual(emiAmount, "-1") && !Intrinsics.areEqual(emiAmount, "0");
            String amount = isEmiEnabled ? "EMI - " + courseModel.getInstallmentAmount() : courseModel.getPrice();
            PaymentDetailsModel paymentDetails = new PaymentDetailsModel(courseModel.getPriceKicker(), courseModel.getCourseThumbnail());
            showPaymentSheet(courseId, itemType, itemName, amount, this, 0, 0, paymentDetails);
        }
    }
    
    /**
     * A new sheet and binding are built on every call, replacing the fields that onDiscountApplied
     * and dismissDialogs use later. The amount string is handed to both click listeners unchanged,
     * so the EMI prefix reaches startPayment intact.
     */
    public void showPaymentSheet(int itemId, int itemType, String itemName, String amount, Activity activity, int studyMaterial, int bookFlag, PaymentDetailsModel paymentDetails) {
        this.itemType = 1;

        paymentBinding = PaymentsBottomSheetBinding.inflateCheckout(this.getLayoutInflater());
        this.paymentSheetDialog = new BottomSheetDialog(this, 0);
        paymentSheetDialog.setContentView(paymentBinding.getRoot());
        paymentSheetDialog.setCanceledOnTouchOutside(true);

        // installment prices arrive prefixed with "EMI - "
        paymentBinding.emiButton.setVisibility(amount.contains("EMI - ") ? View.VISIBLE : View.GONE);
        paymentBinding.payButton.setVisibility(View.VISIBLE);

        // The amount shown on the sheet is in whole units. For example, "EMI - 2500" displays as
        // 2500.0 and is not multiplied by 100.
        double itemAmount = Double.parseDouble(amount.replace("EMI - ", ""));
        CollectionUtils.setPaymentDetails(paymentBinding, paymentDetails, itemName, itemAmount);
        
        paymentBinding.payButton.setOnClickListener(new PaymentClickListener(this, itemId, itemType, itemName, amount, activity, studyMaterial, bookFlag));
        paymentBinding.emiButton.setOnClickListener(new EmiClickListener(this, amount, itemType, itemId));

        // The coupon text and input are cleared every time, and the applied-coupon row stays
        // hidden until onDiscountApplied runs.
        if(couponViewModel.isCouponEnabled()) {
            paymentBinding.couponCodeText.setText("");
            ((EditText) paymentBinding.couponCodeInput).setText("");
            paymentBinding.couponAppliedLayout.setVisibility(View.GONE);
            paymentBinding.couponLayout.setVisibility(View.VISIBLE);
        } else {
            paymentBinding.couponLayout.setVisibility(View.GONE);
        }

        paymentBinding.couponLayout.setOnClickListener(new com.tornevo.core.utils.BackClickListener(this));
        paymentBinding.applyCouponButton.setOnClickListener(new ApplyClickListener(this, itemType, itemId));

        if(!paymentSheetDialog.isShowing()) paymentSheetDialog.show();
    }

    @Override
    public void onDiscountApplied(DiscountModel discountModel) {
        dismissProgress();
        applyDiscount(paymentBinding, discountModel);
    }

    @Override
    public void showProgress() {
        progressDialog.setMessage(getResources().getString(R.string.please_wait_));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void dismissDialogs() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (paymentSheetDialog != null && paymentSheetDialog.isShowing()) {
            paymentSheetDialog.dismiss();
        }
    }

    @Override
    public void dismissProgress() {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        if (this.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            if(getSupportActionBar()!=null) getSupportActionBar().show();
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        if (isDeepLink) {
            this.finishAffinity();
            this.startActivity(new Intent(CourseActivity.this, SplashActivity.class));
        } else if (fragmentManager.getBackStackEntryCount() >= 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(AppConfig.secureScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_course);
        try {
            // Missing extras fall back to false and -1, and a class id of -1 means no class
            // filter.
            isDeepLink = getIntent().getBooleanExtra("isdeeplink", false);
            classId = getIntent().getIntExtra("class", -1);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        progressDialog = new ProgressDialog(this);
        currentActivity = CourseActivity.this;
        // The deep-link course id is read from this preferences file under the "course" key.
        deepLinkPrefs = getSharedPreferences("IS_DEEP_LINK", Context.MODE_PRIVATE);
        Toolbar toolbar = findViewById(R.id.maintoolbar);
        this.setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
        } else {
            Log.e("TOOLBAR", "NULL");
        }

        this.couponViewModel = new ViewModelProvider(this).get(CouponViewModel.class);
        this.courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        this.orderViewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        this.isPaidFreeCourse = getIntent().getBooleanExtra("is_paid_free_course", false);

        try {
            category = getIntent().getStringExtra("category");
            String categoryModelJson = getIntent().getStringExtra("categoryItem");
            // Gson returns null when the JSON extra is absent, and a parse error is caught. Either
            // way categoryItem stays null and the choice falls through to the class or default
            // fragment.
            Type type = new com.google.gson.reflect.TypeToken<CourseCategoryItem>() {}.getType();
            categoryItem = new Gson().fromJson(categoryModelJson, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragmentManager = getSupportFragmentManager();
        courseFragment = new CourseFragment();
        courseDetailFragment = new CourseDetailFragment();
        // The default list fragment receives every extra from the launching intent.
        courseFragment.setArguments(getIntent().getExtras());
        
        if (CollectionUtils.isStackCoursesEnabled()) {
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.layout, new StackCoursesFragment(), "StackCoursesFragment");
            transaction.commit();
        } else if (isPaidFreeCourse) {
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.layout, new CourseFreePaidFragment(), "COURSE_FREE_PAID_FRAGMENT");
            transaction.commit();
        } else if (category != null) {
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.layout, new CourseCategoryFragment(category), "COURSE_CATEGORY");
            transaction.commit();
        } else if (categoryItem != null) {
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.layout, new CourseCategoryFragment(categoryItem), "COURSE_CATEGORY");
            transaction.commit();
        } else {
            if (classId != -1) {
                this.courseViewModel.fetchCoursesByClass(classId, null);
                this.courseViewModel.fetchFeaturedCoursesByClass(classId, null);

                Timber.d("Class %s", classId);
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.layout, new ClassCourseFragment(classId), "CLASS_COURSE");
                transaction.commit();
            } else {
                this.courseViewModel.fetchCourses(null);
                this.courseViewModel.fetchFeaturedCourses(null);
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.layout, courseFragment, "COURSE");
                transaction.commit();
            }
        }
        Bundle extras = getIntent().getExtras();

        if(extras!=null)
        {
            String screenName = extras.getString("screenName");
            // A launch whose screenName is "SEARCH" also opens course detail on top of the
            // starting fragment. The constant-first equals handles a missing screenName.
            if("SEARCH".equals(screenName))
            {
                showCourseDetail();
            }
        }

        if(isDeepLink)
        {
            // The course id comes from preferences, not from the intent, and defaults to "" when
            // none was stored.
            startDeepLinkLoading();
            String courseId = deepLinkPrefs.getString("course", "");
            Log.d("Id", courseId);
            courseViewModel.fetchCourseById(null, courseId, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialogs();

    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only the deep-link flag is read again from the new intent. The fragment that is showing
        // is left as it is, and only the deep-linked course is fetched.
        super.onNewIntent(intent);
        try {
            isDeepLink = intent.getBooleanExtra("isdeeplink", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isDeepLink) {
            startDeepLinkLoading();
            String courseId = deepLinkPrefs.getString("course", "");
            Log.d("Id", courseId);
            courseViewModel.fetchCourseById(null, courseId, this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same logic as the back button. The method
        // returns false in every case.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }

    @Override
    public void onPause() {
        // Whenever the activity leaves the foreground, the progress dialog and payment sheet are
        // closed.
        super.onPause();
        dismissDialogs();

    }

    @Override
    public void onPaymentError(int i, String s) {

        try {
            Timber.d("onPaymentError : " + s + " - i " + i);
            this.courseViewModel.clearLastPurchase();
            Toast.makeText(currentActivity, getResources().getString(R.string.transaction_failed), Toast.LENGTH_LONG).show();
            insertLead("Payment Gateway Error");
        } catch (Exception e) {
            Timber.d("onPaymentError : " + e.getMessage());
        }
    }

    @Override
    public void onPaymentSuccess(String s) {
        StringBuilder sb = new StringBuilder();
        sb.append(Integer.parseInt(loginManager.getUserId()));
        sb.append(" ");
        sb.append(itemId);
        sb.append(" ");
        sb.append(s);
        sb.append(" ");
        sb.append(itemType);
        Timber.d(sb.toString());
        PurchaseModel purchase = new PurchaseModel(Integer.parseInt(loginManager.getUserId()), itemId, s, itemType, String.valueOf(amount));
        Timber.d(purchase.toString());
        this.courseViewModel.savePurchase(purchase);
        callPurchaseApi(s);

    }

    @Override
    public void onResume() {
        // The applied discount is cleared on every resume, so a coupon never outlives the sheet it
        // was applied on.
        super.onResume();
        couponViewModel.clearDiscount();
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissDialogs();
    }

    @Override
    public void onPricingPlanSelected(CourseModel course, CoursePricingPlansModel pricingPlan) {
        if (pricingPlanDialog != null && pricingPlanDialog.isShowing()) pricingPlanDialog.dismiss();
        sharedPreferences.edit().putString("COURSE_SELECTED_PRICE_PLAN_MODEL", new Gson().toJson(pricingPlan)).apply();
        handlePurchase(course, pricingPlan.getId());
    }
    
    @Override
    public void requestPricingPlans(int id, String title, int catId, int subCatId, int subCatLevelTwoId) {
        // Passes whatever itemType currently holds, which is 0 until a purchase step has set it.
        couponViewModel.fetchPricingPlans(this, this, title, id, itemType, catId, subCatId, subCatLevelTwoId);
    }
    
    @Override
    public void onStatusChanged(String state) {
    
    }

    /**
     * The failure dialog is scheduled first, then the lead is posted. A response is only logged,
     * and a network failure shows its message in a toast.
     */
    public void insertLead(String reason) {
        Timber.d("insertLead : " + loginManager.getUserId() + " " + itemId + " " + itemType + " " + reason);
        showPaymentFailedDialog();
        Callback<PaymentResponse> callback = new Callback<PaymentResponse>() {
            @Override
            public void onResponse(retrofit2.Call<PaymentResponse> call, Response<PaymentResponse> response) {
                Timber.d("insertLead onResponse " + response.code());
            }

            @Override
            public void onFailure(retrofit2.Call<PaymentResponse> call, Throwable t) {
                Timber.d("insertLead onFailure " + t.getMessage());
                Toast.makeText(currentActivity, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        };
        RetrofitClient.getInstance().getApi().insertLead(loginManager.getUserId(), itemId, itemType, reason).enqueue(callback);
    }
}
