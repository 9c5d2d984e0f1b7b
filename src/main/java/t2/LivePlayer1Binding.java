/*
 * Holds the views of the WebView live class screen as final public fields, set once by the
 * constructor from views the caller has already found. Several fields are nested bindings, so one
 * object reaches the chat, the quiz, its result card, the toolbar and the watermark.
 */
package t2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornevo.core.youtube.YTubePlayerView;

import common.ToolbarBinding;
import databinding.ChangePasswordBinding;
import databinding.ChatBinding;
import databinding.LiveQuizBinding;
import databinding.WatermarkLayoutBinding;

/**
 * Binding of layout activity_live_player_1, the WebView live class: the embed player with its
 * watermark, the title and report button, the chat, the live quiz and its result card, and the
 * optional bottom comment row.
 */
public class LivePlayer1Binding {

    public final LinearLayout rootView;
    public final LinearLayout bottomLayout;
    /**
     * Nested binding for the chat area.
     */
    public final ChatBinding chat;
    public final EditText commentBox;
    public final RelativeLayout linearLayout;
    public final TextView liveChatText;
    /**
     * Nested binding for the live quiz area.
     */
    public final LiveQuizBinding liveQuiz;
    /**
     * Kept under this type as it stands; it is the quiz result card.
     */
    public final ChangePasswordBinding liveQuizResult;
    public final LinearLayout mainLayout;
    public final ImageView report;
    public final Button send;
    /**
     * Spacer views, distinct only by their numbers.
     */
    public final View simpleMarginView1;
    public final View simpleMarginView2;
    public final TextView titleTv;
    public final ToolbarBinding toolbar;
    public final WatermarkLayoutBinding watermarkLayout;
    /**
     * The embed player view that shows the class.
     */
    public final YTubePlayerView youtubePlayerView;

    /**
     * Several arguments share a type, so order decides which field gets which view; nothing is
     * checked for null.
     */
    public LivePlayer1Binding(LinearLayout rootView, LinearLayout bottomLayout, ChatBinding chat, EditText commentBox,
            RelativeLayout linearLayout, TextView liveChatText, LiveQuizBinding liveQuiz, ChangePasswordBinding liveQuizResult,
            LinearLayout mainLayout, ImageView report, Button send, View simpleMarginView1, View simpleMarginView2,
            TextView titleTv, ToolbarBinding toolbar, WatermarkLayoutBinding watermarkLayout, YTubePlayerView youtubePlayerView) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.chat = chat;
        this.commentBox = commentBox;
        this.linearLayout = linearLayout;
        this.liveChatText = liveChatText;
        this.liveQuiz = liveQuiz;
        this.liveQuizResult = liveQuizResult;
        this.mainLayout = mainLayout;
        this.report = report;
        this.send = send;
        this.simpleMarginView1 = simpleMarginView1;
        this.simpleMarginView2 = simpleMarginView2;
        this.titleTv = titleTv;
        this.toolbar = toolbar;
        this.watermarkLayout = watermarkLayout;
        this.youtubePlayerView = youtubePlayerView;
    }

    /**
     * Returns the top LinearLayout, which is what the activity sets as its content.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
