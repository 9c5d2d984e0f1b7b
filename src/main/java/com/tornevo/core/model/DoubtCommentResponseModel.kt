package com.tornevo.core.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Reads both message and msg keys; status is an Int, unlike each comment's string status.
 */
data class DoubtCommentResponseModel(
    @JsonName("data")
    val `data`: List<DoubtCommentDataModel>,
    @JsonName("message")
    val message: String,
    @JsonName("msg")
    val msg: String,
    @JsonName("status")
    val status: Int
)
