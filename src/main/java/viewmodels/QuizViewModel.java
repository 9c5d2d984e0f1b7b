package viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tornevo.core.model.LiveQuizResponseModel;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;
import viewmodel.PurchaseStore;

/**
 * The live quiz of a class: its state at liveQuiz/{chatId} in the realtime database (the question
 * on screen, or status 2 when it has ended), and the user's progress in the preferences (the quiz
 * id, the score, the last answered question and the option chosen for it,
 * LIVE_QUIZ_LAST_SELECTED_ANSWER). The live players call it under their own names.
 */
public class QuizViewModel extends PurchaseStore {

    /** No quiz seen yet. */
    public static final String NONE = "-1";

    private final DatabaseReference liveQuiz = FirebaseDatabase.getInstance().getReference("liveQuiz");
    private final Map<String, ValueEventListener> listeners = new HashMap<>();

    public QuizViewModel(@NonNull Application application) {
        super(application);
    }

    /** Hears the quiz's state until removeLiveQuizListener; a removed quiz dismisses the question. */
    public void listenLiveQuiz(listener.LiveQuizListener listener, String chatId) {
        listen(chatId, listener::onLiveQuizResponse, listener::onQuizDismissed);
    }

    public void removeLiveQuizListener(String chatId) {
        ValueEventListener listener = listeners.remove(chatId);
        if (listener != null) {
            liveQuiz.child(chatId).removeEventListener(listener);
        }
    }

    /** listenLiveQuiz, for the YouTube live player. */
    public void listenQuiz(listeners.PlayerListener listener, String chatId) {
        listen(chatId, listener::onLiveQuizResponse, listener::hideQuiz);
    }

    public void removeQuizListener(String chatId) {
        removeLiveQuizListener(chatId);
    }

    /** listenLiveQuiz, for the WebView live player. */
    public void loadQuiz(y2.LiveQuizListener listener, String chatId) {
        listen(chatId, listener::handleQuizResponse, listener::hideQuizQuestion);
    }

    public void leaveQuiz(String chatId) {
        removeLiveQuizListener(chatId);
    }

    public String getQuizId() {
        return preferences.getString("LIVE_QUIZ_ID", NONE);
    }

    public void setQuizId(String quizId) {
        editor.putString("LIVE_QUIZ_ID", quizId).commit();
    }

    public int getScore() {
        return preferences.getInt("LIVE_QUIZ_SCORE", 0);
    }

    public void setScore(int score) {
        editor.putInt("LIVE_QUIZ_SCORE", score).commit();
    }

    /** The id of the question the user answered last ("-1" for none). */
    public String getAnsweredQuestionId() {
        return preferences.getString("LIVE_QUIZ_LAST_QUESTION_ID", NONE);
    }

    public void setAnsweredQuestionId(String questionId) {
        editor.putString("LIVE_QUIZ_LAST_QUESTION_ID", questionId).commit();
    }

    /** The option (1 to 5) chosen for that question; 0 for none. */
    public int getSelectedAnswer() {
        return preferences.getInt("LIVE_QUIZ_LAST_SELECTED_ANSWER", 0);
    }

    public String getLastQuestionId() {
        return getAnsweredQuestionId();
    }

    public void setLastQuestionId(String questionId) {
        setAnsweredQuestionId(questionId);
    }

    public int getLastSelectedAnswer() {
        return getSelectedAnswer();
    }

    private void listen(String chatId, java.util.function.Consumer<LiveQuizResponseModel> onResponse, Runnable onDismissed) {
        removeLiveQuizListener(chatId);
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    onResponse.accept(snapshot.getValue(LiveQuizResponseModel.class));
                } else {
                    onDismissed.run();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Timber.d("liveQuiz/%s: %s", chatId, error.getMessage());
            }
        };
        listeners.put(chatId, listener);
        liveQuiz.child(chatId).addValueEventListener(listener);
    }

    @Override
    protected void onCleared() {
        for (String chatId : new HashMap<>(listeners).keySet()) {
            removeLiveQuizListener(chatId);
        }
    }
}
