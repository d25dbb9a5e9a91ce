package com.zalveno.accountui.ui.fragment;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.alvero.hcbase.ui.fragment.BaseCompatFragment;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.JvmClassMappingKt;

import account.viewmodel.LoginViewModel;

/**
 * The type Phone login base fragment.
 */
public abstract class PhoneLoginBaseFragment extends BaseCompatFragment {

    /**
     * The View model, shared with the hosting activity.
     */
    private final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, JvmClassMappingKt.getKotlinClass(LoginViewModel.class), new PhoneLoginBaseFragment$special$$inlined$activityViewModels$default$1(this), () -> requireActivity().getDefaultViewModelCreationExtras(), new PhoneLoginBaseFragment$special$$inlined$activityViewModels$default$2(this));

    /**
     * Defaults to "86" until setCountryCode is called, and the setter rejects null.
     */
    private String countryCode = "86";

    /**
     * Gets country code.
     *
     * @return the country code
     */
    public final String getCountryCode() {
        return this.countryCode;
    }

    /**
     * Sets country code.
     *
     * @param countryCode the country code
     */
    public final void setCountryCode(String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "<set-?>");
        this.countryCode = countryCode;
    }

    /**
     * Gets phone number.
     *
     * @return the phone number
     */
    public abstract String getPhoneNumber();

    /**
     * Gets view model.
     *
     * @return the view model
     */
    public final LoginViewModel getViewModel() {
        // Created on first access and scoped to the hosting activity, so every fragment in that
        // activity shares one LoginViewModel. Calling this before the fragment is attached throws.
        return (LoginViewModel) this.viewModel$delegate.getValue();
    }
}
