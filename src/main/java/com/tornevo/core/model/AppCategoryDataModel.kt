/*
 * Describes one app category as Gson reads it from JSON, with text, image, banner and video
 * fields.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable so an instance can pass through Java serialization; sortingparam and
 * status are kept as strings.
 */
data class AppCategoryDataModel(
    @SerializedName("description")
    val description: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("sortingparam")
    val sortingparam: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("banner")
    val banner: String,
    @SerializedName("video")
    val video: String
) : Serializable
