/*
 * Gives a ViewModelLazy the activity's ViewModelStore, so the view model lives in that activity's
 * store and survives its configuration changes.
 */
package com.obvitec.kaiwa.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

public final class RecommendsActivity$ViewModelStoreGetter extends Lambda implements Function0 {

    final ComponentActivity activity;

    public RecommendsActivity$ViewModelStoreGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }
}
