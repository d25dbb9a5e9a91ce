/*
 * Declares a CloudApi subclass that passes the name payment-findLatest to its superclass. It also
 * carries shared constants: the parameter keys payType and pid, and order status codes named for
 * success, wait, invalid and refund. Its Companion holds no members.
 */
package com.zalveno.mojipayui;

import app.cloud.CloudApi;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PaymentFindLatest extends CloudApi {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static final String KEY_PAYTYPE = "payType";
    public static final String KEY_PID = "pid";
    public static final String ORDER_STATUS_INVALID = "10004";
    public static final String ORDER_STATUS_REFUND = "10005";
    public static final String ORDER_STATUS_SUCCESS = "10000";
    public static final String ORDER_STATUS_WAIT = "10001";

    public PaymentFindLatest() {
        super("payment-findLatest");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
