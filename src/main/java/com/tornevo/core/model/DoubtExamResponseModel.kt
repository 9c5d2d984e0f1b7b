package com.tornevo.core.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Wraps exam entries; status here is an Int, unlike each entry's string status.
 */
data class DoubtExamResponseModel(
    @JsonName("data")
    val `data`: List<DoubtExamDataModel>,
    @JsonName("message")
    val message: String,
    @JsonName("msg")
    val msg: String,
    @JsonName("status")
    val status: Int
)
