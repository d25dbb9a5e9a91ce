/*
 * Holds a single mutable title string.
 */
package com.alvero.hcbase.entities

data class CountryTitleEntity(
        var title: String
)
