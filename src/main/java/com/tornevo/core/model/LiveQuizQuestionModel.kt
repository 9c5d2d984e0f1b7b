/*
 * Gson data holder for one live quiz question, mapping snake_case JSON keys onto properties
 * through @SerializedName. The question and up to five options each carry a text field and a
 * matching image field, numbered 1 to 5, alongside the answer string.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var with a default of an empty string or zero, so an absent key
 * keeps that default. A JSON null can still leave a property null, so readers should null-check.
 */
data class LiveQuizQuestionModel(

    @SerializedName("answer")
    var answer: String? = "",

    @SerializedName("id")
    var id: String? = "",

    @SerializedName("option_1")
    var option_1: String? = "",

    @SerializedName("option_2")
    var option_2: String? = "",

    @SerializedName("option_3")
    var option_3: String? = "",

    @SerializedName("option_4")
    var option_4: String? = "",

    @SerializedName("option_5")
    var option_5: String? = "",

    @SerializedName("option_image_1")
    var option_image_1: String? = "",

    @SerializedName("option_image_2")
    var option_image_2: String? = "",

    @SerializedName("option_image_3")
    var option_image_3: String? = "",

    @SerializedName("option_image_4")
    var option_image_4: String? = "",

    @SerializedName("option_image_5")
    var option_image_5: String? = "",

    @SerializedName("question")
    var question: String? = "",

    @SerializedName("question_image")
    var question_image: String? = "",

    @SerializedName("status")
    var status: Long? = 0,

    @SerializedName("timestamp")
    var timestamp: Long? = 0
)
