/*
 * Takes the user through an eligibility form made of four stacked layouts, of which onCreate shows
 * only the first. One progress bar and one percentage label follow the steps: the state field sets
 * 0% or 25%, the date-of-birth field 50% or 75%, and a qualification choice 50%. Answers go into
 * one EligibilityCalculatorModel. Each of the three buttons gets its own EligibilityClickListener,
 * told apart by the index 0, 1 or 2.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tornevo.core.model.EligibilityCalculatorModel;
import com.tornevo.future_ias.R;

import java.util.ArrayList;
import java.util.Arrays;

import base.BaseActivity;
import base.EligibilityClickListener;

import androidx.core.content.ContextCompat;

import config.AppConfig;

public class EligibilityCalculatorActivity extends BaseActivity {

    public AutoCompleteTextView stateInput;
    public ArrayList<String> states = new ArrayList<>();
    public EditText dobInput;

    public EligibilityCalculatorModel calculatorModel;

    public Button calculateButton,fiNextButton,tNextButton;

    public LinearLayout firstLayout,secondLayout,thirdLayout,fourthLayout;


    public ProgressBar progressBar;
    public TextView percentageText;

    /**
     * selectedButton is shared by the attempt-history and qualification handlers, so a choice in
     * one group also resets the highlight of the last button chosen in the other.
     */
    public View selectedButton = null;

    /**
     * Highlights the tapped button and records its tag as the attempt history. v must be a Button
     * with a non-null tag, or the cast or toString throws.
     */
    public void getAttemptHistory(View v){
        // The previous choice, if any, returns to the plain background and black text before the
        // new one is highlighted.
        if (selectedButton != null) {
            Button previousButton = (Button) selectedButton;
            selectedButton.setBackground( getApplicationContext().getDrawable(R.drawable.button_background));
            previousButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        }
        Button button= (Button) v;
        button.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        v.setBackground(getApplicationContext().getDrawable(R.drawable.yellow_button_normal));

        calculatorModel.setAttemptHistory(v.getTag().toString());
        selectedButton = v;
    }

    public void getQualificationButton(View v) {

        // A qualification choice sets 50% outright, whatever was shown before; for example, a bar
        // at 75% after a date was typed drops back to 50%.
        progressBar.setProgress(50);
        percentageText.setText("50%");

        if (selectedButton != null) {
            Button previousButton = (Button) selectedButton;
            selectedButton.setBackground( getApplicationContext().getDrawable(R.drawable.button_background));
            previousButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        }

        Button button= (Button) v;
        button.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        v.setBackground(getApplicationContext().getDrawable(R.drawable.yellow_button_normal));

        calculatorModel.setQualification(v.getTag().toString());

        selectedButton = v;


        // Handler() binds to the calling thread's looper, here the main thread. After 1000 ms the
        // second layout is hidden and the third shown, so the highlight is visible before the step
        // changes.
        new Handler().postDelayed(() -> { secondLayout.setVisibility(View.GONE); thirdLayout.setVisibility(View.VISIBLE); }, 1000);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.secureScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(R.layout.activity_eligibility_calculator);
        setSupportActionBar(findViewById(R.id.maintoolbar));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
        } else {
            Log.e("TOOLBAR", "NULL");
        }
        
        stateInput = findViewById(R.id.autoComplete);
        calculateButton = findViewById(R.id.calculate);
        firstLayout = findViewById(R.id.firstLayout);
        dobInput = findViewById(R.id.dob);
        percentageText = findViewById(R.id.layoutPercentage);
        progressBar = findViewById(R.id.layoutProgress);
        secondLayout = findViewById(R.id.secondLayout);
        thirdLayout = findViewById(R.id.thirdLayout);
        fourthLayout = findViewById(R.id.fourthLayout);
        fiNextButton = findViewById(R.id.fiNext);
        TextView result = findViewById(R.id.finalResult);
        tNextButton = findViewById(R.id.tNext);

        calculatorModel = new EligibilityCalculatorModel();

        // The state list comes from the india_states array, and setThreshold(1) opens suggestions
        // after a single typed character.
        states.addAll(Arrays.asList(getResources().getStringArray(R.array.india_states)));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, states);
        stateInput.setAdapter(adapter);
        stateInput.setThreshold(1);

        firstLayout.setVisibility(View.VISIBLE);
        secondLayout.setVisibility(View.GONE);
        thirdLayout.setVisibility(View.GONE);
        fourthLayout.setVisibility(View.GONE);

        progressBar.setMax(100);
        progressBar.setProgress(0);
        percentageText.setText("0%");

        stateInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence mCharSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable mEditable) {
                String text = mEditable.toString();
                // Typing "K" sets 25%, and clearing the field returns the bar to 0%; the value is
                // fixed and not added to the current progress.
                if (text.length() == 0) {
                    progressBar.setProgress(0);
                    percentageText.setText("0%");
                } else {
                    progressBar.setProgress(25);
                    percentageText.setText("25%");
                }
            }
        });

        dobInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence mCharSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable mEditable) {
                String text = mEditable.toString();
                // An empty date still shows 50%, the level reached before this field; any text,
                // even a partial date, gives 75%.
                if (text.length() == 0) {
                    progressBar.setProgress(50);
                    percentageText.setText("50%");
                } else {
                    progressBar.setProgress(75);
                    percentageText.setText("75%");
                }
            }
        });

        fiNextButton.setOnClickListener(new EligibilityClickListener(this, 0));


        tNextButton.setOnClickListener(new EligibilityClickListener(this, 1));

        calculateButton.setOnClickListener(new EligibilityClickListener(this, 2));

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The up arrow closes this activity with finish(); super still runs and its result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
        finish();
    }

    return super.onOptionsItemSelected(item);
}

}
