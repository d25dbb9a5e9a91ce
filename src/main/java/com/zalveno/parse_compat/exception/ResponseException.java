/*
 * A response-side exception that keeps an extra object and passes null code and body to
 * MojiException.
 */
package com.zalveno.parse_compat.exception;

import okhttp3.Response;

public final class ResponseException extends HttpResponseException{

    private Object extra;


    public ResponseException(Response response, String message,
                             Throwable cause, Object extra) {
        super(response,message,cause,null,null);
        this.extra = extra;

    }
}
