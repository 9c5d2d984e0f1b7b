/*
 * Shows purchasable PDF notes grouped by category and handles buying them through Razorpay
 * checkout. onCreate binds the layout, sets up the toolbar and heading, and asks the payment view
 * model to load notes; setDynamicNotes then shows them as one fragment or as tabs with a pager.
 * buyItem stores the item id, type, description and amount in fields before starting payment,
 * because Razorpay's onPaymentSuccess and onPaymentError carry no item data, and submitPurchase
 * and reportPaymentError read those fields. A successful server post reloads the notes; a failed
 * payment or post shows a failure dialog and records a lead with the cause. Coupon callbacks
 * switch the coupon status views, and onResume clears any discount.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adapter.DynamicNotesPagerAdapter;

import base.BaseActivity;
import q2.UserUtils;
import base.TabSelectionListener;

import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.PDFNotesDynamicDataModel;
import com.tornevo.core.model.PaymentResponse;
import com.tornevo.core.model.PurchaseModel;
import com.tornevo.core.model.PurchaseType;
import com.tornevo.core.utils.PaymentFailedDialog;
import com.tornevo.future_ias.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.razorpay.PaymentResultListener;

import config.AppConfig;

import databinding.ChangePasswordBinding;

import fragment.NotesCategoryFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import listener.CouponListener;
import listener.DiscountListener;
import listener.DynamicNotesListener;
import listener.PaymentListener;

import timber.log.Timber;

import a3.RetrofitClient;

import toolbar.ToolbarBinding;

import b3.CollectionUtils;

import viewmodel.CouponViewModel;
import viewmodel.DynamicNotesViewModel;
import viewmodel.PaymentViewModel;

public class PDFNotesDynamicActivity extends BaseActivity implements DiscountListener, PaymentResultListener, PaymentListener, DynamicNotesListener, CouponListener {
    public ChangePasswordBinding binding;

    public DynamicNotesViewModel dynamicNotesViewModel;
    public PaymentViewModel paymentViewModel;
    public CouponViewModel discountViewModel;
    public BottomSheetDialog progressDialog;
    public PaymentFailedDialog paymentFailedDialog;
    public EditText couponEditText;

    public LinearLayout couponInput, couponStatusLayout, loadingLayout, emptyLayout;

    public ImageView couponStatusIcon;

    public TextView couponText;
    public TextView priceText;

    public String title;
    public Double amount;
    public int itemType;
    public int itemId;

    public String description;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When AppConfig.secureScreen is set, FLAG_SECURE keeps the window out of screenshots and
        // non-secure displays.
        if(AppConfig.secureScreen) getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        View view = getLayoutInflater().inflate(R.layout.activity_p_d_f_notes_dynamic, null, false);
        // id always holds the view being looked up, so if any lookup returns null the exception at
        // the end names that exact missing view; each nested step must set id before its lookup to
        // keep that message right.
        int id = R.id.categorized_list;
        RecyclerView categorizedList = AppConfig.findChildViewById(view, R.id.categorized_list);
        if (categorizedList != null) {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = AppConfig.findChildViewById(view, R.id.fragment_container);
            if (fragmentContainer != null) {
                id = R.id.heading;
                TextView heading = AppConfig.findChildViewById(view, R.id.heading);
                if (heading != null) {
                    id = R.id.tab_layout;
                    LinearLayout tabLayout = AppConfig.findChildViewById(view, R.id.tab_layout);
                    if (tabLayout != null) {
                        id = R.id.tabs;
                        TabLayout tabs = AppConfig.findChildViewById(view, R.id.tabs);
                        if (tabs != null) {
                            id = R.id.toolbarLayout;
                            View toolbarView = AppConfig.findChildViewById(view, R.id.toolbarLayout);
                            if (toolbarView != null) {
                                ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                                id = R.id.view_pager;
                                ViewPager viewPager = AppConfig.findChildViewById(view, R.id.view_pager);
                                if (viewPager != null) {
                                    // All eight views were found, so the binding is built and the
                                    // method returns early, skipping the exception below.
                                    binding = new ChangePasswordBinding((RelativeLayout) view, categorizedList, fragmentContainer, heading, tabLayout, tabs, toolbarBinding, viewPager);
                                    setContentView(binding.getRoot());

                                    setSupportActionBar((Toolbar) ((ToolbarBinding) binding.toolbarLayout).toolbar);

                                    if (getSupportActionBar() != null) {
                                        getSupportActionBar().setTitle("");
                                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                        getSupportActionBar().setDisplayShowHomeEnabled(true);
                                        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
                                    } else Log.e("TOOLBAR", "NULL");

                                    // The title extra is optional; when it is blank the heading
                                    // falls back to the "PDF Notes" text.
                                    title = getIntent().getStringExtra("title");

                                    if (CollectionUtils.isBlank("PDF Notes") && CollectionUtils.isBlank(title)) {
                                        binding.heading.setVisibility(View.GONE);
                                    } else {
                                        binding.heading.setVisibility(View.VISIBLE);
                                        ((TextView) binding.heading).setText(CollectionUtils.isBlank(title) ? "PDF Notes" : title);
                                    }
                                    // The three view models are scoped to this activity through
                                    // ViewModelProvider, so configuration changes reuse the same
                                    // instances.
                                    paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
                                    dynamicNotesViewModel = new ViewModelProvider(this).get(DynamicNotesViewModel.class);
                                    discountViewModel = new ViewModelProvider(this).get(CouponViewModel.class);

                                    // Starts loading the notes with this activity passed in; the
                                    // same call is repeated after a purchase is recorded on the
                                    // server.
                                    paymentViewModel.fetchDynamicNotes(this, true);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above failed; getResourceName turns the tracked id
        // into a readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setDiscount(DiscountModel dataModel) {
        dismissPleaseWaitDialog();
        // A null model means the coupon was rejected. Both branches hide the input row and show
        // the status row, differing only in icon, colour and text; the success text joins the
        // applied message and the model's coupon message with " - ".
        if (dataModel == null) {
            couponInput.setVisibility(View.GONE);
            couponStatusLayout.setVisibility(View.VISIBLE);
            couponStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_clear_red));
            couponText.setTextColor(getResources().getColor(R.color.red_900));
            couponText.setText(getResources().getString(R.string.invalid_coupon));
        } else {
            couponInput.setVisibility(View.GONE);
            couponStatusLayout.setVisibility(View.VISIBLE);
            couponStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_green));
            couponText.setTextColor(getResources().getColor(R.color.success));
            couponText.setText(String.format("%s - %s", getResources().getString(R.string.coupon_applied_successfully), dataModel.getCouponMessage()));
        }
    }

    @Override
    public void applyCoupon(int itemId, String couponCode) {
        // Sends the coupon with this activity as both context and listener, tagged with the
        // DynamicNotes purchase type key.
        discountViewModel.applyDiscount(this, this, couponCode, itemId, PurchaseType.DynamicNotes.getKey(), 0, 0, 0);
    }

    @Override
    public void buyItem(int itemId, int itemType, String itemName, String itemPrice) {
        // These fields are the only link between this purchase and the later gateway callbacks, so
        // they must be set before startPayment.
        this.itemId = itemId;
        this.itemType = itemType;
        description = "Buying a PDF : " + itemName;
        // The price string is scaled by 100, so "499" becomes 49900.0; a non-numeric price throws
        // NumberFormatException before any payment starts.
        amount = Double.parseDouble(itemPrice) * 100;

        startPayment(this, itemId, itemType, description, amount, 0, 0);
    }

    @Override
    public void purchaseWithDiscount(int itemId, int itemType, String itemName, String itemPrice, int examId) {
        // The coupon view model computes the discounted price from the listed price, and payment
        // goes through the notes view model instead of startPayment, so the fields set in buyItem
        // are not updated here.
        dynamicNotesViewModel.makePayment(this, itemId, itemType, itemName, discountViewModel.getDiscountedPrice(itemPrice), examId);
    }

    @Override
    public void showPaymentFailedDialog() {
        // The dialog cannot be closed with back or an outside tap, and it appears after a 200 ms
        // delay posted on this thread's Handler rather than at once.
        paymentFailedDialog = new PaymentFailedDialog(this, this);
        paymentFailedDialog.setCancelable(false);
        paymentFailedDialog.setCanceledOnTouchOutside(false);
        Handler handler = new Handler();
        handler.postDelayed(() -> paymentFailedDialog.show(), 200);
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        // The user id must parse as an int; a non-numeric id throws NumberFormatException here
        // before anything is stored.
        Timber.d(Integer.parseInt(loginManager.getUserId()) + " " + itemId + " " + razorpayPaymentId + " " + itemType);
        PurchaseModel purchaseModel = new PurchaseModel(Integer.parseInt(loginManager.getUserId()), itemId, razorpayPaymentId, itemType, String.valueOf(amount));
        // The purchase stays in the notes view model until the server confirms it; submitPurchase
        // clears it only on a successful response.
        dynamicNotesViewModel.setPurchaseModel(purchaseModel);
        submitPurchase(razorpayPaymentId);
    }

    public void submitPurchase(String razorpayPaymentId) {
        showPleaseWaitDialog();
        // Runs after onPaymentSuccess and posts the Razorpay payment id together with the amount
        // from buyItem as a string, for example "49900.0", plus fixed trailing values.
        RetrofitClient.getInstance().getApi().postPurchase(UserUtils.getUserId(loginManager), itemId, razorpayPaymentId, PurchaseType.DynamicNotes.getKey(), String.valueOf(amount), "0", "0", "-1").enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                Timber.d("onFailure : onPaymentSuccess");
                dismissDialogs();
                reportPaymentError("Purchase Table not Updated");
            }

            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                dismissDialogs();
                // isSuccessful is true only for HTTP 2xx; on success the stored purchase is
                // cleared and the notes list is fetched again.
                if (response.isSuccessful()) {
                    dynamicNotesViewModel.clearPurchaseModel();
                    Toast.makeText(PDFNotesDynamicActivity.this, getResources().getString(R.string.transaction_successful), Toast.LENGTH_LONG).show();
                    paymentViewModel.fetchDynamicNotes(PDFNotesDynamicActivity.this, true);
                } else {
                    reportPaymentError("Purchase Table not Updated");
                }
            }

        });
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void hideProgress() {
        dismissPleaseWaitDialog();
    }

    @Override
    public void showProgress() {
        showPleaseWaitDialog();
    }

    @Override
    public void dismissDialogs() {
        dismissPleaseWaitDialog();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void setDynamicNotes(List<PDFNotesDynamicDataModel> dataModels) {
        // Starts with the tab area shown and both alternatives hidden; the branch below then
        // decides which container to reveal.
        binding.tabLayout.setVisibility(View.VISIBLE);
        binding.categorizedList.setVisibility(View.GONE);
        binding.fragmentContainer.setVisibility(View.GONE);

        // A single category skips tabs and puts one NotesCategoryFragment for it straight into the
        // container. Any other count, zero included, takes the tab branch, where an empty list
        // adds no tabs; a null list throws on size().
        if (dataModels.size() == 1) {
            binding.categorizedList.setVisibility(View.GONE);
            binding.fragmentContainer.setVisibility(View.VISIBLE);

            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(((FrameLayout) binding.fragmentContainer).getId(), new NotesCategoryFragment(dataModels.get(0).getCategory()), null);
            transaction.commit();
        } else {
            // One tab per category in list order, built from the same list that is handed to
            // DynamicNotesPagerAdapter; for example, three categories give three tabs.
            for (PDFNotesDynamicDataModel item : dataModels) {
                TabLayout tablayout = ((TabLayout) binding.tabs);
                TabLayout.Tab tab = tablayout.newTab();
                tab.setText(item.getCategory());
                tablayout.addTab(tab);
            }
            ((TabLayout) binding.tabs).setTabMode(TabLayout.MODE_SCROLLABLE);
            DynamicNotesPagerAdapter notesPagerAdapter = new DynamicNotesPagerAdapter(this, getSupportFragmentManager(), dataModels, null);
            ((ViewPager) binding.viewPager).setAdapter(notesPagerAdapter);
            ((ViewPager) binding.viewPager).addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(((TabLayout) binding.tabs)));
            ((TabLayout) binding.tabs).setOnTabSelectedListener(new TabSelectionListener(this));
        }
    }

    @Override
    public void onPaymentError(int i, String s) {
        // The gateway's error code and message are not used; the user sees a toast, and the
        // failure goes through the same reporting path as a failed server post.
        Toast.makeText(this, "Transaction Failed", Toast.LENGTH_LONG).show();
        reportPaymentError("Payment Gateway Error");
    }

    public void reportPaymentError(String cause) {
        // Queues the failure dialog and records a lead for the current itemId with the given
        // cause; the lead response is ignored, and only a network failure is shown, as a toast of
        // the exception message.
        showPaymentFailedDialog();
        RetrofitClient.getInstance().getApi().insertLead(loginManager.getUserId(), itemId, PurchaseType.DynamicNotes.getKey(), cause).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                Toast.makeText(PDFNotesDynamicActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground clears the discount held by the coupon view model.
        discountViewModel.clearDiscount();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dialogs are dismissed at pause, stop and destroy so none stays attached to a window that
        // is going away.
        dismissDialogs();
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissDialogs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialogs();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts as back; the item is still passed to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
