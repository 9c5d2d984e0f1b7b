package com.tornevo.core.model

import java.io.Serializable
import je.b_2
import urls.ApiUrls
import wj.k_2

/**
 * equals, hashCode and copy skip apiUrl, because it is declared in the body.
 */
data class StudyPassDataModel(
    @field:b_2("id")
    val id: String,

    @field:b_2("name")
    val name: String,

    @field:b_2("picture")
    val picture: String
) : Serializable {

    // A URL other than the default base URL is passed through ApiUrls.resolve.
    @field:b_2("api_url")
    var apiUrl: String = ""
        get() = if (field != k_2.M("https://futureiasapi.appx.co.in/", "/")) {
            // Recomputed on every read; the backing field keeps the raw value.
            ApiUrls.resolve(field)
        } else {
            field
        }
}
