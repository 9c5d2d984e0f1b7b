/*
 * Each button gets its own instance, and its action picks the step. A step trims and checks its
 * input, writes it into the activity's calculatorModel and swaps layout visibility, so that one
 * model fills up across clicks. The final step sends the model whole to the result screen.
 */
package base;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tornevo.core.activity.EligibilityCalculatorActivity;
import com.tornevo.core.activity.EligibilityCalculatorResultActivity;
import com.tornevo.future_ias.R;

/**
 * The eligibility calculator's buttons: 0 keeps the state and shows the qualification step, 1
 * keeps the date of birth and shows the attempts step, 2 opens the result screen with the
 * answers. A step with its field empty stays, with a toast.
 */
public class EligibilityClickListener implements View.OnClickListener {

    public final EligibilityCalculatorActivity activity;
    public final int action;

    public EligibilityClickListener(EligibilityCalculatorActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Any action other than 0 and 1 falls to the default branch, so that branch acts as the
        // result step.
        switch (action) {
            case 0: {
                String state = activity.stateInput.getText().toString().trim();
                // Because the input is trimmed first, text made only of spaces counts as empty;
                // the return leaves every layout as it was.
                if (state.isEmpty()) {
                    Toast.makeText(activity, R.string.please_select_your_state, Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.calculatorModel.setState(state);
                activity.firstLayout.setVisibility(View.GONE);
                activity.secondLayout.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                String dob = activity.dobInput.getText().toString().trim();
                if (dob.isEmpty()) {
                    Toast.makeText(activity, R.string.please_enter_your_date_of_birth, Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.calculatorModel.setDob(dob);
                activity.thirdLayout.setVisibility(View.GONE);
                activity.fourthLayout.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                // A null attempt history means no attempts choice has reached the model, so the
                // result screen is not opened.
                if (activity.calculatorModel.getAttemptHistory() == null) {
                    Toast.makeText(activity, R.string.please_select_your_attempts, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The bar is set to full before the result screen starts.
                activity.progressBar.setProgress(100);
                activity.percentageText.setText("100%");
                Intent intent = new Intent(activity, EligibilityCalculatorResultActivity.class);
                // The model travels as a single extra, carrying the state, the date of birth and
                // the attempts together.
                intent.putExtra("calculator_model", activity.calculatorModel);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
