/*
 * Carries two counts, total courses and total test series, which are read from camelCase JSON
 * keys.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class StudyPassContentData(
    @field:SerializedName("totalCourses")
    val totalCourses: Int,
    @field:SerializedName("totalTestSeries")
    val totalTestSeries: Int
)
