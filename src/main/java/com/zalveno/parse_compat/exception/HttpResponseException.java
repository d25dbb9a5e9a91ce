/*
 * An exception tied to a received response. The request is read from response.request(), so a null
 * response throws NullPointerException.
 */
package com.zalveno.parse_compat.exception;

import java.util.HashMap;

import okhttp3.Response;

public class HttpResponseException extends MojiException {
    private final Response response;
    public HttpResponseException(Response response, String message, Throwable cause, Integer code, HashMap<String, Object> bodyString){
        super(response.request(), message, cause, code, bodyString);
        this.response=response;
    }
}
