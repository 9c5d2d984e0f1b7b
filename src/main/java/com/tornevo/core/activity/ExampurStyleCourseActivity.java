/*
 * Hosts the course tabs and runs the course purchase flow. A chosen pricing plan leads, through
 * showPurchaseOptions, to an optional upsell, study material or book sheet, then to the checkout
 * sheet. From there startPayment opens the payment gateway, and the gateway calls back
 * onPaymentSuccess or onPaymentError. The fields itemId, itemType, amountInPaise,
 * studyMaterialSelected and bookSelected are filled in along the way and later read by
 * callPurchaseApi and insertLead, so the steps must run in that order. The selected plan id is
 * kept in shared preferences between steps. Deep-link launches read a course id from a separate
 * preferences file and fetch that course.
 */
package com.tornevo.core.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.ArrayMap;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import a3.RetrofitClient;

import b3.CollectionUtils;
import b3.UserSession;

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
import d3.MyCoursesViewModel;

import config.AppConfig;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;
import q2.PreferenceUtils;
import q2.RecyclerUtils;
import q2.UserUtils;
import q2.SheetUtils;

import adapters.PricingPlanAdapter;
import adapters.UpSellAdapter;

import databinding.AddOnBinding;
import databinding.SheetBinding;
import databinding.PaymentsBottomSheetBinding;

import retrofit2.Response;

import fragments.BookOrderDetailFragment;
import x2.CourseTabFragment;
import x2.MyCourseTestSeriesListFragment;

import timber.log.Timber;

import y2.CounsellingListListener;
import y2.CouponListener;
import y2.PurchaseListener;

/**
 * Implements the purchase, gateway, coupon, pricing-plan and upsell callbacks, so adapters, view
 * models and the payment library all call back into this one instance and share its fields.
 */
@SuppressLint("LongLogTag")
public class ExampurStyleCourseActivity extends BaseActivity implements PurchaseListener,
        PaymentResultListener,
        CounsellingListListener, CouponListener, PricingPlanAdapter.PricingPlanListener,
        UpSellAdapter.UpSellListener {

    /**
     * Holds the most recently begun transaction. It is reassigned in onCreate and again in
     * showBookOrderFragment, so it refers only to the last one.
     */
    public FragmentTransaction fragmentTransaction;
    public UserSession userSession;
    /**
     * Created in onCreate. onBackPressed reads its viewPager, so back presses rely on this
     * fragment having been set up.
     */
    public CourseTabFragment tabFragment;
    public FragmentManager fragmentManager;
    /**
     * Always this activity. Lambdas and Retrofit callbacks use it as their Context.
     */
    public ExampurStyleCourseActivity currentActivity;
    public CourseViewModel courseViewModel;
    /**
     * Set by startPayment and read after the gateway returns, by onPaymentSuccess, callPurchaseApi
     * and insertLead.
     */
    public int itemId;
    /**
     * showCheckoutSheet sets this to 1 each time it opens, and startPayment overwrites it with the
     * value the checkout click passes. startItemCheckout reads whatever value was stored last.
     */
    public int itemType;
    public Dialog requestDemoDialog;
    /**
     * Replaced by a new sheet on every showCheckoutSheet call. dismissDialogs closes the current
     * one.
     */
    public BottomSheetDialog checkoutSheet;
    public BottomSheetDialog upSellSheet, pricingPlanDialog;
    public String purchaseDescription;
    /**
     * Price in paise, i.e. rupees times 100. It is sent as an int string, so any fraction is cut
     * off: 1299.5 rupees becomes 129950.0, then "129950".
     */
    public double amountInPaise;
    public ProgressDialog progressDialog;
    /**
     * True only when the launching or newest intent carried the "isdeeplink" extra. It changes
     * what back does and is forwarded by openMyCourse.
     */
    public boolean isDeepLink;
    /**
     * Preferences file "IS_DEEP_LINK". The course id for a deep link is stored under the key
     * "course".
     */
    public SharedPreferences preferences;
    public PaymentFailedDialog paymentFailedDialog;
    public CouponViewModel couponViewModel;

    /**
     * Flags that are 0 when an add-on is not chosen and 1 when it is. The upsell book path passes
     * 2 for study material to the checkout, but that value does not reach these fields. Both are
     * sent as strings by callPurchaseApi.
     */
    public int studyMaterialSelected = 0, bookSelected = 0;
    public SheetBinding upSellBinding;
    /**
     * Maps each toggled upsell id to its discount price string. A fresh map is made each time the
     * upsell sheet opens, so toggles from an earlier sheet are dropped.
     */
    public Map<String, String> upSellPrices;
    /**
     * Set to true by a back press that did not exit, and cleared again 2 seconds later by a
     * delayed handler.
     */
    public boolean isBackPressedOnce = false;

    /**
     * Binding of the checkout sheet shown last. onDiscountApplied writes into it, so a discount
     * can only be applied after showCheckoutSheet has run.
     */
    public PaymentsBottomSheetBinding checkoutBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE stops the window content from showing in screenshots and on non-secure
        // displays. It is applied only when the app config turns it on.
        if (AppConfig.secureScreen)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_course);

        try {
            // A failure while reading the extra is only logged. isDeepLink then keeps its default
            // of false.
            this.isDeepLink = getIntent().getBooleanExtra("isdeeplink", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.progressDialog = new ProgressDialog(this);
        this.currentActivity = this;
        // Created early so dismissDialogs has a sheet to check before any checkout has been
        // opened. showCheckoutSheet replaces it later.
        this.checkoutSheet = new BottomSheetDialog(this, 0);
        this.preferences = getSharedPreferences("IS_DEEP_LINK", MODE_PRIVATE);

        Toolbar myToolbar = findViewById(R.id.maintoolbar);
        setSupportActionBar(myToolbar);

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
        MyCoursesViewModel myCoursesViewModel = new ViewModelProvider(this).get(MyCoursesViewModel.class);

        // The progress dialog stays for a fixed 2 seconds, whether or not anything has finished
        // loading.
        showProgress();

        new Handler().postDelayed(() -> dismissProgress(), 2000);

        // Clears any book choice left in the view model, so that a new visit does not start with
        // an old book order.
        this.courseViewModel.setSelectedBook(null);

        this.fragmentManager = getSupportFragmentManager();
        this.tabFragment = new CourseTabFragment();
        MyCourseTestSeriesListFragment myCourseTestSeriesListFragment = new MyCourseTestSeriesListFragment();

        this.fragmentTransaction = fragmentManager.beginTransaction();
        // The tab fragment receives the launch extras unchanged, so any keys it needs must be put
        // on the intent that starts this activity.
        tabFragment.setArguments(getIntent().getExtras());
        this.fragmentTransaction.replace(R.id.layout,
                tabFragment,
                "COURSE");
        this.fragmentTransaction.commit();

        // An extra "screenName" equal to "SEARCH" sends the user straight on to the course detail
        // screen.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String screenName = extras.getString("screenName");
            if (screenName != null && screenName.equals("SEARCH"))
                openCourseDetail();
        }

        // On a deep link the stored id is read, with "" if absent. The preference is then cleared
        // so a later launch cannot reuse it, and the course is fetched.
        if (isDeepLink) {
            String id = preferences.getString("course", "");
            Log.d("Id", id);
            clearDeepLinkPreference();
            courseViewModel.fetchCourseById(null, id, this);
        }
        // userSession is first assigned here, after the deep-link fetch has started. The payment
        // methods rely on it being set.
        userSession = new UserSession(currentActivity);

        // Any non-null "detail" extra also opens the detail screen. With both extras present,
        // openCourseDetail can run twice.
        if (getIntent().getStringExtra("detail") != null)
            openCourseDetail();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onBackPressed() {

        // In landscape this brings back the action bar and the normal system UI and releases the
        // orientation lock. The rest of the back handling still runs afterwards.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getSupportActionBar() != null) getSupportActionBar().show();
            getWindow().getDecorView().setSystemUiVisibility(0);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // Added fragments such as the book order form are popped first. That is why
        // showBookOrderFragment puts them on the back stack.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        } else if (isDeepLink) {
            finishAffinity();
            startActivity(new Intent(this, SplashActivity.class));
        } else {
            // On the first tab, back leaves the activity. On another tab, the first press switches
            // to tab 0 and sets the flag. A press within 2 seconds then exits, because the pager
            // is now on tab 0.
            if (tabFragment.viewPager.getCurrentItem() == 0) {
                super.onBackPressed();
                return;
            }
            if (isBackPressedOnce) {
                super.onBackPressed();
                return;
            }
            tabFragment.viewPager.setCurrentItem(0);
        }
        // This is reached only from the deep-link path or after switching to tab 0. The flag stays
        // set for 2 seconds.
        this.isBackPressedOnce = true;
        new Handler().postDelayed(() -> isBackPressedOnce = false, 2000);
    }

    @Override
    public void onDestroy() {

        // Dialogs are closed on destroy, stop and pause alike, so the activity never keeps a
        // dialog window open once it leaves the foreground.
        super.onDestroy();
        dismissDialogs();
    }

    @Override
    public void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        try {
            // If the new intent lacks the extra, isDeepLink becomes false again, even if an
            // earlier intent had set it.
            this.isDeepLink = intent.getBooleanExtra("isdeeplink", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same deep-link handling as in onCreate, for an instance that is already running and
        // receives a new intent.
        if (isDeepLink) {
            String id = preferences.getString("course", "");
            Log.d("Id", id);
            clearDeepLinkPreference();
            courseViewModel.fetchCourseById(null, id, this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow follows exactly the same rules as the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else
            return false;
    }

    /**
     * Gateway failure: the stored purchase is cleared, a toast is shown, and insertLead opens the
     * failure dialog and reports the reason. Any exception on the way is only logged.
     */
    @Override
    public void onPaymentError(int i, String s) {
        try {
            Timber.d("onPaymentError : " + s + " - i " + i);
            courseViewModel.clearLastPurchase();
            Toast.makeText(currentActivity, getResources().getString(R.string.transaction_failed),
                    Toast.LENGTH_LONG).show();
            insertLead("Payment Gateway Error");

        } catch (Exception e) {
            Timber.d("onPaymentError : " + e);
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {

        // Builds a log line of user id, item id, payment id and item type. Integer.parseInt throws
        // if the stored user id is not numeric.
        StringBuilder info = new StringBuilder();
        info.append(Integer.parseInt(userSession.getUserId()));
        info.append(" ");
        info.append(itemId);
        info.append(" ");
        info.append(razorpayPaymentId);
        info.append(" ");
        info.append(itemType);

        Timber.d(info.toString());

        // An applied coupon code is appended to the payment id after an underscore. For example, a
        // payment id "pay_X" with coupon "SAVE10" becomes "pay_X_SAVE10", and that suffixed id is
        // what the server receives.
        if (couponViewModel.getDiscount() != null)
            razorpayPaymentId = razorpayPaymentId + "_" + couponViewModel.getDiscount().getCouponCode();
        // The amount is cast to int before it becomes a string, so 129900.0 is sent as "129900".
        PurchaseModel purchaseModel = new PurchaseModel(Integer.parseInt(userSession.getUserId()), itemId, razorpayPaymentId, itemType, String.valueOf((int) amountInPaise));
        Timber.d(purchaseModel.toString());

        courseViewModel.setPurchaseModel(purchaseModel);
        callPurchaseApi(razorpayPaymentId);
        // The last purchase is cleared right after the call is queued, before the server has
        // answered. The purchase call itself does not depend on it.
        courseViewModel.clearLastPurchase();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coupons are refreshed each time the activity returns to the foreground, including after
        // the gateway screen closes.
        this.couponViewModel.refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissDialogs();
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissDialogs();
    }

    @Override
    public void startPayment(int itemId, int itemType, String title, String price, Activity activity, int studyMaterialStatus, int bookStatus) {
        // These fields must be set before the gateway opens, because the success and error
        // callbacks read them later.
        this.itemId = itemId;
        this.itemType = itemType;
        this.purchaseDescription = "Buying a Course : " + title;
        // Prices arrive in rupees as strings and are converted to paise. For example, "1299"
        // becomes 129900.0, as does "EMI - 1299". Any other non-numeric price
        // throws NumberFormatException here.
        this.amountInPaise = Double.parseDouble(price.replace("EMI - ", "")) * 100;
        // A book id above zero marks a pending book order. Without one, or when bookStatus is not
        // 1, the plain gateway path at the end is used.
        Timber.d(courseViewModel.getSelectedBook().toString());
        if (courseViewModel.getSelectedBook().getBookId() != null && Integer.parseInt(courseViewModel.getSelectedBook().getBookId()) > 0) {
            courseViewModel.getStoreOrder();
            // a book order sends the delivery details along with the payment
            if (bookStatus == 1) {
                // Some values are joined with separators. The address becomes address + ";;" +
                // landmark. The quantity becomes quantity + "&&" + bookStatus, e.g. "2&&1". The
                // care-of field becomes careOf + "&&" + coupon code, or ends in "&&" when there is
                // no coupon.
                JSONObject jsonObject = new JSONObject();
                StoreOrderModel model = courseViewModel.getStoreOrder();
                try {
                    jsonObject.put("base_url", "https://api.coaching.example/");
                    jsonObject.put("user_id", userSession.getUserId());
                    jsonObject.put("item_type", itemType);
                    jsonObject.put("item_id", itemId);
                    jsonObject.put("amount", amountInPaise);
                    jsonObject.put("email", model.getEmail());
                    jsonObject.put("phone", model.getPhone());
                    jsonObject.put("city", model.getCity());
                    jsonObject.put("state", model.getState());
                    jsonObject.put("address", model.getAddress() + ";;" + model.getLandmark());
                    jsonObject.put("pincode", model.getPinCode());
                    jsonObject.put("quantity", model.getQuantity() + "&&" + bookStatus);
                    jsonObject.put("phone_number_2", model.getPhone2());
                    jsonObject.put("post_office", model.getPost());
                    if (couponViewModel.getDiscount() == null)
                        jsonObject.put("care_of", model.getCareOf() + "&&");
                    else
                        jsonObject.put("care_of", model.getCareOf() + "&&" + couponViewModel.getDiscount().getCouponCode());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Timber.d(jsonObject.toString());
                startBookPaymentGateway(currentActivity, itemId, itemType, purchaseDescription, amountInPaise, jsonObject,
                        model.getEmail(), model.getPhone(), studyMaterialStatus, bookStatus);
                // The return stops the plain gateway from also being launched for a book order.
                return;
            }
        }
        startPaymentGateway(currentActivity, itemId, itemType, purchaseDescription, amountInPaise, studyMaterialStatus, bookStatus);
    }

    @Override
    public void showPaymentFailedDialog() {
        // The dialog can be closed neither by back nor by touching outside it. It holds this
        // activity both as context and as its listener.
        paymentFailedDialog = new PaymentFailedDialog(this, this);
        paymentFailedDialog.setCancelable(false);
        paymentFailedDialog.setCanceledOnTouchOutside(false);
        // Shown after 200 ms. If show() fails, for example because the activity window is gone,
        // the error is only logged.
        new Handler().postDelayed(() -> {
            try {
                paymentFailedDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 200);
    }

    @Override
    public void onUpSellToggled(CourseUpSellModel courseUpSellModel, boolean isToggled, CourseModel model) {
        // Both branches work out the total the same way: the course price plus every upsell price
        // still in the map. For example, a course at "999" with toggled items at "199" and "99"
        // gives 1297. Non-integer price strings throw NumberFormatException.
        if (isToggled) {
            // The map is keyed by upsell id, so toggling the same item on twice stores its price
            // only once.
            upSellPrices.put(courseUpSellModel.getId(),
                    courseUpSellModel.getDiscountPrice());
            int totalPrice = Integer.parseInt(model.getPrice());
            for (String val : upSellPrices.values()) {
                totalPrice += Integer.parseInt(val);
            }
            ((android.widget.TextView) upSellBinding.totalPrice).setText("Total Price : \u20B9 " + totalPrice);
        } else {
            upSellPrices.remove(courseUpSellModel.getId());
            int totalPrice = Integer.parseInt(model.getPrice());
            for (String val : upSellPrices.values()) {
                totalPrice += Integer.parseInt(val);
            }
            ((android.widget.TextView) upSellBinding.totalPrice).setText("Total Price : \u20B9 " + totalPrice);
        }
    }

    public void callPurchaseApi(String razorpayPaymentId) {
        // The progress dialog stays until dismissDialogs runs in one of the two callbacks.
        showProgress();
        Timber.d("callPurchaseApi : " + razorpayPaymentId + " " + itemType + " " + amountInPaise);
        // The plan id comes from shared preferences and is "-1" when no plan was stored. The
        // add-on flags come from the fields set in showPurchaseOptions.
        RetrofitClient.getInstance().getApi()
                .postPurchase(UserUtils.getUserId(userSession),
                        itemId,
                        razorpayPaymentId,
                        itemType,
                        String.valueOf((int) amountInPaise),
                        String.valueOf(studyMaterialSelected),
                        String.valueOf(bookSelected),
                        sharedpreferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1"))
                .enqueue(new retrofit2.Callback<PaymentResponse>() {
                    @Override
                    public void onResponse(retrofit2.Call<PaymentResponse> call, Response<PaymentResponse> response) {
                        dismissDialogs();
                        Timber.d("postPurchase");
                        // On success the stored plan id and upsell items go back to their empty
                        // values, and the book order and last purchase are reset. The app then
                        // restarts at the home screen.
                        if (response.isSuccessful()) {
                            PreferenceUtils.putString(sharedpreferences, "COURSE_SELECTED_PRICE_PLAN_ID", "-1");
                            PreferenceUtils.putString(sharedpreferences, "COURSE_UPSELL_ITEMS", "{}");
                            courseViewModel.resetBookOrder();
                            courseViewModel.clearLastPurchase();
                            Toast.makeText(ExampurStyleCourseActivity.this, "Transaction Successful",
                                    Toast.LENGTH_LONG).show();
                            startFresh(CollectionUtils.getHomeIntent(ExampurStyleCourseActivity.this));
                        } else
                            insertLead("Purchase Table not Updated");
                    }

                    @Override
                    public void onFailure(retrofit2.Call<PaymentResponse> call, Throwable t) {
                        Timber.d("onFailure : onPaymentSuccess");
                        // A call failure is reported like a purchase the server did not record.
                        dismissDialogs();
                        insertLead("Purchase Table not Updated");
                    }
                });
    }

    @Override
    public void onPricingPlanSelected(CourseModel courseModel, CoursePricingPlansModel coursePricingPlansModel) {
        // The plan dialog is closed before the next sheet opens, so two sheets never stack.
        if (pricingPlanDialog != null && pricingPlanDialog.isShowing())
            pricingPlanDialog.dismiss();
        // The whole plan is stored as JSON for other screens. Only its id is passed on here.
        sharedpreferences.edit().putString("COURSE_SELECTED_PRICE_PLAN_MODEL",
                new com.google.gson.Gson().toJson(coursePricingPlansModel)).apply();

        showPurchaseOptions(courseModel, coursePricingPlansModel.getId());
    }

    public void showPurchaseOptions(CourseModel course, String pricePlanId) {
        // Stored first, so that callPurchaseApi sends the plan id even when the flow later takes
        // the book-order fragment path.
        sharedpreferences.edit().putString("COURSE_SELECTED_PRICE_PLAN_ID", pricePlanId).apply();
        // The branches are checked in this order: upsells, then study material, then book, then
        // none. A course with upsells never reaches the separate study material or book sheets.
        if (!CollectionUtils.isEmpty(course.getUpSellModelList())) {
            upSellBinding = SheetBinding.inflate(getLayoutInflater());
            // The adapter starts from an empty selection map, so no upsell is preselected.
            UpSellAdapter upSellAdapter = new UpSellAdapter(this, course,
                                                                             new ArrayMap<>());
            upSellSheet = new BottomSheetDialog(this, R.style.SheetDialog);
            upSellSheet.setContentView(upSellBinding.getRoot());
            upSellSheet.setCanceledOnTouchOutside(true);

            upSellPrices = new ArrayMap<>();

            RecyclerUtils.setLinearLayoutManager(LinearLayoutManager.VERTICAL, false, upSellBinding.upSellList);
            upSellBinding.upSellList.setAdapter(upSellAdapter);

            upSellAdapter.differ.submitList(course.getUpSellModelList());

            ((android.widget.TextView) upSellBinding.totalPrice).setText("Total Price : \u20B9 " +
                                    course.getPrice());

            upSellBinding.proceedButton.setOnClickListener(v -> {
                upSellSheet.dismiss();
                // The add-on flags are reset from the course's compulsory settings on every
                // proceed, which overrides choices made before.
                if (course != null &&
                    course.getStudyMaterialCompulsory() != null &&
                    course.getStudyMaterialCompulsory().equals("1"))
                    studyMaterialSelected = 1;
                else
                    studyMaterialSelected = 0;

                if (course != null &&
                    course.getBookCompulsory() != null &&
                    course.getBookCompulsory().equals("1"))
                    bookSelected = 1;
                else
                    bookSelected = 0;

                // Only a toggled "BOOK" entry changes the checkout price. For example, course
                // "999" plus book "199" gives "1198", and study material status 2 is passed. Other
                // toggled entries change only the displayed total.
                if (upSellPrices.containsKey("BOOK"))
                    showCheckoutSheet(Integer.parseInt(course.getId()),
                                      PurchaseType.Course.getKey(),
                                      course.getCourseName(),
                                      String.valueOf(Integer.parseInt(course.getPrice())
                                                     + Integer.parseInt(upSellPrices.get("BOOK"))),
                                      this,
                                      2,
                                      bookSelected,
                                      new PaymentDetailsModel(course.getPriceKicker(),
                                                              course.getCourseThumbnail()));
                else
                    showCheckoutSheet(Integer.parseInt(course.getId()),
                                      PurchaseType.Course.getKey(),
                                      course.getCourseName(),
                                      course.getPrice(),
                                      this,
                                      studyMaterialSelected,
                                      bookSelected,
                                      new PaymentDetailsModel(course.getPriceKicker(),
                                                              course.getCourseThumbnail()));
            });

            if (!upSellSheet.isShowing())
                upSellSheet.show();
        } else if (CollectionUtils.hasStudyMaterial(course)) { // course offers study material
            // When study material is compulsory, the checkout opens straight away at course price
            // plus the material's discount price, e.g. 999 + 300 gives "1299", with study material
            // status 1 and book status 0.
            if (course.getStudyMaterialCompulsory() != null &&
                course.getStudyMaterialCompulsory().equals("1")) {
                studyMaterialSelected = 1;

                showCheckoutSheet(Integer.parseInt(course.getId()),
                                  PurchaseType.Course.getKey(),
                                  course.getCourseName(),
                                  String.valueOf(Integer.parseInt(course.getPrice())
                                                 + Integer.parseInt(course.getStudyMaterial().getDiscountPrice())),
                                  this,
                                  1,
                                  0,
                                  new PaymentDetailsModel(course.getPriceKicker(),
                                                          course.getCourseThumbnail()));
            } else {
                AddOnBinding studyMaterialBinding = AddOnBinding.inflateSheet(getLayoutInflater());
                BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.SheetDialog);
                SheetUtils.setContent(studyMaterialBinding, dialog, true);

                ((android.widget.TextView) studyMaterialBinding.title).setText(course.getStudyMaterial().getTitle());
                ((android.widget.TextView) studyMaterialBinding.price).setText(course.getStudyMaterial().getPrice());
                ((android.widget.TextView) studyMaterialBinding.price).setPaintFlags(
                        ((android.widget.TextView) studyMaterialBinding.price).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG
                );
                ((android.widget.TextView) studyMaterialBinding.discountPrice).setText(course.getStudyMaterial().getDiscountPrice());

                // The same placeholder is shown while the image loads and when loading fails.
                Glide.with(this)
                        .load(course.getStudyMaterial().getImage())
                        .placeholder(getResources().getDrawable(R.drawable.sample_image_placeholder, getTheme()))
                        .error(getResources().getDrawable(R.drawable.sample_image_placeholder, getTheme()))
                        .into((android.widget.ImageView) studyMaterialBinding.image);

                studyMaterialBinding.skipButton.setOnClickListener(v -> {
                    // Skip pays only the course price and keeps the current book flag.
                    studyMaterialSelected = 0;

                    showCheckoutSheet(Integer.parseInt(course.getId()),
                                      PurchaseType.Course.getKey(),
                                      course.getCourseName(),
                                      course.getPrice(),
                                      this,
                                      0,
                                      bookSelected,
                                      new PaymentDetailsModel(course.getPriceKicker(),
                                                              course.getCourseThumbnail()));
                    dialog.dismiss();
                });
                studyMaterialBinding.addButton.setOnClickListener(v -> {
                    // Add charges the course price plus the material's discount price and marks
                    // study material as chosen.
                    studyMaterialSelected = 1;

                    showCheckoutSheet(Integer.parseInt(course.getId()),
                                      PurchaseType.Course.getKey(),
                                      course.getCourseName(),
                                      String.valueOf(Integer.parseInt(course.getPrice())
                                                     + Integer.parseInt(course.getStudyMaterial().getDiscountPrice())),
                                      this,
                                      1,
                                      bookSelected,
                                      new PaymentDetailsModel(course.getPriceKicker(),
                                                              course.getCourseThumbnail()));
                    dialog.dismiss();
                });

                if (!dialog.isShowing())
                    dialog.show();
            }
        } else if (CollectionUtils.hasBook(course)) {
            // A compulsory book needs delivery details, so the user gets the book order form
            // instead of a checkout sheet. That form receives the book amount worked out by
            // CollectionUtils.getBookAmount.
            if (course.getBookCompulsory() != null &&
                course.getBookCompulsory().equals("1")) {
                bookSelected = 1;

                Bundle bundle = new Bundle();
                bundle.putInt("id", Integer.parseInt(course.getId()));
                bundle.putInt("itemType", PurchaseType.Course.getKey());
                bundle.putInt("isBookSelected", 1);
                bundle.putString("courseName", course.getCourseName());
                bundle.putString("amount", CollectionUtils.getBookAmount(course));
                bundle.putString("activity", "ExampurStyleCourseActivity");
                Fragment fragment = new BookOrderDetailFragment();
                fragment.setArguments(bundle);
                showBookOrderFragment(fragment);
            } else {
                AddOnBinding bookBinding = AddOnBinding.inflateSheet(getLayoutInflater());
                BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.SheetDialog);
                SheetUtils.setContent(bookBinding, dialog, true);

                ((android.widget.TextView) bookBinding.title).setText(course.getBookModel().getTitle());
                ((android.widget.TextView) bookBinding.price).setText(course.getBookModel().getPrice());
                // The book sheet hides the discount views and shows only the book's price.
                bookBinding.discountPrice.setVisibility(View.GONE);
                bookBinding.discountIcon.setVisibility(View.GONE);

                Glide.with(this)
                        .load(course.getBookModel().getImage())
                        .placeholder(getResources().getDrawable(R.drawable.sample_image_placeholder, getTheme()))
                        .error(getResources().getDrawable(R.drawable.sample_image_placeholder, getTheme()))
                        .into((android.widget.ImageView) bookBinding.image);

                bookBinding.skipButton.setOnClickListener(v -> {
                    bookSelected = 0;

                    showCheckoutSheet(Integer.parseInt(course.getId()),
                                      PurchaseType.Course.getKey(),
                                      course.getCourseName(),
                                      course.getPrice(),
                                      this,
                                      studyMaterialSelected,
                                      0,
                                      new PaymentDetailsModel(course.getPriceKicker(),
                                                              course.getCourseThumbnail()));
                    dialog.dismiss();
                });
                bookBinding.addButton.setOnClickListener(v -> {
                    // Adding the book leaves the checkout price as the bare course price. Only
                    // bookStatus changes to 1.
                    bookSelected = 1;

                    showCheckoutSheet(Integer.parseInt(course.getId()),
                                      PurchaseType.Course.getKey(),
                                      course.getCourseName(),
                                      course.getPrice(),
                                      this,
                                      studyMaterialSelected,
                                      1,
                                      new PaymentDetailsModel(course.getPriceKicker(),
                                                              course.getCourseThumbnail()));

                    dialog.dismiss();
                });

                if (!dialog.isShowing())
                    dialog.show();
            }
        } else {
            // With no add-ons, an installment amount other than empty, "-1" or "0" turns the price
            // into "EMI - " plus that amount, e.g. "EMI - 499". Otherwise the full price is used.
            showCheckoutSheet(Integer.parseInt(course.getId()),
                              PurchaseType.Course.getKey(),
                              course.getCourseName(),
                              (!CollectionUtils.isNullOrEmpty(course.getInstallmentAmount())
                               && !course.getInstallmentAmount().equals("-1")
                               && !course.getInstallmentAmount().equals("0")) ? "EMI - " + course.getInstallmentAmount() : course.getPrice(),
                              this,
                              0,
                              0,
                              new PaymentDetailsModel(course.getPriceKicker(),
                                                      course.getCourseThumbnail()));
        }
    }

    public void showCheckoutSheet(int itemId, int itemType, String courseName,
                                  String price, Activity activity, int studyMaterialStatus,
                                  int bookStatus, PaymentDetailsModel paymentDetailsModel) {

        // Every call builds a new sheet and binding, so state from an earlier sheet, such as an
        // applied coupon, is not carried over.
        this.checkoutSheet = new BottomSheetDialog(this, 0);
        this.checkoutBinding = PaymentsBottomSheetBinding.inflateCheckout(getLayoutInflater());
        this.checkoutSheet.setContentView(checkoutBinding.getRoot());
        this.checkoutSheet.setCanceledOnTouchOutside(true);
        // Only the field is set to 1. The click handlers below capture and pass on the itemType
        // parameter instead.
        this.itemType = 1;

        // The EMI info row appears only when the price carries the "EMI - " prefix.
        checkoutBinding.emiInfo.setVisibility(price.contains("EMI - ") ? View.VISIBLE : View.GONE);
        checkoutBinding.paymentLayout.setVisibility(View.VISIBLE);

        // The prefix is removed before parsing, so "EMI - 499" is shown as 499.0 while the
        // original string is kept for payment.
        CollectionUtils.setPaymentDetails(checkoutBinding, paymentDetailsModel, courseName, Double.parseDouble(price.replace("EMI - ", "")));

        // Payment uses the original price string, prefix included, or the price a coupon brought it to.
        checkoutBinding.paymentLayout.setOnClickListener(v -> startPayment(itemId, itemType, courseName, checkoutBinding.payable(price), activity, studyMaterialStatus, bookStatus));
        checkoutBinding.emiInfo.setOnClickListener(v -> courseViewModel.showEmiDetails(this, price, itemType, itemId));
        // With direct payment on, the coupon text is cleared, the input layout is hidden, and only
        // the coupon action is shown.
        if (couponViewModel.isDirectPaymentEnabled()) {
            checkoutBinding.discountText.setText("");
            checkoutBinding.couponInput.setText("");
            checkoutBinding.couponLayout.setVisibility(View.GONE);
            checkoutBinding.couponAction.setVisibility(View.VISIBLE);
        } else
            checkoutBinding.couponAction.setVisibility(View.GONE);
        // The coupon action only closes the progress dialog and the checkout sheet.
        checkoutBinding.couponAction.setOnClickListener(v -> dismissDialogs());
        checkoutBinding.emiLayout.setOnClickListener(v -> courseViewModel.emiTemplate(checkoutBinding, this, itemType, itemId));

        if (!checkoutSheet.isShowing())
            checkoutSheet.show();
    }

    public void insertLead(String reason) {
        // The failure dialog opens at once, whatever the outcome of the lead call.
        Timber.d("insertLead : " + userSession.getUserId() + " " + itemId + " " + itemType +
                    " " + reason);
        showPaymentFailedDialog();
        RetrofitClient.getInstance().getApi()
                .insertLead(userSession.getUserId(), itemId, itemType, reason)
                .enqueue(new retrofit2.Callback<PaymentResponse>() {
                    @Override
                    public void onResponse(retrofit2.Call<PaymentResponse> call, Response<PaymentResponse> response) {
                        Timber.d("insertLead onResponse " + response.code());
                    }

                    @Override
                    public void onFailure(retrofit2.Call<PaymentResponse> call, Throwable t) {
                        Timber.d("insertLead onFailure " + t);
                        Toast.makeText(currentActivity, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    public void openCourseDetail() {
        // Open sheets are closed first so they do not stay behind the detail screen.
        closeOpenSheets();
        startActivity(new Intent(this, CourseDetailActivity.class));
    }

    /**
     * The public View parameter fits a click handler that is wired up from a layout.
     */
    public void OpenPopup(View view) {
        requestDemoDialog = new Dialog(this);
        requestDemoDialog.setContentView(R.layout.dialog_request_demo);
        EditText number = requestDemoDialog.findViewById(R.id.number);
        Button submit = requestDemoDialog.findViewById(R.id.submit_request);
        Button cancel = requestDemoDialog.findViewById(R.id.cancel_request);
        Objects.requireNonNull(requestDemoDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        requestDemoDialog.show();

        cancel.setOnClickListener(v -> requestDemoDialog.dismiss());

        submit.setOnClickListener(v -> {
            // An empty number shows an inline error. Any other text is sent as typed, and the
            // dialog stays open.
            if (number.getText().toString().isEmpty())
                number.setError("Enter your phone number");
            else
                requestForDemo(currentActivity, number.getText().toString());
        });
    }

    @Override
    public void showProgress() {
        // A progress dialog that cannot be cancelled, so the user cannot dismiss it by pressing
        // back while a purchase call is running.
        this.progressDialog.setMessage(getResources().getString(R.string.please_wait_));
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override
    public void dismissDialogs() {
        // Closes both the progress dialog and the checkout sheet, but leaves the add-on and upsell
        // sheets open.
        if (this.progressDialog != null && this.progressDialog.isShowing())
            this.progressDialog.dismiss();

        if (this.checkoutSheet != null && this.checkoutSheet.isShowing())
            this.checkoutSheet.dismiss();
    }

    @Override
    public void dismissProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing())
            this.progressDialog.dismiss();
    }

    @Override
    public void onDiscountApplied(DiscountModel discountModel) {
        // Assumes showCheckoutSheet has already created checkoutBinding. The discount is drawn
        // onto the sheet shown last.
        dismissProgress();
        applyDiscount(checkoutBinding, discountModel);
    }

    public void showBookOrderFragment(Fragment fragment) {
        // add rather than replace keeps the tab fragment underneath. The back-stack entry lets
        // onBackPressed pop the form.
        closeOpenSheets();

        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.layout,
                        fragment,
                        "BOOK_ORDER_DETAIL");
        fragmentTransaction.addToBackStack("BOOK_ORDER_DETAIL");
        fragmentTransaction.commit();
    }

    @Override
    public void startItemCheckout(int courseId, String coursePrice, int emiDetailsStatus, int studyMaterialStatus, int bookStatus) {
        // Passes the itemType field, not a parameter, so it uses the value set by the last
        // checkout or payment.
        couponViewModel.initiateCheckout(this, this, coursePrice, courseId, itemType, emiDetailsStatus, studyMaterialStatus, bookStatus);
    }

    public void openMyCourse(String courseId, String testId, String isPurchased) {
        Intent intent = new Intent(this, MyCourseActivity.class);
        intent.putExtra("courseid", courseId);
        intent.putExtra("testid", testId);
        intent.putExtra("isPurchased", isPurchased);
        // The deep-link flag is forwarded only when it is true, so a normal launch leaves the
        // extra unset.
        if (isDeepLink) intent.putExtra("isdeeplink", isDeepLink);
        startActivity(intent);
    }
}
