package com.tornevo.core.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * data holds the subcategory entries; message and status travel alongside.
 */
data class SubCategoryResponseModel(
    @field:b_2("data")
    val data: List<SubCategoryDataModel>,

    @field:b_2("message")
    val message: String,

    @field:b_2("status")
    val status: Int
)
