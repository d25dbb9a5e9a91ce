package com.zalveno.parse_compat.exception;

import n8.A_2;

/**
 * Thrown with no status code or body; only the response, message, cause and the extra value are
 * kept.
 */
public final class ConvertException extends HttpResponseException {


    /**
     * Held only on this instance and never passed up to MojiException.
     */
    private Object extra;


    public ConvertException(A_2 response, String message,
                            Throwable cause, Object extra) {
        super(response,message,cause,null,null);
        this.extra = extra;

    }
}
