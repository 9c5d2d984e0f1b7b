/*
 * Gson maps this wrapper to a list of doubt comments plus separate message and msg texts and an
 * integer status.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class DoubtCommentResponseModel(
    @SerializedName("data")
    val `data`: List<DoubtCommentDataModel>,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("status")
    val status: Int
)
