package com.tencent.captchasdk;

import org.json.JSONObject;

/** Stands in for Tencent's captcha result listener. */
public interface TCaptchaVerifyListener {
    void onVerifyCallback(JSONObject result);
}
