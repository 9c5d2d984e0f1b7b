package listener;

import com.tornevo.core.model.QuizTitleModel;

/**
 * A screen that fetches a record's quiz through QuizViewModel and then starts it.
 */
public interface QuizListener {

    void toggleProgress(boolean show);

    void startQuiz(QuizTitleModel quizTitleModel);
}
