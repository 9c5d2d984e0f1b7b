/*
 * Lets a user choose app categories on a two-column grid and keeps that choice for later
 * comparison. onCreate binds each required view by hand and throws if any is missing. It reads the
 * user's stored category ids and registers this activity as the SplashViewModel categories
 * listener. onCategoriesLoaded then caches the list as JSON and fills the grid, or shows the
 * no-data layout. On back, the loaded list is compared with the user's stored choice and
 * MainActivity is started when they differ. The save button and search icon both go to
 * PreferenceClickListener and differ only by the integer passed to it.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b3.CollectionUtils;
import b3.DimensionUtils;
import b3.GridSpacingItemDecoration;
import b3.UserSession;

import com.tornevo.core.model.AppCategoryDataModel;
import com.tornevo.future_ias.R;

import d3.SplashViewModel;

import config.AppConfig;

import toolbar.ToolbarBinding;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import q2.PreferenceClickListener;

import t2.PreferenceCategoryBinding;

import timber.log.Timber;

import y2.CategoriesListener;

public class PreferenceCategoryActivity extends BaseActivity implements CategoriesListener {

    public PreferenceCategoryBinding binding;

    public SplashViewModel viewModel;

    public List<AppCategoryDataModel> categories;
    public static final int DEFAULT_VALUE = 0;
    public List<Integer> selectedCategoryIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When AppConfig.secureScreen is set, FLAG_SECURE blocks screenshots and hides the window
        // contents in the recent-apps preview.
        if (AppConfig.secureScreen)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        View view = getLayoutInflater().inflate(R.layout.activity_preference_category, null, false);
        // Bind every required view; the id of the first missing one is reported below
        int missingId = R.id.preferenceCategoryClose;
        ImageView closeButton = AppConfig.findChildViewById(view, R.id.preferenceCategoryClose);
        if (closeButton != null) {
            missingId = R.id.preferenceCategoryHeading;
            TextView heading = AppConfig.findChildViewById(view, R.id.preferenceCategoryHeading);
            if (heading != null) {
                missingId = R.id.preferenceCategoryMainLayout;
                RelativeLayout mainLayout = AppConfig.findChildViewById(view,
                        R.id.preferenceCategoryMainLayout);
                if (mainLayout != null) {
                    missingId = R.id.preferenceCategoryNoDataLayout;
                    LinearLayout noDataLayout = AppConfig.findChildViewById(view,
                            R.id.preferenceCategoryNoDataLayout);
                    if (noDataLayout != null) {
                        missingId = R.id.preferenceCategoryRecycler;
                        RecyclerView recycler = AppConfig.findChildViewById(view,
                                R.id.preferenceCategoryRecycler);
                        if (recycler != null) {
                            missingId = R.id.preferenceCategorySave;
                            Button saveButton = AppConfig.findChildViewById(view, R.id.preferenceCategorySave);
                            if (saveButton != null) {
                                missingId = R.id.preferenceCategorySearchBox;
                                EditText searchBox = AppConfig.findChildViewById(view,
                                        R.id.preferenceCategorySearchBox);
                                if (searchBox != null) {
                                    missingId = R.id.preferenceCategorySearchIcon;
                                    ImageView searchIcon = AppConfig.findChildViewById(view,
                                            R.id.preferenceCategorySearchIcon);
                                    if (searchIcon != null) {
                                        missingId = R.id.preferenceCategorySearchLayout;
                                        RelativeLayout searchLayout = AppConfig.findChildViewById(view,
                                                R.id.preferenceCategorySearchLayout);
                                        if (searchLayout != null) {
                                            missingId = R.id.toolbar;
                                            View toolbarView = AppConfig.findChildViewById(view, R.id.toolbar);
                                            if (toolbarView != null) {
                                                // The toolbar is an included layout, so it gets its
                                                // own binding and the screen binding reaches it
                                                // through toolbarBinding.
                                                ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                                                // The root of activity_preference_category must be a
                                                // LinearLayout, or this cast throws
                                                // ClassCastException.
                                                this.binding = new PreferenceCategoryBinding((LinearLayout) view,
                                                        closeButton, heading, mainLayout, noDataLayout, recycler,
                                                        saveButton, searchBox, searchIcon, searchLayout, toolbarBinding);
                                                setContentView(binding.root);

                                                // The title is blanked below so only the up arrow
                                                // shows; that arrow reaches onBackPressed through
                                                // onOptionsItemSelected.
                                                setSupportActionBar(binding.toolbarBinding.toolbar);

                                                if (getSupportActionBar() != null) {
                                                    getSupportActionBar().setTitle("");
                                                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                                                }

                                                new ArrayList<>();
                                                List<AppCategoryDataModel> allCategories = new ArrayList<>();

                                                // selectedCategoryIds is read before the listener is
                                                // registered, so it is already set when
                                                // onCategoriesLoaded hands it to the adapter.
                                                this.selectedCategoryIds = CollectionUtils.getCategoryIds(UserSession.getInstance().getUserId());

                                                this.viewModel = new ViewModelProvider(this).get(SplashViewModel.class);
                                                // Loaded categories come back to this activity
                                                // through onCategoriesLoaded.
                                                viewModel.setCategoriesListener(this);

                                                // The save button and the search icon share one
                                                // listener class and are told apart only by this
                                                // second argument, 0 here and 1 for the icon.
                                                binding.saveButton.setOnClickListener(new PreferenceClickListener(this, 0));

                                                // The search icon starts hidden even though a click
                                                // listener is attached to it further down.
                                                binding.searchIcon.setVisibility(View.GONE);
                                                // Shows a search action key on the soft keyboard for
                                                // this field.
                                                binding.searchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                                                binding.searchBox.addTextChangedListener(new TextWatcher() {
                                                    @Override
                                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                    }

                                                    @Override
                                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                    }

                                                    @Override
                                                    public void afterTextChanged(Editable s) {

                                                    }
                                                });

                                                binding.searchIcon.setOnClickListener(new PreferenceClickListener(this, 1));
                                                // Normal exit; the throw below runs only when some
                                                // lookup returned null.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCategoriesLoaded(List<AppCategoryDataModel> categories) {
        // A null list and an empty list both take the no-data branch.
        if (!CollectionUtils.isNullOrEmpty(categories)) {

            // The full list is stored as Gson JSON under "APP_CATEGORY_MODEL" and committed before
            // the grid is built.
            viewModel.editor.putString("APP_CATEGORY_MODEL", new Gson().toJson(categories));
            viewModel.editor.commit();

            binding.mainLayout.setVisibility(View.VISIBLE);
            binding.noDataLayout.setVisibility(View.GONE);

            // Two columns; the decoration receives the same span count of 2 and a 5-unit spacing
            // converted to pixels by DimensionUtils.toPx.
            binding.recycler.setLayoutManager(new GridLayoutManager(this, 2));
            binding.recycler.addItemDecoration(new GridSpacingItemDecoration(2, DimensionUtils.toPx(this, 5), true));

            // Kept so onBackPressed can compare the loaded list with the user's stored choice; it
            // stays null until a non-empty list arrives.
            this.categories = categories;
            binding.recycler.setAdapter(new adapters.AppCategoryAdapter(categories, selectedCategoryIds));

        } else {
            // Hides the grid and search area together and shows the no-data message.
            binding.mainLayout.setVisibility(View.GONE);
            binding.noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        Timber.d("onBackPressed");

        try {
            // Any exception from the comparison is caught below, and the activity still finishes.
            if (CollectionUtils.hasCategoriesChanged(UserSession.getInstance().getUserId(), categories)) {
                // Categories have changed, navigate to MainActivity
                Intent intent = new Intent(PreferenceCategoryActivity.this, MainActivity.class);
                // MainActivity is started before finish(), so leaving with changed categories
                // lands on the main screen instead of the previous one.
                startActivity(intent);
            }
            // Always finish this activity
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow runs the same change check as the system back key, and the
        // superclass result is returned for every item.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
