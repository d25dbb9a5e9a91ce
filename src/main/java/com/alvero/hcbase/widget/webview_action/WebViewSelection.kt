package com.alvero.hcbase.widget.webview_action

import androidx.annotation.Keep

/** The JSON of MojiWebView.getSelection's script: the selected text, its rect and the window size. */
@Keep
data class WebViewSelection(
    val selection: String? = null,
    val left: Double = 0.0,
    val top: Double = 0.0,
    val right: Double = 0.0,
    val bottom: Double = 0.0,
    val windowWidth: Double = 0.0,
    val windowHeight: Double = 0.0
)
