/*
 * Holds one topic with an id, name and logo, mapped from the topicid, topic_name and topic_logo
 * keys. The class has no setters, so the values are set by Gson or the constructor and only read
 * afterwards.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

public class AllTopicModel {
    @SerializedName("topic_logo")
    private String topic_logo;
    @SerializedName("topic_name")
    private String topic_name;
    @SerializedName("topicid")
    private String topicid;

    public AllTopicModel(String topicid, String topic_name, String topic_logo) {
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
