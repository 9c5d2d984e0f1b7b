package com.tornevo.core.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * All four fields, including fps and quality, are mutable Strings.
 */
data class Stream(
    @field:b_2("fps")
    var fps: String,

    @field:b_2("id")
    var id: String,

    @field:b_2("profile")
    var profile: String,

    @field:b_2("quality")
    var quality: String
)
