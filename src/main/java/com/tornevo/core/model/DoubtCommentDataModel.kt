package com.tornevo.core.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Each property binds to the snake_case JSON key named in its JsonName; ids and timestamps stay
 * plain strings.
 */
data class DoubtCommentDataModel(
    @JsonName("comment")
    val comment: String,
    @JsonName("datetime")
    val datetime: String,
    @JsonName("doubt_id")
    val doubtId: String,
    @JsonName("id")
    val id: String,
    @JsonName("image")
    val image: String,
    @JsonName("status")
    val status: String,
    @JsonName("timestamp")
    val timestamp: String,
    @JsonName("user_id")
    val userId: String,
    @JsonName("user_name")
    val userName: String
)
