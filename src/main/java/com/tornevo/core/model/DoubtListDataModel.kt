package com.tornevo.core.model

import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

/**
 * Implements java.io.Serializable, unlike the other models here; every property is a String, so
 * the whole object serializes with no custom handling.
 */
data class DoubtListDataModel(
    @JsonName("course_id")
    val courseId: String,
    @JsonName("datetime")
    val datetime: String,
    @JsonName("doubt")
    val doubt: String,
    @JsonName("exam_id")
    val examId: String,
    @JsonName("id")
    val id: String,
    @JsonName("image")
    val image: String,
    @JsonName("status")
    val status: String,
    @JsonName("teacher_id")
    val teacherId: String,
    @JsonName("teacher_name")
    val teacherName: String,
    @JsonName("timestamp")
    val timestamp: String,
    @JsonName("user_id")
    val userId: String,
    @JsonName("user_name")
    val userName: String
) : Serializable
