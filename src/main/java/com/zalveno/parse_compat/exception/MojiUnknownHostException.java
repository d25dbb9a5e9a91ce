package com.zalveno.parse_compat.exception;

import n8.y_2;

/**
 * Unknown host with a request but no response; code and body stay null.
 */
public final class MojiUnknownHostException extends HttpFailureException {
    public MojiUnknownHostException(y_2 request, String message, Throwable cause) {
        super(request, message, cause);

    }
}
