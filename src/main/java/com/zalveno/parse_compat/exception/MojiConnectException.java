package com.zalveno.parse_compat.exception;

import n8.y_2;

/**
 * Connect failure with a request but no response; code and body stay null.
 */
public final class MojiConnectException extends HttpFailureException {
    public MojiConnectException(y_2 request, String message, Throwable cause) {
        super(request, message, cause);
    }
}
