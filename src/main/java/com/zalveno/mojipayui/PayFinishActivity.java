/*
 * Shows the outcome of a payment and hands it back to the calling screen. When onResume's guard
 * passes, the activity asks PayFinishViewModel to check the payment with the user id, the device
 * id, and PaymentManager's pid and pay type, then switches to the check state. The view model's
 * LiveData later pushes a state string, which the observer stores in paySate and draws through
 * switchSate. The confirm button closes the activity with a result intent whose boolean payResult
 * is true only in the success state. A static flag is cleared in onCreate, left true on every
 * confirm outside success, and exposed through Companion.
 */
package com.zalveno.mojipayui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.common.DeviceIdUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import com.zalveno.base.account.AccountManager;
import com.zalveno.mojipayui.databinding.ActivityPayFinishBinding;
import com.alvero.hcbase.ui.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.model2.PaymentManager;

import com.obvitec.kaiwa.R;

public final class PayFinishActivity extends BaseActivity {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Key of the boolean extra in the result intent built by onConfirmClick; it is true only for a
     * confirm made in the success state.
     */
    public static final String EXTRA_PAY_RESULT = "payResult";
    /**
     * The four state strings are compared in switchSate, onConfirmClick and onResume; the observer
     * stores LiveData values unchanged, so a string other than these four is drawn like default.
     */
    public static final String STATE_CHECK = "check";
    public static final String STATE_DEFAULT = "default";
    public static final String STATE_FAIL = "fail";
    public static final String STATE_SUCCESS = "success";
    /**
     * Shared by all instances: onCreate clears it, any confirm sets it, and only the success
     * branch clears it again; other code reads and writes it through Companion.
     */
    private static boolean NEED_CONTACT_SERVER;
    /**
     * Assigned in onCreate; every read checks it and throws if it is still unset.
     */
    private ActivityPayFinishBinding binding;
    /**
     * Set on the first onPause and never cleared, so it tells onResume that the screen has been
     * left at least once since creation.
     */
    private boolean hasPaused;
    /**
     * Current display state; it starts as default and is replaced by the LiveData observer or by
     * onResume.
     */
    private String paySate = STATE_DEFAULT;
    /**
     * The view model is built on the first getViewModel call, from initObserver in onCreate or
     * from onResume, not when the activity object is constructed.
     */
    private final Lazy<PayFinishViewModel> viewModelDelegate = LazyKt.lazy(new ViewModelInitializer());

    private final PayFinishViewModel getViewModel() {
        return (PayFinishViewModel) this.viewModelDelegate.getValue();
    }

    private final void initObserver() {
        LiveData<String> payResultLiveData = getViewModel().getPayResultLiveData();
        PayResultObserver payResultObserver = new PayResultObserver();
        // The activity is the lifecycle owner, so values are delivered only while it is at least
        // started and the subscription ends when it is destroyed.
        payResultLiveData.observe(this, value -> payResultObserver.invoke(value));
    }

    /**
     * Redraws the title, image and button text for paySate; the progress bar is hidden first and
     * shown again only in the check branch, so leaving check also removes it.
     */
    private final void switchSate() {
        ActivityPayFinishBinding activityPayFinishBinding = this.binding;
        ActivityPayFinishBinding activityPayFinishBinding2 = null;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // never runs; this check and each later one fail if switchSate runs before onCreate sets
        // binding.
        if (activityPayFinishBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityPayFinishBinding = null;
        }
        // 8 is View.GONE.
        activityPayFinishBinding.progressBar.setVisibility(8);
        String str = this.paySate;
        int hashCode = str.hashCode();
        // Each hash test is paired with equals against STATE_SUCCESS, STATE_FAIL or STATE_CHECK;
        // any other string, including default, falls through all branches to the default display
        // at the end.
        if (hashCode != -1867169789) {
            if (hashCode != 3135262) {
                if (hashCode == 94627080 && str.equals(STATE_CHECK)) {
                    ActivityPayFinishBinding activityPayFinishBinding3 = this.binding;
                    if (activityPayFinishBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        activityPayFinishBinding3 = null;
                    }
                    // 0 is View.VISIBLE, which undoes the hide at the top only for the check
                    // state.
                    activityPayFinishBinding3.progressBar.setVisibility(0);
                    ActivityPayFinishBinding activityPayFinishBinding4 = this.binding;
                    if (activityPayFinishBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        activityPayFinishBinding4 = null;
                    }
                    activityPayFinishBinding4.contentTitle.setText(getString(PayResourceIds.string.pay_sate_check));
                    ActivityPayFinishBinding activityPayFinishBinding5 = this.binding;
                    if (activityPayFinishBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        activityPayFinishBinding5 = null;
                    }
                    activityPayFinishBinding5.contentImage.setBackgroundResource(PayResourceIds.drawable.img_payment_wait);
                    ActivityPayFinishBinding activityPayFinishBinding6 = this.binding;
                    if (activityPayFinishBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        activityPayFinishBinding2 = activityPayFinishBinding6;
                    }
                    // Check and default use the same button text; only success and fail have their
                    // own.
                    activityPayFinishBinding2.btnConfirm.setText(getString(PayResourceIds.string.pay_finish_no_response_contact_service));
                    return;
                }
            } else if (str.equals(STATE_FAIL)) {
                ActivityPayFinishBinding activityPayFinishBinding7 = this.binding;
                if (activityPayFinishBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityPayFinishBinding7 = null;
                }
                activityPayFinishBinding7.contentTitle.setText(getString(PayResourceIds.string.pay_sate_fail));
                ActivityPayFinishBinding activityPayFinishBinding8 = this.binding;
                if (activityPayFinishBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityPayFinishBinding8 = null;
                }
                activityPayFinishBinding8.contentImage.setBackgroundResource(PayResourceIds.drawable.img_payment_failed);
                ActivityPayFinishBinding activityPayFinishBinding9 = this.binding;
                if (activityPayFinishBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    activityPayFinishBinding2 = activityPayFinishBinding9;
                }
                // This is the only label here taken from R rather than from PayResourceIds.
                activityPayFinishBinding2.btnConfirm.setText(getString(R.string.dialog_ui_ok));
                return;
            }
        } else if (str.equals(STATE_SUCCESS)) {
            ActivityPayFinishBinding activityPayFinishBinding10 = this.binding;
            if (activityPayFinishBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityPayFinishBinding10 = null;
            }
            activityPayFinishBinding10.contentTitle.setText(getString(PayResourceIds.string.pay_sate_sucess));
            ActivityPayFinishBinding activityPayFinishBinding11 = this.binding;
            if (activityPayFinishBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityPayFinishBinding11 = null;
            }
            activityPayFinishBinding11.contentImage.setBackgroundResource(PayResourceIds.drawable.img_payment_success);
            ActivityPayFinishBinding activityPayFinishBinding12 = this.binding;
            if (activityPayFinishBinding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                activityPayFinishBinding2 = activityPayFinishBinding12;
            }
            activityPayFinishBinding2.btnConfirm.setText(getString(PayResourceIds.string.pay_finish_complete));
            return;
        }
        // Reached for default and for any unmatched string; for example, an unknown value from the
        // view model shows the pay_sate_default title and the img_payment_paying image.
        ActivityPayFinishBinding activityPayFinishBinding13 = this.binding;
        if (activityPayFinishBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityPayFinishBinding13 = null;
        }
        activityPayFinishBinding13.contentTitle.setText(getString(PayResourceIds.string.pay_sate_default));
        ActivityPayFinishBinding activityPayFinishBinding14 = this.binding;
        if (activityPayFinishBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityPayFinishBinding14 = null;
        }
        activityPayFinishBinding14.contentImage.setBackgroundResource(PayResourceIds.drawable.img_payment_paying);
        ActivityPayFinishBinding activityPayFinishBinding15 = this.binding;
        if (activityPayFinishBinding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            activityPayFinishBinding2 = activityPayFinishBinding15;
        }
        activityPayFinishBinding2.btnConfirm.setText(getString(PayResourceIds.string.pay_finish_no_response_contact_service));
    }

    @Override
    protected boolean isImmerseBarEnable() {
        return true;
    }

    /**
     * Order matters here: binding is assigned before switchSate reads it, and the first switchSate
     * draws the default state before the observer can deliver a value once the activity starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared on each creation, so a true value left by an earlier instance does not carry
        // over.
        NEED_CONTACT_SERVER = false;
        ActivityPayFinishBinding inflate = ActivityPayFinishBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        ActivityPayFinishBinding activityPayFinishBinding = null;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRoot());
        initObserver();
        switchSate();
        ActivityPayFinishBinding activityPayFinishBinding2 = this.binding;
        if (activityPayFinishBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            activityPayFinishBinding = activityPayFinishBinding2;
        }
        activityPayFinishBinding.btnConfirm.setOnClickListener(view -> onConfirmClick(this, view));
    }

    /**
     * payResult starts as false and NEED_CONTACT_SERVER as true, and only the success branch flips
     * both. With paySate "fail", a toast is shown and the caller gets payResult=false with the
     * flag still true. With "success", no toast is shown and the caller gets true with the flag
     * cleared.
     */
    private static final void onConfirmClick(PayFinishActivity payFinishActivity, View view) {
        Intrinsics.checkNotNullParameter(payFinishActivity, "this$0");
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PAY_RESULT, false);
        NEED_CONTACT_SERVER = true;
        String str = payFinishActivity.paySate;
        int hashCode = str.hashCode();
        // Every non-success branch shows the same toast; splitting them by state changes nothing
        // about the result.
        if (hashCode != -1867169789) {
            if (hashCode != 3135262) {
                if (hashCode != 94627080 || !str.equals(STATE_CHECK)) {
                    Toast.makeText(payFinishActivity, PayResourceIds.string.pay_confirm_complete_fail_title, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(payFinishActivity, PayResourceIds.string.pay_confirm_complete_fail_title, Toast.LENGTH_SHORT).show();
                }
            } else if (str.equals(STATE_FAIL)) {
                Toast.makeText(payFinishActivity, PayResourceIds.string.pay_confirm_complete_fail_title, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(payFinishActivity, PayResourceIds.string.pay_confirm_complete_fail_title, Toast.LENGTH_SHORT).show();
            }
        } else if (str.equals(STATE_SUCCESS)) {
            NEED_CONTACT_SERVER = false;
            intent.putExtra(EXTRA_PAY_RESULT, true);
        } else {
            Toast.makeText(payFinishActivity, PayResourceIds.string.pay_confirm_complete_fail_title, Toast.LENGTH_SHORT).show();
        }
        // -1 is RESULT_OK and is sent in every state, so the caller must read EXTRA_PAY_RESULT to
        // tell success from the other outcomes.
        payFinishActivity.setResult(-1, intent);
        payFinishActivity.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume reads this to tell a return to the screen apart from the first resume after
        // creation.
        this.hasPaused = true;
    }

    /**
     * Worked cases for the guard below. On the first resume after creation (paySate default,
     * hasPaused false), it queries only if the pay type is 1, 2 or 3. After a pause while still in
     * default, it queries for any pay type. In fail or check, it queries again only for pay types
     * 1 to 3.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A success that is already shown is kept as it is
        if (Intrinsics.areEqual((Object) this.paySate, (Object) STATE_SUCCESS)) {
            return;
        }
        // Query the server when returning from the payment app, or when a pay type is pending
        if ((!Intrinsics.areEqual((Object) this.paySate, (Object) STATE_DEFAULT) || !this.hasPaused) && PaymentManager.INSTANCE.getPayType() != 1 && PaymentManager.INSTANCE.getPayType() != 2 && PaymentManager.INSTANCE.getPayType() != 3) {
            return;
        }
        PayFinishViewModel viewModel = getViewModel();
        AccountManager accountManager = AccountManager.INSTANCE;
        String userId = accountManager.getUserId();
        String deviceId = DeviceIdUtils.getDeviceId();
        Intrinsics.checkNotNullExpressionValue(deviceId, "getDeviceId(...)");
        // The pay type is sent as its decimal string, so 2 becomes "2".
        viewModel.checkPayResult(userId, deviceId, PaymentManager.INSTANCE.getOriginPid(), String.valueOf(PaymentManager.INSTANCE.getPayType()));
        // Set after the request so the screen shows the check title and spinner until the observer
        // replaces paySate with the server's answer.
        this.paySate = STATE_CHECK;
        switchSate();
    }

    /**
     * Static accessors through which other code reads or resets NEED_CONTACT_SERVER.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final boolean getNEED_CONTACT_SERVER() {
            return PayFinishActivity.NEED_CONTACT_SERVER;
        }

        public final void setNEED_CONTACT_SERVER(boolean z) {
            PayFinishActivity.NEED_CONTACT_SERVER = z;
        }
    }

    /**
     * Body of the lazy delegate: the ViewModelProvider is scoped to this activity, so
     * PayFinishViewModelFactory creates the model only when the activity's store has none, and
     * later lookups reuse it.
     */
    final class ViewModelInitializer extends Lambda<PayFinishViewModel> implements Function0<PayFinishViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final PayFinishViewModel invoke() {
            return new ViewModelProvider(PayFinishActivity.this, new PayFinishViewModelFactory())
                    .get(PayFinishViewModel.class);
        }
    }

    final class PayResultObserver extends Lambda<Unit> implements Function1<String, Unit> {
        PayResultObserver() {
            super(1);
        }

        @Override
        public final Unit invoke(String str) {
            PayFinishActivity payFinishActivity = PayFinishActivity.this;
            // A null LiveData value throws here before paySate is touched, so paySate never
            // becomes null through the observer.
            Intrinsics.checkNotNull(str);
            payFinishActivity.paySate = str;
            PayFinishActivity.this.switchSate();
            return Unit.INSTANCE;
        }
    }
}
