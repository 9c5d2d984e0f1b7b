/*
 * Describes one study pass by id, name and picture, and it is Serializable so it can be passed
 * whole.
 */
package com.tornevo.core.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
import b3.LinkDecoder

data class StudyPassDataModel(
    @field:SerializedName("id")
    val id: String,

    @field:SerializedName("name")
    val name: String,

    @field:SerializedName("picture")
    val picture: String
) : Serializable {

    // A URL other than the default base URL is passed through ApiUrls.resolve.
    @field:SerializedName("api_url")
    var apiUrl: String = ""
        get() = if (field != "https://futureiasapi.appx.co.in/".removeSuffix("/")) {
            // Gson stores the raw value in the field, so this check runs on each read, and any
            // other value, the empty default too, goes through LinkDecoder.decrypt.
            LinkDecoder.decrypt(field)
        } else {
            field
        }
}
