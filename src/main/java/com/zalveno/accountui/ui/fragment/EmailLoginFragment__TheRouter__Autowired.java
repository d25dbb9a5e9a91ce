package com.zalveno.accountui.ui.fragment;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class EmailLoginFragment__TheRouter__Autowired {
    public static final String TAG = "Created by router-author, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";

    /**
     * Fills EmailLoginFragment.isFromLastLogin from the "is_last_login" argument
     * through every registered parser.
     *
     * @param target the instance to inject into
     */
    public static void autowiredInject(final Object target) {
        // Any other target type is ignored.
        if (target instanceof EmailLoginFragment) {
            final EmailLoginFragment to = (EmailLoginFragment) target;
            // Every parser is asked in turn, and each non-null result overwrites the field,
            // so the last one to return a value wins. If none returns a value, isFromLastLogin
            // keeps its current value.
            for (final AutowiredParser interceptor : TheRouter.getParserList()) {
                try {
                    final Object value_isFromLastLogin = interceptor.parse("boolean", to, new AutowiredItem(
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
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
