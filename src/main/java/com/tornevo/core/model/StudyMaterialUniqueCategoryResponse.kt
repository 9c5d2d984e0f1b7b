/*
 * Wraps a category list reply, where Gson fills data with StudyMaterialUniqueCategoryData items
 * next to message and status.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class StudyMaterialUniqueCategoryResponse(
    @field:SerializedName("data")
    val data: List<StudyMaterialUniqueCategoryData>,
    @field:SerializedName("message")
    val message: String,
    @field:SerializedName("status")
    val status: Int
)
