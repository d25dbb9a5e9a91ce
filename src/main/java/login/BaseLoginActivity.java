package login;

import resource.Resource;

import F7.h_2;
import F7.i_2;
import F7.x_2;

import R7.a_2;
import R7.l_2;

import S7.n_2;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zalveno.base.account.AccountManager;
import com.alvero.hcbase.ui.BaseActivity;

import account.viewmodel.LoginViewModel;
import accountnav.AccountFragmentNavigator;
import app.account.UserContextUpdater;
import activity.ActivityHelper;
import app.common.AppFlags;
import app.common.DialogUtils;
import app.locale.LocaleManager;
import toast.ToastUtils2;
import app.util.ActivityTransitionUtils;

/**
 * Base for login screens: it subscribes to the LoginViewModel's event streams and turns each into
 * a UI action, usually showing feedback or closing this screen.
 */
public abstract class BaseLoginActivity extends BaseActivity implements AccountManager.AccountLoginListener {
    /**
     * The view model comes from a ViewModelProvider scoped to this activity, so the same instance
     * is returned for the activity's lifetime, across configuration changes.
     */
    private final h_2 viewModel = i_2.b(new a_2() {
        public final LoginViewModel invoke() {
            return (LoginViewModel) new ViewModelProvider(BaseLoginActivity.this).get(LoginViewModel.class);
        }
    });

    public final LoginViewModel getViewModel() {
        return (LoginViewModel) this.viewModel.getValue();
    }

    /**
     * Every observer is bound to this activity as LifecycleOwner, so it runs only while the
     * activity is started and is removed on destroy. Calling this twice would register each
     * handler twice.
     */
    private final void initObserver() {
        LiveData loadingData = getViewModel().getLoading();
        final l_2 loadingObserver = new l_2() {
            @Override
            public Object invoke(Object obj) {
                invoke((Boolean) obj);
                return x_2.a;
            }

            public final void invoke(Boolean bool) {
                n_2.c(bool);
                if (bool.booleanValue()) {
                    BaseLoginActivity.this.showProgress();
                } else {
                    BaseLoginActivity.this.hiddenProgress();
                }
            }
        };
        loadingData.observe(this, obj -> BaseLoginActivity.observeProgress(loadingObserver, obj));
        LiveData toastData = getViewModel().getToastMessage();
        final l_2 toastObserver = new l_2() {
            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return x_2.a;
            }

            public final void invoke(String str) {
                ToastUtils2.show(BaseLoginActivity.this, str);
            }
        };
        toastData.observe(this, obj -> BaseLoginActivity.observeMessageAndFinish(toastObserver, obj));

        LiveData routeData = getViewModel().getRoute();
        final l_2 routeObserver = new l_2() {
            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return x_2.a;
            }

            public final void invoke(String str) {
                // The login screen finishes right after starting the resolved route, so it is not
                // left on the back stack behind the new screen.
                ActivityTransitionUtils.startWithAnim(ActivityHelper.resolve(str), BaseLoginActivity.this);
                BaseLoginActivity.this.finish();
            }
        };
        routeData.observe(this, obj -> BaseLoginActivity.observeLoggedIn(routeObserver, obj));

        LiveData loginSuccessData = getViewModel().getLoginSuccess();
        final l_2 loginSuccessObserver = new l_2() {
            @Override
            public Object invoke(Object obj) {
                invoke((Boolean) obj);
                return x_2.a;
            }

            public final void invoke(Boolean bool) {
                n_2.c(bool);
                if (bool.booleanValue()) {
                    // Only true refreshes the user context with the current locale pair and closes
                    // the screen; false is ignored and the screen stays open.
                    UserContextUpdater.getInstance().updateUserContext(LocaleManager.getCurrentPair().c(), null);
                    BaseLoginActivity.this.finish();
                }
            }
        };
        loginSuccessData.observe(this, obj -> BaseLoginActivity.observeLoginEvent(loginSuccessObserver, obj));

        LiveData bindPhoneData = getViewModel().getBindPhoneEvent();
        final l_2 bindPhoneObserver = new l_2() {
            @Override
            public Object invoke(Object obj) {
                invoke((Resource) obj);
                return x_2.a;
            }

            public final void invoke(Resource resource) {
                // The Resource payload is never read; only the arrival of the event matters. The
                // flag picks between third-party phone binding and the phone number screen.
                if (!AppFlags.INSTANCE.isTipEnabled()) {
                    AccountFragmentNavigator.showThirdLoginPhoneBinding(BaseLoginActivity.this);
                } else {
                    AccountFragmentNavigator.showPhoneNumber(BaseLoginActivity.this, true);
                }
            }
        };
        bindPhoneData.observe(this, obj -> BaseLoginActivity.observeResult(bindPhoneObserver, obj));
        LiveData tipData = getViewModel().getTipEvent();
        final l_2 tipObserver = new l_2() {
            @Override
            public Object invoke(Object obj) {
                invoke((F7.n_2) obj);
                return x_2.a;
            }

            public final void invoke(F7.n_2 pair) {
                // The first pair element must be a Number and the second a Boolean, or the casts
                // throw. Both go to DialogUtils.showProgress as given.
                DialogUtils.showProgress(BaseLoginActivity.this, ((Number) pair.c()).intValue(), (Boolean) pair.d());
            }
        };
        tipData.observe(this, obj -> BaseLoginActivity.observeAutoDismissProgress(tipObserver, obj));
        LiveData autoDismissData = getViewModel().getAutoDismissMessage();
        final l_2 autoDismissObserver = new l_2() {
            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return x_2.a;
            }

            public final void invoke(String str) {
                BaseLoginActivity.this.showProgressWithAutoDismiss(true, str, 4);
            }
        };

        autoDismissData.observe(this, obj -> BaseLoginActivity.observeFinish(autoDismissObserver, obj));

        LiveData finishData = getViewModel().getFinishEvent();
        final l_2 finishObserver = new l_2() {
            @Override
            public Object invoke(Object obj) {
                invoke((Boolean) obj);
                return x_2.a;
            }

            public final void invoke(Boolean bool) {
                // Any value closes the screen, including false.
                BaseLoginActivity.this.finish();
            }
        };

        finishData.observe(this, obj -> BaseLoginActivity.observeClose(finishObserver, obj));
    }

    /**
     * These eight helpers are identical: each passes the LiveData value to its observer function
     * unchanged. Their names do not change behaviour.
     */
    private static final void observeProgress(l_2 function1, Object obj) {
        n_2.f(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void observeMessageAndFinish(l_2 function1, Object obj) {
        n_2.f(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void observeLoggedIn(l_2 function1, Object obj) {
        n_2.f(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void observeLoginEvent(l_2 function1, Object obj) {
        n_2.f(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void observeResult(l_2 function1, Object obj) {
        n_2.f(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void observeAutoDismissProgress(l_2 function1, Object obj) {
        n_2.f(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void observeFinish(l_2 function1, Object obj) {
        n_2.f(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void observeClose(l_2 function1, Object obj) {
        n_2.f(function1, "$tmp0");
        function1.invoke(obj);
    }

    /**
     * Both a login and a logout reported by AccountManager close this screen.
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
        super.onCreate(bundle);
        // Observers are registered after the base setup. Values a LiveData already holds are
        // delivered once the activity starts.
        initObserver();
    }
}
