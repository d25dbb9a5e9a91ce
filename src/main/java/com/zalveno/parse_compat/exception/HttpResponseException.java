package com.zalveno.parse_compat.exception;

import java.util.HashMap;

import n8.A_2;

public class HttpResponseException extends MojiException {
    private final A_2 response;
    public HttpResponseException(A_2 response, String message, Throwable cause, Integer code, HashMap<String, Object> bodyString){
        // The request is taken from the response, so a null response throws NullPointerException
        // here.
        super(response.i0(), message, cause, code, bodyString);
        this.response=response;
    }
}
