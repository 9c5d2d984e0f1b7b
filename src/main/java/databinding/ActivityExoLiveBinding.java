/*
 * Holds the views of the HLS live-class screen, each given ready-made to the constructor and kept
 * in a final field. Nested layouts come as their own bindings, so the chat, overlay chat, live
 * quiz, watermark and toolbar each bring their child views. The result card's binding,
 * ChangePasswordBinding, exposes the card's views through fields filled by its bind method.
 * getRoot returns the LinearLayout that holds the whole screen.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tornevo.core.utils.quality_selection.QualitySelectionSpinner;

import common.ToolbarBinding;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding of layout activity_exo_live, the HLS live class: the player box (player, watermark, live
 * and go-live badges, fullscreen buttons, overlay chat), the special-class header, the quality row,
 * the chat, the live quiz and its result card.
 */
public class ActivityExoLiveBinding {

    public final LinearLayout rootView;
    public final ChatBinding chat;
    public final CircleImageView courseImage;
    public final TextView courseTitle;
    public final ImageButton exitFullscreen;
    public final ImageButton fullscreen;
    /**
     * The container that the player is moved into or out of when fullscreen and exitFullscreen are
     * pressed.
     */
    public final RelativeLayout fullscreenContainer;
    /**
     * goLive, goLiveDot and goLiveText together form the go-live badge, and live with liveText
     * forms the live badge.
     */
    public final LinearLayout goLive;
    public final ImageView goLiveDot;
    public final TextView goLiveText;
    public final LinearLayout live;
    public final LiveQuizBinding liveQuiz;
    /**
     * ChangePasswordBinding serves several layouts; for the live quiz's result card its bind
     * method fills resultLayout, scoreText, overviewText and actionText.
     */
    public final ChangePasswordBinding liveQuizResult;
    public final TextView liveText;
    public final LinearLayout lowerLayout;
    /**
     * A second chat binding laid over the player, apart from the chat panel held in chat.
     */
    public final OverlayChatBinding overlayChat;
    public final LinearLayout mainLayout;
    public final RelativeLayout playerLayout;
    /**
     * A QualitySelectionSpinner here, where the recorded-class screen uses a MaterialSpinner for
     * its quality selection.
     */
    public final QualitySelectionSpinner qualitySelection;
    public final ImageView report;
    public final Button selectTracks;
    public final PlayerView simpleExoPlayerView;
    /**
     * Holds courseImage and courseTitle, the header shown for a special class.
     */
    public final RelativeLayout specialClassContainer;
    public final TextView titleTv;
    public final ToolbarBinding toolbar;
    public final TextView videoTitle;
    public final Button viewDetails;
    public final WatermarkLayoutBinding watermarkLayout;

    /**
     * Fields are stored as given, with no null checks, so each argument must already be bound from
     * the layout.
     */
    public ActivityExoLiveBinding(LinearLayout rootView, ChatBinding chat, CircleImageView courseImage, TextView courseTitle,
            ImageButton exitFullscreen, ImageButton fullscreen, RelativeLayout fullscreenContainer, LinearLayout goLive,
            ImageView goLiveDot, TextView goLiveText, LinearLayout live, LiveQuizBinding liveQuiz,
            ChangePasswordBinding liveQuizResult, TextView liveText, LinearLayout lowerLayout, OverlayChatBinding overlayChat,
            LinearLayout mainLayout, RelativeLayout playerLayout, QualitySelectionSpinner qualitySelection, ImageView report,
            Button selectTracks, PlayerView simpleExoPlayerView, RelativeLayout specialClassContainer, TextView titleTv,
            ToolbarBinding toolbar, TextView videoTitle, Button viewDetails, WatermarkLayoutBinding watermarkLayout) {
        this.rootView = rootView;
        this.chat = chat;
        this.courseImage = courseImage;
        this.courseTitle = courseTitle;
        this.exitFullscreen = exitFullscreen;
        this.fullscreen = fullscreen;
        this.fullscreenContainer = fullscreenContainer;
        this.goLive = goLive;
        this.goLiveDot = goLiveDot;
        this.goLiveText = goLiveText;
        this.live = live;
        this.liveQuiz = liveQuiz;
        this.liveQuizResult = liveQuizResult;
        this.liveText = liveText;
        this.lowerLayout = lowerLayout;
        this.overlayChat = overlayChat;
        this.mainLayout = mainLayout;
        this.playerLayout = playerLayout;
        this.qualitySelection = qualitySelection;
        this.report = report;
        this.selectTracks = selectTracks;
        this.simpleExoPlayerView = simpleExoPlayerView;
        this.specialClassContainer = specialClassContainer;
        this.titleTv = titleTv;
        this.toolbar = toolbar;
        this.videoTitle = videoTitle;
        this.viewDetails = viewDetails;
        this.watermarkLayout = watermarkLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
