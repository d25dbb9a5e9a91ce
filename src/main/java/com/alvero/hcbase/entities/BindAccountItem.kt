/*
 * Holds one bindable account entry, filled from a map, copied from another item and checked by
 * isValid.
 */
package com.alvero.hcbase.entities

import android.text.TextUtils

class BindAccountItem {
    /**
     * 绑定账号类型
     */
    var accountType = -1

    /**
     * 显示名称
     */
    var title: String? = null

    /**
     * 下级显示名称
     */
    var nickName: String? = null

    /**
     * 是否被绑定
     */
    var isBind = false

    var authName: String? = null
    var imgRes: Int? = -1

    /**
     * authName and imgRes are not copied.
     */
    fun copy(bindAccountItem: BindAccountItem) {
        accountType = bindAccountItem.accountType
        title = bindAccountItem.title
        isBind = bindAccountItem.isBind
        nickName = bindAccountItem.nickName
    }

    /**
     * A map without "type" leaves -1, which makes the item invalid.
     */
    val isValid: Boolean
        get() = accountType != -1 && !TextUtils.isEmpty(title)

    @Throws(Exception::class)
    fun loadFromMap(map: HashMap<String, Any?>) {
        // Each cast throws if the value has another type, and a missing isBound throws too. The
        // type is read as a Number, so 2.0 becomes 2.
        val type = map["type"] as Number?
        nickName = map["userName"] as String?
        title = map["title"] as String?
        isBind = map["isBound"] as Boolean
        accountType = type?.toInt()?:-1
    }
}
