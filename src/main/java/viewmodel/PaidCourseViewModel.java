/*
 * Loads a paid course's topics, concepts and recorded classes one level at a time. Each fetch
 * sends the signed-in user's id with the ids chosen so far, turns the listener's loading state on,
 * and enqueues the call with an Answer. The Answer turns loading off, then either passes the
 * body's list to the matching listener setter or shows an error text. The three fetches share no
 * state, so they can run in any order; each needs only the ids of the levels above it.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.core.model.AllConceptResponse;
import com.tornevo.core.model.AllRecordResponse;
import com.tornevo.core.model.AllTopicResponse;
import com.tornevo.future_ias.R;

import a3.RetrofitClient;
import b3.CollectionUtils;
import b3.UserSession;
import listener.PaidCourseListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a paid course's topics, concepts and recorded classes from the API for the user.
 */
public class PaidCourseViewModel extends AndroidViewModel {

    public final Context context;
    public final SharedPreferences sharedPreferences;

    public PaidCourseViewModel(@NonNull Application application) {
        super(application);
        context = application;
        sharedPreferences = CollectionUtils.getPreferences(application);
    }

    /**
     * The user id is read from a new session on every fetch, so the id sent is the one stored at
     * the moment of the call.
     */
    private String userId() {
        return new UserSession(context).getUserId();
    }

    public void fetchTopics(String courseId, String subjectId, PaidCourseListener listener) {
        listener.setLoading(true);
        // Example: fetchTopics("c1", "s1", l) sets l to loading, sends (userId, c1, s1), and on a
        // good answer calls l.setTopics with the body's data list.
        RetrofitClient.getInstance().getApi().getTopics(userId(), courseId, subjectId).enqueue(new Answer<AllTopicResponse>(listener) {
            @Override
            void deliver(AllTopicResponse body) {
                listener.setTopics(body.getData());
            }
        });
    }

    public void fetchConcepts(String courseId, String subjectId, String topicId, PaidCourseListener listener) {
        listener.setLoading(true);
        RetrofitClient.getInstance().getApi().getConcepts(userId(), courseId, subjectId, topicId).enqueue(new Answer<AllConceptResponse>(listener) {
            @Override
            void deliver(AllConceptResponse body) {
                listener.setConcepts(body.getData());
            }
        });
    }

    public void fetchRecords(String courseId, String subjectId, String topicId, String conceptId, PaidCourseListener listener) {
        listener.setLoading(true);
        RetrofitClient.getInstance().getApi().getRecords(userId(), courseId, subjectId, topicId, conceptId).enqueue(new Answer<AllRecordResponse>(listener) {
            @Override
            void deliver(AllRecordResponse body) {
                listener.setRecords(body.getData());
            }
        });
    }

    /** Ends the loading state, then delivers a good answer or shows why there is none. */
    private abstract class Answer<T> implements Callback<T> {
        private final PaidCourseListener listener;

        Answer(PaidCourseListener listener) {
            this.listener = listener;
        }

        /**
         * Called only with the non-null body of a successful answer; each fetch overrides it to
         * route the data to its own listener setter.
         */
        abstract void deliver(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // Loading is turned off before any branch, so the spinner stops whether the answer is
            // good or bad.
            listener.setLoading(false);
            if (response.isSuccessful() && response.body() != null) {
                deliver(response.body());
            } else if (response.code() == 401) {
                listener.showError(context.getString(R.string.session_timeout));
            } else {
                listener.showError(context.getString(R.string.no_response_from_server_try_again_later));
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            listener.setLoading(false);
            listener.showError(context.getString(R.string.server_not_responding));
        }
    }
}
