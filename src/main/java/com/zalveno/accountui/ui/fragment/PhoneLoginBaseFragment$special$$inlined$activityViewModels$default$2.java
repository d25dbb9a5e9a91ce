/*
 * Supplies the host activity's default ViewModelProvider.Factory, which creates the view model
 * when the activity's ViewModelStore holds none yet. Nothing is resolved at construction; invoke
 * calls requireActivity, which throws IllegalStateException if the fragment is detached, and the
 * Kotlin check rejects a null factory.
 */
package com.zalveno.accountui.ui.fragment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhoneLoginBaseFragment$special$$inlined$activityViewModels$default$2 extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    /**
     * The fragment captured at construction; only its host activity is used.
     */
    final Fragment $this_activityViewModels;

    public PhoneLoginBaseFragment$special$$inlined$activityViewModels$default$2(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ComponentActivity requireActivity = this.$this_activityViewModels.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
        ViewModelProvider.Factory defaultViewModelProviderFactory = requireActivity.getDefaultViewModelProviderFactory();
        Intrinsics.checkExpressionValueIsNotNull(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
