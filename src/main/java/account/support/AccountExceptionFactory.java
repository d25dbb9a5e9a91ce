/*
 * Maps numeric account error codes to exception objects that carry a string resource id and, for
 * some codes, the code itself. The public entry points all end in the four-argument
 * createErrorCodeException, either directly or through the defaults helper. That helper's bit mask
 * fills in the arguments a caller leaves out. A code that matches no specific case falls back on
 * NetworkMonitor: a connected device gets the caller's alternate resource, and an offline one gets
 * a fixed resource. The factory holds no fields, so the shared singleton is all callers need.
 */
package account.support;

import app.config.session.NetworkMonitor;

import android.content.Context;

import message.ErrorMessages;

import com.blankj.utilcode.util.Utils;
import com.zalveno.base.account.AccountActionExceptions;
import com.zalveno.base.account.AccountBannedException;
import com.zalveno.base.account.AccountRequestBindTCaptchaException;
import com.zalveno.base.account.AccountRequestMailTCaptchaException;
import com.zalveno.base.account.AccountRequestPhoneTCaptchaException;
import com.zalveno.base.account.AccountResultException;
import com.zalveno.base.account.AccountSequenceException;

import java.util.Arrays;

public final class AccountExceptionFactory {
    /**
     * Single shared instance. The constructor is private, so every caller goes through this one.
     */
    public static final AccountExceptionFactory instance = new AccountExceptionFactory();

    private AccountExceptionFactory() {
    }

    // Bits 2, 4 and 8 of the mask replace alternate, innerCode and innerMessage with their defaults.
    public static /* synthetic */ AccountActionExceptions createErrorCodeException$default(AccountExceptionFactory factory, int code, int alternate, int innerCode, String innerMessage, int mask, Object unused) {
        if ((mask & 2) != 0) {
            alternate = ResourceIds.resource2131755345;
        }
        if ((mask & 4) != 0) {
            innerCode = -1;
        }
        if ((mask & 8) != 0) {
            innerMessage = "";
        }
        // Arguments whose bit is clear pass through unchanged, and the last parameter is ignored.
        return factory.createErrorCodeException(code, alternate, innerCode, innerMessage);
    }

    /** Default alternate, inner code and message. */
    public static AccountActionExceptions createErrorCodeException(int errorCode) {
        // Mask 14 is 2+4+8, so all three defaults apply: alternate becomes resource2131755345,
        // innerCode becomes -1 and innerMessage becomes empty.
        return createErrorCodeException$default(instance, errorCode, 0, 0, null, 14, null);
    }

    public final AccountActionExceptions createErrorCodeException(int code, int alternate) {
        // Mask 12 is 4+8, so the caller's alternate is kept while innerCode and innerMessage take
        // their defaults.
        return createErrorCodeException$default(this, code, alternate, 0, null, 12, null);
    }

    public final AccountActionExceptions createCaptchaException(int code, boolean bind, boolean newCaptcha) {
        // Codes 100000007 and 100005002 share one message with the code attached. This matches the
        // 100000007 branch of createErrorCodeException.
        if (code == 100000007 || code == 100005002) {
            return new AccountSequenceException(ResourceIds.resource2131755952, Integer.valueOf(code));
        }
        if (code == 100005003 || code == 100005004) {
            return new AccountSequenceException(ResourceIds.resource2131755967, Integer.valueOf(code));
        }
        // Code 100005005 requests a captcha, and the flags pick its kind: bind with newCaptcha
        // gives the bind captcha, bind alone gives the phone captcha, and no bind gives the mail
        // captcha.
        if (code == 100005005) {
            if (bind) {
                return newCaptcha ? new AccountRequestBindTCaptchaException() : new AccountRequestPhoneTCaptchaException();
            }
            return new AccountRequestMailTCaptchaException();
        }
        // For any other code, online yields a generic message with the code. Offline defers to
        // createErrorCodeException with alternate resource2131755581, so known codes still get
        // their specific messages.
        return NetworkMonitor.getInstance().isConnected() ? new AccountSequenceException(ResourceIds.resource2131755260, Integer.valueOf(code)) : createErrorCodeException$default(this, code, ResourceIds.resource2131755581, 0, null, 12, null);
    }

    public final AccountActionExceptions createPlatformError(int code, String platformName) {
        Context app = Utils.getApp();
        // Only 100003002 names the platform. Every other code goes through the general mapping
        // with resource2131755916 as its alternate.
        if (code != 100003002) {
            return createErrorCodeException$default(this, code, ResourceIds.resource2131755916, 0, null, 12, null);
        }
        String string = app.getString(ResourceIds.resource2131755089);
        // The resource template is filled with platformName as its single format argument.
        String format = String.format(string, Arrays.copyOf(new Object[]{platformName}, 1));
        return new AccountSequenceException(format);
    }

    public final AccountActionExceptions createErrorCodeException(int code, int alternate, int innerCode, String innerMessage) {
        CharSequence string;
        // Specific codes are tested first, and each match returns at once. Only a code matching
        // none of them reaches the inner-message and connectivity checks at the end.
        if (code == 100000001) {
            return new AccountSequenceException(ResourceIds.resource2131755316, null, 2, null);
        }
        if (code == 100000002) {
            return new AccountSequenceException(ResourceIds.resource2131755142, null, 2, null);
        }
        if (code == 100000003) {
            return new AccountSequenceException(ResourceIds.resource2131755137, null, 2, null);
        }
        if (code == 100000007) {
            return new AccountSequenceException(ResourceIds.resource2131755952, Integer.valueOf(code));
        }
        if (code == 100000009) {
            return new AccountSequenceException(ResourceIds.resource2131755141, null, 2, null);
        }
        if (code == 100000010) {
            return new AccountBannedException();
        }
        // The nested inequalities send these codes to the returns after the nest. 100003004 and
        // 100003005 each get their own resource. 100005001 and 100000006 share resource2131755969.
        // 100006001 and 100006002 share resource2131755951 and keep the code.
        if (code != 100003004) {
            if (code != 100003005) {
                if (code != 100005001) {
                    if (code != 100000006) {
                        if (code != 100006001) {
                            if (code != 100006002) {
                                if (code == 101) {
                                    return new AccountResultException(ResourceIds.resource2131755347);
                                }
                                if (code == 100003003 || code == 141) {
                                    return new AccountResultException(ResourceIds.resource2131755323);
                                }
                                if (code == 100000012) {
                                    return new AccountSequenceException(ResourceIds.resource2131755759, null, 2, null);
                                }
                                if (code == 100003001) {
                                    return new AccountSequenceException(ResourceIds.resource2131755361, null, 2, null);
                                }
                                if (code == 100003002) {
                                    String template = Utils.getApp().getString(ResourceIds.resource2131755089);
                                    // The inner code is turned into text. When that text is empty,
                                    // a fixed fallback string fills the template instead.
                                    CharSequence errorMessage = ErrorMessages.messageFor(innerCode);
                                    if (errorMessage.length() != 0) {
                                        string = errorMessage;
                                    } else {
                                        string = Utils.getApp().getString(ResourceIds.resource2131755050);
                                    }
                                    String format = String.format(template, Arrays.copyOf(new Object[]{string}, 1));
                                    return new AccountSequenceException(format);
                                }
                                // innerMessage must not be null here. The defaults helper supplies
                                // an empty string, which never matches.
                                if (innerMessage.contains("multiple failed login attempts")) {
                                    return new AccountResultException(ResourceIds.resource2131755387);
                                }
                                // Example: unknown code 42 passed to createErrorCodeException(42)
                                // while online gives resource2131755345 with code 42, since that
                                // is the default alternate. Offline gives the same resource.
                                if (NetworkMonitor.getInstance().isConnected()) {
                                    return new AccountSequenceException(alternate, Integer.valueOf(code));
                                }
                                return new AccountSequenceException(ResourceIds.resource2131755345, Integer.valueOf(code));
                            }
                        }
                        return new AccountSequenceException(ResourceIds.resource2131755951, Integer.valueOf(code));
                    }
                }
                return new AccountSequenceException(ResourceIds.resource2131755969, null, 2, null);
            }
            return new AccountSequenceException(ResourceIds.resource2131755347, null, 2, null);
        }
        return new AccountSequenceException(ResourceIds.resource2131755317, null, 2, null);
    }
}
