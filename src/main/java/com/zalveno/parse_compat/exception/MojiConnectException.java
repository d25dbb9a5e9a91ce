/*
 * A request-only failure subtype with no added state, distinguished from the others only by its
 * type.
 */
package com.zalveno.parse_compat.exception;

import okhttp3.Request;

public final class MojiConnectException extends HttpFailureException {
    public MojiConnectException(Request request, String message, Throwable cause) {
        super(request, message, cause);
    }
}
