/*
 * Pairs one path config with a list of version configs, read by Gson from the keys path and
 * version.
 */
package com.alvero.hcbase.entities

import com.google.gson.annotations.SerializedName

data class WebVersion(
    @SerializedName("path") val webVersionConfigPath: WebVersionConfigPath = WebVersionConfigPath(),
    @SerializedName("version") val webVersionConfigVersion: List<WebVersionConfigVersion> = emptyList()
)
