/*
 * A response-side exception that keeps an extra object, passing null code and body to its parent.
 */
package com.zalveno.parse_compat.exception;

import okhttp3.Response;

public final class ConvertException extends HttpResponseException {


    private Object extra;


    public ConvertException(Response response, String message,
                            Throwable cause, Object extra) {
        super(response,message,cause,null,null);
        this.extra = extra;

    }
}
