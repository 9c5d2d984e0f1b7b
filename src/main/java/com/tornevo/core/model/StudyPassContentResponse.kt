package com.tornevo.core.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * data is one object here, not a list as in sibling responses.
 */
data class StudyPassContentResponse(
    @field:b_2("data")
    val data: StudyPassContentData,
    @field:b_2("message")
    val message: String,
    @field:b_2("status")
    val status: Int
)
