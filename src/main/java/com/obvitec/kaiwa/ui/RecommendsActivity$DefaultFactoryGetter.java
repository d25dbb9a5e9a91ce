/*
 * Gives a ViewModelLazy the activity's default ViewModelProvider.Factory, read from the activity
 * on each invoke rather than captured when constructed.
 */
package com.obvitec.kaiwa.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

public final class RecommendsActivity$DefaultFactoryGetter extends Lambda implements Function0 {

    final ComponentActivity activity;

    public RecommendsActivity$DefaultFactoryGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
