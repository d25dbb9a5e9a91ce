package com.zalveno.parse_compat.exception;

import n8.y_2;

/**
 * Interrupted I/O with a request but no response; code and body stay null.
 */
public final class MojiInterruptedIOException extends HttpFailureException {



    public MojiInterruptedIOException(y_2 request, String message, Throwable cause) {
        super(request, message, cause);

    }
}
