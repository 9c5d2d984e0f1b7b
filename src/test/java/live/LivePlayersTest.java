package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tornevo.core.activity.LivePlayer1Activity;
import com.tornevo.core.activity.LivePlayer2Activity;
import com.tornevo.core.youtube.YTubePlayerView;
import com.tornevo.future_ias.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import databinding.ChatBinding;
import databinding.LiveQuizBinding;

/** F2: the live class through the YouTube player (its controls and chat) and through the WebView embed (its quiz). */
public class LivePlayersTest extends Live {

    private static final String VIDEO = "dQw4w9WgXcQ";

    private static Intent intent(Class<?> screen, String chatStatus, int liveQuizId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", VIDEO).putExtra("title", "Polity live")
                .putExtra("chat_status", chatStatus).putExtra("live_quiz_id", liveQuizId);
    }

    @Test
    public void youTubeClassPausesPlaysSeeksAndChatsInSelfThenAllChat() {
        LivePlayer2Activity screen = Robolectric.buildActivity(LivePlayer2Activity.class, intent(LivePlayer2Activity.class, "1", 0)).setup().get();
        idle();
        assertTrue(shows(screen, "Polity live"));

        screen.binding.pause.performClick();
        idle();
        assertEquals(View.VISIBLE, screen.binding.play.getVisibility());
        screen.binding.seekFwd.performClick();
        assertTrue(screen.youTubePlayer.getCurrentTimeMillis() >= 5000);
        screen.binding.play.performClick();
        idle();
        assertEquals(View.VISIBLE, screen.binding.pause.getVisibility());

        chatSelfThenAll(screen, screen.binding.chat, VIDEO);
    }

    @Test
    public void embedClassChatsInSelfThenAllChatLoadsTheVideoAndTakesAQuizAnswer() {
        LivePlayer1Activity chatting = Robolectric.buildActivity(LivePlayer1Activity.class, intent(LivePlayer1Activity.class, "1", 0)).setup().get();
        idle();
        chatSelfThenAll(chatting, (ChatBinding) chatting.viewBinding.chat, VIDEO);

        LivePlayer1Activity screen = Robolectric.buildActivity(LivePlayer1Activity.class, intent(LivePlayer1Activity.class, "1", 3)).setup().get();
        idle();
        assertEquals("https://www.youtube.com/embed/" + VIDEO, shadowOf((YTubePlayerView) screen.viewBinding.youtubePlayerView).getLastLoadedUrl());

        write("liveQuiz/" + VIDEO, Map.of("quiz_id", "3", "status", 1, "total_question", 1, "livequestion",
                Map.of("id", "q9", "question", "Who chairs the Rajya Sabha?", "option_1", "The Vice-President", "option_2", "The Speaker", "answer", "1")));
        assertTrue(shows(screen, "Who chairs the Rajya Sabha?"));
        LiveQuizBinding quiz = screen.viewBinding.liveQuiz;
        quiz.option1Text.performClick();
        assertEquals(R.drawable.green_button_normal, shadowOf(quiz.option1Layout.getBackground()).getCreatedFromResId());
        write("liveQuiz/" + VIDEO, Map.of("quiz_id", "3", "status", 2, "total_question", 1));
        assertTrue(shows(screen, "1/1"));
    }
}
