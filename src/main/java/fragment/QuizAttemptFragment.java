/*
 * Reads a quiz from the fragment's arguments, fetches its questions, builds one radio group of
 * options per question, and posts the chosen answers as JSON for the server to score. The
 * questions list and the answer groups are kept in step by index, and answers() relies on that.
 * Each network callback first checks that the fragment is still added. The submit button stays
 * hidden until questions are shown, is disabled while a submission is pending, and is re-enabled
 * when a submission fails.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.tornevo.core.model.QuizQuestionModel;
import com.tornevo.core.model.QuizQuestionResponse;
import com.tornevo.core.model.QuizResultResponse;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.future_ias.R;

import java.util.ArrayList;
import java.util.List;

import a3.RetrofitClient;
import b3.CollectionUtils;
import b3.UserSession;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Attempts a quiz: lists its questions from the API with their options, then submits the chosen
 * answers for the server to score and shows the score.
 */
public class QuizAttemptFragment extends Fragment {

    private QuizTitleModel quizTitle;
    private int containerId;
    private boolean isVideoQuiz;

    private TextView statusText;
    private LinearLayout questionsLayout;
    private Button submitButton;
    /**
     * Parallel to answerGroups: entry i of each belongs to the same question. Both are filled
     * together in showQuestions and read by index in answers().
     */
    private final List<QuizQuestionModel> questions = new ArrayList<>();
    private final List<RadioGroup> answerGroups = new ArrayList<>();

    public QuizAttemptFragment() {
    }

    /**
     * The values go into the arguments Bundle so they survive the system recreating the fragment
     * through the no-arg constructor; onCreateView reads them back.
     */
    public QuizAttemptFragment(QuizTitleModel quizTitle, int containerId, boolean isVideoQuiz) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("quizTitleModel", quizTitle);
        arguments.putInt("containerId", containerId);
        arguments.putBoolean("isVideoQuiz", isVideoQuiz);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        // Both requests and the title text use quizTitle, so these arguments must be present.
        quizTitle = (QuizTitleModel) arguments.getSerializable("quizTitleModel");
        containerId = arguments.getInt("containerId");
        isVideoQuiz = arguments.getBoolean("isVideoQuiz");
        View view = inflater.inflate(R.layout.fragment_quiz_attempt, container, false);
        ((TextView) view.findViewById(R.id.quiz_title)).setText(quizTitle.getTitle());
        statusText = view.findViewById(R.id.quiz_status);
        questionsLayout = view.findViewById(R.id.quiz_questions);
        submitButton = view.findViewById(R.id.quiz_submit);
        // The button is hidden until questions arrive, so nothing can be submitted before the list
        // has loaded.
        submitButton.setVisibility(View.GONE);
        submitButton.setOnClickListener(v -> submit());
        loadQuestions();
        return view;
    }

    private void loadQuestions() {
        statusText.setText(R.string.please_wait);
        RetrofitClient.getInstance().getApi().getQuizQuestions(quizTitle.getId()).enqueue(new Callback<QuizQuestionResponse>() {
            @Override
            public void onResponse(Call<QuizQuestionResponse> call, Response<QuizQuestionResponse> response) {
                // The reply can arrive after the fragment is detached, and getString or view
                // updates would then fail, so it is dropped.
                if (!isAdded()) {
                    return;
                }
                // A failed call, a null body and an empty question list all end in the same "no
                // quiz" message.
                if (response.isSuccessful() && response.body() != null && !CollectionUtils.isEmpty(response.body().getData())) {
                    showQuestions(response.body().getData());
                } else {
                    statusText.setText(R.string.no_quiz_available);
                }
            }

            @Override
            public void onFailure(Call<QuizQuestionResponse> call, Throwable t) {
                if (isAdded()) {
                    statusText.setText(R.string.server_not_responding);
                }
            }
        });
    }

    private void showQuestions(List<QuizQuestionModel> list) {
        // Clearing both lists and the layout first keeps them from doubling if questions are shown
        // again.
        questions.clear();
        questions.addAll(list);
        answerGroups.clear();
        questionsLayout.removeAllViews();
        statusText.setText(getString(R.string.quiz_question_count, list.size()));
        for (int i = 0; i < list.size(); i++) {
            QuizQuestionModel question = list.get(i);
            TextView questionText = new TextView(requireContext());
            questionText.setText((i + 1) + ". " + question.getQuestion());
            questionsLayout.addView(questionText);
            RadioGroup group = new RadioGroup(requireContext());
            List<String> options = question.getOptions();
            for (int o = 0; o < options.size(); o++) {
                RadioButton option = new RadioButton(requireContext());
                // Each option gets its own generated id so the RadioGroup can track the checked
                // one and answers() can look it up.
                option.setId(View.generateViewId());
                // The tag holds the 1-based option number that is sent, so the third option of a
                // question is tagged 3.
                option.setTag(o + 1);
                option.setText(options.get(o));
                group.addView(option);
            }
            questionsLayout.addView(group);
            answerGroups.add(group);
        }
        submitButton.setVisibility(View.VISIBLE);
    }

    /** The chosen option (1 to 4) of each answered question, by question id. */
    private JsonObject answers() {
        JsonObject answers = new JsonObject();
        for (int i = 0; i < questions.size(); i++) {
            RadioGroup group = answerGroups.get(i);
            // With nothing checked the id is -1, no view is found, and that question is left out
            // of the JSON.
            View chosen = group.findViewById(group.getCheckedRadioButtonId());
            if (chosen != null) {
                // For example, a question with id "7" whose second option is chosen adds "7": 2.
                answers.addProperty(questions.get(i).getId(), (Integer) chosen.getTag());
            }
        }
        return answers;
    }

    private void submit() {
        // This blocks a second submission while one is in flight; only the failure paths enable
        // the button again.
        submitButton.setEnabled(false);
        String userId = new UserSession(requireContext()).getUserId();
        RetrofitClient.getInstance().getApi().submitQuiz(userId, quizTitle.getId(), answers().toString()).enqueue(new Callback<QuizResultResponse>() {
            @Override
            public void onResponse(Call<QuizResultResponse> call, Response<QuizResultResponse> response) {
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    // The score and the total both come from the server's reply; nothing is scored
                    // locally.
                    statusText.setText(getString(R.string.quiz_score, response.body().getData().getScore(), response.body().getData().getTotal()));
                    // Hiding the button after a successful score means the quiz is submitted only
                    // once for this view.
                    submitButton.setVisibility(View.GONE);
                } else {
                    statusText.setText(R.string.no_response_from_server_try_again_later);
                    submitButton.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<QuizResultResponse> call, Throwable t) {
                if (isAdded()) {
                    statusText.setText(R.string.server_not_responding);
                    submitButton.setEnabled(true);
                }
            }
        });
    }
}
