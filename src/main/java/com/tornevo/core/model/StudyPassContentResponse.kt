/*
 * Wraps one StudyPassContentData in a reply envelope with message and status, as Gson parses it.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class StudyPassContentResponse(
    @field:SerializedName("data")
    val data: StudyPassContentData,
    @field:SerializedName("message")
    val message: String,
    @field:SerializedName("status")
    val status: Int
)
