/*
 * Holds one payment record mapped by Gson, with each field bound to a snake_case JSON key through
 * @SerializedName and given a getter and setter. Every field starts as an empty string. Each
 * setter rejects null through Intrinsics.checkNotNullParameter, which throws, so values written
 * through the setters are never null.
 */
package com.zalveno.mojipayui;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentDetails {
    @SerializedName("device_id")
    private String deviceId = "";
    @SerializedName("order_details")
    private String orderDetails = "";
    @SerializedName("order_id")
    private String orderId = "";
    @SerializedName("order_status")
    private String orderStatus = "";
    @SerializedName("os_type")
    private String osType = "";
    @SerializedName("pid")
    private String pid = "";
    /**
     * Stored under the JSON key callback_details, although the field and its accessors are named
     * string.
     */
    @SerializedName("callback_details")
    private String string = "";
    @SerializedName("type")
    private String type = "";
    @SerializedName("user_id")
    private String userId = "";

    /**
     * Gson builds instances through this no-argument constructor, so keys missing from the JSON
     * keep their empty-string defaults.
     */
    public PaymentDetails() {
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getOrderDetails() {
        return this.orderDetails;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getOrderStatus() {
        return this.orderStatus;
    }

    public final String getOsType() {
        return this.osType;
    }

    public final String getPid() {
        return this.pid;
    }

    public final String getString() {
        return this.string;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setDeviceId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.deviceId = str;
    }

    public final void setOrderDetails(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.orderDetails = str;
    }

    public final void setOrderId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.orderId = str;
    }

    public final void setOrderStatus(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.orderStatus = str;
    }

    public final void setOsType(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.osType = str;
    }

    public final void setPid(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.pid = str;
    }

    public final void setString(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.string = str;
    }

    public final void setType(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.type = str;
    }

    public final void setUserId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.userId = str;
    }
}
