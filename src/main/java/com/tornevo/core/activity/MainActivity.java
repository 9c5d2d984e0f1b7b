/*
 * Runs the app's main screen and its course purchase flow. The screen sets up the toolbar, drawer
 * and bottom navigation, and swaps pages in R.id.content; the start page is a dashboard when the
 * stored tiles config is active and a home page otherwise. A purchase moves through these calls in
 * order: showPricingPlanSheet, onPricingPlanSelected, showCoursePurchaseOptions (up-sell, study
 * material or book add-ons), startPaymentFlow (checkout sheet), startPayment (gateway), and then
 * onPaymentSuccess or onPaymentError. The payment fields, the add-on flags and the
 * COURSE_SELECTED_PRICE_PLAN_ID preference carry state between these steps; callPurchaseApi reads
 * them when it reports the purchase. At startup the screen also resends a stored purchase and
 * attaches a device listener, which onDestroy removes.
 */
package com.tornevo.core.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.ArrayMap;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.PricingPlanAdapter;
import adapters.UpSellAdapter;

import binding.ShowPasswordDialogLayoutBinding;

import com.tornevo.core.model.AppCategoryDataModel;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CoursePricingPlansModel;
import com.tornevo.core.model.CourseUpSellModel;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.PaymentDetailsModel;
import com.tornevo.core.model.PaymentResponse;
import com.tornevo.core.model.PurchaseModel;
import com.tornevo.core.model.PurchaseType;
import com.tornevo.core.model.StoreOrderModel;
import com.tornevo.core.model.TilesModel;
import com.tornevo.core.utils.PaymentFailedDialog;
import com.tornevo.future_ias.R;
import com.bumptech.glide.Glide;
import com.facebook.HttpMethod;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.razorpay.PaymentResultListener;

import databinding.AddOnBinding;
import databinding.PaymentsBottomSheetBinding;
import databinding.SheetBinding;

import fragments.BookOrderDetailFragment;
import fragments.BooksFragment;
import fragments.CounsellingDialogFragment;
import fragments.CourseFragment;
import fragments.DashboardFragment;
import fragments.FeedFragment;
import fragments.FreeContentFragment;
import fragments.HelpFragment;
import fragments.HomeFragment;
import fragments.LiveClassFragment;
import fragments.MyCourseFragment;
import fragments.NewDownloadFragment;
import fragments.NotificationFragment;
import fragments.QuizFragment;
import fragments.StudyMaterialFragment;
import fragments.SubscriptionFragment;
import fragments.TestSeriesFragment;
import fragments.TilesFragment;
import fragments.VideoFragment;
import fragments.WebViewFragment;
import fragments.ZoneFragment;

import timber.log.Timber;

import h4.SheetPricingPlansBinding;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.gson.Gson;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import listeners.AppCategoryListener;
import listeners.CouponListener;
import listeners.PaymentListener;
import listeners.PopUpListener;
import listeners.PurchaseListener;
import listeners.TestSeriesListener;

import a3.RetrofitClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import ui.CouponClickListener;
import base.BaseActivity;
import ui.DeviceCheckListener;
import ui.EmiClickListener;
import ui.MainDrawerToggle;
import ui.RevokePermissionsCallback;

import b3.CollectionUtils;
import b3.UserSession;

import viewmodel.CouponViewModel;
import viewmodel.CourseViewModel;
import viewmodel.CreateOrderServicesCallback;
import viewmodel.DeviceChangeListener;
import viewmodel.HardCodeDataCallback;
import viewmodel.PaymentViewModel;
import viewmodel.PopUpViewModel;
import viewmodel.PopUpsCallback;
import viewmodel.PurchaseCallback;
import viewmodel.PurchaseModelToken;
import viewmodel.SheetViewModel;

/**
 * Acts as the listener for the payment gateway result, coupons, pop-ups, app categories, pricing
 * plans and up-sells, so those adapters and view models call back into this activity.
 */
public class MainActivity extends BaseActivity implements PaymentListener, AppCategoryListener, PaymentResultListener, CouponListener, PopUpListener, PurchaseListener, TestSeriesListener, PricingPlanAdapter.Listener, UpSellAdapter.Listener {

    public static final int DEFAULT_CODE = 0;

    /**
     * Holds the fragment most recently placed by a bottom-navigation opener; the home and
     * dashboard openers reuse their stored instances and leave this field unchanged.
     */
    public Fragment currentFragment = null;
    /**
     * Each navigation method begins a fresh transaction, stores it here and commits it at once, so
     * the field only refers to the latest transaction.
     */
    public FragmentTransaction fragmentTransaction;
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public BottomNavigationView bottomNav;
    public RelativeLayout notificationHolder;
    public RelativeLayout searchHolder;
    public TextView notificationCount;
    public UserSession userSession;
    public LinearLayout moreLayout;
    public PaymentViewModel paymentViewModel;
    public CouponViewModel couponViewModel;
    public TilesFragment tilesHolder;
    /**
     * Set to this in onCreate and handed to the network callbacks that onResume enqueues.
     */
    public MainActivity activityInstance;
    public Dialog loadingDialog;

    public ShowPasswordDialogLayoutBinding passwordDialogBinding;

    public androidx.appcompat.app.ActionBar actionBar;
    /**
     * Loaded from the "openZone" preference on each resume; when true, the zone page opens once
     * and the preference is reset to false.
     */
    public boolean openZone = false;

    public SharedPreferences prefs;
    /**
     * Set to 1 or 0 by showCoursePurchaseOptions and sent as a string to postPurchase, so it must
     * reflect the last choice before the purchase is reported.
     */
    public int studyMaterialSelected = 0;
    /**
     * Book add-on flag, set the same way as studyMaterialSelected and also sent with the purchase.
     */
    public int bookSelected = 0;

    public TextView appCategoryText;
    public LinearLayout categoryLayout;
    public ImageView headerTitle;

    /**
     * Read from SHOW_CHANGE_PASSWORD in onCreate; when true, the password dialog is built and
     * shown during startup.
     */
    public boolean showChangePassword = false;
    public Dialog passwordDialog;

    public SheetBinding loaderBinding;

    /**
     * Parsed from the TILES_CONFIG JSON preference; null when that preference is absent.
     */
    public TilesModel tilesModel;

    /**
     * Picks dashboardFragment over homeFragment in onCreate, onNewIntent, openBottomNavHome and
     * onBackPressed, and the fragment tag that back handling looks up.
     */
    public boolean hasActiveTiles;

    public DashboardFragment dashboardFragment;

    public CourseViewModel courseViewModel;
    public SheetViewModel sheetViewModel;
    public PopUpViewModel popupViewModel;

    public HomeFragment homeFragment;

    /**
     * startPayment assigns the id, and startPaymentFlow assigns the type earlier so coupon
     * requests can use it. callPurchaseApi and insertPaymentLead read both.
     */
    public int paymentItemId, paymentItemType;
    /**
     * Holds the amount times 100, so an item priced 499 is stored as 49900.0, and callPurchaseApi
     * sends it truncated to "49900".
     */
    public double paymentAmount;
    public String paymentTitle;

    /**
     * Replaced with a new dialog on every showProgressDialog call.
     */
    public ProgressDialog progressDialog;
    /**
     * The checkout sheet from the latest startPaymentFlow; dismissAllDialogs closes it.
     */
    public BottomSheetDialog checkoutSheet;

    public PaymentsBottomSheetBinding paymentsBinding;

    /**
     * Kept so that onPricingPlanSelected can close the plan list before continuing.
     */
    public BottomSheetDialog pricingSheet;
    public SheetBinding upSellBinding;
    public BottomSheetDialog upSellSheet;

    /**
     * Maps an up-sell id to its discount price string. It is created empty each time the up-sell
     * sheet opens, so choices don't carry over from an earlier sheet.
     */
    public Map<String, String> selectedUpSells;

    public PaymentFailedDialog paymentFailedDialog;

    /**
     * Startup order matters here: the view models must exist before the purchase resend and device
     * checks, and setContentView must run before any findViewById.
     */
    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = CollectionUtils.getPreferences(this);

        // Logs a Base64 SHA digest of each signing certificate under the tag "KeyHash:". Lookup or
        // digest failures are swallowed, so startup continues either way.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);

            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
        }


        this.activityInstance = this;
        // ViewModelProvider with this activity as owner returns the same instance per class for
        // the activity's lifetime, including across configuration changes.
        this.paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        this.sheetViewModel = new ViewModelProvider(this).get(SheetViewModel.class);
        this.popupViewModel = new ViewModelProvider(this).get(PopUpViewModel.class);
        this.couponViewModel = new ViewModelProvider(this).get(CouponViewModel.class);
        this.courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);

        // send the last stored purchase to the server again
        if (CollectionUtils.isNetworkAvailable(paymentViewModel.application)) {
            paymentViewModel.purchaseModelType = new PurchaseModelToken(paymentViewModel).type;
            // With nothing stored under LAST_PURCHASE_MODEL, getString returns null, Gson returns
            // null, and no request is sent.
            PurchaseModel lastPurchase = new Gson().fromJson(paymentViewModel.sharedPreferences.getString("LAST_PURCHASE_MODEL", null), paymentViewModel.purchaseModelType);
            if (lastPurchase != null) {
                Timber.d("Purchase API Called");
                // Study material and book flags go out as "0" here, unlike in callPurchaseApi; the
                // price plan id falls back to "-1" when none is stored.
                paymentViewModel.api.postPurchase(lastPurchase.getUserId(), lastPurchase.getItemId(), lastPurchase.getTransactionId(), lastPurchase.getItemType(),
                        lastPurchase.getAmount(), "0", "0", paymentViewModel.sharedPreferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1"))
                        .enqueue(new PurchaseCallback(paymentViewModel));
            }
        }

        setContentView(R.layout.activity_main);

        Timber.d("UserID - %s, DeviceID - %s", paymentViewModel.loginManager.getUserId(), CollectionUtils.getDeviceId(paymentViewModel.application));
        // The one-shot read of this user's entry for the current device id runs only when the
        // stored user id is not "-1".
        if (!paymentViewModel.loginManager.getUserId().equals("-1")) {
            paymentViewModel.usersReference.child(paymentViewModel.loginManager.getUserId()).child(CollectionUtils.getDeviceId(paymentViewModel.application)).addListenerForSingleValueEvent(new DeviceCheckListener(paymentViewModel, this));
        }
        // The device listener is kept on the view model so onDestroy can detach it from
        // deviceReference; it stays attached for the activity's whole life.
        DeviceChangeListener deviceChangeListener = new DeviceChangeListener(paymentViewModel, this);
        paymentViewModel.deviceListener = deviceChangeListener;
        paymentViewModel.deviceReference.addValueEventListener(deviceChangeListener);

        tilesModel = new Gson().fromJson(sharedPreferences.getString("TILES_CONFIG", null), TilesModel.class);
        // hasActiveTiles is true only when a config exists and isActive() returns exactly 1; any
        // other value, or a missing config, selects the home page.
        hasActiveTiles = !CollectionUtils.isNull(tilesModel) && (tilesModel.isActive() == 1);

        showChangePassword = prefs.getBoolean("SHOW_CHANGE_PASSWORD",false);

        Toolbar mainToolbar = findViewById(R.id.maintoolbar);
        mainToolbar.setTitle("");
        getDelegate().setSupportActionBar(mainToolbar);

        categoryLayout = findViewById(R.id.app_category_layout);
        headerTitle = findViewById(R.id.tv_header_title);
        appCategoryText = findViewById(R.id.app_category_text);

        // The lookups run in order message, primary_btn, title and stop at the first miss;
        // missingId then names the view that was not found. If primary_btn is absent, title stays
        // null and the exception names primary_btn.
        if (showChangePassword) {
            View dialogView = getLayoutInflater().inflate(R.layout.show_password_dialog_layout, null, false);
            int missingId = R.id.message;
            TextView message = config.AppConfig.findChildViewById(dialogView, R.id.message);
            TextView primaryBtn = null;
            TextView title = null;
            if (message != null) {
                missingId = R.id.primary_btn;
                primaryBtn = config.AppConfig.findChildViewById(dialogView, R.id.primary_btn);
                if (primaryBtn != null) {
                    missingId = R.id.title;
                    title = config.AppConfig.findChildViewById(dialogView, R.id.title);
                }
            }
            if (title == null) {
                String resourceName = dialogView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // The layout root is cast to CardView, so the dialog layout's root must be a CardView
            // or a ClassCastException follows.
            passwordDialogBinding = new ShowPasswordDialogLayoutBinding((CardView) dialogView, message, primaryBtn, title);
            passwordDialog = new Dialog(this);
            passwordDialog.setCancelable(true);
            passwordDialog.setContentView(passwordDialogBinding.getRoot());
            // A transparent window background makes only the card visible around the dialog
            // content.
            Objects.requireNonNull(passwordDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            passwordDialogBinding.primaryBtn.setOnClickListener(view -> {
                passwordDialog.dismiss();
            });
            if(!passwordDialog.isShowing()){
                passwordDialog.show();
            }
        }
        // The loader dialog is built here with no title and a transparent background; this method
        // does not show it.
        loadingDialog = new Dialog(this);
        loaderBinding = SheetBinding.inflateLoader(getLayoutInflater());
        this.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.loadingDialog.setContentView(loaderBinding.getRoot());
        categoryLayout.setVisibility(View.GONE);
        headerTitle.setVisibility(View.VISIBLE);
        // Opening the category picker also finishes this activity, so the main screen is rebuilt
        // when the user comes back.
        categoryLayout.setOnClickListener(view -> {
            startActivity(new Intent(MainActivity.this, PreferenceCategoryActivity.class));
            finish();
        });

        // Clears the chosen instructor in both the preference and courseViewModel, and marks the
        // deep-link flag as the string "false".
        prefs.edit().putString("SELECTED_INSTRUCTOR", "").apply();
        SharedPreferences preferences = getSharedPreferences("IS_DEEP_LINK", MODE_PRIVATE);
        preferences.edit().putString("isdeeplink", "false").apply();
        prefs.edit();
        courseViewModel.setInstructor(null);

        notificationHolder = findViewById(R.id.notification_holder);
        searchHolder = findViewById(R.id.search_holder);
        notificationCount = findViewById(R.id.notification_count);

        TextView userEmailText = findViewById(R.id.useremailtv);
        moreLayout = findViewById(R.id.more_layout);

        // Both holders start hidden but keep their click listeners, so making them visible
        // elsewhere is enough to enable them.
        notificationHolder.setVisibility(View.GONE);
        searchHolder.setVisibility(View.GONE);

        notificationHolder.setOnClickListener(view -> startActivity(new Intent(this, NotificationActivity.class)));
        searchHolder.setOnClickListener(view -> startActivity(new Intent(this, SearchCategoryWiseActivity.class)));

        //setting up fragment manager
        this.homeFragment = new HomeFragment();
        // Only homeFragment and dashboardFragment are stored; whichever one hasActiveTiles selects
        // is placed in the content area below.
        this.dashboardFragment = new DashboardFragment();

        new CourseFragment();

        new ZoneFragment();

        new TestSeriesFragment();

        new QuizFragment();

        new VideoFragment();

        new LiveClassFragment();

        new StudyMaterialFragment();

        new FreeContentFragment();

        new BooksFragment();

        new FeedFragment();

        new CounsellingDialogFragment();

        toolbar = findViewById(R.id.maintoolbar);

        setSupportActionBar(toolbar);

        this.actionBar = getSupportActionBar();
        this.actionBar.setDisplayHomeAsUpEnabled(true);
        this.actionBar.setHomeButtonEnabled(true);
        drawerLayout = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new MainDrawerToggle(
                this,
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        // register the toggle as drawer listener
        drawerLayout.addDrawerListener(toggle);

        // sync the toggle indicator with the drawer state
        toggle.syncState();

        // Replaces the default up arrow with the drawer icon after the toggle has synced its
        // state.
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_drawer_nav_icon);
        ((NavigationView) findViewById(R.id.nav_view)).getHeaderView(0);

        bottomNav = findViewById(R.id.navigation);

        //get logged in user data
        this.userSession = new UserSession(this);

        // set the Crashlytics user id
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        String crashlyticsUserId = userSession.getUserId();
        // Tags crash reports with the session's user id, plus phone and email as custom keys.
        crashlytics.setUserId(crashlyticsUserId);

        FirebaseCrashlytics.getInstance().setCustomKey("Phone", userSession.getPhone());
        FirebaseCrashlytics.getInstance().setCustomKey("Email", userSession.getEmail());

        //setup notification count
        if (this.userSession.getNotificationCount() > 0) {
            notificationCount.setVisibility(View.VISIBLE);
            notificationCount.setText(String.format("%d", this.userSession.getNotificationCount()));
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        this.fragmentTransaction = fragmentManager.beginTransaction();

        // The launch intent's extras go to whichever start page will be shown, so extras passed to
        // this activity reach that page.
        if (getIntent() != null) {
            if (hasActiveTiles) {
                dashboardFragment.setArguments(getIntent().getExtras());
            } else {
                homeFragment.setArguments(getIntent().getExtras());
            }

        }

        // These tags must match what onBackPressed searches for: the dashboard's simple class
        // name, or "HomeFragment".
        if (hasActiveTiles) {
            this.fragmentTransaction.replace(R.id.content, dashboardFragment, DashboardFragment.class.getSimpleName());
            this.fragmentTransaction.commit();
        } else {
            this.fragmentTransaction.replace(R.id.content, homeFragment, "HomeFragment");
            this.fragmentTransaction.commit();
        }

        TextView userNameText = findViewById(R.id.usernametv);
        // The name is shown capitalised only when non-empty; getName() must not return null.
        if (!userSession.getName().isEmpty())
            userNameText.setText(String.format("%s", CollectionUtils.capitalize(userSession.getName())));

        FirebaseMessaging.getInstance().subscribeToTopic("com.tornevo.future_ias-all");


        int flag = getWindow().getAttributes().flags;
        // FLAG_SECURE stops screenshots and screen recording of this window. It is added only when
        // ACTIVATE_SCREENSHOT is false and the flag is not already set.
        if (!prefs.getBoolean("ACTIVATE_SCREENSHOT", false) && (flag & WindowManager.LayoutParams.FLAG_SECURE) == 0) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Takes a View so it can serve as a click handler, and hands off to logout().
     */
    public void LogOut(View v) {
        logout();
    }

    /**
     * Builds new home and dashboard fragments from the new intent's extras and replaces whatever
     * page is showing. hasActiveTiles keeps the value read in onCreate.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        homeFragment = new HomeFragment();

        new CourseFragment();
        this.dashboardFragment = new DashboardFragment();

        new ZoneFragment();

        new TestSeriesFragment();

        new QuizFragment();

        new VideoFragment();

        new StudyMaterialFragment();

        new FreeContentFragment();

        new BooksFragment();

        new FeedFragment();

        new CounsellingDialogFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        this.fragmentTransaction = fragmentManager.beginTransaction();

        if (intent != null) {
            if (hasActiveTiles) {
                dashboardFragment.setArguments(intent.getExtras());
            } else {
                homeFragment.setArguments(intent.getExtras());
            }
        }

        if (hasActiveTiles) {
            this.fragmentTransaction.replace(R.id.content, dashboardFragment, DashboardFragment.class.getSimpleName());
        } else {
            this.fragmentTransaction.replace(R.id.content, homeFragment, "HomeFragment");
        }
        this.fragmentTransaction.commit();
    }

    /**
     * Reports a completed payment to the server with the current add-on flags and stored price
     * plan id. The user id is parsed as an int, so a non-numeric id throws before any request is
     * made.
     */
    public void callPurchaseApi(String transactionId) {
        showProgressDialog();
        Timber.d("callPurchaseApi : "+transactionId+" "+paymentItemType);
        RetrofitClient.getInstance().getApi().postPurchase(Integer.parseInt(userSession.getUserId()), paymentItemId, transactionId, paymentItemType, String.valueOf((int) paymentAmount), String.valueOf(studyMaterialSelected), String.valueOf(bookSelected), prefs.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1")).enqueue(new retrofit2.Callback<PaymentResponse>() {
            @Override
            public void onResponse(retrofit2.Call<PaymentResponse> call, Response<PaymentResponse> response) {
                // Closes both the progress dialog and the checkout sheet before either outcome is
                // handled.
                dismissAllDialogs();
                Timber.d("postPurchase");
                if (response.isSuccessful()) {
                    // On success, the price plan id goes back to "-1" and the up-sell items to
                    // "{}", so a later purchase does not inherit them.
                    prefs.edit().putString("COURSE_SELECTED_PRICE_PLAN_ID", "-1").apply();
                    prefs.edit().putString("COURSE_UPSELL_ITEMS", "{}").apply();
                    courseViewModel.resetBookOrder();
                    courseViewModel.clearLastPurchase();
                    Toast.makeText(MainActivity.this, "Transaction Successful", Toast.LENGTH_LONG).show();
                    startFresh(CollectionUtils.getHomeIntent(MainActivity.this));
                } else {
                    // A non-2xx response and a network failure are handled alike: each records a
                    // lead, which also shows the payment-failed dialog.
                    insertPaymentLead("Purchase Table not Updated");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<PaymentResponse> call, Throwable t) {
                Timber.d("onFailure : onPaymentSuccess");
                dismissAllDialogs();
                insertPaymentLead("Purchase Table not Updated");
            }
        });
    }

    /**
     * Adds the fragment over the current page instead of replacing it, and puts it on the back
     * stack, so Back returns to the page underneath. commitAllowingStateLoss does not throw after
     * state is saved, but the change may then be lost.
     */
    public void showBookOrderDetail(Fragment fragment) {
        hideKeyboard();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        fragmentTransaction = transaction;
        transaction.add(R.id.content, fragment, "BOOK_ORDER_DETAIL");
        fragmentTransaction.addToBackStack("BOOK_ORDER_DETAIL");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Stores the course model in courseViewModel before opening the course screen;
     * openMyCourseById sends the same extras without a model.
     */
    public void openMyCourseWithModel(CourseModel courseModel, String courseId, String testId, String isPurchased) {
        courseViewModel.setSelectedCourse(courseModel);
        Intent intent = new Intent(this, MyCourseActivity.class);
        intent.putExtra("courseid", courseId);
        intent.putExtra("testid", testId);
        intent.putExtra("isPurchased", isPurchased);
        startActivity(intent);
    }

    public void openMyCourseById(String courseId, String testId, String isPurchased) {
        Intent intent = new Intent(this, MyCourseActivity.class);
        intent.putExtra("courseid", courseId);
        intent.putExtra("testid", testId);
        intent.putExtra("isPurchased", isPurchased);
        startActivity(intent);
    }

    /**
     * The menu item is not used, which lets onResume call this method with null.
     */
    public void openZoneFragment(MenuItem item) {
        bottomNav.getMenu().findItem(R.id.navigation_zone).setChecked(true);
        currentFragment = new ZoneFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        this.fragmentTransaction = fragmentManager.beginTransaction();
        this.fragmentTransaction.replace(R.id.content, currentFragment, "ZoneFragment");
        this.fragmentTransaction.commit();
    }

    /**
     * Recomputes the total from the course price plus every selected up-sell. With course "1000"
     * and up-sells of 200 and 300 selected, the total is 1500; unselecting the 300 gives 1200.
     * put() overwrites an existing id, so a repeated selection is counted once. Prices must be
     * whole numbers, or parseInt throws.
     */
    @Override
    public void onUpSellToggled(CourseUpSellModel upSell, boolean selected, CourseModel course) {
        if (selected) {
            selectedUpSells.put(upSell.getId(), upSell.getDiscountPrice());
            int totalPrice = Integer.parseInt(course.getPrice());
            for (String price : selectedUpSells.values()) {
                totalPrice += Integer.parseInt(price);
            }
            ((TextView) upSellBinding.totalPrice).setText("Total Price : ₹ " + totalPrice);
        } else {
            selectedUpSells.remove(upSell.getId());
            int totalPrice = Integer.parseInt(course.getPrice());
            for (String price : selectedUpSells.values()) {
                totalPrice += Integer.parseInt(price);
            }
            ((TextView) upSellBinding.totalPrice).setText("Total Price : ₹ " + totalPrice);
        }
    }

    /**
     * Called by the payment gateway with its payment id. When a coupon is active, the id becomes
     * id + "_" + coupon code before it is stored as the last purchase and reported.
     */
    @Override
    public void onPaymentSuccess(String paymentId) {
        Timber.d(Integer.parseInt(userSession.getUserId())+" "+paymentItemId+" "+paymentId+" "+paymentItemType);
        if (couponViewModel.getDiscount() != null)
            paymentId = paymentId + "_" + couponViewModel.getDiscount().getCouponCode();
        PurchaseModel lastPurchase = new PurchaseModel(Integer.parseInt(userSession.getUserId()), paymentItemId, paymentId, paymentItemType, String.valueOf((int) paymentAmount));
        courseViewModel.setLastPurchase(lastPurchase);
        callPurchaseApi(paymentId);
    }

    /**
     * Clears the stored last purchase, informs the user and records a lead. Any exception along
     * the way is only logged.
     */
    @Override
    public void onPaymentError(int i, String s) {
        try {
            Timber.d("onPaymentError : "+s+" - i "+i);
            courseViewModel.clearLastPurchase();
            Toast.makeText(MainActivity.this, getResources().getString(R.string.transaction_failed), Toast.LENGTH_LONG).show();
            insertPaymentLead("Payment Gateway Error");
        }catch (Exception e) {
            Timber.d("onPaymentError : "+e.getMessage());
        }
    }

    /**
     * The branches are tried in this order: non-empty up-sells, then study material, then book,
     * then direct checkout. The plan id is saved first, so callPurchaseApi sends it whichever
     * branch runs.
     */
    public void showCoursePurchaseOptions(CourseModel course, String planId) {
        int itemType = PurchaseType.Course.getKey();
        prefs.edit().putString("COURSE_SELECTED_PRICE_PLAN_ID",planId).apply();

        if(!CollectionUtils.isEmpty(course.getUpSellModelList())) {
            upSellBinding = SheetBinding.inflateUpSell(getLayoutInflater());
            UpSellAdapter upSellAdapter = new UpSellAdapter(this, course, new ArrayMap<>());

            upSellSheet = new BottomSheetDialog(this, R.style.SheetDialog);
            upSellSheet.setContentView(upSellBinding.getRoot());
            upSellSheet.setCanceledOnTouchOutside(true);
            selectedUpSells = new ArrayMap<>();
            ((RecyclerView) upSellBinding.recyclerView).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            ((RecyclerView) upSellBinding.recyclerView).setAdapter(upSellAdapter);
            upSellAdapter.differ.submitList(course.getUpSellModelList());
            ((TextView) upSellBinding.totalPrice).setText("Total Price : ₹ "+course.getPrice());
            // Sums the course price and the selected up-sell prices, in the same way as
            // onUpSellToggled, and checks out with both add-on flags at 0.
            upSellBinding.buyButton.setOnClickListener(view -> {
                int totalPrice = Integer.parseInt(course.getPrice());
                for (String price : selectedUpSells.values()) {
                    totalPrice += Integer.parseInt(price);
                }
                startPaymentFlow(Integer.parseInt(course.getId()), itemType, course.getCourseName(), String.valueOf(totalPrice), this, 0, 0, new PaymentDetailsModel(course.getPriceKicker(), course.getCourseThumbnail()));
            });

            if(!upSellSheet.isShowing()){
                upSellSheet.show();
            }
        }else if(CollectionUtils.hasStudyMaterial(course)) {
            // Compulsory study material goes straight to checkout with its discount price added;
            // course "1000" plus material "200" is charged as "1200", with isStudyProduct 1.
            if (course.getStudyMaterialCompulsory() != null && course.getStudyMaterialCompulsory().equals("1")) {
                studyMaterialSelected = 1;
                startPaymentFlow(Integer.parseInt(course.getId()), itemType, course.getCourseName(), String.valueOf(Integer.parseInt(course.getPrice()) + Integer.parseInt(course.getStudyMaterial().getDiscountPrice())), this, 1, 0, new PaymentDetailsModel(course.getPriceKicker(), course.getCourseThumbnail()));
            } else {
                AddOnBinding binding = AddOnBinding.inflate(
                        getLayoutInflater());
                BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.SheetDialog);
                dialog.setContentView(binding.getRoot());
                dialog.setCanceledOnTouchOutside(true);
                ((TextView) binding.title).setText(course.getStudyMaterial().getTitle());
                ((TextView) binding.price).setText(course.getStudyMaterial().getPrice());
                // Strikes through the original price so it reads as replaced by the discount price
                // shown next to it.
                TextView priceView = (TextView) binding.price;
                priceView.setPaintFlags(priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                ((TextView) binding.discountPrice).setText(course.getStudyMaterial().getDiscountPrice());

                // The placeholder drawable is used both while loading and when the image fails.
                Glide.with(this)
                        .load(course.getStudyMaterial().getImage())
                        .placeholder(getResources().getDrawable(R.drawable.sample_image_placeholder, getTheme()))
                        .error(getResources().getDrawable(R.drawable.sample_image_placeholder, getTheme()))
                        .into((ImageView) binding.image);

                binding.addButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    studyMaterialSelected = 1;
                    startPaymentFlow(Integer.parseInt(course.getId()), itemType, course.getCourseName(), String.valueOf(Integer.parseInt(course.getPrice()) + Integer.parseInt(course.getStudyMaterial().getDiscountPrice())), MainActivity.this, 1, 0, new PaymentDetailsModel(course.getPriceKicker(), course.getCourseThumbnail()));
                });
                // Skipping resets the flag to 0 and charges the course price alone.
                binding.skipButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    studyMaterialSelected = 0;
                    startPaymentFlow(Integer.parseInt(course.getId()), itemType, course.getCourseName(), course.getPrice(), MainActivity.this, 0, 0, new PaymentDetailsModel(course.getPriceKicker(), course.getCourseThumbnail()));
                });

                if(!dialog.isShowing()){
                    dialog.show();
                }
            }
        }else if(CollectionUtils.hasBook(course)) {
            // A compulsory book skips the add-on sheet and opens the order-detail form with the
            // book amount, so address details are collected before payment.
            if(course.getBookCompulsory() != null && course.getBookCompulsory().equals("1")) {
                bookSelected = 1;
                Bundle bundle = new Bundle();
                bundle.putInt("id", Integer.parseInt(course.getId()));
                bundle.putInt("itemType", PurchaseType.Course.getKey());
                bundle.putString("courseName", course.getCourseName());
                bundle.putString("amount", CollectionUtils.getBookAmount(course));
                bundle.putInt("isBookSelected", 1);
                bundle.putString("activity", "MainActivity");
                Fragment bookOrderDetailFragment = new BookOrderDetailFragment();
                bookOrderDetailFragment.setArguments(bundle);
                showBookOrderDetail(bookOrderDetailFragment);
            }else{
                AddOnBinding binding = AddOnBinding.inflate(
                        getLayoutInflater());
                BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.SheetDialog);
                dialog.setContentView(binding.getRoot());
                dialog.setCanceledOnTouchOutside(true);
                ((TextView) binding.title).setText(course.getBookModel().getTitle());
                ((TextView) binding.price).setText(course.getBookModel().getPrice());
                // The book sheet shows only the book's price; the discount price and the offer
                // icon are hidden.
                binding.discountPrice.setVisibility(View.GONE);
                binding.offerIcon.setVisibility(View.GONE);

                Glide.with(this)
                        .load(course.getBookModel().getImage())
                        .placeholder(getResources().getDrawable(R.drawable.sample_image_placeholder, getTheme()))
                        .error(getResources().getDrawable(R.drawable.sample_image_placeholder, getTheme()))
                        .into((ImageView) binding.image);

                binding.addButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    bookSelected = 1;

                    Bundle bundle = new Bundle();
                    bundle.putInt("id", Integer.parseInt(course.getId()));
                    bundle.putInt("itemType", PurchaseType.Course.getKey());
                    bundle.putString("courseName", course.getCourseName());
                    bundle.putString("amount", CollectionUtils.getBookAmount(course));
                    bundle.putInt("isBookSelected", bookSelected);
                    bundle.putString("activity", "MainActivity");
                    BookOrderDetailFragment bookOrderDetailFragment = new BookOrderDetailFragment();
                    bookOrderDetailFragment.setArguments(bundle);
                    showBookOrderDetail(bookOrderDetailFragment);
                });
                // Skipping the book resets its flag and goes to checkout at the plain course
                // price.
                binding.skipButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    bookSelected = 0;
                    startPaymentFlow(Integer.parseInt(course.getId()), itemType, course.getCourseName(), course.getPrice(), MainActivity.this, 0, 0, new PaymentDetailsModel(course.getPriceKicker(), course.getCourseThumbnail()));
                });

                if(!dialog.isShowing()){
                    dialog.show();
                }
            }
        }else{
            // A blank, "-1" or "0" instalment amount charges the full price. Otherwise the amount
            // becomes "EMI - " plus the instalment, for example "EMI - 2500", and startPaymentFlow
            // detects that prefix to show the EMI button.
            startPaymentFlow(Integer.parseInt(course.getId()),
                    itemType,course.getCourseName(),
                    (CollectionUtils.isBlank(course.getInstallmentAmount()) ||
                            Objects.equals(course.getInstallmentAmount(),"-1") ||
                            Objects.equals(course.getInstallmentAmount(),"0")) ?
                            course.getPrice() : "EMI - "+course.getInstallmentAmount(),
                    this,0,0,new PaymentDetailsModel(course.getPriceKicker(),course.getCourseThumbnail()));
        }
    }

    public void openMyCourse(View view) {
        drawerLayout.closeDrawers();
        Intent intent = new Intent(this, BottomMyCourseActivity.class);
        startActivity(intent);
    }

    public void openHome(View view) {
        drawerLayout.closeDrawers();
        // Selecting the item goes through the bottom navigation's selection listener instead of
        // replacing the fragment directly.
        bottomNav.setSelectedItemId(R.id.navigation_home);
    }

    public void openMyPurchase(View view) {
        this.drawerLayout.closeDrawers();
        // hideMoreMenu also selects the home item, so the more panel does not remain under the new
        // screen.
        this.hideMoreMenu(view);
        Intent intent = new Intent(this, MyPurchaseActivity.class);
        startActivity(intent);
    }

    public void openDownloads(View view) {
        this.drawerLayout.closeDrawers();
        this.hideMoreMenu(view);
        Intent intent = new Intent(this, DownloadsActivity.class);
        intent.putExtra("tab", 0);
        startActivity(intent);
    }

    public void openEligibilityCalculator(View view) {
        drawerLayout.closeDrawers();
        Intent intent = new Intent(this, EligibilityCalculatorActivity.class);
        startActivity(intent);
    }

    public void openCallUs(View view) {
        this.drawerLayout.closeDrawers();
        // ACTION_DIAL opens the dialer with the number filled in and leaves the call to the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:5550100000"));
        startActivity(intent);
    }

    public void openMyDoubts(View view) {
        this.drawerLayout.closeDrawers();
        Intent intent = new Intent(this, DoubtActivity.class);
        intent.putExtra("isMyDoubt", true);
        startActivity(intent);
    }

    public void openSocialHelp(View view) {
        this.drawerLayout.closeDrawers();
        Intent intent = new Intent(this, SocialHelpActivity.class);
        startActivity(intent);
    }

    public void openPrivacyPolicy(View view) {
        this.drawerLayout.closeDrawers();
        // Replaces the current page in the content area with a web view page.
        e.FragmentUtils.replaceFragment(this, R.id.content, WebViewFragment.newInstance(""), "WebViewFragment");
    }

    public void openTermsAndConditions(View view) {
        this.drawerLayout.closeDrawers();
        e.FragmentUtils.replaceFragment(this, R.id.content, WebViewFragment.newInstance(""), "WebViewFragment");
    }

    public void openRefundOrCancellationPolicy(View view) {
        this.drawerLayout.closeDrawers();
        e.FragmentUtils.replaceFragment(this, R.id.content, WebViewFragment.newInstance(""), "WebViewFragment");
    }

    public void openSyllabus(View view) {
        this.drawerLayout.closeDrawers();
        Intent intent = new Intent(this, SyllabusActivity.class);
        startActivity(intent);
    }

    public void openSettings(View view) {
        this.drawerLayout.closeDrawers();
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }

    public void openAppTutorial(View view) {
        this.drawerLayout.closeDrawers();
        Intent intent = new Intent(this, AppTutorialActivity.class);
        startActivity(intent);
    }

    public void openAboutScreen(View view) {
        this.drawerLayout.closeDrawers();
        Intent intent = new Intent(this, AboutActivity.class);
        intent.putExtra("android.intent.extra.TEXT", "");
        startActivity(intent);
    }

    public void openHelpChat(View view) {
        this.drawerLayout.closeDrawers();
        Intent intent = new Intent(this, AdminUserChatActivity.class);
        startActivity(intent);
    }

    public void openHelp(View view) {
        this.drawerLayout.closeDrawers();
        Intent intent = new Intent(this, MyHelpActivity.class);
        startActivity(intent);
    }

    public void openMyBooks(View view) {
        this.drawerLayout.closeDrawers();
        // Opens the same purchases screen as openMyPurchase, with the "Books" extra set to true.
        Intent intent = new Intent(this, MyPurchaseActivity.class);
        intent.putExtra("Books", true);
        startActivity(intent);
    }

    public void openMytimetable(View view) {
        this.drawerLayout.closeDrawers();
        Intent intent = new Intent(this, TimeTableVideoActivity.class);
        startActivity(intent);
    }

    public void openPreference(View view) {
        this.drawerLayout.closeDrawers();
        Intent intent = new Intent(this, PreferenceCategoryActivity.class);
        startActivity(intent);
    }

    public void openBottomNavMyCourses(MenuItem item) {
        // A null item is handled by selecting the my-courses entry by id; otherwise the given item
        // is checked.
        if (item != null) {
            bottomNav.getMenu().findItem(item.getItemId()).setChecked(true);
        } else {
            bottomNav.setSelectedItemId(R.id.navigation_my_courses);
        }
        currentFragment = new MyCourseFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        this.fragmentTransaction = fragmentManager.beginTransaction();
        this.fragmentTransaction.replace(R.id.content, currentFragment, "MyCourseFragment");
        this.fragmentTransaction.commit();
    }

    public void openBottomNavDownloads(MenuItem item) {
        bottomNav.getMenu().findItem(item.getItemId()).setChecked(true);
        currentFragment = new NewDownloadFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        this.fragmentTransaction = fragmentManager.beginTransaction();
        this.fragmentTransaction.replace(R.id.content, currentFragment, "NewDownloadFragment");
        this.fragmentTransaction.commit();
    }

    public void openBottomNavHome(MenuItem item) {
        // Reuses the start page built in onCreate or onNewIntent rather than creating a new one,
        // and tags it the way onBackPressed expects.
        if (hasActiveTiles) {
            bottomNav.getMenu().findItem(item.getItemId()).setChecked(true);
            FragmentManager fragmentManager = getSupportFragmentManager();
            this.fragmentTransaction = fragmentManager.beginTransaction();
            this.fragmentTransaction.replace(R.id.content, dashboardFragment, DashboardFragment.class.getSimpleName());
            this.fragmentTransaction.commit();
        } else {
            bottomNav.getMenu().findItem(item.getItemId()).setChecked(true);
            FragmentManager fragmentManager = getSupportFragmentManager();
            this.fragmentTransaction = fragmentManager.beginTransaction();
            this.fragmentTransaction.replace(R.id.content, homeFragment, "HomeFragment");
            this.fragmentTransaction.commit();
        }
    }

    public void openBottomNavHelp(MenuItem item) {
        bottomNav.getMenu().findItem(item.getItemId()).setChecked(true);
        currentFragment = new HelpFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        this.fragmentTransaction = fragmentManager.beginTransaction();
        this.fragmentTransaction.replace(R.id.content, currentFragment, "HelpFragment");
        this.fragmentTransaction.commit();
    }

    public void openBottomNavNotifications(MenuItem item) {
        bottomNav.getMenu().findItem(item.getItemId()).setChecked(true);
        currentFragment = new NotificationFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        this.fragmentTransaction = fragmentManager.beginTransaction();
        this.fragmentTransaction.replace(R.id.content, currentFragment, "NotificationFragment");
        this.fragmentTransaction.commit();
    }

    public void hideMoreMenu(View view) {
        this.moreLayout.setVisibility(View.GONE);
        bottomNav.setSelectedItemId(R.id.navigation_home);
    }

    /** The bottom navigation's More: shows the "more" panel, which hideMoreMenu closes. */
    public void openMoreMenu(MenuItem item) {
        item.setChecked(true);
        moreLayout.setVisibility(View.VISIBLE);
    }

    public void rateapp(View view) {
        this.drawerLayout.closeDrawers();
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in a task of its own.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    public void shareapp(View view) {
        this.drawerLayout.closeDrawers();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out OFFICIAL Sample Academy App at: https://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    public void openSocialLink(View v) {
        // The link comes from the clicked view's tag, so each view using this handler needs its
        // URL set as its tag.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(v.getTag())));
        startActivity(browserIntent);
    }

    @Override
    public void showPaymentFailedDialog() {
        // A new non-cancelable dialog is built on each call. It is shown 200 ms later and only if
        // the activity is not finishing by then. The no-argument Handler posts to the calling
        // thread's looper.
        paymentFailedDialog = new PaymentFailedDialog(this,this);
        paymentFailedDialog.setCancelable(false);
        paymentFailedDialog.setCanceledOnTouchOutside(false);
        new Handler().postDelayed(() -> {
            if(!isFinishing()) {
                paymentFailedDialog.show();
            }
        },200L);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Progress and checkout dialogs are closed whenever the screen is paused or stopped; other
        // sheets stay as they are.
        dismissAllDialogs();
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissAllDialogs();
    }

    @Override
    public void onBackPressed() {
        // Leaving landscape restores the action bar and system UI and releases the orientation
        // lock before navigation is decided.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getSupportActionBar() != null)
                getSupportActionBar().show();
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        Fragment page;
        if (hasActiveTiles) {
            page = getSupportFragmentManager().findFragmentByTag(DashboardFragment.class.getSimpleName());
        } else {
            page = getSupportFragmentManager().findFragmentByTag("HomeFragment");
        }
        // When no back stack exists and the start page is gone (another tab replaced it), or the
        // start page exists but is hidden, Back returns to the home tab. With the home page
        // visible and an empty stack, super.onBackPressed runs and leaves the activity.
        if ((getSupportFragmentManager().getBackStackEntryCount() == 0 && page == null) || (page != null && !page.isVisible())) {
            bottomNav.setSelectedItemId(R.id.navigation_home);
        } else {
            // A single entry, such as the book order detail added by showBookOrderDetail, is
            // popped so the page underneath shows again.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                getSupportFragmentManager().popBackStack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onPricingPlanSelected(CourseModel course,CoursePricingPlansModel coursePricingPlansModel) {
        if(pricingSheet != null && pricingSheet.isShowing()) pricingSheet.dismiss();
        // The full plan is kept as JSON under COURSE_SELECTED_PRICE_PLAN_MODEL, and its id is
        // passed on for the purchase call.
        prefs.edit().putString("COURSE_SELECTED_PRICE_PLAN_MODEL", new Gson().toJson(coursePricingPlansModel)).apply();
        showCoursePurchaseOptions(course,coursePricingPlansModel.getId());
    }

    public void startPaymentFlow(int itemId, int itemType, String itemTitle, String itemAmount, Activity activity, int isStudyProduct, int isBookProduct, PaymentDetailsModel paymentModel) {
        // The item type is set here, ahead of startPayment, so coupon requests made from this
        // sheet already carry it.
        paymentItemType = itemType;
        checkoutSheet = new BottomSheetDialog(this,0);
        paymentsBinding = PaymentsBottomSheetBinding.inflate(getLayoutInflater());
        checkoutSheet.setContentView(paymentsBinding.getRoot());
        checkoutSheet.setCanceledOnTouchOutside(true);
        // The EMI button appears only for amounts with the "EMI - " prefix. For display the prefix
        // is stripped, so "EMI - 2500" parses as 2500.0.
        paymentsBinding.emiButton.setVisibility(itemAmount.contains("EMI - ") ? View.VISIBLE : View.GONE);
        paymentsBinding.payButton.setVisibility(View.VISIBLE);
        CollectionUtils.setPaymentDetails(
                paymentsBinding,
                paymentModel,
                itemTitle,
                Double.parseDouble(itemAmount.replace("EMI - ",""))
        );
        paymentsBinding.payButton.setOnClickListener(v -> startPayment(
                itemId,
                itemType,
                itemTitle,
                paymentsBinding.payable(itemAmount),
                activity,
                isStudyProduct,
                isBookProduct
        ));
        // Replacing paymentsBinding on each call means onDiscountApplied updates the latest
        // checkout sheet.
        paymentsBinding.emiButton.setOnClickListener(new EmiClickListener(this, itemAmount, itemType, itemId));
        if(couponViewModel.isCouponVisible()) {
            paymentsBinding.couponLayout.setVisibility(View.VISIBLE);
        }else{
            paymentsBinding.couponLayout.setVisibility(View.GONE);
        }
        // Tapping the coupon row clears the current discount; the apply row starts coupon entry
        // for this item.
        paymentsBinding.couponLayout.setOnClickListener(v -> couponViewModel.clearDiscount());
        paymentsBinding.applyCouponLayout.setOnClickListener(new CouponClickListener(this, itemType, itemId));
        if(!checkoutSheet.isShowing()) {
            checkoutSheet.show();
        }
    }

    @Override
    public void startPayment(int itemId, int itemType, String itemTitle, String itemAmount, Activity activity, int isStudyProduct, int isBookProduct) {
        paymentItemId = itemId;
        paymentItemType = itemType;
        paymentTitle = "Buying a Course : " + itemTitle;
        paymentAmount = Double.parseDouble(itemAmount.replace("EMI - ", "")) * 100.0;
        // The book gateway is used only when the selected book has a positive numeric id and
        // isBookProduct is 1; every other case goes to startPaymentGateway. getSelectedBook() must
        // not return null.
        if (courseViewModel.getSelectedBook().getBookId() != null && Integer.parseInt(courseViewModel.getSelectedBook().getBookId()) > 0) {
            courseViewModel.getStoreOrder();
            if(isBookProduct == 1) {
                JSONObject options = new JSONObject();
                StoreOrderModel model = courseViewModel.getStoreOrder();
                try {
                    options.put("base_url", "https://backend.example/");
                    options.put("user_id", userSession.getUserId());
                    options.put("item_type", itemType);
                    options.put("item_id", itemId);
                    options.put("amount", paymentAmount);
                    options.put("email", model.getEmail());
                    options.put("phone", model.getPhone());
                    options.put("city", model.getCity());
                    options.put("state", model.getState());
                    // Several fields pack two values. The address is address;;landmark, the
                    // quantity is quantity&&flag (2 and 1 give "2&&1"), and care_of is careOf&&
                    // followed by the coupon code, or nothing when no coupon is applied.
                    options.put("address",model.getAddress() + ";;" + model.getLandmark());
                    options.put("pincode", model.getPinCode());
                    options.put("quantity", model.getQuantity() + "&&" + isBookProduct);
                    options.put("phone_number_2",model.getPhone2());
                    options.put("post_office",model.getPost());
                    if(couponViewModel.getDiscount() == null) {
                        options.put("care_of", model.getCareOf() + "&&");
                    } else {
                        options.put("care_of", model.getCareOf() + "&&"+couponViewModel.getDiscount().getCouponCode());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Timber.d(options.toString());
                startBookPaymentGateway(this, itemId, itemType, paymentTitle, paymentAmount, options, model.getEmail(), model.getPhone(), isStudyProduct, isBookProduct);
                return;
            }
        }
        startPaymentGateway(this, itemId, itemType, paymentTitle, paymentAmount, isStudyProduct, isBookProduct);
    }

    public void insertPaymentLead(String note) {
        Timber.d("insertLead : "+userSession.getUserId()+" "+paymentItemId+" "+paymentItemType+" "+note);
        // The failed-payment dialog is shown before the lead request, so the user sees it whether
        // or not the lead is recorded.
        showPaymentFailedDialog();
        RetrofitClient.getInstance().getApi().insertLead(userSession.getUserId(),paymentItemId,paymentItemType,note).enqueue(new retrofit2.Callback<PaymentResponse>() {
            @Override
            public void onResponse(retrofit2.Call<PaymentResponse> call, Response<PaymentResponse> response) {
                Timber.d("insertLead onResponse "+response.raw().message());
            }
            @Override
            public void onFailure(retrofit2.Call<PaymentResponse> call, Throwable t) {
                Timber.d("insertLead onFailure "+t);
                Toast.makeText(MainActivity.this,t.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        if(config.AppConfig.secureScreen) getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // While the subscriptions tab is selected, each resume replaces the content with a new
        // SubscriptionFragment.
        if (bottomNav.getSelectedItemId() == R.id.navigation_subscriptions) {
            bottomNav.setSelectedItemId(R.id.navigation_subscriptions);
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content, new SubscriptionFragment(), SubscriptionFragment.class.getSimpleName());
            fragmentTransaction.commit();
        }

        openZone = prefs.getBoolean("openZone", false);
        Timber.d("Open Zone - %s", openZone);
        // The flag is cleared only after openZoneFragment returns, so if it throws, the zone page
        // is tried again on the next resume.
        if (openZone) {
            try {
                openZoneFragment(null);
                prefs.edit().putBoolean("openZone", false).apply();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        //fetch popups
        Timber.d("fetchPopUps");
        // Without a network, pop-ups are skipped and a short no-connection toast is shown. The two
        // payment-config requests below are skipped silently in that case.
        if (CollectionUtils.isNetworkAvailable(popupViewModel.application)) {
            popupViewModel.api.getPopUps(0, popupViewModel.loginManager.getUserId()).enqueue(new PopUpsCallback(popupViewModel, this));
        } else {
            Timber.d("fetchPopUps No Network");
            Application application = popupViewModel.application;
            Toast.makeText(application, application.getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
        }
        if (CollectionUtils.isNetworkAvailable(paymentViewModel.application)) {
            paymentViewModel.api.getHardCodeData().enqueue(new HardCodeDataCallback(paymentViewModel, activityInstance));
        }
        if (CollectionUtils.isNetworkAvailable(paymentViewModel.application)) {
            paymentViewModel.api.getCreateOrderServices().enqueue(new CreateOrderServicesCallback(paymentViewModel, activityInstance));
        }
        // The applied coupon is dropped on each resume, so a discount does not carry into a later
        // checkout.
        couponViewModel.clearDiscount();
        sheetViewModel.load(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the current instructor, closes the open dialogs, releases the payment view model
        // and removes the device listener added in onCreate.
        prefs.edit().putString("CURRENT_INSTRUCTOR", "").apply();
        dismissAllDialogs();
        paymentViewModel.release();
        ValueEventListener deviceListener = paymentViewModel.deviceListener;
        if (deviceListener != null) {
            paymentViewModel.deviceReference.removeEventListener(deviceListener);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without adding items enables the options menu with nothing in it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showPricingPlanSheet(CourseModel courseModel) {
        // The adapter reports the user's choice to onPricingPlanSelected. The sheet is kept in
        // pricingSheet so that callback can close it.
        PricingPlanAdapter adapter = new PricingPlanAdapter(courseModel,this);
        pricingSheet = new BottomSheetDialog(this, R.style.SheetDialog);
        SheetPricingPlansBinding binding = SheetPricingPlansBinding.inflate(getLayoutInflater());
        pricingSheet.setContentView(binding.getRoot());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        binding.recyclerView.setAdapter(adapter);
        if(!pricingSheet.isShowing()){
            pricingSheet.show();
        }
    }

    @Override
    public void applyCouponCode(int itemId, String couponCode, int isStudyProduct, int isBookProduct, int extras) {
        // The item type comes from the last startPaymentFlow, and the result returns through
        // onDiscountApplied.
        couponViewModel.applyCoupon(this, this, couponCode, itemId, paymentItemType, isStudyProduct, isBookProduct, extras);
    }

    @Override
    public void onDiscountApplied(DiscountModel discountModel) {
        // Only the progress dialog is closed, so the checkout sheet stays open with the discounted
        // price and the user can still pay.
        dismissProgressDialog();
        applyDiscount(paymentsBinding,discountModel);
    }

    @Override
    public void showPopUp(int subId, String popupMessage) {}

    @Override
    public void renewCourse(int userPackageAssociationId, int currentCourseId, String courseName, String message) {}

    @Override
    public void renewSubscription(int pricingPlanId, int isPlayer, String courseName, String message, int subId) {}

    /**
     * Starts the test-series screen with a fixed screenName extra and the given paid flag.
     */
    @Override
    public void openTestSeries(String isPaid) {
        Intent intent = new Intent(this,TestSeriesActivity.class);
        int tabType = TestSeriesFragment.tabType;
        intent.putExtra("screenName", "HorizontalHomeFragment");
        intent.putExtra("isPaid",isPaid);
        startActivity(intent);
    }

    @Override
    public void onAppCategoriesLoaded(List<AppCategoryDataModel> categoryList){
        // A stored category of "-1" sends the user to pick categories and finishes this screen.
        if(UserSession.getInstance().getAppCategory().equals("-1")){
            startActivity(new Intent(this, PreferenceCategoryActivity.class));
            finish();
        }else{
            StringBuilder stringBuilder = new StringBuilder();
            List<Integer> appCategoryList = CollectionUtils.toIntegerList(UserSession.getInstance().getAppCategory());
            // Collects the names of the categories whose numeric id is among the user's stored
            // categories; ids that are not numeric make parseInt throw. With matches named "A" and
            // "C", the builder holds "A, C, ".
            for (AppCategoryDataModel model : categoryList) {
                if (appCategoryList.contains(Integer.parseInt(model.getId()))) {
                    stringBuilder.append(model.getName());
                    stringBuilder.append(", ");
                }
            }
            // With no matches the builder is empty, so the method returns and the label keeps its
            // text. Otherwise the trailing ", " is cut, leaving "A, C".
            if (stringBuilder.length() < 2) {
                return;
            }
            Timber.d(stringBuilder.substring(0, stringBuilder.length() - 2).trim());
            appCategoryText.setText(stringBuilder.substring(0, stringBuilder.length() - 2).trim());
        }
    }

    @Override
    public void revokeFacebookPermissions() {
        // Does nothing without a current Facebook token; otherwise it sends an asynchronous DELETE
        // for the user's granted permissions.
        if (com.facebook.AccessToken.getCurrentAccessToken() == null) {
            return;
        }
        com.facebook.GraphRequest request = new com.facebook.GraphRequest(com.facebook.AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, RevokePermissionsCallback.INSTANCE);
        request.executeAsync();
    }

    @Override
    public void showProgressDialog() {
        // A new dialog replaces the field on every call, so only the most recent one can be closed
        // by dismissAllDialogs or dismissProgressDialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void dismissAllDialogs() {
        // Closes the progress dialog and the checkout sheet only; the pricing, up-sell, password
        // and loader dialogs are left as they are.
        if (progressDialog != null)
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        if(checkoutSheet != null) {
            if(checkoutSheet.isShowing()) checkoutSheet.dismiss();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if(progressDialog != null){
            if(progressDialog.isShowing()) progressDialog.dismiss();
        }
    }
}
