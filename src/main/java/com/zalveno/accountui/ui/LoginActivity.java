/*
 * Hosts the login flow as a stack of fragments. onCreate registers this activity as a login
 * listener and picks the first page from the last login type. It also installs fragment lifecycle
 * callbacks that repaint the toolbar and background whenever a fragment resumes or is destroyed.
 * Back navigation pops the back stack while more than one entry remains, and otherwise finishes.
 * An activity result goes first to the share-auth handler, then request codes 100 and 101 start
 * crop handling, and finally every fragment and its nested children receive it. Crop listeners
 * live in a copy-on-write list that AvatarCropCallback also reads, and onDestroy clears it.
 */
package com.zalveno.accountui.ui;

import accountnav.AccountFragmentNavigator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import app.config.ThemeManager;
import app.config.session.AppConfig;
import com.blankj.utilcode.util.KeyboardUtils;
import com.zalveno.base.account.AccountManager;
import com.zalveno.base.account.AccountPreferences;
import com.alvero.hcbase.widget.MojiToolbar;
import app.event.MessageEvent;
import app.image.ImageLoader;
import app.image.ImageType;
import app.image.ImageUtils2;
import com.obvitec.kaiwa.R;
import data.Resource;
import event.AccountEvent;
import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import login.BaseLoginActivity;
import app.toast.ToastUtils2;
import app.share3.ThirdAuthConfig;
import shareauth.ShareAuthManager;
import com.zalveno.accountui.ui.fragment.DictMainLoginFragment;
import com.zalveno.accountui.ui.fragment.PhoneNumberFragment;
import com.zalveno.accountui.ui.fragment.SubsetLoginFragment;

public final class LoginActivity extends BaseLoginActivity {

    public static final Companion Companion = new Companion();

    private MojiToolbar toolbar;
    /**
     * Copy-on-write, so iterating the list in onFinishCrop or onSuccess is not disturbed when
     * listeners are added or removed meanwhile.
     */
    private final CopyOnWriteArrayList<ImageLoader.CropCallback> cropListeners = new CopyOnWriteArrayList<>();

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    protected void initMojiToolbar(MojiToolbar mojiToolbar) {
        super.initMojiToolbar(mojiToolbar);
        this.toolbar = mojiToolbar;
        final LoginActivity loginActivity = this;
        if (mojiToolbar != null) {
            mojiToolbar.setBackOnclickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    loginActivity.handleBack();
                }
            });
        }
    }

    @Override
    protected boolean isImmerseBarEnable() {
        return true;
    }

    @Override
    protected boolean checkNetwork() {
        return true;
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Static accessor that the LoginActivity constructor of AvatarCropCallback uses to reach this
     * same list.
     */
    public static final CopyOnWriteArrayList<ImageLoader.CropCallback> access$getCropListeners$p(LoginActivity loginActivity) {
        return loginActivity.cropListeners;
    }

    /**
     * Static entry point that the fragment lifecycle callbacks use to repaint the toolbar.
     */
    public static final void access$refreshUi(LoginActivity loginActivity) {
        loginActivity.updateToolbarState();
    }

    private final void handleBack() {
        // The stack is popped only when more than one entry is present. With one entry or none,
        // the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            // The keyboard is hidden before popping so it does not stay open over the page being
            // returned to.
            KeyboardUtils.hideSoftInput(this);
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    private final void updateToolbarState() {
        // Three looks are possible. When deeper than one entry, the screen uses the logo
        // background and the normal back icon. At the root, SubsetLoginFragment gets the intersect
        // background and a dark back image. Any other root page gets the logo background and the
        // alternate back icon.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            setRootBackground(ThemeManager.INSTANCE.getLogoDrawable());
            MojiToolbar mojiToolbar = this.toolbar;
            if (mojiToolbar != null) {
                mojiToolbar.showBackIcon();
            }
        } else {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(getDefaultContainerId());
            if (currentFragment instanceof SubsetLoginFragment) {
                getDefaultRootView().setBackgroundResource(R.drawable.intersect);
                MojiToolbar mojiToolbar = this.toolbar;
                if (mojiToolbar != null) {
                    ImageView backView = mojiToolbar.getBackView();
                    if (backView != null) {
                        backView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.filter_tags_back_dark));
                    }
                }
            } else {
                setRootBackground(ThemeManager.INSTANCE.getLogoDrawable());
                MojiToolbar mojiToolbar = this.toolbar;
                if (mojiToolbar != null) {
                    mojiToolbar.showAlternateBackIcon();
                }
            }
        }
        // The toolbar is hidden while the dictionary main login page is shown
        boolean isDictMainLogin = getSupportFragmentManager().findFragmentById(getDefaultContainerId()) instanceof DictMainLoginFragment;
        // The toolbar is only known after initMojiToolbar runs. Until then, the visibility step is
        // skipped.
        View toolbar = this.toolbar;
        if (toolbar == null) {
            return;
        }
        // This check runs after the icon branches, so
        // DictMainLoginFragment hides the toolbar at any depth.
        toolbar.setVisibility(isDictMainLogin ? View.GONE : View.VISIBLE);
    }

    /**
     * Depth-first: the fragment itself receives the result before each non-null child from its
     * child manager, so nested fragments at any depth get it.
     */
    private final void dispatchActivityResult(Fragment fragment, int requestCode, int resultCode, Intent intent) {
        fragment.onActivityResult(requestCode, resultCode, intent);
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        for (Fragment childFragment : fragments) {
            if (childFragment != null) {
                dispatchActivityResult(childFragment, requestCode, resultCode, intent);
            }
        }
    }

    private final void handleShareResult(int requestCode, int resultCode, Intent data) {
        ShareAuthManager.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share-auth results are handled before super and before any fragment sees the result.
        handleShareResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 maps to AVATAR and 101 to FRONTCOVER. Any other code skips crop handling but
        // still reaches the fragment dispatch below.
        if (requestCode == 100 || requestCode == 101) {
            final ImageType imageType = requestCode == 100 ? ImageType.AVATAR : ImageType.FRONTCOVER;
            final LoginActivity loginActivity = this;
            ImageUtils2.handleCropResult(this, imageType, data, new ImageLoader.CropCallback() {
                @Override
                public final void onFinishCrop(ImageType croppedType, Activity activity, File file) {
                    AccountManager accountManager = AccountManager.INSTANCE;
                    // When logged in, the cropped file is uploaded under the user id and listeners
                    // hear of it only through AvatarCropCallback.onSuccess. When logged out,
                    // nothing is uploaded and listeners get the crop file directly.
                    if (accountManager.isLoggedIn()) {
                        ImageUtils2.uploadImage(activity, file, croppedType, accountManager.getUserId(),
                                new AvatarCropCallback(loginActivity, croppedType, activity, file));
                    } else if (!loginActivity.cropListeners.isEmpty()) {
                        for (ImageLoader.CropCallback cropCallback : loginActivity.cropListeners) {
                            cropCallback.onFinishCrop(croppedType, activity, file);
                        }
                    }
                }
            });
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The count is taken once, while the list is fetched again on each pass. Index i therefore
        // refers to the manager's current list.
        int size = supportFragmentManager.getFragments().size();
        for (int i = 0; i < size; i++) {
            Fragment fragment = supportFragmentManager.getFragments().get(i);
            if (fragment != null) {
                dispatchActivityResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    public final void showLoginPage() {
        AccountFragmentNavigator.showEmailLogin(this, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This login listener is removed again in onDestroy.
        AccountManager.INSTANCE.addLoginListener(this);
        setDefaultContentView(true);
        setRootBackground(ThemeManager.INSTANCE.getLogoDrawable());
        registerEventBusTag("LOGIN");
        routeToStartPage();
        LiveData dictLogin = getViewModel().getDictLogin();
        // A toast appears only when the resource still has content that has not been handled.
        dictLogin.observe(this, o -> {
            Resource resource = (Resource) o;
            if (resource.getContentIfNotHandled() != null) {
                ToastUtils2.show(this, getString(R.string.dict_login_tip));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccountManager.INSTANCE.removeLoginListener(this);
        // Clearing the list drops every crop listener, so none is notified once the activity is
        // gone.
        this.cropListeners.clear();
        ShareAuthManager.release();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event instanceof AccountEvent) {
            // Tags are checked in order, and only the first match acts. A sign-up-account event
            // opens the reset-password page with the event's account and token.
            if (event.hasTag("login_show_sign_up_account", getEventBusTags())) {
                AccountEvent accountEvent = (AccountEvent) event;
                AccountFragmentNavigator.showResetPassword(this, accountEvent.account, accountEvent.token);
            } else if (event.hasTag("sign_up_fail", getEventBusTags())) {
                AccountManager.INSTANCE.deleteAccount();
                ImageLoader.getInstance().clear();
            } else if (event.hasTag("show_login", getEventBusTags())) {
                // The page tagged login_ui_tag is removed with state loss allowed, so removal also
                // works after state has been saved. The start page is then chosen again from the
                // login type.
                Fragment loginFragment = getSupportFragmentManager().findFragmentByTag("login_ui_tag");
                if (loginFragment != null) {
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.remove(loginFragment);
                    transaction.commitAllowingStateLoss();
                }
                routeToStartPage();
            }
        }
    }

    // Picks the first login page from the type of the last login
    private final void routeToStartPage() {
        AccountManager accountManager = AccountManager.INSTANCE;
        int loginType = accountManager.getLoginType();
        // For example, type -1000 shows the login page. Types 7 and -2 open the phone page
        // prefilled when both the saved number and the country code are non-empty, and the login
        // page otherwise. Type -1 shows the login page when isSuperBig is set, or else email
        // login. Any other type shows the third-party page if ThirdAuthConfig has a non-empty auth
        // name for it, or the plain login page if not.
        if (loginType != -1000) {
            if (loginType != 7 && loginType != -2) {
                if (loginType != -1) {
                    int currentLoginType = accountManager.getLoginType();
                    if (ThirdAuthConfig.Companion.getAuthName(currentLoginType).length() > 0) {
                        AccountFragmentNavigator.showThirdPartyLogin(this);
                    } else {
                        AccountFragmentNavigator.showLogin(this);
                    }
                } else if (AppConfig.getInstance().isSuperBig()) {
                    AccountFragmentNavigator.showLogin(this);
                } else {
                    AccountFragmentNavigator.showEmailLogin(this, true);
                }
            } else {
                AccountPreferences accountPreferences = AccountPreferences.INSTANCE;
                String savedAccount = accountPreferences.getLoginPhoneNumber();
                String savedPassword = accountPreferences.getLoginCountryCode();
                if (savedAccount.length() == 0 || savedPassword.length() == 0) {
                    AccountFragmentNavigator.showLogin(this);
                } else {
                    AccountFragmentNavigator.showPhonePasswordAndSms(this, savedAccount, savedPassword, -2, true);
                }
            }
        } else {
            AccountFragmentNavigator.showLogin(this);
        }
        // These callbacks are registered on every call, including each one from the show_login
        // event. Passing false limits them to this manager's fragments, so nested child fragments
        // do not fire them.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                super.onFragmentResumed(fm, f);
                LoginActivity.access$refreshUi(LoginActivity.this);
                // Resuming PhoneNumberFragment releases share auth. DictMainLoginFragment shows
                // its own back view only when it sits above the first stack entry.
                if (f instanceof PhoneNumberFragment) {
                    ShareAuthManager.release();
                } else if (f instanceof DictMainLoginFragment
                        && LoginActivity.this.getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    ((DictMainLoginFragment) f).showBackView();
                }
            }

            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                super.onFragmentDestroyed(fm, f);
                // A destroyed fragment also triggers a repaint, so the toolbar matches the page
                // left after a pop.
                LoginActivity.access$refreshUi(LoginActivity.this);
            }
        }, false);
    }
}
