/*
 * Gson maps one stream entry here, and all four fields, fps included, are kept as strings.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class Stream(
    @field:SerializedName("fps")
    var fps: String,

    @field:SerializedName("id")
    var id: String,

    @field:SerializedName("profile")
    var profile: String,

    @field:SerializedName("quality")
    var quality: String
)
