/*
 * Hosts the course screens of the app and runs a course purchase from plan choice to server
 * record. onCreate picks the first fragment from the launch extras. showPurchaseOptions then
 * chains an up-sell, study-material or book step into a payment-options bottom sheet, and
 * startPayment hands off to a gateway. The gateway calls back onPaymentSuccess, which saves the
 * purchase and posts it through callPurchaseApi, or onPaymentError, which logs a lead through
 * insertLead. The fields itemId, itemType, amount, studyMaterialSelected and bookSelected are
 * written by earlier steps and read by these callbacks, so startPayment must run before any
 * gateway result arrives.
 */
package com.tornevo.core.activity;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.gson.Gson;
import com.razorpay.PaymentResultListener;

import viewmodel.CourseViewModel;
import viewmodel.CouponViewModel;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import q2.ActionListener;
import base.BaseActivity;
import q2.CourseOptionListener;
import q2.SheetUtils;
import q2.PaymentMethodListener;
import q2.PaymentOptionListener;
import q2.PreferenceUtils;
import q2.PurchaseOptionListener;
import q2.RecyclerUtils;
import q2.UserUtils;

import adapters.PricingPlanAdapter;
import adapters.UpSellAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import databinding.SheetBinding;
import databinding.PaymentsBottomSheetBinding;
import databinding.AddOnBinding;

import fragments.BookOrderDetailFragment;
import x2.CourseCategoryFragment;
import x2.CourseDetailFragment;
import fragments.CourseFragment;

import y2.CouponListener;
import y2.CounsellingListListener;
import y2.PurchaseListener;

import a3.RetrofitClient;
import timber.log.Timber;
import config.AppConfig;
import b3.CollectionUtils;
import kotlin.jvm.internal.Intrinsics;

public class CategorizedCourseActivity extends BaseActivity implements PurchaseListener,
        PaymentResultListener, CounsellingListListener, CouponListener, PricingPlanAdapter.PaymentDialogListener,
        UpSellAdapter.UpSellListener {

    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    public Bundle bundle;
    public CourseFragment courseFragment;
    public CourseDetailFragment courseDetailFragment;
    public CategorizedCourseActivity activity;
    public CouponViewModel couponViewModel;

    public CourseViewModel courseViewModel;
    public ProgressDialog progressDialog;
    /**
     * Set by startPayment and forced to 1 whenever a payment sheet opens. It is sent unchanged to
     * the purchase and lead calls.
     */
    public int itemType;
    public int itemId;
    public String purchaseDescription;
    /**
     * Holds 100 times the amount string given to startPayment, so "499" is stored as 49900.0.
     * callPurchaseApi sends it as String.valueOf, giving "49900.0".
     */
    public Double amount;
    public BottomSheetDialog paymentSheet;

    /**
     * The value 1 means the add-on was taken and 0 means it was not. showPurchaseOptions sets
     * these flags when the add-on is compulsory, callPurchaseApi posts them as strings, and
     * getCourseAmount reads bookSelected.
     */
    public int studyMaterialSelected = 0;
    public int bookSelected = 0;

    public BottomSheetDialog pricingDialog;

    public PaymentsBottomSheetBinding paymentBinding;
    public PaymentFailedDialog paymentFailedDialog;
    public SharedPreferences preferences;
    public BottomSheetDialog upSellDialog;
    public SheetBinding upSellBinding;
    /**
     * Maps an up-sell id to its discount price string. onUpSellToggled sums these values with the
     * course price to build the shown total.
     */
    public Map<String, String> upSellDiscounts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Block screenshots and screen recording when secure mode is on
        if (AppConfig.secureScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_categorized_courses);
        // Created here so that every later show or dismiss finds a dialog. The null checks in
        // dismissDialogs cover only the payment sheet, which exists once a payment sheet has been
        // opened.
        this.progressDialog = new ProgressDialog(this);
        this.activity = this;
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.maintoolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar!= null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
            toolbar.setNavigationOnClickListener(new ActionListener(this, 0));
        } else {
            Log.e("TOOLBAR", "NULL");
        }
        this.preferences = CollectionUtils.getPreferences(this);

        this.couponViewModel = new ViewModelProvider(this).get(CouponViewModel.class);
        this.courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        // The view model is scoped to this activity through ViewModelProvider(this), so the
        // selected book is cleared before any fragment reads it.
        this.courseViewModel.setSelectedBook(null);
        this.bundle = this.getIntent().getExtras();
        String category = "";
        // With no extras, bundle is null and getString throws. The exception is caught and
        // category stays "", which sends control to the non-category branches below.
        try {
            category = this.bundle.getString("category");
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        this.fragmentManager = this.getSupportFragmentManager();
        this.courseFragment = new CourseFragment();
        this.courseDetailFragment = new CourseDetailFragment();
        this.fragmentTransaction = this.fragmentManager.beginTransaction();

        // A non-empty category opens the category fragment, and a "SEARCH" screenName opens course
        // detail. Otherwise all courses are fetched with a null filter and the course list is
        // shown.
        if (!CollectionUtils.isEmpty(category)) {
            this.fragmentTransaction.replace(R.id.layout, new CourseCategoryFragment(category), "COURSE_CATEGORY");
            this.fragmentTransaction.commit();
        } else {
            if (this.bundle != null && "SEARCH".equals(this.bundle.getString("screenName"))) {
                // showCourseDetail begins its own transaction and adds it to the back stack, so
                // back from the detail returns to an empty container handled by onBackPressed.
                showCourseDetail();
            } else {
                this.courseViewModel.fetchCourses(null);
                this.fragmentTransaction.replace(R.id.layout, this.courseFragment, "COURSE");
                this.fragmentTransaction.commit();
            }
        }
    }

    @Override
    public void showProgressDialog() {
        // The dialog cannot be cancelled, so the user cannot dismiss it while a purchase request
        // is running. It closes through dismissDialogs or dismissProgressDialog.
        this.progressDialog.setMessage(this.getResources().getString(R.string.please_wait_));
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override
    public void dismissDialogs() {
        // Each dialog is closed only if it exists and is showing, so repeated calls from lifecycle
        // methods and network callbacks do nothing extra.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (this.paymentSheet != null && this.paymentSheet.isShowing()) {
            this.paymentSheet.dismiss();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void onPaymentSuccess(final String paymentId) {
        StringBuilder builder = new StringBuilder();

        // The user id must hold an integer string, because it is parsed both here and for the
        // PurchaseModel below.
        builder.append(Integer.parseInt(loginManager.getUserId()));
        builder.append(" ");
        builder.append(itemId).append(" ").append(paymentId).append(" ");
        Timber.d(builder.append(itemType).toString());
        // Built from the itemId, itemType and amount that startPayment stored, with amount as a
        // string such as "49900.0".
        PurchaseModel model = new PurchaseModel(Integer.parseInt(loginManager.getUserId()), itemId, paymentId, itemType, String.valueOf(amount));
        Timber.d(model.toString());
        // The purchase is saved in the view model before the server call, and the server call uses
        // the same payment id.
        this.courseViewModel.savePurchase(model);
        this.callPurchaseApi(paymentId);
    }

    @Override
    public void onPaymentError(int i, String s) {
        // The whole body is wrapped so that an error in the toast or the lead call does not escape
        // the gateway callback.
        try {
            Timber.d("onPaymentError : " + s + " - i " + i);
            // Discards any purchase saved in the view model. insertLead then records the reason on
            // the server and shows the payment-failed dialog.
            this.courseViewModel.clearLastPurchase();
            Toast.makeText(this.activity, this.getResources().getString(R.string.transaction_failed), Toast.LENGTH_LONG).show();
            this.insertLead("Payment Gateway Error");
        } catch (Exception e) {
            Timber.d("onPaymentError : " + e.getMessage());
        }
    }

    @Override
    public void startOnlinePayment(final int itemId, final String courseName, final int id, final int courseSelected, final int bookSelected) {
        // Passes the itemType field, not a parameter. Both payment-sheet builders set that field
        // to 1 before this can be reached from their sheets.
        this.couponViewModel.startRazorpay(this, this, courseName, itemId, this.itemType, id, courseSelected, bookSelected);
    }

    @Override
    public void startPayment(final int itemId, final int itemType, final String courseName, final String amount,
                             final Activity activity, final int courseSelected, final int bookSelected) {
        // These fields stay in place until the gateway calls onPaymentSuccess or onPaymentError,
        // which read them back.
        this.itemId = itemId;
        this.itemType = itemType;
        this.purchaseDescription = "Buying a Course : " + courseName;
        this.amount = Double.parseDouble(amount) * 100;
        // The book id must be a numeric string. A positive id together with bookSelected 1 takes
        // the book path with shipping details. Any other case goes to the plain gateway with the
        // same amount.
        if (this.courseViewModel.getSelectedBook().getBookId() != null &&
                Integer.parseInt(this.courseViewModel.getSelectedBook().getBookId()) > 0) {
            final StoreOrderModel model = this.courseViewModel.getStoreOrder();
            if (bookSelected == 1) {
                final JSONObject object = new JSONObject();
                try {
                    object.put("base_url", "https://courses-api.example/");
                    object.put("user_id", loginManager.getUserId());
                    object.put("item_type", itemType);
                    object.put("item_id", itemId);
                    object.put("amount", this.amount);
                    object.put("email", model.getEmail());
                    object.put("phone", model.getPhone());
                    object.put("city", model.getCity());
                    object.put("state", model.getState());
                    // Several values are packed into single keys: address and landmark are joined
                    // by ";;", and quantity and the book flag by "&&". Quantity 2 with book flag 1
                    // gives "2&&1".
                    object.put("address", model.getAddress() + ";;" + model.getLandmark());
                    object.put("pincode", model.getPinCode());
                    object.put("quantity", model.getQuantity() + "&&" + bookSelected);
                    object.put("phone_number_2", model.getPhone2());
                    object.put("post_office", model.getPost());

                    // With no discount, care_of ends in a bare "&&". With a discount, the coupon
                    // code follows the separator.
                    if (this.couponViewModel.getDiscount() == null) {
                        object.put("care_of", model.getCareOf() + "&&");
                    } else {
                        object.put("care_of", model.getCareOf() + "&&" + this.couponViewModel.getDiscount().getCouponCode());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Timber.d(object.toString());

                // The payload travels with the order's email and phone. The description and amount
                // fields set above are passed along as well.
                this.startBookPaymentGateway(this.activity, itemId, itemType, this.purchaseDescription, this.amount, object,
                        model.getEmail(), model.getPhone(), courseSelected, bookSelected);

            } else {
                this.startPaymentGateway(this.activity, itemId, itemType, this.purchaseDescription, this.amount, courseSelected, bookSelected);
            }
        } else {
            this.startPaymentGateway(this.activity, itemId, itemType, this.purchaseDescription, this.amount, courseSelected, bookSelected);
        }
    }

    public void startItemPaymentOptions(final int courseId, final int itemType, final String courseName, final String amount,
                                        final Activity activity, final int studyMaterialSelected, final int bookSelected,
                                        final PaymentDetailsModel paymentDetailsModel) {
        // Like startPaymentOptions, but the amount arrives as a ready string and there is no
        // installment row. The online view gets action code 2 instead of 1, and the method
        // listener gets flag 1 instead of 0.
        this.itemType = 1;
        this.paymentSheet = new BottomSheetDialog(this, 0);
        this.paymentBinding = PaymentsBottomSheetBinding.inflateCheckout(this.getLayoutInflater());
        this.paymentSheet.setContentView(this.paymentBinding.getRoot());
        this.paymentSheet.setCanceledOnTouchOutside(true);

        // The amount string must parse as a double for the sheet's price line.
        CollectionUtils.setPaymentDetails(this.paymentBinding, paymentDetailsModel, courseName, Double.parseDouble(amount));

        // The listener gets the course id, item type, name, amount and add-on flags, so it can
        // start the payment without reading these fields.
        this.paymentBinding.paymentOptionLayout.setOnClickListener(new PaymentOptionListener(this, courseId, itemType,
                courseName, amount, activity, studyMaterialSelected, bookSelected));
        if (this.couponViewModel.isOnlinePaymentEnabled()) {
            this.paymentBinding.onlinePaymentView.setVisibility(View.VISIBLE);
        } else {
            this.paymentBinding.onlinePaymentView.setVisibility(View.GONE);
        }
        this.paymentBinding.onlinePaymentView.setOnClickListener(new ActionListener(this, 2));

        this.paymentBinding.paymentMethodLayout.setOnClickListener(new PaymentMethodListener(this, itemType, courseId, 1));

        if (!this.paymentSheet.isShowing()) {
            this.paymentSheet.show();
        }
    }

    public void callPurchaseApi(final String paymentId) {
        // The non-cancellable progress dialog stays up until a callback calls dismissDialogs,
        // which also closes the payment sheet.
        showProgressDialog();
        Timber.d("callPurchaseApi : " + paymentId + " " + itemType + " " + amount);

        // The price plan id is read from preferences and is "-1" when none is stored. The two
        // add-on flags are sent as "0" or "1".
        RetrofitClient.getInstance().getApi().postPurchase(UserUtils.getUserId(loginManager), itemId, paymentId,
                itemType, String.valueOf(amount), String.valueOf(studyMaterialSelected),
                String.valueOf(bookSelected),
                this.preferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1")).enqueue(new Callback<PaymentResponse>() {

            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                dismissDialogs();
                Timber.d("postPurchase");
                // On success the stored plan id goes back to "-1" and the up-sell items to "{}",
                // so the next purchase starts without leftovers. The book order and saved purchase
                // are then cleared before the app returns home.
                if (response.isSuccessful()) {
                    PreferenceUtils.putString(preferences, "COURSE_SELECTED_PRICE_PLAN_ID", "-1");
                    PreferenceUtils.putString(appPreferences, "COURSE_UPSELL_ITEMS", "{}");
                    courseViewModel.resetBookOrder();
                    courseViewModel.clearLastPurchase();
                    Toast.makeText(CategorizedCourseActivity.this, "Transaction Successful", Toast.LENGTH_LONG).show();
                    startFresh(CollectionUtils.getHomeIntent(CategorizedCourseActivity.this));

                    // The result extra marks a completed purchase for the launching screen. finish
                    // then closes this activity.
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("navigateToMyCourse", "navigateToMyCourse");
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                } else {
                    // A non-success HTTP response is logged as a lead, and insertLead also shows
                    // the payment-failed dialog.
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
     * The displayed total is worked out as follows. With courseSelected 1, price "1000" plus
     * study-material discount price "200" gives "1200". Otherwise, with the bookSelected field at
     * 1, price "1000" plus book price "300" gives "1300". Otherwise the price string is returned
     * unchanged. All price strings must hold whole numbers.
     */
    public String getCourseAmount(CourseModel courseModel, final int courseSelected) {
        Timber.d("getCourseAmount :%s", courseModel.toString());
        if (this.couponViewModel.getDiscount() == null) {
            Timber.d("getCourseAmount : ok");
        } else {
            Timber.d("getCourseAmount :%s", this.couponViewModel.getDiscount().toString());
        }
        if (courseSelected == 1) {
            int finalAmount = Integer.parseInt(courseModel.getPrice());
            finalAmount += Integer.parseInt(courseModel.getStudyMaterial().getDiscountPrice());
            return String.valueOf(finalAmount);
        } else if (this.bookSelected == 1) {
            int finalAmount = Integer.parseInt(courseModel.getPrice());
            finalAmount += Integer.parseInt(courseModel.getBookModel().getPrice());
            return String.valueOf(finalAmount);
        } else {
            return courseModel.getPrice();
        }
    }

    public void startPaymentOptions(final int courseId, final int itemType, final String courseName, final CourseModel model,
                                    final Activity activity, final int courseSelected, final int bookSelected,
                                    final PaymentDetailsModel paymentDetailsModel) {

        // The itemType field is forced to 1 for every course payment sheet, whatever the itemType
        // parameter holds.
        this.itemType = 1;
        // A new sheet and binding are made on each call, and paymentBinding is replaced. A later
        // onDiscountSelected therefore acts on the sheet opened most recently.
        this.paymentSheet = new BottomSheetDialog(this, 0);
        this.paymentBinding = PaymentsBottomSheetBinding.inflateCheckout(this.getLayoutInflater());
        this.paymentSheet.setContentView(this.paymentBinding.getRoot());
        this.paymentSheet.setCanceledOnTouchOutside(true);

        // The installment option is shown only when the course has a real installment amount
        boolean installment = !CollectionUtils.isEmpty(model.getInstallmentAmount())
                && !Intrinsics.areEqual(model.getInstallmentAmount(), "-1")
                && !Intrinsics.areEqual(model.getInstallmentAmount(), "0");

        // For example, an installment amount of "1500" shows the row, while "", "-1" or "0" hides
        // it.
        this.paymentBinding.installmentLayout.setVisibility(installment ? View.VISIBLE : View.GONE);
        this.paymentBinding.paymentOptionLayout.setVisibility(View.VISIBLE);
        // The shown amount comes from getCourseAmount, so it includes any chosen study material or
        // book.
        CollectionUtils.setPaymentDetails(this.paymentBinding, paymentDetailsModel, courseName, Double.parseDouble(getCourseAmount(model, courseSelected)));

        this.paymentBinding.paymentOptionLayout.setOnClickListener(new PaymentOptionListener(this, courseId, itemType, courseName, model, courseSelected, bookSelected, activity));
        // The installment row gets its own listener holding the whole course model.
        this.paymentBinding.installmentLayout.setOnClickListener(new CourseOptionListener(this, model, itemType, courseId));
        if (this.couponViewModel.isOnlinePaymentEnabled()) {
            this.paymentBinding.onlinePaymentView.setVisibility(View.VISIBLE);
        } else {
            this.paymentBinding.onlinePaymentView.setVisibility(View.GONE);
        }
        // The online view gets action code 1 here and code 2 in startItemPaymentOptions. Likewise
        // the method listener gets flag 0 here and flag 1 there.
        this.paymentBinding.onlinePaymentView.setOnClickListener(new ActionListener(this, 1));

        this.paymentBinding.paymentMethodLayout.setOnClickListener(new PaymentMethodListener(this, itemType, courseId, 0));

        if (!this.paymentSheet.isShowing()) {
            this.paymentSheet.show();
        }
    }

    @Override
    public void onPricingPlanSelected(final CourseModel courseModel,
                                      final CoursePricingPlansModel plansModel) {
        // The pricing dialog is closed before the next sheet opens, so the two never stack.
        if (pricingDialog != null && pricingDialog.isShowing()) pricingDialog.dismiss();
        // The chosen plan is stored as JSON in appPreferences. Its id is passed on, and
        // showPurchaseOptions stores that id separately.
        appPreferences.edit().putString("COURSE_SELECTED_PRICE_PLAN_MODEL", new Gson().toJson(plansModel)).apply();
        showPurchaseOptions(courseModel, plansModel.getId());
    }

    @Override
    public void onDiscountSelected(final DiscountModel model) {
        this.dismissProgressDialog();
        // Depends on paymentBinding from the latest payment sheet.
        applyDiscount(this.paymentBinding, model);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coupon data is reloaded each time the activity returns to the foreground, for example
        // after the gateway screen closes.
        this.couponViewModel.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dialogs are closed on pause, stop and destroy so that none stays attached to a window
        // that is going away. The isShowing checks make the repeated calls harmless.
        this.dismissDialogs();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.dismissDialogs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.dismissDialogs();
    }

    @Override
    public void onBackPressed() {
        // Leave landscape mode and restore the normal window before going back
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // Fragments added to the back stack, such as course detail and book order detail, are
        // popped first. The activity closes only when the stack is empty.
        if (this.fragmentManager.getBackStackEntryCount() > 0) {
            this.fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home item finishes the activity directly, even when fragments remain on the
        // back stack, unlike the back button.
        if (id == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    public void showCourseDetail() {
        // A FragmentTransaction can be committed only once, so each navigation begins a new one.
        // The same courseDetailFragment instance is reused.
        this.fragmentTransaction = this.fragmentManager.beginTransaction();
        this.fragmentTransaction.replace(R.id.layout, courseDetailFragment, "COURSE_DETAIL");
        this.fragmentTransaction.addToBackStack("COURSE_DETAIL");
        this.fragmentTransaction.commit();
    }

    public void showBookOrderDetail(final Fragment fragment) {
        this.clearBackStack();
        this.fragmentTransaction = this.fragmentManager.beginTransaction();
        // The fragment is added rather than replacing the current one, so the fragment below stays
        // in the container. Popping the back stack removes the book order detail.
        this.fragmentTransaction.add(R.id.layout, fragment, "BOOK_ORDER_DETAIL");
        this.fragmentTransaction.addToBackStack("BOOK_ORDER_DETAIL");
        this.fragmentTransaction.commit();
    }

    public void openMyCourse(CourseModel courseModel, String courseId, String testId, String isPurchased) {
        // The course is saved in the view model before launch. The ids and purchase state travel
        // as string extras.
        this.courseViewModel.saveSelectedCourse(courseModel);
        Intent intent = new Intent(this, MyCourseActivity.class);
        intent.putExtra("courseid", courseId);
        intent.putExtra("testid", testId);
        intent.putExtra("isPurchased", isPurchased);
        this.startActivity(intent);
    }

    public void showPurchaseOptions(final CourseModel model, final String pricingPlanId) {
        // The plan id is stored first so that the later purchase request can send it.
        this.appPreferences.edit().putString("COURSE_SELECTED_PRICE_PLAN_ID", pricingPlanId).apply();

        // Only one branch runs, in this order of precedence: up-sell items, then study material,
        // then book, then straight to payment options.
        if (!CollectionUtils.isEmpty(model.getUpSellModelList())) {
            upSellBinding = SheetBinding.inflate(getLayoutInflater());
            // This activity is passed to the adapter, which sends toggles back to onUpSellToggled.
            UpSellAdapter adapter = new UpSellAdapter(this, model, new ArrayMap<>());
            this.upSellDialog = new BottomSheetDialog(this, R.style.SheetDialog);
            this.upSellDialog.setContentView(this.upSellBinding.getRoot());
            this.upSellDialog.setCanceledOnTouchOutside(true);
            // A fresh map per sheet keeps toggles from an earlier sheet out of the new total.
            this.upSellDiscounts = new ArrayMap<>();

            RecyclerUtils.setLinearLayoutManager(1, false, (RecyclerView) this.upSellBinding.recyclerView);
            ((RecyclerView) this.upSellBinding.recyclerView).setAdapter(adapter);
            adapter.differ.submitList(model.getUpSellModelList());

            ((TextView) this.upSellBinding.totalPriceText).setText("Total Price : ₹ " + model.getPrice());
            this.upSellBinding.buyButton.setOnClickListener(new ui.UpSellBuyClickListener(this, model));

            if (!this.upSellDialog.isShowing()) {
                this.upSellDialog.show();
            }
        } else if (CollectionUtils.hasStudyMaterial(model)) {
            // A compulsory study material, marked "1", skips the choice sheet and opens payment
            // with courseSelected 1. getCourseAmount then adds the study material's discount
            // price.
            if (model.getStudyMaterialCompulsory() != null && model.getStudyMaterialCompulsory().equals("1")) {
                studyMaterialSelected = 1;
                startPaymentOptions(Integer.parseInt(model.getId()), PurchaseType.Course.getKey(), model.getCourseName(),
                        model, this, 1, 0,
                        new PaymentDetailsModel(model.getPriceKicker(), model.getCourseThumbnail()));
            } else {
                final AddOnBinding studyMaterialBinding = AddOnBinding.inflateSheet(this.getLayoutInflater());
                final BottomSheetDialog studyMaterialSheet = new BottomSheetDialog(this, R.style.SheetDialog);
                SheetUtils.setContent(studyMaterialBinding, studyMaterialSheet, true);

                ((TextView) studyMaterialBinding.titleText).setText(model.getStudyMaterial().getTitle());
                ((TextView) studyMaterialBinding.priceText).setText(model.getStudyMaterial().getPrice());
                // The regular price is struck through and the discount price is shown beside it.
                TextView priceText = (TextView) studyMaterialBinding.priceText;
                priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                ((TextView) studyMaterialBinding.discountPriceText).setText(model.getStudyMaterial().getDiscountPrice());
                Glide.with(this)
                        .load(model.getStudyMaterial().getImage())
                        .placeholder(this.getResources().getDrawable(R.drawable.sample_image_placeholder, this.getTheme()))
                        .error(getResources().getDrawable(R.drawable.sample_image_placeholder, this.getTheme()))
                        .into((ImageView) studyMaterialBinding.imageView);

                // The skip and add buttons share the sheet and course but pass codes 0 and 1.
                studyMaterialBinding.skipButton.setOnClickListener(new PurchaseOptionListener(this, studyMaterialSheet, model, 0));
                studyMaterialBinding.addButton.setOnClickListener(new PurchaseOptionListener(this, studyMaterialSheet, model, 1));
                if (!studyMaterialSheet.isShowing()) {
                    studyMaterialSheet.show();
                }
            }
        } else if (CollectionUtils.hasBook(model)) {
            // A compulsory book sets bookSelected and opens the book order detail fragment. The
            // arguments carry the course id, item type, book flag, name and book amount.
            if (model.getBookCompulsory() != null && model.getBookCompulsory().equals("1")) {
                bookSelected = 1;
                Bundle bundle = new Bundle();
                bundle.putInt("id", Integer.parseInt(model.getId()));
                bundle.putInt("itemType", PurchaseType.Course.getKey());
                bundle.putInt("isBookSelected", 1);
                bundle.putString("courseName", model.getCourseName());
                bundle.putString("amount", CollectionUtils.getBookAmount(model));
                bundle.putString("activity", "CategorizedCourseActivity");

                final Fragment bookOrderDetailFragment = new BookOrderDetailFragment();
                bookOrderDetailFragment.setArguments(bundle);
                showBookOrderDetail(bookOrderDetailFragment);
            } else {
                // The optional book sheet hides the discount views, so only the book's own price
                // is shown.
                final AddOnBinding binding = AddOnBinding.inflateSheet(this.getLayoutInflater());
                final BottomSheetDialog bookSheet = new BottomSheetDialog(this, R.style.SheetDialog);
                SheetUtils.setContent(binding, bookSheet, true);

                ((TextView) binding.titleText).setText(model.getBookModel().getTitle());
                ((TextView) binding.priceText).setText(model.getBookModel().getPrice());
                binding.discountPriceText.setVisibility(View.GONE);
                binding.discountIcon.setVisibility(View.GONE);
                Glide.with(this)
                        .load(model.getBookModel().getImage())
                        .placeholder(this.getResources().getDrawable(R.drawable.sample_image_placeholder , this.getTheme()))
                        .error(getResources().getDrawable(R.drawable.sample_image_placeholder, this.getTheme()))
                        .into((ImageView) binding.imageView);

                // The book buttons pass codes 2 and 3, which keeps them apart from the
                // study-material codes 0 and 1.
                binding.skipButton.setOnClickListener(new PurchaseOptionListener(this, bookSheet, model, 2));
                binding.addButton.setOnClickListener(new PurchaseOptionListener(this, bookSheet, model, 3));
                if (!bookSheet.isShowing()) {
                    bookSheet.show();
                }
            }
        } else {
            // With no add-on, payment opens with both course and book flags at 0, so
            // getCourseAmount returns the plain price unless the bookSelected field is already 1.
            startPaymentOptions(Integer.parseInt(model.getId()), PurchaseType.Course.getKey(), model.getCourseName(),
                    model, this, 0, 0,
                    new PaymentDetailsModel(model.getPriceKicker(), model.getCourseThumbnail()));
        }
    }

    @Override
    public void onUpSellToggled(CourseUpSellModel upSellModel, boolean toggleStatus, CourseModel model) {
        // Ids are keys, so toggling the same item on twice overwrites its entry instead of
        // counting it twice. For example, price "1000", A at 200 on gives 1200, then B at 150 on
        // gives 1350, then A off gives 1150.
        if (toggleStatus) {
            this.upSellDiscounts.put(upSellModel.getId(), upSellModel.getDiscountPrice());
            int totalPrice = Integer.parseInt(model.getPrice());
            for (String value : this.upSellDiscounts.values()) {
                totalPrice += Integer.parseInt(value);
            }

            ((TextView) this.upSellBinding.totalPriceText).setText("Total Price : ₹ " + totalPrice);
        } else {
            // After removal the total is rebuilt from the base price and the items still on.
            this.upSellDiscounts.remove(upSellModel.getId());
            int totalPrice = Integer.parseInt(model.getPrice());
            for (String value : this.upSellDiscounts.values()) {
                totalPrice += Integer.parseInt(value);
            }

            ((TextView) this.upSellBinding.totalPriceText).setText("Total Price : ₹ " + totalPrice);
        }
    }

    public void insertLead(String reason) {
        // The failure dialog is shown before the request, so the user sees it whatever the network
        // result. The response is only logged, and a network failure shows its message as a toast.
        Timber.d("insertLead : " + loginManager.getUserId() + " " + itemId + " " + itemType + " " + reason);
        showPaymentFailedDialog();
        RetrofitClient.getInstance().getApi().insertLead(loginManager.getUserId(), itemId, itemType, reason).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                Timber.d("insertLead onResponse " + response.raw().message());
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                Timber.d("insertLead onFailure " + t.getMessage());
                Toast.makeText(CategorizedCourseActivity.this.activity, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void showPaymentFailedDialog() {
        // A new dialog is made on each call and cannot be dismissed by back or by touching outside
        // it.
        this.paymentFailedDialog = new PaymentFailedDialog(this, this);
        this.paymentFailedDialog.setCancelable(false);
        this.paymentFailedDialog.setCanceledOnTouchOutside(false);

        // The show is posted 200 ms later on the current thread's looper. The Runnable reads the
        // field when it runs, so two calls within 200 ms both show the newer dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                paymentFailedDialog.show();
            }
        }, 200);
    }

}
