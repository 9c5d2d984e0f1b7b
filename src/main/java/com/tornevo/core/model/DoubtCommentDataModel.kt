package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

/**
 * Each property binds to the snake_case JSON key named in its SerializedName; ids and timestamps stay
 * plain strings.
 */
data class DoubtCommentDataModel(
    @SerializedName("comment")
    val comment: String,
    @SerializedName("datetime")
    val datetime: String,
    @SerializedName("doubt_id")
    val doubtId: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("user_name")
    val userName: String
)
