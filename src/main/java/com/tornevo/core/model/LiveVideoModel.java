package com.tornevo.core.model;

import java.io.Serializable;

/**
 * A live or upcoming class.
 */
public class LiveVideoModel implements Serializable {

    /** The class's stream in each quality (live_stream_links). */
    @com.google.gson.annotations.SerializedName("live_stream_links")
    private java.util.List<LiveStreamModel> liveStreamLinks;

    public java.util.List<LiveStreamModel> getLiveStreamLinks() {
        return liveStreamLinks;
    }
}
