/*
 * Fetches the quiz for a recorded class using the record's quiz-title id. The listener's progress
 * is shown while the call runs and hidden on every outcome. Then the first quiz title in the
 * answer starts the quiz, or a toast says there is no quiz or the server did not respond.
 */
package viewmodel;

import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.QuizTitleResponse;
import com.tornevo.future_ias.R;

import a3.RetrofitClient;
import b3.CollectionUtils;
import listener.QuizListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches a record's quiz from the API and hands it to the screen that starts it.
 */
public class QuizViewModel extends AndroidViewModel {

    public QuizViewModel(@NonNull Application application) {
        super(application);
    }

    public void fetchQuiz(QuizListener listener, AllRecordModel record) {
        listener.toggleProgress(true);
        RetrofitClient.getInstance().getApi().getQuizTitle(record.getQuizTitleId()).enqueue(new Callback<QuizTitleResponse>() {
            @Override
            public void onResponse(Call<QuizTitleResponse> call, Response<QuizTitleResponse> response) {
                listener.toggleProgress(false);
                // Requires a successful status, a body and a non-empty data list; if the list has
                // several entries, only the first is used.
                if (response.isSuccessful() && response.body() != null && !CollectionUtils.isEmpty(response.body().getData())) {
                    listener.startQuiz(response.body().getData().get(0));
                } else {
                    // The toast uses the application context, so it does not rely on the
                    // listener's screen still being open.
                    Toast.makeText(getApplication(), R.string.no_quiz_available, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<QuizTitleResponse> call, Throwable t) {
                listener.toggleProgress(false);
                Toast.makeText(getApplication(), R.string.server_not_responding, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
