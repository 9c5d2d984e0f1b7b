/*
 * Shows the tests of one test series, either as tabs or as one embedded fragment when a single
 * kind of content remains, and runs the purchase flow for that series. onCreate binds the layout
 * and reads the series id, subject id, purchase flag and forced tab from the launching intent. It
 * then asks TestSeriesViewModel to load data, passing this activity as the listener for results
 * such as showTestSeries, showTestTabs and showNoData. startPayment stores the purchase fields
 * that the gateway callbacks read later, so it must run before onPaymentSuccess or onPaymentError.
 * TestPagerAdapter keeps four title slots and builds each page's fragment from the text of its
 * slot.
 */
package com.tornevo.core.activity;

import a3.RetrofitClient;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import b3.CollectionUtils;

import com.tornevo.core.model.PaymentResponse;
import com.tornevo.core.model.PurchaseModel;
import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestPdfModel;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.model.TestSubjectiveModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.utils.PaymentFailedDialog;
import com.tornevo.future_ias.R;
import com.google.android.material.tabs.TabLayout;
import com.razorpay.PaymentResultListener;

import viewmodel.TestSeriesViewModel;

import config.AppConfig;
import common.FragmentHelper;

import toolbar.ToolbarBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.NotImplementedError;

import base.BaseActivity;
import base.PrefsUtils;

import databinding.NewTestTitleBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fragments.TelegramFragment;
import fragments.TestPdfFragment;
import fragments.TestSubjectiveFragment;
import fragments.TestTitleFragment;

import timber.log.Timber;

import listeners.CounsellingListListener;
import listeners.LoadingListener;
import listeners.PurchaseListener;
import listeners.TestSeriesListener;

public final class NewTestTitleActivity extends BaseActivity implements TestSeriesListener, LoadingListener, PaymentResultListener, PurchaseListener, CounsellingListListener {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Set once in onCreate; every later method reaches views through it, so none of them may run
     * before onCreate finishes.
     */
    public NewTestTitleBinding binding;
    /**
     * Arguments copied into the fragment shown when only one tab remains; showTestSeries can
     * overwrite its "isPurchased" after onCreate sets it.
     */
    public Bundle bundle;
    public String compulsoryTab;
    /**
     * Comes from the intent and goes to the pager adapter unchanged, unlike the copy in bundle,
     * which a loaded series may replace.
     */
    public String isPurchased;
    public PaymentFailedDialog failedDialog;
    public TestSeriesViewModel testSeriesViewModel;
    public TestPagerAdapter testPagerAdapter;
    public SharedPreferences deepLinkSharedPrefs;
    public String title;
    public String subjectId;

    /**
     * The purchase fields are written only by startPayment and read back by onPaymentSuccess,
     * onPaymentError and submitPurchase, so they hold the last payment started.
     */
    public String purchaseTitle;
    public int purchaseId;
    public int purchaseTypeId;
    public double purchaseAmount;

    /**
     * Stays -1 only when reading the extras throws; that value picks the series-list load path
     * instead of the load-by-id path.
     */
    public int testSeriesId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(AppConfig.secureScreen) getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Bind the layout views; the id of the first missing view is reported
        View root = getLayoutInflater().inflate(R.layout.activity_new_test_title, null, false);
        // Each nested check first moves missingId to the view it is about to look up, so the
        // message names the first view that is absent.
        NewTestTitleBinding inflatedBinding = null;
        int missingId = R.id.fragment_container;
        FrameLayout fragmentContainer = AppConfig.findChildViewById(root, R.id.fragment_container);
        if (fragmentContainer != null) {
            missingId = R.id.no_data_image;
            ImageView noDataImage = AppConfig.findChildViewById(root, R.id.no_data_image);
            if (noDataImage != null) {
                missingId = R.id.no_data_layout;
                RelativeLayout noDataLayout = AppConfig.findChildViewById(root, R.id.no_data_layout);
                if (noDataLayout != null) {
                    missingId = R.id.no_data_text;
                    TextView noDataText = AppConfig.findChildViewById(root, R.id.no_data_text);
                    if (noDataText != null) {
                        missingId = R.id.tab_layout;
                        TabLayout tabLayout = AppConfig.findChildViewById(root, R.id.tab_layout);
                        if (tabLayout != null) {
                            missingId = R.id.tab_view_pager;
                            ViewPager viewPager = AppConfig.findChildViewById(root, R.id.tab_view_pager);
                            if (viewPager != null) {
                                missingId = R.id.test_series_heading;
                                TextView testSeriesHeading = AppConfig.findChildViewById(root, R.id.test_series_heading);
                                if (testSeriesHeading != null) {
                                    missingId = R.id.toolbar;
                                    View toolbarView = AppConfig.findChildViewById(root, R.id.toolbar);
                                    if (toolbarView != null) {
                                        inflatedBinding = new NewTestTitleBinding((LinearLayout) root, fragmentContainer, noDataImage, noDataLayout, noDataText, tabLayout, viewPager, testSeriesHeading, ToolbarBinding.bind(toolbarView), 0);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A missing view fails fast here with its resource name, e.g. "...:id/tab_layout", instead
        // of failing later on a null field.
        if (inflatedBinding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        binding = inflatedBinding;
        setContentView(binding.root);
        setSupportActionBar(binding.toolbar.toolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        } else Timber.d("TOOLBAR NULL");
        testSeriesViewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);
        // String.valueOf turns a missing extra into the text "null", and isNullOrEmpty does not
        // treat that text as empty.
        title = String.valueOf(getIntent().getStringExtra("title"));
        // If getExtras() is null, the first access throws and the empty catch skips every later
        // read, leaving testSeriesId at -1 and the string fields null. An absent "testid" key
        // gives 0 from Bundle.getInt, not -1.
        try {
            deepLinkSharedPrefs = getSharedPreferences("IS_DEEP_LINK", MODE_PRIVATE);
            assert getIntent().getExtras() != null;
            testSeriesId = getIntent().getExtras().getInt("testid");
            subjectId = getIntent().getExtras().getString("subjectId");
            // The id is saved before the optional extras are read, so it is stored even when a
            // later read throws.
            sharedPreferences.edit().putInt("TEST_SERIES_ID", testSeriesId).apply();
            assert getIntent().getExtras() != null;
            isPurchased = getIntent().getExtras().getString("isPurchased");
            compulsoryTab = getIntent().getExtras().getString("compulsoryTab");
        } catch (Exception ignored) {}
        binding.testSeriesHeading.setText(CollectionUtils.isNullOrEmpty(title) ? "Test Series" : title);
        bundle = new Bundle();
        bundle.putString("isPurchased", isPurchased);
        // -1 loads the series list; any other id, including 0, loads the titles of that series.
        if(testSeriesId == -1) testSeriesViewModel.loadTestSeriesList(this);
        else testSeriesViewModel.loadTestTitlesById(this, testSeriesId, this);
    }

    @Override
    public void showTestSeries(TestSeriesModel testSeriesModel) {
        // The paid flag of the loaded series replaces the intent value in the shared bundle, which
        // only the single-fragment path in showTestTabs uses.
        bundle.putString("isPurchased", testSeriesModel.isPaid());
        binding.testSeriesHeading.setText(testSeriesModel.getTitle());
        // A missing subjectId is sent as -1 in both branches, as an int on the first path and as
        // the string "-1" on the second. A value such as "12" parses to 12; text that is not
        // numeric throws NumberFormatException.
        if(testSeriesId == -1) testSeriesViewModel.loadTestSeries(this, testSeriesModel, true, subjectId == null ? -1 : Integer.parseInt(subjectId));
        else testSeriesViewModel.loadTestTitles(this, String.valueOf(testSeriesId), subjectId == null ? "-1" : subjectId);
    }

    @Override
    public void showErrorDialog(int type, String errorMessage) {
        dialogHelper.show(this, this, errorMessage, type,3, 0, 0 ,0);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showPaymentFailedDialog() {
        // The dialog cannot be dismissed by back or by an outside touch. It is shown 200 ms later
        // on the main thread instead of at once.
        failedDialog = new PaymentFailedDialog(this, this);
        failedDialog.setCancelable(false);
        failedDialog.setCanceledOnTouchOutside(false);
        new Handler(Looper.getMainLooper()).postDelayed(failedDialog::show, 200);
    }

    @Override
    public void fetchPurchaseOptions(int id, int typeId, String courseName, String thumbnail, int coursePrice) {
        testSeriesViewModel.fetchPurchaseOptions(this, id, typeId, courseName, thumbnail, coursePrice);
    }

    @Override
    public void startPayment(int id, int type, String itemName, String amount) {
        purchaseId = id;
        purchaseTypeId = type;
        purchaseTitle = "Buying a Test Series : " + itemName;
        // The amount string is scaled by 100 before it goes to the gateway, e.g. "499" becomes
        // 49900.0; a value that is not numeric throws NumberFormatException.
        purchaseAmount = Double.parseDouble(amount) * 100;
        startPaymentGateway(this, purchaseId, purchaseTypeId, purchaseTitle,purchaseAmount, 0, 0);
    }

    @Override
    public void setLoading(boolean loading) {
        if(loading) showProgressDialog();
        else hideProgressDialog();
    }

    @Override
    public void showTestSeriesList(List<? extends TestSeriesModel> testSeriesList) { }

    @Override
    public void onTestSeriesClicked(TestSeriesModel testSeriesModel) { }

    @Override
    public void showTestTabs(List<TestTitleModel> testTitleModelList, List<TestPdfModel> testPdfModelList, List<TestSubjectiveModel> testSubjectiveModelList) {
        // A new adapter is built on each call, so a repeat call starts again from four empty
        // slots.
        testPagerAdapter = new TestPagerAdapter(getSupportFragmentManager(), isPurchased, subjectId);

        // Slots are fixed: 0 for test titles, 1 for PDFs and 2 for subjective tests. A slot gets
        // its title only when its list is not empty.
        if(!CollectionUtils.isEmpty(testTitleModelList)) testPagerAdapter.setTitle(CollectionUtils.getString(R.string.test_title_title), 0);
        if(!CollectionUtils.isEmpty(testPdfModelList)) testPagerAdapter.setTitle(CollectionUtils.getString(R.string.test_pdf_title), 1);
        if(!CollectionUtils.isEmpty(testSubjectiveModelList)) testPagerAdapter.setTitle(CollectionUtils.getString(R.string.test_subjective_title), 2);

        // One slot is always filled, even if its list is empty: PDF for "pdf", subjective for
        // "subject", otherwise test titles. This makes the count below at least 1. For example,
        // with only PDFs and subjective tests loaded and no forced tab, slot 0 is still filled,
        // giving three tabs.
        if("pdf".equalsIgnoreCase(compulsoryTab)) testPagerAdapter.setTitle(CollectionUtils.getString(R.string.test_pdf_title), 1);
        else if("subject".equalsIgnoreCase(compulsoryTab)) testPagerAdapter.setTitle(CollectionUtils.getString(R.string.test_subjective_title), 2);
        else testPagerAdapter.setTitle(CollectionUtils.getString(R.string.test_title_title), 0);

        // Drop the tab slots that were never filled
        ArrayList<String> nonEmptyTitles = new ArrayList<>();
        // Compaction keeps the order of the slots, so after it a position no longer equals the
        // slot index. createFragment works because it matches on title text, not on index.
        for(String tabTitle : testPagerAdapter.fragmentTitles){
            if(!tabTitle.isEmpty()) nonEmptyTitles.add(tabTitle);
        }
        testPagerAdapter.fragmentTitles.clear();
        testPagerAdapter.fragmentTitles.addAll(nonEmptyTitles);

        // With one title, the pager and tabs are hidden and the fragment is added directly to the
        // container.
        if(testPagerAdapter.getCount() == 1){
            binding.tabLayout.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.GONE);
            binding.noDataLayout.setVisibility(View.GONE);
            binding.fragmentContainer.setVisibility(View.VISIBLE);

            // The title at position 0 decides the fragment, e.g. a forced "pdf" with no other
            // content gives TestPdfFragment.
            final Fragment fragment = testPagerAdapter.createFragment(DEFAULT_POSITION);
            // putAll overwrites the "isPurchased" that createFragment set from the intent with the
            // bundle value, which may come from the loaded series.
            fragment.requireArguments().putAll(bundle);
            FragmentHelper.addFragment(this, binding.fragmentContainer.getId(), fragment, fragment.getClass().getSimpleName());

        } else {
            binding.viewPager.setVisibility(View.VISIBLE);
            binding.tabLayout.setVisibility(View.VISIBLE);
            binding.noDataLayout.setVisibility(View.GONE);
            binding.fragmentContainer.setVisibility(View.GONE);
            binding.viewPager.setAdapter(testPagerAdapter);

            // This branch runs only when the count is above 1, so the limit is count - 1. For
            // three tabs it is 2, which keeps all pages alive beside the current one.
            int limit = (testPagerAdapter.getCount() > 1 ? testPagerAdapter.getCount() - 1 : 1);
            // Up to three tabs share the width; more tabs scroll.
            if (testPagerAdapter.getCount() <= 3) binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
            else binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            binding.viewPager.setOffscreenPageLimit(limit);
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
            TabLayout.ViewPagerOnTabSelectedListener tabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager);
            binding.tabLayout.addOnTabSelectedListener(tabSelectedListener);
        }
    }

    @Override
    public void onTestTitleClicked(TestTitleModel testTitleModel) { }

    @Override
    public void onTestTitleBookmarked(TestTitleModel testTitleModel, boolean isBookmarked) { }

    @Override
    public void onTestTitleUpdated(TestTitleModel testTitleModel, boolean isDeleted) { }

    @Override
    public void onTestTitleSelected(TestTitleModel testTitleModel) { }

    @Override
    public void onSubjectiveTestClicked(TestSubjectiveModel testSubjectiveModel) { }

    @Override
    public boolean isTestLocked(TestTitleModel testTitleModel) { return false; }

    @Override
    public TestPaperModel getTestPaper(TestTitleModel testTitleModel) { throw new NotImplementedError(); }

    @Override
    public void onTestSeriesPosition(int position) { }

    @Override
    public void showNoData() {
        binding.tabLayout.setVisibility(View.GONE);
        binding.viewPager.setVisibility(View.GONE);
        binding.fragmentContainer.setVisibility(View.GONE);
        binding.noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() { }

    @Override
    public void onQuizSelected(QuizTestSeriesDataModel quizTestSeries) {}
    @Override
    public void onQuizClicked(QuizTestSeriesDataModel quizTestSeries) {}
    @Override
    public void showQuizList(List<? extends QuizTestSeriesDataModel> quizTestSeriesModelList) {}

    @Override
    public void onTelegramLinkClicked(String link) {}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the toolbar's home button acts. True is returned for every item, so no item is
        // passed on to other handlers.
        if (id == android.R.id.home) onBackPressed();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The progress dialog is dismissed in onPause, onStop and onDestroy, so it does not stay
        // open after the screen leaves the foreground.
        hideProgressDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideProgressDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideProgressDialog();
    }

    @Override
    public void onPaymentError(int errorCode, @NonNull String s) {
        Timber.d("onPaymentError :" + s);
        Toast.makeText(this, getResources().getString(R.string.transaction_failed), Toast.LENGTH_LONG).show();
        // The failure uses the type and id stored by the last startPayment call.
        handlePaymentFailure("Payment Gateway Error", purchaseTypeId, purchaseId, true);
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        Timber.d("onPaymentSuccess");
        // The purchase goes both to the view model and to the server through submitPurchase.
        // parseInt throws NumberFormatException if the stored user id is not numeric.
        testSeriesViewModel.savePurchase(new PurchaseModel(Integer.parseInt(loginManager.getUserId()), purchaseId, razorpayPaymentId, purchaseTypeId, String.valueOf(purchaseAmount)));
        submitPurchase(razorpayPaymentId);
    }

    public final void submitPurchase(final String razorpayPaymentId) {
        showProgressDialog();
        Timber.d("Purchase Amount : " + this.purchaseAmount);

        // The amount is sent as its double text, e.g. 49900.0 becomes "49900.0". The progress
        // dialog opened above is hidden in both callbacks.
        RetrofitClient.getInstance().getApi().postPurchase(Integer.parseInt(loginManager.getUserId()),
                purchaseId,
                razorpayPaymentId,
                purchaseTypeId,
                String.valueOf(purchaseAmount),
                "0",
                "0",
                "-1").enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                hideProgressDialog();
                // Only an HTTP success refreshes purchases, clears a set deep-link flag and closes
                // the screen. Any other status is reported as a failed purchase and the screen
                // stays open.
                if(response.isSuccessful()){
                    testSeriesViewModel.refreshPurchases();
                    Toast.makeText(NewTestTitleActivity.this, getResources().getString(R.string.transaction_successful), Toast.LENGTH_LONG).show();
                    // The flag is written only when it currently reads "true"; a missing key
                    // counts as "false" and is left unwritten.
                    if("true".equalsIgnoreCase(deepLinkSharedPrefs.getString("isdeeplink", "false"))) PrefsUtils.putString(deepLinkSharedPrefs, "isdeeplink", "false");
                    finish();
                }  else handlePaymentFailure("Purchase Table not Updated", purchaseTypeId, purchaseId, true);
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                Timber.d("onFailure : onPaymentSuccess");
                // Reported like a purchase the server did not record
                hideProgressDialog();
                handlePaymentFailure("Purchase Table not Updated", purchaseTypeId, purchaseId, true);
                // The deep-link flag is cleared here too, but the activity is not finished, so the
                // user stays on this screen.
                if ("true".equalsIgnoreCase(deepLinkSharedPrefs.getString("isdeeplink", "false"))) PrefsUtils.putString(deepLinkSharedPrefs, "isdeeplink", "false");
            }
        });
    }

    /**
     * Pages are created from four title slots that start empty; the activity fills and compacts
     * these slots before setting the adapter.
     */
    public static final class TestPagerAdapter extends FragmentPagerAdapter {

        public final ArrayList<String> fragmentTitles;
        public final String purchaseFlag;
        public final String subjectId;

        public TestPagerAdapter(final FragmentManager fm, String isPurchased, String subjectId) {
            // With this behavior only the visible page's fragment reaches the resumed state; the
            // other kept pages stop at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.purchaseFlag = isPurchased;
            this.subjectId = subjectId;
            // Arrays.asList gives a fixed-size list, but the copy into ArrayList allows the clear
            // and addAll done by showTestTabs.
            this.fragmentTitles = new ArrayList<>(Arrays.asList("", "", "", ""));
        }

        public final void setTitle(String title, int index){
            fragmentTitles.set(index, title);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        /**
         * Each call builds a new fragment with its own argument bundle carrying the purchase flag
         * and subject id. The title is compared case-insensitively with the string resources, and
         * any title that matches none of them, including an empty one, falls back to
         * TestTitleFragment.
         */
        public final Fragment createFragment(final int position) {
            final Fragment fragment;

            final String title = fragmentTitles.get(position);

            final Bundle bundle = new Bundle();
            bundle.putString("isPurchased", purchaseFlag);
            bundle.putString("subjectId", subjectId);

            if(title.equalsIgnoreCase(CollectionUtils.getString(R.string.test_title_title))){
                fragment = new TestTitleFragment();
                fragment.setArguments(bundle);
            }
            else if((title.equalsIgnoreCase(CollectionUtils.getString(R.string.test_pdf_title)))){
                fragment = new TestPdfFragment();
                fragment.setArguments(bundle);
            }
            else if(title.equalsIgnoreCase(CollectionUtils.getString(R.string.test_subjective_title))){
                fragment = new TestSubjectiveFragment();
                fragment.setArguments(bundle);
            }
            else if(title.equalsIgnoreCase(CollectionUtils.getString(R.string.telegram))){
                fragment = new TelegramFragment();
                fragment.setArguments(bundle);
            } else {
                fragment = new TestTitleFragment();
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The count is the current list size, four before compaction and the number of
            // non-empty titles after it.
            return fragmentTitles.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitles.get(position);
        }
    }
}
