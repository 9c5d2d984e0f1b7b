/*
 * Holds one category name, which Gson reads from the category key.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class StudyMaterialUniqueCategoryData(
    @field:SerializedName("category")
    val category: String
)
