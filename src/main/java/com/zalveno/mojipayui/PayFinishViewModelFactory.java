/*
 * Supplies a PayFinishViewModel for ViewModelProvider, whatever class is requested, after only a
 * null check; PayFinishActivity asks for exactly that class.
 */
package com.zalveno.mojipayui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class PayFinishViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (T) new PayFinishViewModel();
    }
}
