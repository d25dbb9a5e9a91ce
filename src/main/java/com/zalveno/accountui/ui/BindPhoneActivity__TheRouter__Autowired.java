/*
 * Copies a routed boolean into BindPhoneActivity. For each parser registered with TheRouter, it
 * parses key "FROM_SMALL_CLASS" from the target and writes any non-null result to
 * isFromSmallClass, so a later parser's result overwrites an earlier one. Exceptions from a parser
 * are swallowed and printed only in debug mode, and a target of any other type is left untouched.
 */
package com.zalveno.accountui.ui;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import androidx.annotation.Keep;

@Keep
public class BindPhoneActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";
    public static void autowiredInject(Object target) {
        final Object o = target;
        if (o instanceof BindPhoneActivity) {
            BindPhoneActivity hctarget = (BindPhoneActivity) target;
            for (AutowiredParser service : TheRouter.getParserList()) {
                try {
                    Boolean _v = (Boolean) service.parse("boolean", target, new AutowiredItem("boolean","FROM_SMALL_CLASS",0,"","com.zalveno.accountui.ui.BindPhoneActivity","isFromSmallClass",false,"No desc."));
                    // A null result keeps the field's current value.
                    if (_v != null) { hctarget.isFromSmallClass = _v; }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) { e.printStackTrace(); }
                }
            }
        }
    }
}
