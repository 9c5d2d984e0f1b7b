/*
 * Pairs an origin string with a URL, each mapped by Gson by name.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class AkfireInterconnectQuic(
        @SerializedName("origin")
        var origin: String,
        @SerializedName("url")
        var url: String
)
