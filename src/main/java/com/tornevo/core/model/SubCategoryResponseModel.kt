/*
 * Wraps a subcategory list reply, with data items next to message and status, as Gson parses it.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class SubCategoryResponseModel(
    @field:SerializedName("data")
    val data: List<SubCategoryDataModel>,

    @field:SerializedName("message")
    val message: String,

    @field:SerializedName("status")
    val status: Int
)
