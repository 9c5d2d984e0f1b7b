/*
 * Wraps a list of exam entries with the distinct message and msg texts and an integer status for
 * Gson.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class DoubtExamResponseModel(
    @SerializedName("data")
    val `data`: List<DoubtExamDataModel>,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("status")
    val status: Int
)
