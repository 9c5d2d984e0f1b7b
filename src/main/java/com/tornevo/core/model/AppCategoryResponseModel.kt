/*
 * Wraps a list of category models with a message and integer status from JSON.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class AppCategoryResponseModel(
    @SerializedName("data")
    val `data`: List<AppCategoryDataModel>,
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Int
)
