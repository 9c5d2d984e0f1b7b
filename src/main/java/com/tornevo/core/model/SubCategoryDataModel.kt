package com.tornevo.core.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Key string subcategory differs in case from the property name subCategory.
 */
data class SubCategoryDataModel(
    @field:b_2("subcategory")
    val subCategory: String
)
