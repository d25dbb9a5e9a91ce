/*
 * Gson-mapped web view settings: back flag, title, share-button visibility and nested share
 * action.
 */
package com.alvero.hcbase.entities

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so any key absent from the JSON reads as null.
 */
data class MojiWebViewEntity (
    @SerializedName("isBack") val isBack : Boolean? = null,
    @SerializedName("webviewTitle") val webviewTitle : String? = null,
    @SerializedName("isShowShareButton") val isShowShareButton : Boolean? = null,
    @SerializedName("shareButtonAction") val shareButtonAction : MojiWebViewEntityShareButtonAction? = null
)
