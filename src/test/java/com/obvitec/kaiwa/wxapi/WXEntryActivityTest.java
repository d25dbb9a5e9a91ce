/*
 * Checks under Robolectric that a WeChat sign-in response delivered to WXEntryActivity as intent
 * extras reaches the auth callback set on WxHandler, and that the entry activity finishes. The
 * share manager is first registered against a host activity that has the WeChat package installed.
 * The response bundle is then built by hand and passed to the entry activity. tearDown unregisters
 * the manager so its registration does not carry into later tests.
 */
package com.obvitec.kaiwa.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.share3.WeChatShareManager;
import app.share3.WeChatShareTest;
import app.share4.WxHandler;
import app.social.AuthResult;
import app.social.SocialAuthBase;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @After
    public void tearDown() {
        WeChatShareManager.Companion.getINSTANCE().unregister();
    }

    @Test
    public void weChatsSignInAnswerReachesTheSignInAndTheScreenCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WeChatShareTest.install(host, "com.tencent.mm");
        WeChatShareManager.Companion.getINSTANCE().register(host, true, null);
        // One-slot array so the anonymous callback can store what it receives; it stays null if
        // onSuccess never runs, and getCode() below then throws.
        AuthResult[] got = new AuthResult[1];
        WxHandler.INSTANCE.setAuthCallback(new SocialAuthBase.Callback() {
            @Override
            public void onSuccess(AuthResult result) {
                got[0] = result;
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFail() {
            }
        });
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The command type marks the bundle as a SendAuth answer, whose auth type is then checked
        // to be 0.
        extras.putInt("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(host, WXEntryActivity.class).putExtras(extras)).setup().get();
        // setup() runs the whole lifecycle, so finish must already have been called by the time it
        // returns.
        assertTrue(entry.isFinishing());
        assertEquals("wx-code-1", got[0].getCode());
        assertEquals(0, got[0].getAuthType());
    }
}
