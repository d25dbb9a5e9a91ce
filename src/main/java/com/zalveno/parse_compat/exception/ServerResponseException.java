/*
 * A response-side exception with no added state, passing null code and body to MojiException.
 */
package com.zalveno.parse_compat.exception;

import okhttp3.Response;

public final class ServerResponseException extends HttpResponseException{


    public ServerResponseException(Response response, String message,
                                   Throwable cause) {
        super(response,message,cause,null,null);
    }
}
