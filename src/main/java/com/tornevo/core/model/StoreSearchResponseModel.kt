package com.tornevo.core.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields are vals, so a built response is never reassigned.
 */
data class StoreSearchResponseModel(
    @field:b_2("product_records")
    val productRecords: List<ProductDataItem>,
    @field:b_2("status")
    val status: Int
)
