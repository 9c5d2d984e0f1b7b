package listener;

import com.tornevo.core.model.QuizTitleModel;

/**
 * The video download screen's player: opens the record's quiz.
 */
public interface VideoPlayerCallback {

    void openQuiz(QuizTitleModel quizTitleModel);
}
