/*
 * Abstract checked exception that carries only a message; subclasses reach the private constructor
 * through the public one that takes the Kotlin marker.
 */
package com.zalveno.base.account;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AccountActionExceptions extends Exception {
    public AccountActionExceptions(String message, DefaultConstructorMarker marker) {
        this(message);
    }

    private AccountActionExceptions(String message) {
        super(message);
    }
}
