/*
 * Gson envelope returning a list of ProductDataItem with a message and integer status.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class NewBookResponseModel(
    @SerializedName("data")
    val data: List<ProductDataItem>,

    @SerializedName("message")
    val message: String,

    @SerializedName("status")
    val status: Int
)
