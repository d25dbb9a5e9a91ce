/*
 * Connects a login screen to a LoginViewModel, turning each of the model's LiveData streams into a
 * UI action: a progress indicator, a toast, a routed screen, a dialog, the phone-binding screen or
 * closing the activity. The model is created lazily on first access and scoped to this activity.
 * onCreate registers every observer once, with the activity as lifecycle owner, so updates arrive
 * only while the screen is active. Account login and logout callbacks from AccountManager close
 * the screen as well.
 */
package login;

import data.Resource;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zalveno.base.account.AccountManager;
import com.alvero.hcbase.ui.BaseActivity;

import account.viewmodel.LoginViewModel;
import accountnav.AccountFragmentNavigator;
import app.account.UserContextUpdater;
import app.locale.LocaleManager;
import app.navigation.ActivityHelper;
import app.common.AppFlags;
import app.common.DialogUtils;
import app.toast.ToastUtils2;
import app.util.ActivityTransitionUtils;

public abstract class BaseLoginActivity extends BaseActivity implements AccountManager.AccountLoginListener {
    /**
     * Built on first getValue(), not at construction, because ViewModelProvider needs the activity
     * to be attached. Scoping it to this activity lets the same LoginViewModel survive a
     * configuration change.
     */
    private final Lazy viewModel = LazyKt.lazy(new Function0() {
        public final LoginViewModel invoke() {
            return new ViewModelProvider(BaseLoginActivity.this).get(LoginViewModel.class);
        }
    });

    /**
     * Every call after the first returns the same instance, so subclasses and the observers below
     * share one model and its state.
     */
    public final LoginViewModel getViewModel() {
        return (LoginViewModel) this.viewModel.getValue();
    }

    /**
     * Each stream is paired with a Function1 that does the work and a static forwarder used as the
     * Observer. Because LiveData replays its latest value to a new observer, a recreated activity
     * gets the last loading, toast or finish value again as soon as it registers.
     */
    private final void initObserver() {
        LiveData loadingData = getViewModel().getLoading();
        final Function1 loadingObserver = new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((Boolean) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Boolean bool) {
                // A null posted to the loading stream throws NullPointerException here, so the
                // model must post only true or false.
                Intrinsics.checkNotNull(bool);
                if (bool.booleanValue()) {
                    BaseLoginActivity.this.showProgress();
                } else {
                    BaseLoginActivity.this.hiddenProgress();
                }
            }
        };
        loadingData.observe(this, obj -> BaseLoginActivity.observeProgress(loadingObserver, obj));
        LiveData toastData = getViewModel().getToastLive();
        final Function1 toastObserver = new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(String str) {
                ToastUtils2.show(BaseLoginActivity.this, str);
            }
        };
        toastData.observe(this, obj -> BaseLoginActivity.observeMessageAndFinish(toastObserver, obj));

        LiveData routeData = getViewModel().getSetupPasswordRoute();
        final Function1 routeObserver = new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(String str) {
                // The route string is turned into a target by ActivityHelper.build and opened with
                // a transition animation. This screen then closes so Back does not return to it.
                ActivityTransitionUtils.startWithAnim(ActivityHelper.build(str), BaseLoginActivity.this);
                BaseLoginActivity.this.finish();
            }
        };
        routeData.observe(this, obj -> BaseLoginActivity.observeLoggedIn(routeObserver, obj));

        LiveData loginSuccessData = getViewModel().getLoginSucceed();
        final Function1 loginSuccessObserver = new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((Boolean) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Boolean bool) {
                Intrinsics.checkNotNull(bool);
                // Only true has an effect; false is ignored and the screen stays open. Before
                // closing, the user context is refreshed with the current locale pair in its
                // formatted form, with null as the second argument.
                if (bool.booleanValue()) {
                    UserContextUpdater.getInstance().updateUserContext(LocaleManager.getCurrentPair().format(), null);
                    BaseLoginActivity.this.finish();
                }
            }
        };
        loginSuccessData.observe(this, obj -> BaseLoginActivity.observeLoginEvent(loginSuccessObserver, obj));

        LiveData bindPhoneData = getViewModel().getThirdAuthBind();
        final Function1 bindPhoneObserver = new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((Resource) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Resource resource) {
                // The Resource value is not read. The tip flag alone picks the screen: when it is
                // off, the third-party phone-binding screen opens; when it is on, the phone-number
                // screen opens with true.
                if (!AppFlags.instance.isTipEnabled()) {
                    AccountFragmentNavigator.showThirdLoginPhoneBinding(BaseLoginActivity.this);
                } else {
                    AccountFragmentNavigator.showPhoneNumber(BaseLoginActivity.this, true);
                }
            }
        };
        bindPhoneData.observe(this, obj -> BaseLoginActivity.observeResult(bindPhoneObserver, obj));
        LiveData tipData = getViewModel().getTipEvent();
        final Function1 tipObserver = new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((Pair) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Pair pair) {
                // The pair's first value must be a Number and is passed as an int code; its second
                // must be a Boolean. Any other types throw ClassCastException.
                DialogUtils.showProgress(BaseLoginActivity.this, ((Number) pair.getFirst()).intValue(), (Boolean) pair.getSecond());
            }
        };
        tipData.observe(this, obj -> BaseLoginActivity.observeAutoDismissProgress(tipObserver, obj));
        LiveData autoDismissData = getViewModel().getResultError();
        final Function1 autoDismissObserver = new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(String str) {
                // The error text is shown through the auto-dismissing progress view with true and
                // 4 passed alongside it.
                BaseLoginActivity.this.showProgressWithAutoDismiss(true, str, 4);
            }
        };

        autoDismissData.observe(this, obj -> BaseLoginActivity.observeFinish(autoDismissObserver, obj));

        LiveData finishData = getViewModel().getFinishEvent();
        final Function1 finishObserver = new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((Boolean) obj);
                return Unit.INSTANCE;
            }

            // The value is not checked, so posting false closes the screen just as true does.
            public final void invoke(Boolean bool) {
                BaseLoginActivity.this.finish();
            }
        };

        finishData.observe(this, obj -> BaseLoginActivity.observeClose(finishObserver, obj));
    }

    /**
     * Each of these eight forwarders hands the observed value unchanged to its Function1. They
     * differ only in which stream they were registered on.
     */
    private static final void observeProgress(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void observeMessageAndFinish(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void observeLoggedIn(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void observeLoginEvent(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void observeResult(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void observeAutoDismissProgress(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void observeFinish(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void observeClose(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    /**
     * A login or logout reported by AccountManager makes this login screen obsolete, so both
     * callbacks close it.
     */
    @Override // com.zalveno.base.account.AccountManager.AccountLoginListener
    public void onAccountLogin() {
        finish();
    }

    @Override // com.zalveno.base.account.AccountManager.AccountLoginListener
    public void onAccountLogout() {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The base activity must be created first. Observers are attached here so that they exist
        // before the activity starts and its first LiveData delivery happens.
        super.onCreate(bundle);
        initObserver();
    }
}
