package com.zalveno.accountui.ui;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;

import com.therouter.router.interceptor.AutowiredParser;

import androidx.annotation.Keep;

import java.util.LinkedList;

@Keep
public class VerifyAccountActivity__TheRouter__Autowired {
    public static final String TAG = "Created by jdoe, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";

    /**
     * Fills actionType from the route parameter "from". Parsers run in list order, and each
     * non-null String overwrites the field, so the last parser returning a value wins. If all
     * return null, the field is left as it was.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof VerifyAccountActivity) {
            VerifyAccountActivity autowiredTarget = (VerifyAccountActivity) target;
            LinkedList<AutowiredParser> parsers = (LinkedList<AutowiredParser>) TheRouter.getParserList();
            for (AutowiredParser parser : parsers) {
                try {
                    String newValue = (String) parser.parse("java.lang.String", autowiredTarget,
                            new AutowiredItem("java.lang.String", "from", 0, "", "com.zalveno.accountui.ui.VerifyAccountActivity", "from", false, "No desc."));
                    if (newValue != null) {
                        autowiredTarget.actionType = newValue;
                    }
                } catch (Exception e) {
                    // A parser that throws, or returns something that is not a String, is skipped.
                    // The trace prints only in debug mode.
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
