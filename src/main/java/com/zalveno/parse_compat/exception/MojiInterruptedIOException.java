/*
 * A request-only failure subtype with no added state, told apart from siblings only by type.
 */
package com.zalveno.parse_compat.exception;

import okhttp3.Request;

public final class MojiInterruptedIOException extends HttpFailureException {



    public MojiInterruptedIOException(Request request, String message, Throwable cause) {
        super(request, message, cause);

    }
}
