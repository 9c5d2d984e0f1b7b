package com.tornevo.core.model;

/**
 * The API's answer with the qualities of a live video.
 */
public class LiveVideoQualitiesResponse extends ListResponse<QualityResponseDataItem> {
}
