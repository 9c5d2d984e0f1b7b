package listener;

/**
 * A screen that fetches a video's files through RecordViewModel, showing progress meanwhile.
 */
public interface VideoListener {

    void toggleProgress(boolean show);
}
