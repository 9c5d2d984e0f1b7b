/*
 * Pairs an icon id and label text with a SocialTypes value.
 */
package com.tornevo.core.model

data class SocialHelpModel(
    val icon: Int,
    val text: String,
    val type: SocialTypes
)
