/*
 * Requests an eligibility list for the EligibilityCalculatorModel passed in the "calculator_model"
 * extra and shows it in a recycler. With a network available, it stamps the session's user id onto
 * the model and enqueues the request. The reply goes to an EligibilityResultListener along with
 * this activity as the EligibilityResultView. Offline, it shows the no-data layout and a toast
 * instead. ButterKnife binds the views through the generated _ViewBinding class.
 */
package com.tornevo.core.activity;

import android.app.Application;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornevo.core.model.EligibilityCalculatorModel;
import com.tornevo.core.model.EligibilityListModel;
import com.tornevo.future_ias.R;

import viewmodels.EligibilityResultListener;
import viewmodels.EligibilityResultViewModel;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import base.ToastHelper;

import callbacks.EligibilityResultView;

import b3.CollectionUtils;

import config.AppConfig;

import timber.log.Timber;

public class EligibilityCalculatorResultActivity extends BaseActivity implements EligibilityResultView {

    


    @BindView(R.id.eligibilityListRecycler)
    public RecyclerView eligibilityListRecycler;
    @BindView(R.id.no_data_layout)
    public LinearLayout noDataLayout;

    
    
    /**
     * Swaps the recycler out for the no-data layout.
     */
    public void showNoDataLayout(String msg) {
        eligibilityListRecycler.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    public List<EligibilityListModel> eligibilityList;
    public EligibilityResultViewModel viewModel;

    public EligibilityCalculatorModel calculatorModel;

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.secureScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(R.layout.activity_eligibility_calculator_result);
        setSupportActionBar(findViewById(R.id.maintoolbar));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        } else {
            Log.e("TOOLBAR", "NULL");
        }
        // Binding must follow setContentView, since it looks the views up in the decor view, and
        // must come before any use of the recycler, which is null until then.
        ButterKnife.bind(this, getWindow().getDecorView());

        ProgressDialog progress = new ProgressDialog(this);

        eligibilityList = new ArrayList<>();

        viewModel = new ViewModelProvider(this).get(EligibilityResultViewModel.class);

        // The recycler needs a layout manager before it can lay out any items.
        eligibilityListRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));


        // The launching intent must carry a "calculator_model" extra. getExtras returns null when
        // there are no extras at all, and a missing key leaves calculatorModel null, which fails
        // at setUserId.
        Bundle bundle = getIntent().getExtras();
        calculatorModel = (EligibilityCalculatorModel) bundle.get("calculator_model");

        Timber.d("search");
        if (CollectionUtils.isNetworkAvailable(viewModel.application)) {
            // The user id is set on the model just before the call, so the request carries the
            // current session's user.
            calculatorModel.setUserId(viewModel.userSession.getUserId());
            viewModel.api.getEligibilityList(calculatorModel).enqueue(new EligibilityResultListener(viewModel, this));
        } else {
            Timber.d("search No Network");
            showNoDataLayout(viewModel.application.getResources().getString(R.string.no_connection));
            Application application = viewModel.application;
            ToastHelper.show(application, R.string.no_connection, application, 0);
        }

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
