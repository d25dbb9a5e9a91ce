/*
 * Unlike the other HttpResponseException subtypes shown, this one forwards a status code and body
 * map to MojiException. It also keeps an extra object in its own field.
 */
package com.zalveno.parse_compat.exception;

import java.util.HashMap;

import okhttp3.Response;

public final class RequestParamsException extends HttpResponseException{

    private Object extra;


    public RequestParamsException(Response response, String message,
                                  Throwable cause, Object extra, Integer code,
                                  HashMap<String, Object> bodyString) {
        super(response,message,cause,code,bodyString);
        this.extra = extra;

    }
}
