/*
 * Groups live video entries into two lists, upcoming and live, read from the JSON keys of the same
 * names. Both start as null until they are set or parsed.
 */
package com.tornevo.core.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UpcomingLiveModel {
    @SerializedName("upcoming")
    private List<LiveVideoModel> upcoming = null;
    @SerializedName("live")
    private List<LiveVideoModel> live = null;

    public UpcomingLiveModel() {}

    public List<LiveVideoModel> getLive() {
        return live;
    }

    public List<LiveVideoModel> getUpcoming() {
        return upcoming;
    }

    public void setLive(List<LiveVideoModel> live) {
        this.live = live;
    }

    public void setUpcoming(List<LiveVideoModel> upcoming) {
        this.upcoming = upcoming;
    }

    /**
     * The first argument fills upcoming and the second fills live.
     */
    public UpcomingLiveModel(List<LiveVideoModel> upcoming, List<LiveVideoModel> upcomingReview) {
        this.upcoming = upcoming;
        this.live = upcomingReview;
    }

}
