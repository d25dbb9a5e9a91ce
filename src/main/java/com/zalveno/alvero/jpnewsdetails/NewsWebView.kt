package com.zalveno.alvero.jpnewsdetails

import app.account.LoginGuard
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import com.zalveno.base.account.AccountManager
import com.alvero.hcbase.entities.WebVersionConfigPath
import com.alvero.hcbase.ui.BrowserActivity
import com.alvero.hcbase.widget.MojiWebView
import app.config.ThemeManager
import app.util.ActivityTransitionUtils

/**
 * 新闻内容页的使用的WebView
 *
 */
abstract class NewsWebView : MojiWebView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    interface LoadListener

    // No listener is kept: reads always yield null and writes are ignored
    var mLoadListener: LoadListener?
        get() = null
        set(value) {}

    override fun addJsInterfaces() {
        super.addJsInterfaces()
        // This is registered after the base interfaces, so page scripts call the bridge methods as
        // NewsDetail.clickContent(...) and so on.
        addJavascriptInterface(NewsDetailBridge(), "NewsDetail")
    }

    override fun createWebViewClient(): MojiWebView.MojiWebViewClient {
        return NewsWebViewClient()
    }

    override fun isLocalHtmlMode(): Boolean {
        return true
    }

    override fun getConfigPath(webVersionConfigPath: WebVersionConfigPath): String {
        // When ThemeManager reports dark mode, the newDark path is used; otherwise the new path is
        // used.
        return if (ThemeManager.instance.isDarkMode()) {
            webVersionConfigPath.newDark
        } else {
            webVersionConfigPath.new
        }
    }

    override fun getCacheMode(): Int {
        // Cached resources are used even when stale, and the network is used only when nothing is
        // cached.
        return WebSettings.LOAD_CACHE_ELSE_NETWORK
    }

    protected abstract fun shouldBlockLoad(): Boolean

    protected abstract fun onWordClicked(content: String)

    protected abstract fun convertWords(words: String?): String

    protected abstract fun getNotationMode(): Int

    inner class NewsWebViewClient : MojiWebView.MojiWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url.isNullOrEmpty()) {
                return false
            }

            if (TextUtils.indexOf(url, "news-multitrans://") == 0) {
                // A logged-out user gets the login flow, and the URL is consumed. The runnable
                // does nothing, so the link is not followed after login. The cast requires the
                // view's context to be an Activity.
                if (!AccountManager.isLoggedIn()) {
                    LoginGuard.INSTANCE.requireLoginOrRun(
                        context as Activity,
                        0,
                        Runnable { doNothing() }
                    )
                    return true
                }
                // The subclass can veto the load, and returning true consumes the URL so the page
                // stays as it is.
                if (shouldBlockLoad()) {
                    return true
                }
                mLoadListener
                return super.shouldOverrideUrlLoading(view, url)
            }

            if (TextUtils.indexOf(url, "news-playvoice:") == 0) {
                val params: Array<String> = url.split("news-playvoice:".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                mLoadListener
                return true
            }

            if (TextUtils.indexOf(url, "image-preview:") == 0) {
                val params: Array<String> = url.split("image-preview:".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                mLoadListener
                return true
            }
            // Returning true keeps this WebView from navigating to file URLs.
            if (TextUtils.indexOf(url, "file://") == 0) {
                //加载内部网页，不处理
                return true
            }
            //打开外部链接
            val intent = BrowserActivity.createIntent(context, url)
            ActivityTransitionUtils.startActivityCompat(context, intent)
            return true
        }

        private fun doNothing() {

        }
    }

    internal inner class NewsDetailBridge {
        @JavascriptInterface
        fun clickContent(word: String) {
            var content = word
            // Everything from the first "(" onward is cut. For example, "word(reading)" becomes
            // "word", and text without "(" is passed on unchanged.
            if (content.contains("(")) {
                content = content.substring(0, content.indexOf("("))
            }
            onWordClicked(content)
        }

        @JavascriptInterface
        fun getWords(words: String?): String {
            // The subclass's converted string is returned directly to the calling script.
            return convertWords(words)
        }

        @JavascriptInterface
        fun showHTML(html: String?) {
        }

        @JavascriptInterface
        fun isNeedNotation(): Int {
            return getNotationMode()
        }
    }
}
