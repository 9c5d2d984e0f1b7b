package y2;

import com.tornevo.core.model.LiveQuizResponseModel;

/**
 * Hears the live quiz of a class (the WebView live player's names).
 */
public interface LiveQuizListener {

    void handleQuizResponse(LiveQuizResponseModel quizResponseModel);

    void hideQuizQuestion();

    void revokeFacebookPermissions();
}
