/*
 * Supplies the CreationExtras for a ViewModelLazy. It returns the producer's extras when a
 * producer is given and yields non-null, and otherwise the activity's default creation extras.
 */
package com.obvitec.kaiwa.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class RecommendsActivity$CreationExtrasGetter extends Lambda implements Function0 {

    final Function0 extrasProducer;
    final ComponentActivity activity;

    public RecommendsActivity$CreationExtrasGetter(Function0 function0, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = function0;
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        Function0 function0 = this.extrasProducer;
        // A null producer and a producer returning null both fall back to the defaults;
        // RecommendsActivity passes null, so it always gets the activity defaults.
        return (function0 == null || (creationExtras = (CreationExtras) function0.invoke()) == null)
                ? this.activity.getDefaultViewModelCreationExtras() : creationExtras;
    }
}
