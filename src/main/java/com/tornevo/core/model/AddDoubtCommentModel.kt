/*
 * Holds what is needed to add a comment to a doubt: its text, author and image.
 */
package com.tornevo.core.model

data class AddDoubtCommentModel(val doubtId: String,
                                val comment: String,
                                val userId: String,
                                val userName: String,
                                val image: String)
