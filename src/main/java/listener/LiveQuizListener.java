package listener;

import com.tornevo.core.model.LiveQuizResponseModel;

/**
 * Hears the live quiz of a class: each state the quiz master writes, and the question being taken
 * away.
 */
public interface LiveQuizListener {

    void onLiveQuizResponse(LiveQuizResponseModel liveQuizResponseModel);

    void onQuizDismissed();
}
