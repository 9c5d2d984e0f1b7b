package listener;

import com.tornevo.core.model.QualityResponseDataItem;

import java.util.List;

/**
 * Hears the qualities the API offers for a live video.
 */
public interface LiveVideoListener {

    void setQualityOptions(List<QualityResponseDataItem> qualityList);
}
