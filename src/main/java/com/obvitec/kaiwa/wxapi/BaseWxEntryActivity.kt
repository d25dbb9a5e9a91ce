/*
 * Base activity that receives WeChat SDK callbacks and forwards them to the WxHandler registered
 * in HandlerManager. Each new intent is passed to the handler's IWXAPI, which calls onReq or
 * onResp here, and either one closes the activity.
 */
package com.obvitec.kaiwa.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.handler.HandlerManager
import app.share4.WxHandler
import app.view.StatusBarHelper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

abstract class BaseWxEntryActivity : Activity(), IWXAPIEventHandler{

    lateinit var wxHandler : WxHandler
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.applyImmerse(this)
        dispatchWxIntent()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without this, getIntent would still return the first intent, and the old one would be
        // handled again.
        setIntent(intent)
        dispatchWxIntent()
    }

    private fun dispatchWxIntent() {
        // Reassigned on every intent before handleIntent, so the lateinit field is set before
        // onReq or onResp can use it. A handler of another type throws ClassCastException here.
        wxHandler = HandlerManager.getHandler(0) as WxHandler
        val iwxapi = wxHandler.getWxApi()
        // If getWxApi returns null, neither callback runs, so nothing finishes the activity.
        iwxapi?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        wxHandler.getEventHandler().onReq(req)
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        // A null response is not forwarded, but the activity still finishes.
        if (resp != null) {
            try {
                wxHandler.getEventHandler().onResp(resp)
            } catch (e: Exception) {
                // handler errors are logged; the activity finishes anyway
                Log.e("BaseWxEntryActivity", "onResp handler failed", e)
            }
        }
        finish()
    }
}
