package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The view model of a YouTube video, which the streaming screen creates; they keep no state in it yet.
 */
public class YoutubeVideoViewModel extends ViewModel {
}
