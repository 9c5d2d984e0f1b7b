/*
 * Opens the HLS live screen with extras built from the first live class in the server's live data,
 * then drives its chat, pinned message, presence and live quiz by writing to and reading from the
 * realtime database under liveChat and liveQuiz for the class's chat key. Every controller that
 * open builds is kept and destroyed after the test, so listeners and timers of one screen do not
 * run into the next. A live_quiz_id of 0 opens plain chat; 7 turns on the quiz and hides the chat
 * layout.
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tornevo.core.activity.ExoLiveActivity;
import com.tornevo.core.model.LiveVideoModel;
import com.tornevo.future_ias.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import b3.UserSession;

/** The HLS live class's chat (self and all), pinned message, presence and live quiz, through the realtime database. */
public class ExoLiveTest extends Live {

    /**
     * The right answer is option 2, so option 1 serves as a wrong pick; with four options, the
     * fifth option row stays hidden.
     */
    private static final Map<String, Object> QUESTION = Map.of("id", "q1", "question", "Which Article abolishes untouchability?",
            "option_1", "Article 14", "option_2", "Article 17", "option_3", "Article 21", "option_4", "Article 32", "answer", "2");

    /**
     * Controllers destroyed by tearDown; a test that destroys one itself removes it first, so it
     * is not destroyed twice.
     */
    private final List<ActivityController<ExoLiveActivity>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        opened.forEach(ActivityController::destroy);
    }

    private ActivityController<ExoLiveActivity> open(int liveQuizId) {
        JsonObject live = Live.liveClass(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExoLiveActivity.class)
                .putExtra("url", server.baseUrl() + live.get("link").getAsString())
                .putExtra("title", live.get("title").getAsString())
                .putExtra("isPremiere", "0").putExtra("isVideoSeekable", "1")
                .putExtra("chatID", CHAT).putExtra("chat_status", "1")
                .putExtra("mainModel", new Gson().fromJson(live, LiveVideoModel.class))
                .putExtra("live_quiz_id", liveQuizId);
        // Idling after setup lets the database listeners deliver before the screen is returned.
        ActivityController<ExoLiveActivity> controller = Robolectric.buildActivity(ExoLiveActivity.class, intent).setup();
        idle();
        opened.add(controller);
        return controller;
    }

    @Test
    public void sentMessageShowsAllChatShowsOthersPinnedMessageShowsAndPresenceFollowsTheScreen() {
        ActivityController<ExoLiveActivity> controller = open(0);
        ExoLiveActivity screen = controller.get();
        // While the screen is resumed, user 1 is marked present under activeUsers.
        assertTrue(read("liveChat/" + CHAT + "/activeUsers/1").exists());

        chatSelfThenAll(screen, screen.binding.chat, CHAT);

        // A message under admin with pinstatus "1" is shown as pinned on the screen.
        write("liveChat/" + CHAT + "/admin/p1", Map.of("userId", "-1", "userName", "Teacher", "userComment", "Quiz at 5 pm today",
                "postedAt", 1700000000000L, "pinstatus", "1"));
        assertTrue(shows(screen, "Quiz at 5 pm today"));

        controller.pause();
        // Pausing the screen removes the presence entry.
        assertFalse(read("liveChat/" + CHAT + "/activeUsers/1").exists());
    }

    @Test
    public void emptyOrDisabledCommentIsRefusedAndDisabledChatIsHidden() {
        ExoLiveActivity screen = open(0).get();
        // Sending with an empty comment is refused with a toast.
        screen.binding.chat.sendButton.performClick();
        assertEquals(screen.getString(R.string.enter_comment_first), ShadowToast.getTextOfLatestToast());

        // commit writes the flags synchronously, so the next click already sees comments as
        // disabled.
        new UserSession(screen).preferences.edit().putString("COMMENT_DISABLED", "1").putString("CHAT_DISABLED", "1").commit();
        screen.binding.chat.commentEditText.setText("Hello");
        screen.binding.chat.sendButton.performClick();
        idle();
        assertEquals(screen.getString(R.string.comment_disabled), ShadowToast.getTextOfLatestToast());
        // A disabled comment shows its toast and writes nothing under messages.
        assertFalse(read("liveChat/" + CHAT + "/messages").exists());

        // A screen opened after CHAT_DISABLED hides its whole chat container.
        assertEquals(View.GONE, open(0).get().binding.chat.chatContainer.getVisibility());
    }

    @Test
    public void rightAnswerTurnsGreenAndCountsInTheScoreShownWhenTheQuizEnds() {
        ExoLiveActivity screen = open(7).get();
        assertEquals(View.GONE, screen.binding.chat.chatLayout.getVisibility());

        // Status 1 with a livequestion shows the question; status 2 ends the quiz and shows the
        // score as right answers over total_question.
        write("liveQuiz/" + CHAT, Map.of("quiz_id", "7", "status", 1, "total_question", 2, "livequestion", QUESTION));
        assertTrue(shows(screen, "Which Article abolishes untouchability?"));
        assertFalse(screen.binding.liveQuiz.option5Layout.isShown());
        screen.binding.liveQuiz.option2Text.performClick();
        // A right pick colours its option green.
        assertEquals(R.drawable.green_button_normal, shadowOf(screen.binding.liveQuiz.option2Layout.getBackground()).getCreatedFromResId());

        write("liveQuiz/" + CHAT, Map.of("quiz_id", "7", "status", 2, "total_question", 2));
        // One right answer out of two questions reads "1/2", and the quiz container is hidden.
        assertTrue(shows(screen, "1/2"));
        assertFalse(screen.binding.liveQuiz.quizContainer.isShown());
    }

    @Test
    public void wrongAnswerIsRedTakesNoPointAndOnlyTheFirstPickCountsEvenAfterAReturn() {
        ExoLiveActivity screen = open(7).get();
        write("liveQuiz/" + CHAT, Map.of("quiz_id", "8", "status", 1, "total_question", 1, "livequestion", QUESTION));
        screen.binding.liveQuiz.option1Text.performClick();
        // The second tap, on the right answer, is coloured green but does not score: the result
        // below is "0/1".
        screen.binding.liveQuiz.option2Text.performClick();
        assertEquals(R.drawable.red_button_normal, shadowOf(screen.binding.liveQuiz.option1Layout.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.green_button_normal, shadowOf(screen.binding.liveQuiz.option2Layout.getBackground()).getCreatedFromResId());

        // A newly opened screen restores the wrong pick as red, so the first answer is kept across
        // screens.
        ExoLiveActivity again = open(7).get();
        assertEquals(R.drawable.red_button_normal, shadowOf(again.binding.liveQuiz.option1Layout.getBackground()).getCreatedFromResId());
        write("liveQuiz/" + CHAT, Map.of("quiz_id", "8", "status", 2, "total_question", 1));
        assertTrue(shows(again, "0/1"));
    }

    @Test
    public void eachPlayerBuildUsesItsTrackSelectorAndReplacesTheWatermarkTimerAndDestroyStopsTimerAndSeekTicker() {
        ActivityController<ExoLiveActivity> controller = open(0);
        ExoLiveActivity screen = controller.get();
        // The player is built with the screen's own track selector, and stays so after it is
        // rebuilt below.
        assertSame(screen.trackSelector, screen.player.getTrackSelector());
        Timer first = screen.watermarkTimer;
        // Pause and resume rebuild the player, replacing the watermark timer and cancelling the
        // old one.
        controller.pause().resume();
        idle();
        assertNotSame(first, screen.watermarkTimer);
        assertTrue(cancelled(first));
        assertSame(screen.trackSelector, screen.player.getTrackSelector());

        // A ready state while playing posts handler message 0, the seek ticker that destroy must
        // remove.
        screen.onPlayerStateChanged(true, Player.STATE_READY);
        assertTrue(screen.handler.hasMessages(0));
        // Removed from the kept controllers because this test destroys it itself.
        opened.remove(controller);
        controller.pause().destroy();
        assertTrue(cancelled(screen.watermarkTimer));
        assertFalse(screen.handler.hasMessages(0));
    }
}
