/*
 * Base login screen that connects an activity-scoped LoginViewModel to the UI. onCreate subscribes
 * eight LiveData streams with this activity as lifecycle owner. Each value passes through a static
 * dispatch helper to a small Function1 class. That class shows or hides loading, shows a toast,
 * tip or error message, navigates, logs out or finishes. The account login and logout callbacks
 * both just finish the activity.
 */
package com.zalveno.accountui.ui;

import account.AccountManager;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import auth.AuthEvent;

import com.zalveno.base.account.AccountSession;
import com.alvero.hcbase.ui.BaseCompatActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import login.LoginNavigator;

import navigation.Navigator;

import route.ActivityInitializer;

import session.SessionHolder;

import toast.ToastUtils;

import utils.AccountUtils;
import utils.ErrorMessages;

import viewmodel.LoginViewModel;

public class BaseLoginActivity extends BaseCompatActivity implements AccountSession.AccountListener {
    /**
     * Creates the LoginViewModel on the first getValue() through a ViewModelProvider scoped to
     * this activity, so the same instance survives configuration changes.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(new ViewModelInitializer());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observers are registered once per onCreate. LiveData delivers to them only while this
        // activity is at least started and removes them when it is destroyed.
        observeViewModel();
    }

    public final class ViewModelInitializer extends Lambda implements Function0 {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final LoginViewModel invoke() {
            return (LoginViewModel) new ViewModelProvider(BaseLoginActivity.this).get(LoginViewModel.class);
        }
    }

    public final LoginViewModel getViewModel() {
        return (LoginViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Each stream gets its own Function1 handler wrapped in an Observer. The wrapper forwards the
     * raw value to a static dispatch method, which only checks the handler for null before
     * invoking it.
     */
    private final void observeViewModel() {
        LiveData<Boolean> loginState = getViewModel().loginState();
        final LoginStateObserver function1 = new LoginStateObserver();
        loginState.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                BaseLoginActivity.dispatchLoginState(function1, obj);
            }
        });
        LiveData<String> toastMessage = getViewModel().toastMessage();
        final ToastObserver function12 = new ToastObserver();
        toastMessage.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                BaseLoginActivity.dispatchToast(function12, obj);
            }
        });
        LiveData<String> finishWithMessage = getViewModel().finishMessage();
        final FinishWithMessageObserver function13 = new FinishWithMessageObserver();
        finishWithMessage.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                BaseLoginActivity.dispatchFinishWithMessage(function13, obj);
            }
        });
        LiveData<Boolean> logoutState = getViewModel().logoutState();
        final LogoutObserver function14 = new LogoutObserver();
        logoutState.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                BaseLoginActivity.dispatchLogoutState(function14, obj);
            }
        });
        LiveData<AuthEvent> networkDialog = getViewModel().networkDialog();
        final NetworkDialogObserver function15 = new NetworkDialogObserver();
        networkDialog.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                BaseLoginActivity.dispatchNetworkDialog(function15, obj);
            }
        });
        LiveData<Pair<Integer, Boolean>> errorDialog = getViewModel().errorDialog();
        final ErrorDialogObserver function16 = new ErrorDialogObserver();
        errorDialog.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                BaseLoginActivity.dispatchErrorDialog(function16, obj);
            }
        });
        LiveData<String> errorToast = getViewModel().errorToast();
        final ErrorToastObserver function17 = new ErrorToastObserver();
        errorToast.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                BaseLoginActivity.dispatchErrorToast(function17, obj);
            }
        });
        LiveData<Boolean> finishEvent = getViewModel().finishEvent();
        final FinishObserver function18 = new FinishObserver();
        finishEvent.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                BaseLoginActivity.dispatchFinish(function18, obj);
            }
        });
    }

    /**
     * Each of the eight dispatch helpers behaves the same way: it null-checks the handler and
     * passes the value unconverted. The cast to the real type happens inside the handler.
     */
    private static final void dispatchLoginState(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void dispatchToast(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void dispatchFinishWithMessage(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void dispatchLogoutState(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void dispatchNetworkDialog(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void dispatchErrorDialog(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void dispatchErrorToast(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void dispatchFinish(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    public final class LoginStateObserver extends Lambda implements Function1 {
        LoginStateObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Boolean) obj);
            return Unit.INSTANCE;
        }

        /**
         * A null value fails checkNotNull with a NullPointerException. true shows the loading
         * indicator and false hides it.
         */
        public final void invoke(Boolean bool) {
            Intrinsics.checkNotNull(bool);
            if (bool.booleanValue()) {
                BaseLoginActivity.this.showLoading();
            } else {
                BaseLoginActivity.this.hideLoading();
            }
        }
    }

    private final class ToastObserver extends Lambda implements Function1 {
        ToastObserver() {
            super(1);
        }

        public final void showToast(String str) {
            // Shows the emitted string as a toast on this activity.
            ToastUtils.show(BaseLoginActivity.this, str);
        }

        @Override
        public Object invoke(Object obj) {
            showToast((String) obj);
            return Unit.INSTANCE;
        }
    }

    private final class FinishWithMessageObserver extends Lambda implements Function1 {
        FinishWithMessageObserver() {
            super(1);
        }

        /**
         * Opens the screen that ActivityInitializer builds from the string, then finishes this
         * activity.
         */
        public final void finishWithMessage(String str) {
            Navigator.start(ActivityInitializer.create(str), BaseLoginActivity.this);
            BaseLoginActivity.this.finish();
        }

        @Override
        public Object invoke(Object obj) {
            finishWithMessage((String) obj);
            return Unit.INSTANCE;
        }
    }

    public final class LogoutObserver extends Lambda implements Function1 {
        LogoutObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Boolean) obj);
            return Unit.INSTANCE;
        }

        /**
         * Only true acts: it logs out the session's current user with no callback and finishes.
         * false does nothing, and null throws.
         */
        public final void invoke(Boolean bool) {
            Intrinsics.checkNotNull(bool);
            if (bool.booleanValue()) {
                AccountManager.getInstance().logout(SessionHolder.getInstance().getUserId(), null);
                BaseLoginActivity.this.finish();
            }
        }
    }

    public final class NetworkDialogObserver extends Lambda implements Function1 {
        NetworkDialogObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((AuthEvent) obj);
            return Unit.INSTANCE;
        }

        /**
         * The event payload is ignored. The target depends only on the current login state: the
         * login screen when logged out, the home screen otherwise.
         */
        public final void invoke(AuthEvent event) {
            if (!AccountUtils.instance.isLoggedIn()) {
                LoginNavigator.openLogin(BaseLoginActivity.this);
            } else {
                LoginNavigator.openHome(BaseLoginActivity.this, true);
            }
        }
    }

    private final class ErrorDialogObserver extends Lambda implements Function1 {
        ErrorDialogObserver() {
            super(1);
        }

        public final void showMessage(Pair<Integer, Boolean> pair) {
            // The pair carries the message code and the flag handed to ErrorMessages.show. A null
            // part would fail when it is unboxed.
            ErrorMessages.show(BaseLoginActivity.this, pair.getFirst().intValue(), pair.getSecond().booleanValue());
        }

        @Override
        public Object invoke(Object obj) {
            showMessage((Pair<Integer, Boolean>) obj);
            return Unit.INSTANCE;
        }
    }

    private final class ErrorToastObserver extends Lambda implements Function1 {
        ErrorToastObserver() {
            super(1);
        }

        public final void showErrorDialog(String str) {
            // Shows the string as a tip with the arguments true and 4.
            BaseLoginActivity.this.showTip(true, str, 4);
        }

        @Override
        public Object invoke(Object obj) {
            showErrorDialog((String) obj);
            return Unit.INSTANCE;
        }
    }

    private final class FinishObserver extends Lambda implements Function1 {
        FinishObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Boolean) obj);
            return Unit.INSTANCE;
        }

        /**
         * Finishes for any emitted value, including false or null.
         */
        public final void invoke(Boolean bool) {
            BaseLoginActivity.this.finish();
        }
    }

    @Override // com.zalveno.base.account.AccountSession.AccountListener
    public void onAccountLogin() {
        finish();
    }

    @Override // com.zalveno.base.account.AccountSession.AccountListener
    public void onAccountLogout() {
        finish();
    }
}
