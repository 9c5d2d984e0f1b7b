package com.tornevo.core.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Counts are Ints, so totals above Int.MAX_VALUE cannot be held.
 */
data class StudyPassContentData(
    @field:b_2("totalCourses")
    val totalCourses: Int,
    @field:b_2("totalTestSeries")
    val totalTestSeries: Int
)
