package com.tornevo.core.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * One exam entry; id, status and datetime are all kept as strings.
 */
data class DoubtExamDataModel(
    @JsonName("datetime")
    val datetime: String,
    @JsonName("exam_name")
    val examName: String,
    @JsonName("id")
    val id: String,
    @JsonName("status")
    val status: String
)
