package com.zalveno.parse_compat.exception;

import n8.A_2;

/**
 * Code and body are always null; it keeps only the response, message and cause.
 */
public final class ServerResponseException extends HttpResponseException{


    public ServerResponseException(A_2 response, String message,
                                   Throwable cause) {
        super(response,message,cause,null,null);
    }
}
