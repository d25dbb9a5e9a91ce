/*
 * Copies route arguments into a ResetPasswordFragment's public fields: is_register into
 * isRegister, and the password and user name keys into password and userName. Each registered
 * parser is asked for all three in turn. A non-null result overwrites the field, so a later parser
 * can replace an earlier one's value, while a null keeps the current value. An exception from one
 * parse is printed only in debug mode and does not stop the others, and targets of any other type
 * are ignored.
 */
package com.zalveno.accountui.ui.fragment;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;

import com.therouter.router.interceptor.AutowiredParser;

/**
 * Keep prevents shrinking tools from removing or renaming this class.
 */
@androidx.annotation.Keep
public class ResetPasswordFragment__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.2.4";
    public static final String TAG = "Created by sample_author, and APT Version is 1.2.4.";

    public static void autowiredInject(java.lang.Object target) {
        if (target instanceof com.zalveno.accountui.ui.fragment.ResetPasswordFragment) {
            com.zalveno.accountui.ui.fragment.ResetPasswordFragment t = (com.zalveno.accountui.ui.fragment.ResetPasswordFragment)target;
            // The order of getParserList decides which non-null value ends up in each field.
            for (AutowiredParser injector : TheRouter.getParserList()) {
                try {
                    Boolean value = injector.parse("boolean", t, new AutowiredItem("boolean", "is_register", 0, "", "com.zalveno.accountui.ui.fragment.ResetPasswordFragment", "isRegister", false, "No desc."));
                    if (value != null) {
                        t.isRegister = value;
                    }

                } catch (Exception ex) {
                    // Outside debug mode the failure is silent and the field keeps its previous
                    // value.
                    if (TheRouter.isDebug()) {
                        ex.printStackTrace();
                    }
                }
                try {
                    // The password and userName keys are the full "com.alvero.hcbase" strings,
                    // not short names.
                    String value = injector.parse("java.lang.String", t, new AutowiredItem("java.lang.String", "com.alvero.hcbase.PASSWORD", 0, "", "com.zalveno.accountui.ui.fragment.ResetPasswordFragment", "password", false, "No desc."));
                    if (value != null) {
                        t.password = value;
                    }

                } catch (Exception ex) {
                    if (TheRouter.isDebug()) {
                        ex.printStackTrace();
                    }
                }
                try {
                    String value = injector.parse("java.lang.String", t, new AutowiredItem("java.lang.String", "com.alvero.hcbase.USERNAME", 0, "", "com.zalveno.accountui.ui.fragment.ResetPasswordFragment", "userName", false, "No desc."));
                    if (value != null) {
                        t.userName = value;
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
