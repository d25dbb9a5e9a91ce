/*
 * Holds the route path for the order-confirmation finish screen that the payment fragment opens.
 */
package com.zalveno.mojipayui;

public final class MojiPayRouterConstant {

    //订单确认
    public static final String PAY_FINISH = "/Pay/PayFinish";

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
