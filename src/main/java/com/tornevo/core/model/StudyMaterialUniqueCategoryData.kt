package com.tornevo.core.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds a single category string under the key category.
 */
data class StudyMaterialUniqueCategoryData(
    @field:b_2("category")
    val category: String
)
