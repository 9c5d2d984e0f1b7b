/*
 * Gson-mapped exam entry whose id, name, datetime and status all bind to snake_case JSON keys as
 * strings.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class DoubtExamDataModel(
    @SerializedName("datetime")
    val datetime: String,
    @SerializedName("exam_name")
    val examName: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("status")
    val status: String
)
