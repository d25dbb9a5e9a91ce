/*
 * Sets a SetUpPasswordFragment's isFromLogin from the FROM_LOGIN route argument, asking each
 * registered parser in turn. A non-null result overwrites the field, so the last parser that
 * returns a value decides it, and a null keeps the existing value. Parse exceptions are printed
 * only in debug mode and otherwise ignored, and targets of any other type are left untouched.
 */
package com.zalveno.accountui.ui.fragment;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;

import com.therouter.router.interceptor.AutowiredParser;

@androidx.annotation.Keep
public class SetUpPasswordFragment__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.2.4";
    public static final String TAG = "Created by sample_author, and APT Version is 1.2.4.";

    public static void autowiredInject(java.lang.Object target) {
        if (target instanceof com.zalveno.accountui.ui.fragment.SetUpPasswordFragment) {
            com.zalveno.accountui.ui.fragment.SetUpPasswordFragment t = (com.zalveno.accountui.ui.fragment.SetUpPasswordFragment)target;
            for (AutowiredParser injector : TheRouter.getParserList()) {
                try {
                    Boolean value = injector.parse("boolean", t, new AutowiredItem("boolean", "FROM_LOGIN", 0, "", "com.zalveno.accountui.ui.fragment.SetUpPasswordFragment", "isFromLogin", false, "No desc."));
                    // The Boolean is unboxed into the primitive field only after this null check,
                    // which avoids a NullPointerException.
                    if (value != null) {
                        t.isFromLogin = value;
                    }

                } catch (Exception ex) {
                    if (TheRouter.isDebug()) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
}
