/*
 * Gson fills this from a store search reply, which holds a list of product records and a numeric
 * status.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class StoreSearchResponseModel(
    @field:SerializedName("product_records")
    val productRecords: List<ProductDataItem>,
    @field:SerializedName("status")
    val status: Int
)
