package com.tornevo.core.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * isPaid is a mutable String, not a Boolean; data is a mutable ArrayList.
 */
data class StudyPassResponse(
    @field:b_2("status")
    val status: Int,

    @field:b_2("msg")
    val msg: String,

    @field:b_2("data")
    val data: ArrayList<StudyPassDataModel>,

    @field:b_2("is_paid")
    var isPaid: String
)
