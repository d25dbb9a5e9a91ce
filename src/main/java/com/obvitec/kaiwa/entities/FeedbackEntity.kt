/*
 * Feedback option pairing a text resource id and type code with a mutable selection flag.
 */
package com.obvitec.kaiwa.entities

data class FeedbackEntity(
    val titleRes: Int,
    val type: Int,

    var isSelected: Boolean = false
)
