package com.zalveno.parse_compat.exception;

import n8.y_2;

/**
 * Socket timeout with a request but no response; code and body stay null.
 */
public final class MojiSocketTimeoutException extends HttpFailureException {
    public MojiSocketTimeoutException(y_2 request, String message, Throwable cause) {
        super(request, message, cause);
    }


}
