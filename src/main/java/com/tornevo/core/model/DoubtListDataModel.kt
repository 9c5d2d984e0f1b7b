/*
 * Gson-mapped record of one doubt, holding its text and image plus course, exam, teacher and user
 * ids and names, all kept as plain strings.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implementing Serializable lets instances go through Java serialization; every property is a
 * String, so no extra handling is needed.
 */
data class DoubtListDataModel(
    @SerializedName("course_id")
    val courseId: String,
    @SerializedName("datetime")
    val datetime: String,
    @SerializedName("doubt")
    val doubt: String,
    @SerializedName("exam_id")
    val examId: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("teacher_id")
    val teacherId: String,
    @SerializedName("teacher_name")
    val teacherName: String,
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("user_name")
    val userName: String
) : Serializable
