/*
 * Tests the live class screens under Robolectric, with one screen built on the YouTube player API
 * (LivePlayer2Activity) and one on a WebView embed (LivePlayer1Activity). Each test builds a
 * screen from the same intent extras. It then drives the screen with clicks, Firebase writes under
 * liveQuiz/<video id> and looper steps, and checks what the views show. The chat and quiz checks
 * go through inherited helpers: idle, shows, write and chatSelfThenAll. Quiz data reaches a screen
 * only when its live_quiz_id matches the quiz_id that was written, so the quiz tests pass the same
 * number in both places.
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.firebase.database.FirebaseDatabase;

import com.tornevo.core.activity.LivePlayer1Activity;
import com.tornevo.core.activity.LivePlayer2Activity;
import com.tornevo.core.youtube.YTubePlayerView;
import com.tornevo.future_ias.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Map;

import databinding.ChatBinding;
import databinding.LiveQuizBinding;

/** The live class through the YouTube player (its controls and chat) and through the WebView embed (its quiz). */
public class LivePlayersTest extends Live {

    /**
     * Goes into the intent as the "url" extra and also names the Firebase node liveQuiz/<VIDEO>.
     * The writes and the screen must use this same value, or the screen never sees the quiz.
     */
    private static final String VIDEO = "dQw4w9WgXcQ";

    /**
     * Builds the launch intent every test uses: the video, a fixed title, the chat status, and the
     * quiz id the screen should accept. A quiz id of 0 is used where a test does not look at the
     * quiz.
     */
    private static Intent intent(Class<?> screen, String chatStatus, int liveQuizId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", VIDEO).putExtra("title", "Polity live")
                .putExtra("chat_status", chatStatus).putExtra("live_quiz_id", liveQuizId);
    }

    @Test
    public void youTubeClassPausesPlaysSeeksAndChatsInSelfThenAllChat() {
        // setup() takes the activity through create, start and resume, so the player and its
        // controls are ready before the clicks.
        LivePlayer2Activity screen = Robolectric.buildActivity(LivePlayer2Activity.class, intent(LivePlayer2Activity.class, "1", 0)).setup().get();
        idle();
        assertTrue(shows(screen, "Polity live"));

        // Pause and play swap places, so after each click the other button must be the one shown.
        // idle() lets any posted visibility change run first.
        screen.binding.pause.performClick();
        idle();
        assertEquals(View.VISIBLE, screen.binding.play.getVisibility());
        // Seeking forward from the start should move the player to at least 5000 ms. That is why
        // the check is >= 5000 and not an exact time.
        screen.binding.seekFwd.performClick();
        assertTrue(screen.youTubePlayer.getCurrentTimeMillis() >= 5000);
        screen.binding.play.performClick();
        idle();
        assertEquals(View.VISIBLE, screen.binding.pause.getVisibility());

        chatSelfThenAll(screen, screen.binding.chat, VIDEO);
    }

    @Test
    public void embedClassChatsInSelfThenAllChatLoadsTheVideoAndTakesAQuizAnswer() {
        // This first screen is used only for chat, so it gets quiz id 0. A second screen with quiz
        // id 3 is then built for the embed and quiz checks.
        LivePlayer1Activity chatting = Robolectric.buildActivity(LivePlayer1Activity.class, intent(LivePlayer1Activity.class, "1", 0)).setup().get();
        idle();
        chatSelfThenAll(chatting, (ChatBinding) chatting.viewBinding.chat, VIDEO);

        LivePlayer1Activity screen = Robolectric.buildActivity(LivePlayer1Activity.class, intent(LivePlayer1Activity.class, "1", 3)).setup().get();
        idle();
        // The embed view should load the YouTube embed page for the video id. The shadow's last
        // loaded URL shows which page was requested.
        assertEquals("https://www.youtube.com/embed/" + VIDEO, shadowOf((YTubePlayerView) screen.viewBinding.youtubePlayerView).getLastLoadedUrl());

        // The quiz_id "3" matches the screen's live_quiz_id 3, so the screen takes this question.
        // The answer "1" marks option_1 as the right choice.
        write("liveQuiz/" + VIDEO, Map.of("quiz_id", "3", "status", 1, "total_question", 1, "livequestion",
                Map.of("id", "q9", "question", "Who chairs the Rajya Sabha?", "option_1", "The Vice-President", "option_2", "The Speaker", "answer", "1")));
        assertTrue(shows(screen, "Who chairs the Rajya Sabha?"));
        LiveQuizBinding quiz = screen.viewBinding.liveQuiz;
        // Tapping the right option should colour its layout with the green drawable. The check
        // reads which resource the background was created from.
        quiz.option1Text.performClick();
        assertEquals(R.drawable.green_button_normal, shadowOf(quiz.option1Layout.getBackground()).getCreatedFromResId());
        // A write with status 2 and no question should leave the screen showing 1/1, that is one
        // right answer out of a total_question of 1.
        write("liveQuiz/" + VIDEO, Map.of("quiz_id", "3", "status", 2, "total_question", 1));
        assertTrue(shows(screen, "1/1"));
    }

    @Test
    public void youTubeClassPlaysTheIdOfALinkKeepsTimeAfterFullscreenAndShowsAFailure() {
        // The url extra here is a full watch link that carries a time parameter. The screen should
        // keep only the video id from it, as the next check shows.
        Intent link = intent(LivePlayer2Activity.class, "1", 0).putExtra("url", "https://www.youtube.com/watch?v=" + VIDEO + "&t=30");
        LivePlayer2Activity screen = Robolectric.buildActivity(LivePlayer2Activity.class, link).setup().get();
        idle();
        assertEquals(VIDEO, screen.videoId);

        // Pressing back while fullscreen should leave fullscreen and not close the screen. That is
        // why isFinishing must still be false afterwards.
        screen.binding.fullscreen.performClick();
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        // Three seconds of looper time should move the seek bar by at least 2, which shows
        // playback goes on after leaving fullscreen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(screen.binding.seekBar.getProgress() >= 2);

        // The failure is sent straight to the player's listener with SERVICE_MISSING. The screen
        // should answer with an alert dialog.
        screen.playerStateListener.onInitializationFailure(null, YouTubeInitializationResult.SERVICE_MISSING);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void youTubeQuizTakesARightAnswerBeforeTheVideoLoadsAndNewQuestionsAfterAReturn() {
        // The question is written before the activity exists, so the screen must pick it up on its
        // first read of the node.
        write("liveQuiz/" + VIDEO, Map.of("quiz_id", "4", "status", 1, "total_question", 2, "livequestion",
                Map.of("id", "q1", "question", "Who appoints the CAG?", "option_1", "The President", "option_2", "The Prime Minister", "answer", "1")));
        // Only create() runs here. The rest of the lifecycle is held back so the question can
        // arrive before the player loads the video.
        ActivityController<LivePlayer2Activity> controller = Robolectric.buildActivity(LivePlayer2Activity.class, intent(LivePlayer2Activity.class, "1", 4)).create();
        LivePlayer2Activity screen = controller.get();
        // The question arrives before the player has loaded the video.
        for (int i = 0; i < 50 && !"Who appoints the CAG?".contentEquals(screen.binding.liveQuiz.questionText.getText()); i++) {
            // Tasks run one at a time, up to 50, until the question text appears. This stops the
            // loop short of running the start and resume work.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // No progress runnable should exist yet, because the video has not loaded.
        assertNull(screen.progressRunnable);
        screen.binding.liveQuiz.option1.performClick();
        // The rest of the lifecycle now runs after the answer was taken, and the green mark must
        // still be there afterwards.
        controller.start().postCreate(null).resume().visible();
        idle();
        assertEquals(R.drawable.green_button_normal, shadowOf(screen.binding.liveQuiz.optionLayout1.getBackground()).getCreatedFromResId());

        // Pausing, stopping and restarting the screen must leave it listening for the quiz, so a
        // new question q2 that arrives after the return is still shown.
        controller.pause().stop();
        controller.restart().resume();
        idle();
        write("liveQuiz/" + VIDEO, Map.of("quiz_id", "4", "status", 1, "total_question", 2, "livequestion",
                Map.of("id", "q2", "question", "Who presides over a joint sitting?", "option_1", "The Speaker", "option_2", "The President", "answer", "1")));
        assertTrue(shows(screen, "Who presides over a joint sitting?"));
    }

    @Test
    public void embedQuizTakesATapThatMeetsAnEmptyQuestion() {
        // Quiz id 3 matches the quiz_id written below, so the screen shows the question.
        LivePlayer1Activity screen = Robolectric.buildActivity(LivePlayer1Activity.class, intent(LivePlayer1Activity.class, "1", 3)).setup().get();
        idle();
        write("liveQuiz/" + VIDEO, Map.of("quiz_id", "3", "status", 1, "total_question", 1, "livequestion",
                Map.of("id", "q9", "question", "Who chairs the Rajya Sabha?", "option_1", "The Vice-President", "option_2", "The Speaker", "answer", "1")));
        assertTrue(shows(screen, "Who chairs the Rajya Sabha?"));
        // The question is taken back as the user taps an option: the tap runs after the update.
        FirebaseDatabase.getInstance().getReference("liveQuiz/" + VIDEO).setValue(Map.of("quiz_id", "3", "status", 1, "total_question", 1));
        LiveQuizBinding quiz = screen.viewBinding.liveQuiz;
        // Posting the click puts it behind the database update on the main looper. The tap then
        // meets a question that has already been taken back.
        quiz.option1Layout.post(quiz.option1Layout::performClick);
        idle();
        assertFalse(shows(screen, "Who chairs the Rajya Sabha?"));
        // Once the question is gone, the quiz area should fall back to its loading text, and the
        // tap must not bring back the question.
        assertTrue(shows(screen, screen.getString(R.string.live_quiz_loading)));
    }
}
