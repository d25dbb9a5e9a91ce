/*
 * A zero-argument function object that the view model lazy calls to get a store; using the
 * activity's store shares view models across that activity's fragments.
 */
package com.alvero.hcbase.share.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

/**
 * Supplies the view model store of the fragment's activity.
 */
public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public ViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    private Fragment fragment;

    @Override
    public final ViewModelStore invoke() {

        // requireActivity throws IllegalStateException when no activity is attached, so the first
        // view model read must happen after attach.
        ComponentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        ViewModelStore viewModelStore = activity.getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "requireActivity().viewModelStore");

        return viewModelStore;
    }
}
