package listener;

import com.tornevo.core.model.QuizTitleModel;

/**
 * The recorded-video player's screen (CoreYoutubePlayer2Activity): opens the video's quiz, lets the
 * user touch the screen or not, and revokes Facebook permissions.
 */
public interface PlaybackUiListener {

    void openQuizAttempt(QuizTitleModel quizTitleModel);

    void setTouchEnabled(boolean enabled);

    void revokeFacebookPermissions();
}
