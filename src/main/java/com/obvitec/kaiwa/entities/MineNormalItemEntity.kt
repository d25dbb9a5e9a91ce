/*
 * List row data: a function key string, two icon resource ids and a summary resource id, all empty
 * or zero by default.
 */
package com.obvitec.kaiwa.entities

data class MineNormalItemEntity(
    val funcType: String = "",
    val iconResId: Int = 0,
    val iconResDark: Int = 0,
    val summaryResId: Int = 0
)
