/*
 * Pairs a word's surface text with hiragana and romaji readings; only hira can be reassigned after
 * construction.
 */
package com.zalveno.base.nlptool.entities

data class WebViewKanjiResult(
    val surface: String,
    var hira: String = "",
    val romaji: String = ""
)
