/*
 * Holds a response message and its integer status, mapped by Gson.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class AppCategoryPostResponseModel(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Int
)
