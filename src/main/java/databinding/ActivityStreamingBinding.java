/*
 * Holds the views of the recorded-class player screen. They cover the ExoPlayer view, the quality
 * and speed spinners, the download and quiz buttons, the special-class header, the pinned message
 * and the chat list with its comment box. Every view arrives through the constructor and stays in
 * a final field. One watermark binding is exposed under two field names, so both reach the same
 * views.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jaredrummler.materialspinner.MaterialSpinner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding of layout activity_streaming, the recorded-class player.
 */
public class ActivityStreamingBinding {

    public final LinearLayout rootView;
    public final Button attemptQuiz;
    public final LinearLayout bottomLayout;
    /**
     * A ScrollView, though its name speaks of buttons and chat.
     */
    public final ScrollView buttonsChat;
    public final TextView chat;
    public final RelativeLayout chatLayout;
    public final RecyclerView chatList;
    public final EditText commentBox;
    public final CircleImageView courseImage;
    public final TextView courseTitle;
    /**
     * Two download buttons inside downloadLayout; the constructor takes each one separately.
     */
    public final Button downloadButton;
    public final Button downloadButton2;
    public final LinearLayout downloadLayout;
    public final RelativeLayout linearLayout;
    public final TextView name;
    public final LinearLayout mainLayout;
    public final PinnedLayoutBinding pinnedLayout;
    /**
     * qualitySelection and spinner are two separate MaterialSpinners, each passed in as its own
     * argument.
     */
    public final MaterialSpinner qualitySelection;
    public final Button send;
    public final RelativeLayout specialClassContainer;
    public final MaterialSpinner spinner;
    public final PlayerView videoView;
    /**
     * view and view1 are typed as plain Views and carry only these names.
     */
    public final View view;
    public final View view1;
    public final Button viewDetails;
    public final WatermarkLayoutBinding watermarkLayout;
    /** The watermark that blinks and moves over the player (the watermark layout). */
    public final WatermarkLayoutBinding overlay;

    /**
     * There is no argument for overlay; the constructor fills it from watermarkLayout.
     */
    public ActivityStreamingBinding(LinearLayout rootView, Button attemptQuiz, LinearLayout bottomLayout, ScrollView buttonsChat,
            TextView chat, RelativeLayout chatLayout, RecyclerView chatList, EditText commentBox, CircleImageView courseImage,
            TextView courseTitle, Button downloadButton, Button downloadButton2, LinearLayout downloadLayout,
            RelativeLayout linearLayout, TextView name, LinearLayout mainLayout, PinnedLayoutBinding pinnedLayout,
            MaterialSpinner qualitySelection, Button send, RelativeLayout specialClassContainer, MaterialSpinner spinner,
            PlayerView videoView, View view, View view1, Button viewDetails, WatermarkLayoutBinding watermarkLayout) {
        this.rootView = rootView;
        this.attemptQuiz = attemptQuiz;
        this.bottomLayout = bottomLayout;
        this.buttonsChat = buttonsChat;
        this.chat = chat;
        this.chatLayout = chatLayout;
        this.chatList = chatList;
        this.commentBox = commentBox;
        this.courseImage = courseImage;
        this.courseTitle = courseTitle;
        this.downloadButton = downloadButton;
        this.downloadButton2 = downloadButton2;
        this.downloadLayout = downloadLayout;
        this.linearLayout = linearLayout;
        this.name = name;
        this.mainLayout = mainLayout;
        this.pinnedLayout = pinnedLayout;
        this.qualitySelection = qualitySelection;
        this.send = send;
        this.specialClassContainer = specialClassContainer;
        this.spinner = spinner;
        this.videoView = videoView;
        this.view = view;
        this.view1 = view1;
        this.viewDetails = viewDetails;
        this.watermarkLayout = watermarkLayout;
        // overlay and watermarkLayout are the same object, so a change through one shows through
        // the other.
        this.overlay = watermarkLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
