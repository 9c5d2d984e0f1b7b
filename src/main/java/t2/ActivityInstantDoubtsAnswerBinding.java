/*
 * Holds the views of the doubt-answer screen, passed in already looked up, so callers reach them
 * as fields.
 */
package t2;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jaredrummler.materialspinner.MaterialSpinner;

import io.github.kexanie.library.MathView;
import toolbar.ToolbarBinding;

/**
 * View binding of activity_instant_doubts_answer (a doubt's video answer).
 */
public class ActivityInstantDoubtsAnswerBinding {

    /**
     * Private, unlike the other views, and reached only through getRoot.
     */
    private final LinearLayout root;
    public final TextView chapter;
    public final LinearLayout linearLayout;
    public final MaterialSpinner spinner;
    public final TextView subject;
    public final MathView title;
    /**
     * A nested binding for the included toolbar, not a single view.
     */
    public final ToolbarBinding toolbar;
    public final PlayerView videoView;

    /**
     * Stores the views as given, doing no lookup or null checks of its own.
     */
    public ActivityInstantDoubtsAnswerBinding(LinearLayout root, TextView chapter, LinearLayout linearLayout, MaterialSpinner spinner,
            TextView subject, MathView title, ToolbarBinding toolbar, PlayerView videoView) {
        this.root = root;
        this.chapter = chapter;
        this.linearLayout = linearLayout;
        this.spinner = spinner;
        this.subject = subject;
        this.title = title;
        this.toolbar = toolbar;
        this.videoView = videoView;
    }

    /**
     * Returns the top-level LinearLayout, which is what the activity sets as its content.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
