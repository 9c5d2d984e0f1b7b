/*
 * Carries a new doubt's text with its exam, course, asking user, assigned teacher and image; every
 * field is a non-null string.
 */
package com.tornevo.core.model

data class AddDoubtModel(val doubt: String,
                         val examId: String,
                         val userId: String,
                         val userName: String,
                         val courseId: String,
                         val teacherId: String,
                         val image: String,
                         val teacherName: String)
