/*
 * Copies a routed String into ForgetPasswordActivity. For each parser registered with TheRouter,
 * it parses key "com.alvero.hcbase.USERNAME" from the target and writes any non-null result to
 * userName, so a later parser's result overwrites an earlier one. Exceptions are swallowed and
 * printed only in debug mode, and a target of any other type is ignored.
 */
package com.zalveno.accountui.ui;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import androidx.annotation.Keep;

@Keep
public class ForgetPasswordActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";
    public static void autowiredInject(Object target) {
        final Object o = target;
        if (o instanceof ForgetPasswordActivity) {
            ForgetPasswordActivity hctarget = (ForgetPasswordActivity) target;
            for (AutowiredParser service : TheRouter.getParserList()) {
                try {
                    String _v = (String) service.parse("java.lang.String", target, new AutowiredItem("java.lang.String","com.alvero.hcbase.USERNAME",0,"","com.zalveno.accountui.ui.ForgetPasswordActivity","userName",false,"No desc."));
                    // A null result keeps the "" default set in ForgetPasswordActivity.
                    if (_v != null) { hctarget.userName = _v; }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) { e.printStackTrace(); }
                }
            }
        }
    }
}
