/*
 * Inflates the web-view player layout and finds its views by id, keeping each in a final field.
 * The player is a WebView with fullscreen, watch-fullscreen and back-to-portrait buttons, plus a
 * title, a download area and an attempt-quiz button. Only the static inflate method builds an
 * instance; the constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornevo.future_ias.R;

import toolbar.ToolbarBinding;

/**
 * View binding of activity_web_view_player.
 */
public class ActivityWebViewPlayerBinding {

    public final LinearLayout mainLayout;
    public final ToolbarBinding toolbar;
    /**
     * Typed as a plain View, so callers needing layout-specific methods must cast it.
     */
    public final View playerLayout;
    public final WebView webviewPlayerView;
    public final ImageView fullscreen;
    public final TextView titleTv;
    public final RelativeLayout relativeLayout;
    public final LinearLayout downloadLayout;
    public final Button attemptQuiz;
    public final ImageView watchFullscreen;
    public final ImageView backToPortrait;

    private ActivityWebViewPlayerBinding(LinearLayout root) {
        mainLayout = root;
        // The toolbar's child views are bound from the included toolbar view found by id.
        toolbar = ToolbarBinding.bind(root.findViewById(R.id.toolbar));
        // Sets toolbarCompat to the same object as toolbar, so code using either field gets the
        // same result.
        toolbar.toolbarCompat = toolbar.toolbar;
        playerLayout = root.findViewById(R.id.player_layout);
        webviewPlayerView = root.findViewById(R.id.webview_player_view);
        fullscreen = root.findViewById(R.id.fullscreen);
        titleTv = root.findViewById(R.id.title_tv);
        relativeLayout = root.findViewById(R.id.relativeLayout);
        downloadLayout = root.findViewById(R.id.downloadLayout);
        attemptQuiz = root.findViewById(R.id.attempt_quiz);
        watchFullscreen = root.findViewById(R.id.watch_fullscreen);
        backToPortrait = root.findViewById(R.id.backToPortrait);
    }

    public static ActivityWebViewPlayerBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach false, the root is not attached to anything and the caller
        // must add it, for example with setContentView.
        return new ActivityWebViewPlayerBinding((LinearLayout) inflater.inflate(R.layout.activity_web_view_player, null, false));
    }

    public LinearLayout getRoot() {
        return mainLayout;
    }
}
