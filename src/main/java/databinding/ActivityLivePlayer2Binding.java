/*
 * Holds the views of the YouTube live-class screen, where the app draws its own player controls.
 * Each view or nested binding arrives through the constructor and stays in a final field. The
 * nested bindings cover the chat, the live quiz, the result card and the toolbar. getRoot gives
 * the LinearLayout that holds the whole screen.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;

import toolbar.ToolbarBinding;

/**
 * Binding of layout activity_live_player_2, the YouTube live class: the player with its own
 * controls (play, pause, seek, times, fullscreen, report), the title, the chat, the live quiz and
 * its result card.
 */
public class ActivityLivePlayer2Binding {

    public final LinearLayout rootView;
    public final ChatBinding chat;
    /**
     * The row of custom controls: play, pause, seekBack, seekFwd, seekBar, elapsed, duration and
     * the fullscreen buttons.
     */
    public final LinearLayout controller;
    public final TextView duration;
    public final TextView elapsed;
    public final ImageView exitFullscreen;
    public final ImageView fullscreen;
    /**
     * A CardView here, where the HLS live screen uses a LinearLayout with a dot and a label for
     * go-live.
     */
    public final CardView goLive;
    public final LinearLayout liveIcon;
    public final LiveQuizBinding liveQuiz;
    /**
     * The result card's binding; ChangePasswordBinding.bind fills its score, overview and action
     * views.
     */
    public final ChangePasswordBinding liveQuizResult;
    public final LinearLayout lowerLayout;
    public final LinearLayout mainLayout;
    /**
     * Play and pause are two separate ImageViews, not one toggle.
     */
    public final ImageView pause;
    public final ImageView play;
    public final LinearLayout playerLayout;
    /**
     * A plain FrameLayout that serves as the container the player is placed in; it is not itself a
     * player view.
     */
    public final FrameLayout playerView;
    public final ImageView report;
    public final ImageView seekBack;
    public final AppCompatSeekBar seekBar;
    public final ImageView seekFwd;
    public final TextView titleTv;
    public final ToolbarBinding toolbar;

    /**
     * Values are stored as given, so any argument passed as null leaves its field null.
     */
    public ActivityLivePlayer2Binding(LinearLayout rootView, ChatBinding chat, LinearLayout controller, TextView duration,
            TextView elapsed, ImageView exitFullscreen, ImageView fullscreen, CardView goLive, LinearLayout liveIcon,
            LiveQuizBinding liveQuiz, ChangePasswordBinding liveQuizResult, LinearLayout lowerLayout, LinearLayout mainLayout,
            ImageView pause, ImageView play, LinearLayout playerLayout, FrameLayout playerView, ImageView report,
            ImageView seekBack, AppCompatSeekBar seekBar, ImageView seekFwd, TextView titleTv, ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.chat = chat;
        this.controller = controller;
        this.duration = duration;
        this.elapsed = elapsed;
        this.exitFullscreen = exitFullscreen;
        this.fullscreen = fullscreen;
        this.goLive = goLive;
        this.liveIcon = liveIcon;
        this.liveQuiz = liveQuiz;
        this.liveQuizResult = liveQuizResult;
        this.lowerLayout = lowerLayout;
        this.mainLayout = mainLayout;
        this.pause = pause;
        this.play = play;
        this.playerLayout = playerLayout;
        this.playerView = playerView;
        this.report = report;
        this.seekBack = seekBack;
        this.seekBar = seekBar;
        this.seekFwd = seekFwd;
        this.titleTv = titleTv;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
