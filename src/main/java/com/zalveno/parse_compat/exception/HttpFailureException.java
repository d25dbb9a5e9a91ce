/*
 * Base for failures that have only a request and no response, so code and body are always null.
 */
package com.zalveno.parse_compat.exception;

import okhttp3.Request;

public class HttpFailureException extends MojiException {
    public HttpFailureException(Request request, String message,
                                Throwable cause){
        super(request,message,cause,null,null);
    }
}
