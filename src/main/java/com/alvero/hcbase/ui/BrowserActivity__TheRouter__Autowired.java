/*
 * Fills BrowserActivity's isFromAnalysis from "is_from_analysis" and browserUrl from
 * "extra_browser_url" by asking every parser registered with TheRouter. Any target that is not a
 * BrowserActivity is ignored.
 */
package com.alvero.hcbase.ui;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import androidx.annotation.Keep;

import java.util.LinkedList;

@Keep
public class BrowserActivity__TheRouter__Autowired {
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.4.";

    public static final String THEROUTER_APT_VERSION = "1.2.4";

    public static void autowiredInject(Object target) {
        if (target instanceof com.alvero.hcbase.ui.BrowserActivity) {
            com.alvero.hcbase.ui.BrowserActivity targetTyped = (com.alvero.hcbase.ui.BrowserActivity) target;
            LinkedList<AutowiredParser> iProviderList = TheRouter.getParserList();
            // Parsers run in list order, and each non-null result overwrites the field, so the
            // last parser that returns a value wins. If every parser returns null, the field keeps
            // its initial value.
            for (AutowiredParser iProvider : iProviderList) {
                // Each field has its own try, so a failure on one still lets the other be filled.
                // Exceptions are swallowed and printed only when TheRouter.isDebug() is true.
                try {
                    Object value = iProvider.parse("boolean", targetTyped, new AutowiredItem("boolean", "is_from_analysis", 0, "", "com.alvero.hcbase.ui.BrowserActivity", "isFromAnalysis", false, "No desc."));
                    if (value != null) {
                        // This is an unboxing cast, so a value of another type throws
                        // ClassCastException, which the catch below absorbs.
                        targetTyped.isFromAnalysis = (boolean) value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }

                try {
                    Object value = iProvider.parse("java.lang.String", targetTyped, new AutowiredItem("java.lang.String", "extra_browser_url", 0, "", "com.alvero.hcbase.ui.BrowserActivity", "browserUrl", false, "No desc."));
                    if (value != null) {
                        targetTyped.browserUrl = (java.lang.String) value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
