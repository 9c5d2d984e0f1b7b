/*
 * Wraps a list of StudyPassDataModel entries with status, msg and an is_paid flag that is kept as
 * a string.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class StudyPassResponse(
    @field:SerializedName("status")
    val status: Int,

    @field:SerializedName("msg")
    val msg: String,

    @field:SerializedName("data")
    val data: ArrayList<StudyPassDataModel>,

    @field:SerializedName("is_paid")
    var isPaid: String
)
