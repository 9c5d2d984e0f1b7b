package listener;

import com.tornevo.core.model.Progressive;

import java.util.List;

/**
 * Receives the progressive files of a video that RecordViewModel fetched.
 */
public interface VideoCallback {

    void onVideoDetails(List<Progressive> progressives);
}
