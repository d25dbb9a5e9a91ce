package com.huawei.hms.common;

/** Stands in for HMS's ApiException (Huawei's repository only): a failed HMS call. */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
