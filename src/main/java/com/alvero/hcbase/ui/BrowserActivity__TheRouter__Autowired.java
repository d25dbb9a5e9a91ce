package com.alvero.hcbase.ui;

import V6.b_2;

import Y6.a_2;

import R6.h_2;

import androidx.annotation.Keep;

import java.util.LinkedList;

@Keep
public class BrowserActivity__TheRouter__Autowired {
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.4.";

    public static final String THEROUTER_APT_VERSION = "1.2.4";

    /**
     * Targets other than BrowserActivity are ignored. Each provider is asked for both fields in
     * turn, so a later provider's non-null value overwrites an earlier one.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof com.alvero.hcbase.ui.BrowserActivity) {
            com.alvero.hcbase.ui.BrowserActivity targetTyped = (com.alvero.hcbase.ui.BrowserActivity) target;
            LinkedList<a_2> iProviderList = (LinkedList<a_2>) h_2.g();
            for (a_2 iProvider : iProviderList) {
                // Each field has its own try, so a failure on one still lets the other be filled.
                // Exceptions are swallowed and printed only when h_2.l() is true.
                try {
                    Object value = iProvider.a("boolean", targetTyped, new b_2("boolean", "is_from_analysis", 0, "", "com.alvero.hcbase.ui.BrowserActivity", "isFromAnalysis", false, "No desc."));
                    // Null leaves the field as it was (false or null).
                    if (value != null) {
                        // Unboxing throws if the value is not a Boolean. The catch below absorbs
                        // that.
                        targetTyped.isFromAnalysis = (boolean) value;
                    }
                } catch (Exception e) {
                    if (h_2.l()) {
                        e.printStackTrace();
                    }
                }

                try {
                    Object value = iProvider.a("java.lang.String", targetTyped, new b_2("java.lang.String", "extra_browser_url", 0, "", "com.alvero.hcbase.ui.BrowserActivity", "browserUrl", false, "No desc."));
                    if (value != null) {
                        targetTyped.browserUrl = (java.lang.String) value;
                    }
                } catch (Exception e) {
                    if (h_2.l()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
