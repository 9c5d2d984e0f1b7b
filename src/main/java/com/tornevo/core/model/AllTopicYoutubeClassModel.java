/*
 * Holds one YouTube-class topic with the same field names as AllTopicModel and no setters.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

public class AllTopicYoutubeClassModel {

    /**
     * The keys here are topiclogo and topicname without underscores, so JSON shaped for
     * AllTopicModel would leave these two fields null.
     */
    @SerializedName("topiclogo")
    private String topic_logo;
    @SerializedName("topicname")
    private String topic_name;
    @SerializedName("topicid")
    private String topicid;

    public AllTopicYoutubeClassModel(String topicid, String topic_name, String topic_logo) {
        this.topicid = topicid;
        this.topic_name = topic_name;
        this.topic_logo = topic_logo;
    }

    public String getTopic_logo() {
        return topic_logo;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public String getTopicid() {
        return topicid;
    }
}
