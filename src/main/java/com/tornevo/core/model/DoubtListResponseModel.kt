package com.tornevo.core.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Wraps the doubt list; message and msg are read as separate keys.
 */
data class DoubtListResponseModel(
    @JsonName("data")
    val `data`: List<DoubtListDataModel>,
    @JsonName("message")
    val message: String,
    @JsonName("msg")
    val msg: String,
    @JsonName("status")
    val status: Int
)
