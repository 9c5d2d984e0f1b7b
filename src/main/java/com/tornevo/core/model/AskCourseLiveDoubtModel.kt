/*
 * Carries a course live doubt: photo, exam, subject and topic, with the asking user's id and name,
 * a host URL and a firebase node value.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the snake_case JSON keys.
 */
data class AskCourseLiveDoubtModel(val photo: String,
                                   val exam: String,
                                   val subject: String,
                                   val topic: String,
                                   @SerializedName("user_id") val userId: String,
                                   @SerializedName("host_url") val hostUrl: String,
                                   @SerializedName("user_name") val userName: String,
                                   @SerializedName("firebase_node") val firebaseNode: String) {
    /**
     * Replaces the generated toString, printing photo under the label image and every other
     * property under its own name.
     */
    override fun toString(): String {
        return "AskCourseLiveDoubtModel(image='$photo', exam='$exam', subject='$subject', topic='$topic', userId='$userId', hostUrl='$hostUrl', userName='$userName', firebaseNode='$firebaseNode')"
    }
}
