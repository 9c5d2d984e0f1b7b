/*
 * Plain name-and-size pair with no Gson annotations.
 */
package com.tornevo.core.model

data class MediaModel(
    val name: String,
    val size: Int
)
