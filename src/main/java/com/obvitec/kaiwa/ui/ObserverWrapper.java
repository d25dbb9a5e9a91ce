package com.obvitec.kaiwa.ui;

import androidx.lifecycle.Observer;

import collections.FunctionDelegate;

import runtime.Checks;
import runtime.DelegatingFunction;

import parse.UnaryFunction;

/**
 * Adapts a UnaryFunction to a LiveData Observer.
 */
final class ObserverWrapper implements Observer, DelegatingFunction {
    private final UnaryFunction function;

    ObserverWrapper(UnaryFunction function) {
        this.function = function;
    }

    /**
     * Equality and hashCode follow the wrapped function, so two wrappers of the same function
     * count as the same observer.
     */
    @Override
    public final boolean equals(Object other) {
        if ((other instanceof Observer) && (other instanceof DelegatingFunction)) {
            return Checks.equalOrBothNull(getFunctionDelegate(), ((DelegatingFunction) other).getFunctionDelegate());
        } else {
            return false;
        }
    }

    @Override
    public final FunctionDelegate getFunctionDelegate() {
        return function;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        // The function's return value is discarded.
        function.invoke(obj);
    }
}
