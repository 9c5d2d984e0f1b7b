/*
 * Gson envelope for a live quiz, pairing the current question with quiz metadata.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

/**
 * livequestion defaults to null, so a response without a question yields null rather than an empty
 * question.
 */
data class LiveQuizResponseModel(

    @SerializedName("livequestion")
    var livequestion: LiveQuizQuestionModel? = null,

    @SerializedName("quiz_id")
    var quiz_id: String? = "",

    @SerializedName("status")
    var status: Long? = 0,

    @SerializedName("timestamp")
    var timestamp: Long? = 0,

    @SerializedName("title")
    var title: String? = "",

    @SerializedName("total_question")
    var total_question: Long? = 0
)
