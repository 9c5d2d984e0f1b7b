/*
 * Wraps the inflated activity_core_youtube_player2 layout. inflate builds the binding around the
 * layout's root, and getRoot returns that root.
 */
package com.tornevo.future_ias.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tornevo.future_ias.R;

/**
 * View binding of activity_core_youtube_player2; the screen looks its views up itself.
 */
public class ActivityCoreYoutubePlayer2Binding {

    private final LinearLayout root;

    private ActivityCoreYoutubePlayer2Binding(LinearLayout root) {
        this.root = root;
    }

    public static ActivityCoreYoutubePlayer2Binding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The cast holds only while the layout's
        // root element is a LinearLayout; any other root throws ClassCastException.
        return new ActivityCoreYoutubePlayer2Binding((LinearLayout) inflater.inflate(R.layout.activity_core_youtube_player2, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
