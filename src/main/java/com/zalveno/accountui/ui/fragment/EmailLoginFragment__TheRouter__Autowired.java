package com.zalveno.accountui.ui.fragment;

import androidx.annotation.Keep;

import autowired.AutowiredParam;
import interceptor.AutowiredInterceptor;
import router.ActivityHelper;

@Keep
public class EmailLoginFragment__TheRouter__Autowired {
    public static final String TAG = "Created by router-author, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";

    /**
     * Fills EmailLoginFragment.isFromLastLogin from the "is_last_login" argument
     * through every registered interceptor.
     *
     * @param target the instance to inject into
     */
    public static void autowiredInject(final Object target) {
        // Any other target type is ignored.
        if (target instanceof EmailLoginFragment) {
            final EmailLoginFragment to = (EmailLoginFragment) target;
            // Every interceptor is asked in turn, and each non-null result overwrites the field,
            // so the last one to return a value wins. If none returns a value, isFromLastLogin
            // keeps its current value.
            for (final AutowiredInterceptor interceptor : ActivityHelper.getInterceptors()) {
                try {
                    final Object value_isFromLastLogin = interceptor.inject("boolean", to, new AutowiredParam(
                            "boolean",
                            "is_last_login",
                            0,
                            "",
                            "com.zalveno.accountui.ui.fragment.EmailLoginFragment",
                            "isFromLastLogin",
                            false,
                            "No desc."
                    ));
                    if (value_isFromLastLogin != null) {
                        to.isFromLastLogin = ((boolean) value_isFromLastLogin);
                    }
                } catch (final Exception e) {
                    if (ActivityHelper.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
