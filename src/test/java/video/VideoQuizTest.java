/*
 * Starts the quiz screen for quiz 11, picks one answer for each of its two questions by their
 * shown text, submits, and waits for the score the server returns. The attempt the server recorded
 * is then checked for the user id and the score.
 */
package video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.tornevo.core.activity.VideoQuizAttemptActivity;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.future_ias.R;

import org.junit.Test;


/** A video's quiz in VideoQuizAttemptActivity: its questions from the API, the answers scored there. */
public class VideoQuizTest extends Videos {

    @Test
    public void answersAreScoredByTheServer() throws Exception {
        VideoQuizAttemptActivity quiz = Videos.start(VideoQuizAttemptActivity.class,
                new Intent().putExtra("quizTitleModel", new QuizTitleModel("11", "Fundamental Rights - Part 1", "", "")));
        View root = quiz.getWindow().getDecorView();
        // Questions are numbered on screen, and the text must equal a shown view's text exactly.
        assertTrue(Videos.shows(root, "1. Which Article of the Constitution abolishes untouchability?"));
        ((RadioButton) Videos.find(root, "Article 17")).setChecked(true);
        ((RadioButton) Videos.find(root, "Mandamus")).setChecked(true);
        quiz.findViewById(R.id.quiz_submit).performClick();
        // Waits up to 10 s for the server's score to reach the screen; the next line fails the
        // test if it never came.
        Videos.until(() -> Videos.shows(root, "Your score: 1 out of 2"));
        assertTrue(Videos.shows(root, "Your score: 1 out of 2"));
        JsonObject attempt = server.data("video").getAsJsonArray("quiz_attempts").get(0).getAsJsonObject();
        assertEquals("1", attempt.get("user_id").getAsString());
        // The score stored by the server must match the one shown, 1.
        assertEquals(1, attempt.get("score").getAsInt());
    }
}
