/*
 * Holds one subcategory name, which Gson reads from the subcategory key.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class SubCategoryDataModel(
    @field:SerializedName("subcategory")
    val subCategory: String
)
