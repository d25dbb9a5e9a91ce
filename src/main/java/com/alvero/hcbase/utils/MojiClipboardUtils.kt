/*
 * Wraps the system ClipboardManager to copy text with an optional centered toast, read the first
 * clip item's text through a 15-second cache, read the clip label, clear the clip, and add or
 * remove change listeners. Every public method first checks NormalSettings' isPrivacyFlag and,
 * while it is false, does nothing or returns an empty string. getText's cache is object-level
 * state shared by all callers.
 */
package com.alvero.hcbase.utils

import app.prefs.NormalSettings

import account.support.ResourceIds

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils

import app.base.CoreApplication as BaseApplication

import java.util.concurrent.TimeUnit

object MojiClipboardUtils {

    /**
     * Maximum age of cacheClipText, 15 000 ms, before getText re-reads.
     */
    val CACHE_TIME = TimeUnit.SECONDS.toMillis(15)
    /**
     * Starting the timestamp at 0 makes the first getText call always read the clipboard.
     */
    private var cacheClipText: CharSequence? = null
    private var lastCacheClipTextTime = 0L

    /**
     * The clip label is the app's package name.
     */
    @JvmOverloads
    @JvmStatic
    fun copyText(txt: CharSequence?, showToast: Boolean = true) {
        if(! NormalSettings.getInstance().isPrivacyFlag) {
            return
        }
        val cbm = BaseApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        try {
            cbm.setPrimaryClip(ClipData.newPlainText(BaseApplication.getContext().packageName, txt))
        } catch (e: Exception) {
            // A failed write is logged and no toast is shown.
            e.printStackTrace()
            return
        }
        if (showToast) {
            showCopyToast()
        }
    }

    @JvmOverloads
    @JvmStatic
    fun copyText(label: CharSequence?, txt: CharSequence?, showToast: Boolean = true) {
        if(! NormalSettings.getInstance().isPrivacyFlag) {
            return
        }
        val cbm = BaseApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        try {
            cbm.setPrimaryClip(ClipData.newPlainText(label, txt))
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        if (showToast) {
            showCopyToast()
        }
    }

    /**
     * Returns the first item's text, or empty when there is no clip, no item, no text, or the read
     * throws.
     */
    private fun getTextInner(): CharSequence {
        val cbm = BaseApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        try {
            val clipData = cbm.primaryClip
            if (clipData != null && clipData.itemCount > 0) {
                val item = clipData.getItemAt(0)
                val text = item.text
                if (text != null) {
                    return text
                }
            }
        } catch (ignored: Exception) {
        }
        return ""
    }


    private fun showCopyToast() {
        ToastUtils
            .make()
            .setGravity(Gravity.CENTER, 0, 0)
            .show(BaseApplication.getContext().getString(ResourceIds.copy_success))
    }

    /**
     * With a read at t=0, a call at t=10 000 ms returns the cached text and one at t=15 000 ms
     * re-reads; force re-reads at once.
     */
    fun getText(force: Boolean): CharSequence {
        if(! NormalSettings.getInstance().isPrivacyFlag) {
            return ""
        }
        LogUtils.i("clip", "getText ---->${force}: " + CACHE_TIME)
        val currentTimeMillis = System.currentTimeMillis()
        // Re-read the clipboard when forced or when the cached text is older than CACHE_TIME
        if(force ||  (currentTimeMillis - lastCacheClipTextTime) >= CACHE_TIME) {
            LogUtils.i("clip", "getText force ---->${force}: " + CACHE_TIME)
            // The timestamp is set even if the read yields empty, so an empty result is cached
            // too.
            lastCacheClipTextTime = currentTimeMillis
            cacheClipText = getTextInner()
        }
        return cacheClipText ?: ""
    }

    /**
     * Not cached; empty when there is no description or label, or the read throws.
     */
    fun getLabel(): CharSequence {
        if(! NormalSettings.getInstance().isPrivacyFlag) {
            return ""
        }
        val cbm = BaseApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        try {
            val des = cbm.primaryClipDescription
            return if (des == null) {
                ""
            } else {
                des.label ?: ""
            }
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * This and removeChangedListener skip the call while the privacy flag is false, so a listener
     * added with it on and removed with it off stays registered.
     */
    fun addChangedListener(listener: ClipboardManager.OnPrimaryClipChangedListener?) {
        if(! NormalSettings.getInstance().isPrivacyFlag) {
            return
        }
        val cbm = BaseApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cbm.addPrimaryClipChangedListener(listener)
    }

    fun removeChangedListener(listener: ClipboardManager.OnPrimaryClipChangedListener?) {
        if(! NormalSettings.getInstance().isPrivacyFlag) {
            return
        }
        val cbm = BaseApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cbm.removePrimaryClipChangedListener(listener)
    }

    /**
     * Does not reset cacheClipText, so getText(false) can still return the old text until the
     * cache expires.
     */
    fun clear() {
        if(! NormalSettings.getInstance().isPrivacyFlag) {
            return
        }
        val cbm = BaseApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        try {
            cbm.setPrimaryClip(ClipData.newPlainText(null, ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
