/*
 * Gson model for a question matched from OCR text, tagged with its subject, chapter and resource
 * type.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

/**
 * All properties are non-null with no defaults, so each key is expected in the JSON.
 */
data class MatchedQuestion(
    @SerializedName("chapter") val chapter: String,
    @SerializedName("ocr_text") val ocrText: String,
    @SerializedName("question_id") val questionId: String,
    @SerializedName("resource_type") val resourceType: String,
    @SerializedName("subject") val subject: String,
)
