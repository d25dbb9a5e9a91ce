/*
 * Copies the boolean route parameter "FROM_LOGIN" into the isFromLogin field of a
 * SetupPasswordActivity; any other target is ignored. Each parser in TheRouter's list is tried in
 * order, and every non-null result overwrites the field, so the last parser that returns a value
 * decides. If all return null, the field keeps its default true.
 */
package com.zalveno.accountui.ui;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;

import com.therouter.router.interceptor.AutowiredParser;

import androidx.annotation.Keep;

import java.util.LinkedList;

@Keep
public class SetupPasswordActivity__TheRouter__Autowired {
    public static final String TAG = "Created by jdoe, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";

    public static void autowiredInject(Object target) {
        if (target instanceof SetupPasswordActivity) {
            SetupPasswordActivity autowiredTarget = (SetupPasswordActivity) target;
            LinkedList<AutowiredParser> parsers = (LinkedList<AutowiredParser>) TheRouter.getParserList();
            for (AutowiredParser parser : parsers) {
                try {
                    Boolean newValue = (Boolean) parser.parse("boolean", autowiredTarget,
                            new AutowiredItem("boolean", "FROM_LOGIN", 0, "", "com.zalveno.accountui.ui.SetupPasswordActivity", "isFromLogin", false, "No desc."));
                    if (newValue != null) {
                        autowiredTarget.isFromLogin = newValue;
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
