package listeners;

import com.tornevo.core.model.LiveQuizResponseModel;

/**
 * What the YouTube live player hears besides the chat: the live quiz, and the Facebook revoke.
 */
public interface PlayerListener {

    void onLiveQuizResponse(LiveQuizResponseModel model);

    void hideQuiz();

    void revokePermissions();
}
