/*
 * Root IOException of the hierarchy, holding the request, an optional status code and an optional
 * body map. Subclasses either supply code and body or pass null for both. getLocalizedMessage puts
 * the url, body, message and cause on separate lines, so logs and printed traces show the request
 * context.
 */
package com.zalveno.parse_compat.exception;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

public class MojiException extends IOException {
    private final Request request;
    private Integer code;
    private HashMap body;

    public MojiException(Request request, String message, Throwable cause, Integer code, HashMap bodyString) {
        super(message, cause);
        this.request = request;
        this.code = code;
        this.body = bodyString;


    }

    public final HashMap getBody() {
        return this.body;
    }

    public final Integer getCode() {
        return this.code;
    }

    public Request getRequest() {
        return this.request;
    }

    @Override
    public String getLocalizedMessage() {
        StringBuilder builder = new StringBuilder();
        builder.append("url：");
        // The request must be non-null, or building the message throws NullPointerException.
        builder.append(this.getRequest().url());
        builder.append(" \n");
        builder.append("bodyString: ");
        builder.append(this.body);
        builder.append(" \n");
        builder.append("message：");
        // A null message prints as empty, and a present one gets a trailing space before the line
        // break.
        builder.append(this.getMessage() == null ? "" : this.getMessage() + " ");
        builder.append(" \n");
        builder.append("cause：");
        builder.append(this.getCause());
        builder.append(" \n");
        return builder.toString();
    }
}
