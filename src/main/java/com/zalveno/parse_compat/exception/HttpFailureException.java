package com.zalveno.parse_compat.exception;

import n8.y_2;

/**
 * Base for failures where no response exists, so code and body are always null.
 */
public class HttpFailureException extends MojiException {
    public HttpFailureException(y_2 request, String message,
                                Throwable cause){
        super(request,message,cause,null,null);
    }
}
