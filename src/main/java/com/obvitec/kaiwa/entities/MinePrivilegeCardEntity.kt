/*
 * Card model that carries a single price string, which is empty by default.
 */
package com.obvitec.kaiwa.entities

data class MinePrivilegeCardEntity(
    val price: String = "",
)
